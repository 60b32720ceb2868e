/*
 * Takes an id instance in its constructor, discards it, and holds no state.
 */
package com.google.android.gms.measurement.a;

import d.g.a.a.e.g.id;

public class a_2 {
    public a_2(id id) {}
}
