/*
 * Builds a b_2 through b_2.a_2 with format number 256 and checks three things. First, its detect
 * finds the same ZXing-made QR code both in an ARGB bitmap and in a one-byte-per-pixel buffer.
 * Second, a null frame is refused. Third, a fully nested a_2 value comes back unchanged from a
 * Parcel. Each test builds its own b_2, so no state is shared.
 */
package com.google.android.gms.vision.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.os.Parcel;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDetectorTest {
    private static final String VALUE = "M1DOE/JOHN            EABC1234THRMHDIR 0456 345Y12A 0001 100";
    private static final int QR_CODE = 256;

    /**
     * ZXing is asked for a 200 by 200 matrix, and its width sets the image size below.
     */
    private static BitMatrix qr() throws Exception {
        return new QRCodeWriter().encode(VALUE, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static b_2 detector() {
        return new b_2.a_2(RuntimeEnvironment.getApplication()).a(QR_CODE).a();
    }

    @Test
    public void findsTheCodeInABitmapAndInAGreyBuffer() throws Exception {
        BitMatrix matrix = qr();
        int size = matrix.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Both images come from the same matrix. Set bits become opaque black pixels and 0 bytes,
        // clear bits white pixels and 255 bytes, stored row-major at y*size+x.
        byte[] grey = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                grey[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }

        // The result is keyed by the text's hashCode, so the single hit is fetched with
        // VALUE.hashCode().
        SparseArray<a_2> fromBitmap = detector().detect(new Frame.Builder().setBitmap(bitmap).build());
        assertEquals(1, fromBitmap.size());
        a_2 found = fromBitmap.get(VALUE.hashCode());
        assertEquals(VALUE, found.c);
        assertEquals(QR_CODE, found.b);
        assertEquals(true, found.f.length >= 3);

        // Only the leading luminance plane of NV21, size*size bytes, is supplied, and it is enough
        // for the code to be read.
        Frame greyFrame = new Frame.Builder().setImageData(ByteBuffer.wrap(grey), size, size, ImageFormat.NV21).build();
        assertEquals(VALUE, detector().detect(greyFrame).get(VALUE.hashCode()).c);
    }

    @Test
    public void aNullFrameIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> detector().detect(null));
    }

    @Test
    public void aRecordWithNestedRecordsSurvivesAParcel() {
        // Present and null members are mixed at every nesting level, so the round trip covers
        // both.
        a_2.d_2 licence = new a_2.d_2(new a_2.h_2("John", "Doe", null, null, null, null, null), "Org", "Title",
                new a_2.i_2[]{new a_2.i_2(1, "555")}, new a_2.f_2[]{new a_2.f_2(1, "a@b.c", "Hi", "Body")},
                new String[]{"http://x"}, new a_2.a_3[]{new a_2.a_3(2, new String[]{"Main St"})});
        a_2 record = new a_2(QR_CODE, VALUE, "shown", 7, new Point[]{new Point(1, 2), new Point(3, 4)},
                null, new a_2.i_2(2, "123"), new a_2.j_2("Gate", "http://gate"), new a_2.l_2("net", "pw", 3),
                new a_2.k_2("+1", "hi"), new a_2.g_2(35.7, 51.4),
                new a_2.c_2("Boarding", "Desc", "Loc", "Org", "Status",
                        new a_2.b_2(2026, 12, 15, 8, 30, 0, false, "raw"), null),
                licence, new a_2.e_2("DL", "Doe", "J", null, null, null, null, null, null, null, null, null, null, null));

        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; otherwise createFromParcel would begin reading where
        // writing ended.
        parcel.setDataPosition(0);
        a_2 back = a_2.CREATOR.createFromParcel(parcel);

        // Spot checks reach each level: top-level fields, the point array, single nested values,
        // the value inside m, and the arrays inside n.
        assertEquals(VALUE, back.c);
        assertEquals(7, back.e);
        assertArrayEquals(record.f, back.f);
        assertEquals("123", back.h.c);
        assertEquals("http://gate", back.i.c);
        assertEquals(3, back.j.d);
        assertEquals(51.4, back.l.c, 0);
        assertEquals(30, back.m.g.f);
        assertEquals("Doe", back.n.b.c);
        assertEquals("555", back.n.e[0].c);
        assertEquals("Main St", back.n.h[0].c[0]);
        assertEquals("J", back.o.d);
    }
}
