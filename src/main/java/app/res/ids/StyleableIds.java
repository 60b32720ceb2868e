/*
 * Pairs the scanner view's attribute array with the index of its layout attribute in that array.
 */
package app.res.ids;

import com.valrinex.fdcs.R;

/**
 * The scanner view's styleable attributes, taken from the generated R.
 */
public final class StyleableIds {
    public static final int[] zxing_view = R.styleable.zxing_view;
    public static final int zxing_view_zxing_scanner_layout = R.styleable.zxing_view_zxing_scanner_layout;
}
