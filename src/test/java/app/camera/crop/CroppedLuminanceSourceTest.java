/*
 * Tests cropping, mirroring and rotation of a luminance source over a 4 x 3 buffer whose bytes are
 * 0..11 row by row, so every expected byte is its own index.
 */
package app.camera.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.LuminanceSource;

import org.junit.Test;

public class CroppedLuminanceSourceTest {

    /** 4 x 3 buffer holding 0..11 row by row. */
    private static byte[] buffer() {
        byte[] data = new byte[12];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        return data;
    }

    @Test
    public void cropsRowsAndMatrix() {
        // With data width 4, left 1 and top 1, crop row 0 starts at index 1 * 4 + 1 = 5 and takes
        // two bytes, 5 and 6; the matrix adds row 2's 9 and 10.
        CroppedLuminanceSource source = new CroppedLuminanceSource(buffer(), 4, 3, 1, 1, 2, 2, false);
        assertArrayEquals(new byte[]{5, 6}, source.getRow(0, null));
        assertArrayEquals(new byte[]{5, 6, 9, 10}, source.getMatrix());
        // The crop is 2 rows high, so row 2 is out of range.
        assertThrows(IllegalArgumentException.class, () -> source.getRow(2, null));
    }

    @Test
    public void mirrorsAndRotates() {
        CroppedLuminanceSource mirrored = new CroppedLuminanceSource(buffer(), 4, 3, 0, 0, 4, 3, true);
        // The reverse flag mirrors each row, so buffer row 0 (0, 1, 2, 3) reads backwards.
        assertArrayEquals(new byte[]{3, 2, 1, 0}, mirrored.getRow(0, null));

        LuminanceSource rotated = new CroppedLuminanceSource(buffer(), 4, 3, 0, 0, 4, 3, false).rotateCounterClockwise();
        assertEquals(3, rotated.getWidth());
        assertEquals(4, rotated.getHeight());
        // Width and height swap, and the new first row is buffer column 0 read bottom to top: 8,
        // 4, 0.
        assertArrayEquals(new byte[]{8, 4, 0}, rotated.getRow(0, null));
    }

    @Test
    public void refusesARectangleThatDoesNotFit() {
        // Left 3 plus width 2 reaches 5, past the buffer width of 4.
        assertThrows(IllegalArgumentException.class,
                () -> new CroppedLuminanceSource(buffer(), 4, 3, 3, 0, 2, 2, false));
    }
}
