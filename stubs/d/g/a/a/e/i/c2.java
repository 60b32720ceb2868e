// Stand-in for a Google Play services internal that no registry serves: only what com.google.android.gms.vision.d calls.
package d.g.a.a.e.i;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.vision.d.a_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the barcodes in a bitmap or a grey buffer by handing on to zxing, and gives each as an
 * a_2 record: its format, its value (raw and shown) and its corner points.
 */
public class c2 {
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final e0 options;

    public c2(Context context, e0 options) {
        this.options = options;
    }

    /** The detector's format number of a zxing format: one bit each, in the order above. */
    private static int formatOf(BarcodeFormat format) {
        for (int i = 0; i < ZXING.length; i++) {
            if (ZXING[i] == format) return 1 << i;
        }
        return 0;
    }

    public a_2[] a(Bitmap bitmap, c6 frame) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    public a_2[] a(ByteBuffer grey, c6 frame) {
        byte[] data = new byte[grey.remaining()];
        grey.duplicate().get(data);
        return decode(new PlanarYUVLuminanceSource(data, frame.width, frame.height, 0, 0, frame.width, frame.height, false));
    }

    private a_2[] decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < ZXING.length; i++) {
            if (options.b == 0 || (options.b & 1 << i) != 0) wanted.add(ZXING[i]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException none) {
            return new a_2[0];
        }
        a_2[] barcodes = new a_2[results.length];
        for (int i = 0; i < results.length; i++) {
            ResultPoint[] found = results[i].getResultPoints();
            // Zxing gives only the points its reader located, often two or three, so this can hold
            // fewer than the four corner points the Google detector gives.
            Point[] corners = new Point[found == null ? 0 : found.length];
            for (int p = 0; p < corners.length; p++) {
                corners[p] = new Point((int) found[p].getX(), (int) found[p].getY());
            }
            barcodes[i] = new a_2();
            barcodes[i].b = formatOf(results[i].getBarcodeFormat());
            // Both values are the zxing text and no parsed contents are filled, whereas the Google
            // detector can give a formatted shown value and parsed data for structured codes such
            // as URLs or contact cards.
            barcodes[i].c = results[i].getText();
            barcodes[i].d = results[i].getText();
            barcodes[i].f = corners;
        }
        return barcodes;
    }
}
