/*
 * Checks ZplConverter's ^GFA graphic field on small bitmaps: plain hex rows, the same rows wrapped
 * in a ^XA...^XZ label, and the compressed form after setCompress(true).
 */
package com.valrinex.dcs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZplConverterTest {

    /** 10 x 2: the first row black in its first 4 pixels, the second row all black. */
    private static Bitmap sample() {
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 4; x++) bitmap.setPixel(x, 0, Color.BLACK);
        for (int x = 0; x < 10; x++) bitmap.setPixel(x, 1, Color.BLACK);
        return bitmap;
    }

    @Test
    public void plainRowsAreHexDigits() {
        ZplConverter converter = new ZplConverter();
        assertEquals("^GFA,4,4,2, F000\nFFC0\n", converter.toZplImage(sample(), false));
        // Passing true wraps the same field in a label that places it at origin 0,0.
        assertEquals("^XA ^FO0,0^GFA,4,4,2, F000\nFFC0\n^FS^XZ", converter.toZplImage(sample(), true));
    }

    @Test
    public void compressedRowsUseRepeatCodes() {
        ZplConverter converter = new ZplConverter();
        converter.setCompress(true);
        // 16 white pixels are two bytes a row, so two rows give the same 4,4,2 header as sample().
        Bitmap white = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        // A row of zeros is ",", and a repeated row is ":".
        assertEquals("^GFA,4,4,2, ,:", converter.toZplImage(white, false));
        assertEquals("^GFA,4,4,2, GFI0HFGCG0", converter.toZplImage(sample(), false));
    }
}
