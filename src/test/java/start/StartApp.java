/*
 * run does all the work in order. It starts the boarding server and printer, launches MainActivity
 * and then replays each non-blank line of the calls file through the engine's BinaryMessenger.
 * After each call it waits up to six seconds for an answer, follows every activity started from
 * the current front screen and lets the looper run 1.5 s more. It then saves a picture of
 * whichever screen is in front. The helpers serve that loop: arguments builds the call's argument
 * map, shorten caps printed values, waitFor pumps the main looper while polling, and save renders
 * a screen to a file.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrinex.dcs.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import boarding.server.BoardingServer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import labelprinter.PrinterStandIn;
import testsupport.Screens;

/**
 * The start command (README): starts the boarding server and printer stand-ins, launches
 * MainActivity and plays the Dart side, sending the calls listed in the file that the property
 * start.calls names (one "method TAB json" a line; $SERVER and $PRINTER stand for the stand-ins'
 * addresses). It prints each answer and what the app sends to Dart, follows the activities the app
 * starts, and saves a PNG of the screen in front after each call under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Every call is sent on this channel name, the same one ZebraPrinterManagerTest builds its
     * manager with.
     */
    private static final String CHANNEL = "samples.flutter.dev/battery";

    @Test
    public void run() throws Exception {
        BoardingServer server = new BoardingServer(BoardingServer.DATA);
        // Port 0 picks a free port; the returned base URL replaces $SERVER in the calls.
        String url = server.start(0);
        PrinterStandIn printer = new PrinterStandIn("V84.20.21Z", "XXZ1234567");
        String printerAddress = "127.0.0.1:" + printer.start(0);
        System.setProperty("printer.discovery.broadcast", "127.0.0.1");
        System.setProperty("printer.discovery.multicast", "127.0.0.1");
        printer.startDiscoveryResponder();
        System.out.println("Boarding server stand-in at " + url + ", printer stand-in at " + printerAddress);
        Screens.giveCamera();
        // Sets up Picasso's content provider by hand under this authority before any screen
        // starts.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.valrinex.fdcs.com.squareup.picasso");

        Activity front = Screens.start(MainActivity.class, null);
        // Calls the app makes toward Dart reach this messenger's listener, which only prints them.
        BinaryMessenger dart = ((MainActivity) front).getFlutterEngine().getDartExecutor().getBinaryMessenger();
        dart.setDartListener((channel, method, arguments) -> System.out.println("  app -> Dart: " + method + " " + shorten(arguments)));

        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("start.calls")));
        int step = 0;
        for (String line : calls) {
            if (line.trim().isEmpty()) continue;
            // Splits on the first tab only, so tabs inside the JSON stay intact; a line with no
            // tab sends an empty map.
            String[] parts = line.split("\t", 2);
            String json = parts.length > 1 ? parts[1].replace("$SERVER", url).replace("$PRINTER", printerAddress) : "{}";
            System.out.println("Dart -> app: " + parts[0] + " " + json);
            // One-element array so the anonymous Result can hand its answer back to this loop; it
            // stays null if the app never answers.
            String[] answer = new String[1];
            dart.callFromDart(CHANNEL, new MethodCall(parts[0], arguments(json)), new MethodChannel.Result() {
                public void success(Object result) { answer[0] = "success: " + shorten(result); }
                public void error(String code, String message, Object details) { answer[0] = "error " + code + ": " + message; }
                public void notImplemented() { answer[0] = "not implemented"; }
            });
            // On timeout nothing throws: the result prints as (none) and the loop moves on to the
            // next line.
            waitFor(() -> answer[0] != null, 6000);
            System.out.println("  result: " + (answer[0] != null ? answer[0] : "(none)"));
            // Drains every start the front screen asked for. Each started activity becomes the new
            // front, and the next pass reads what that one started.
            for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
                // An intent with no component names no class to build, so only its action is
                // printed.
                if (next.getComponent() == null) {
                    System.out.println("  app asks: " + next.getAction());
                    continue;
                }
                front = Screens.start(next);
                System.out.println("  started " + front.getClass().getSimpleName());
            }
            // The condition is never true, so this always runs the looper for about 1.5 s, letting
            // pending work finish before the screenshot.
            waitFor(() -> false, 1500);
            step++;
            // For example, a third line calling getStatus is saved as
            // target/start/3-getStatus.png; blank lines don't advance step.
            String picture = "target/start/" + step + "-" + parts[0] + ".png";
            save(front, picture);
            System.out.println("  screen: " + picture);
        }
        System.out.println("Printer stand-in received: " + printer.received());
        Screens.finishAll();
        printer.stop();
        server.stop();
    }

    /** JSON arguments as the Dart side's codec gives them: whole numbers as Integer. */
    private static Map<String, Object> arguments(String json) {
        // Gson reads every JSON number into an Object map as a Double, hence the conversion below.
        Map<String, Object> parsed = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        Map<String, Object> arguments = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : parsed.entrySet()) {
            Object value = entry.getValue();
            // Only whole top-level values become Integer: 3.0 gives 3, 2.5 stays Double, and
            // values nested inside maps or lists keep their Doubles.
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) value = ((Double) value).intValue();
            arguments.put(entry.getKey(), value);
        }
        return arguments;
    }

    private static String shorten(Object value) {
        String text = String.valueOf(value);
        // Long payloads are cut to their first 300 characters plus "..." so the output stays
        // readable.
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }

    /**
     * Unlike TestData.await this never throws; it just returns when time runs out, and the caller
     * checks the condition again itself.
     */
    private static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the looper clock 20 ms and runs due tasks, while the sleep gives
            // other threads real time.
            Screens.idle(20);
            Thread.sleep(20);
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, which createBitmap rejects, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Creates target/start the first time a picture is saved.
        Files.createDirectories(Paths.get(path).getParent());
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
