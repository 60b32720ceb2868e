/*
 * Holds one named int constant that identifies a menu by number.
 */
package app.res.ids;

public final class MenuIds {
    public static final int search_menu  = 2131558400;
}
