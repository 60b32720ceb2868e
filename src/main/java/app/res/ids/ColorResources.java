/*
 * Fourteen colour ids from R: four scanner colours, one normal text colour and three status
 * groups.
 */
package app.res.ids;

import com.valrinex.fdcs.R;

/**
 * Colour resource ids, one per colour name, taken from the generated R.
 */
public final class ColorResources {
    public static final int zxing_main_black = R.color.zxing_main_black;
    public static final int zxing_main_gray = R.color.zxing_main_gray;
    public static final int zxing_main_red = R.color.zxing_main_red;
    public static final int zxing_original_orange = R.color.zxing_original_orange;
    public static final int normal_text_color = R.color.normal_text_color;
    /**
     * The checked, error and duplicate groups follow one pattern: a base colour plus text colours
     * 1 and 2. Adding a status means adding all three.
     */
    public static final int checked = R.color.checked;
    public static final int checked_text_color_1 = R.color.checked_text_color_1;
    public static final int checked_text_color_2 = R.color.checked_text_color_2;
    public static final int error = R.color.error;
    public static final int error_text_color_1 = R.color.error_text_color_1;
    public static final int error_text_color_2 = R.color.error_text_color_2;
    public static final int duplicate = R.color.duplicate;
    public static final int duplicate_text_color_1 = R.color.duplicate_text_color_1;
    public static final int duplicate_text_color_2 = R.color.duplicate_text_color_2;
}
