package testsupport;

import com.dranotor.boardingpax.database.BarcodeDatabase;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared test data and the reset of the database singleton between tests. */
public final class TestData {
    private TestData() {
    }

    /** An IATA M1 fixed-width pass as the app reads it. */
    public static String boardingPass(String name, String flight, String julianDate, String sequence) {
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
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
