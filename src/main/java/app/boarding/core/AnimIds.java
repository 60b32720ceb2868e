/*
 * Holds two animation ids as int constants that other code can read by name.
 */
package app.boarding.core;

/**
 * Animation resource ids, taken from the generated R.
 */
public final class AnimIds {
    public static final int in_right = R.anim.in_right;
    public static final int out_right = R.anim.out_right;
}
