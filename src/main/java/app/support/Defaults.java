/*
 * Holds one shared boxed Integer constant with the value one.
 */
package app.support;

public class Defaults {

    public static final Integer ONE = 1;

    static {
        Integer.valueOf(0);
    }
}
