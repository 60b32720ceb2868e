/*
 * refresh takes and returns nothing; implementers redraw from their current data.
 */
package com.dranotor.boardingpax.model;

/**
 * A screen that redraws its counts and lists on request.
 */
public interface Refreshable {
    void refresh();
}
