/*
 * Helpers shared by tests: a builder for fixed-width boarding-pass strings, a reflective reset of
 * BarcodeDatabase's static instance, a wait that pumps the main looper, and a preview frame that
 * holds a QR code for scanner tests.
 */
package testsupport;

import com.dranotor.boardingpax.database.BarcodeDatabase;

import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared test data and the reset of the database singleton between tests. */
public final class TestData {
    private TestData() {
    }

    /** An IATA M1 fixed-width pass as the app reads it. */
    public static String boardingPass(String name, String flight, String julianDate, String sequence) {
        // Fixed widths keep every field at the same offset: name 20, flight 4, sequence 4. pad
        // only lengthens, so a longer input shifts every later field.
        return "M1" + pad(name, 20) + "EABC1234" + "THR" + "MHD" + "IR " + pad(flight, 4) + " "
                + julianDate + "Y" + "12A" + " " + pad(sequence, 4) + " 100";
    }

    private static String pad(String text, int width) {
        StringBuilder builder = new StringBuilder(text);
        while (builder.length() < width) builder.append(' ');
        return builder.toString();
    }

    /** Robolectric keeps statics between tests; each test gets a new database. */
    public static void resetDatabase() throws Exception {
        // Depends on a private static field named instance; without it this throws
        // NoSuchFieldException.
        Field field = BarcodeDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        BarcodeDatabase database = (BarcodeDatabase) field.get(null);
        if (database != null) database.close();
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before each idle, so one that already holds returns at
            // once; after ten seconds the test fails.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A preview frame (its grey plane) of the camera's preview size, holding the text as a QR code. */
    public static byte[] qrFrame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is half the shorter side: a 640x480 preview gives a 240-pixel square.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // YUV 4:2:0 size: width*height grey bytes followed by half as many colour bytes, which
        // stay 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The grey plane starts all white; the code's dark modules are then set to 0 in a square
        // centred in the frame.
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Row-major index into the grey plane.
                if (matrix.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        return frame;
    }
}
