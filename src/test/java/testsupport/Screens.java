/*
 * Wraps Robolectric so tests drive screens as the app does. giveCamera sets up the shadowed
 * permission, camera and sounds before screens that use them start. start runs an activity to
 * resumed and records its controller in a static list. next and start(Intent) follow intents one
 * screen at a time, and finishAll tears down every recorded controller. idle advances the main
 * looper's clock, and start and click call it so posted work runs. Because the list is static,
 * finishAll must run between tests or the next test inherits old controllers.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dranotor.boardingpax.activities.TempActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.res.ids.ViewIds;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** Starts screens as the app does and reads them as a user would. */
public final class Screens {
    private Screens() {
    }

    /** Camera permission, one back camera and the app's sounds, as a phone has. */
    public static void giveCamera() {
        for (String sound : new String[]{"zxing_beep", "failed_beep", "first_beep1"}) {
            // Each sound is addressed as a raw resource by name inside this app's package.
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/raw/" + sound);
            // Registers each source with ShadowMediaPlayer so the player can open it: 100 is the
            // duration in ms and 0 the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // 90 is the angle, in degrees, by which the camera image must turn to be upright.
        info.orientation = 90;
        // Registered as camera id 0, the only camera the shadow then reports.
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Every controller that start() made, kept across tests until finishAll clears it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the activity with the intent and runs it to resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        T activity = controller.get();
        // 200 ms of looper time lets work posted during create and resume run before the caller
        // reads the screen.
        idle(200);
        return activity;
    }

    /** The intent that opens boarding of the given type through TempActivity, with the server's URL. */
    public static Intent boarding(int typeBoarding, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempActivity.class);
        intent.putExtra("TypeBoarding", typeBoarding);
        intent.putExtra("BseURL", url);
        return intent;
    }

    /** Follows the activity that the given one started. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so calling next twice follows two
        // different starts.
        if (intent == null) throw new AssertionError("no activity started");
        return start(intent);
    }

    /** Starts the activity the intent names. */
    public static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due in that
        // span; later posts stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the keypad's digit buttons under the root. */
    public static void typeDigits(View root, String digits) {
        int[] keys = {ViewIds.num0, ViewIds.num1, ViewIds.num2, ViewIds.num3, ViewIds.num4,
                ViewIds.num5, ViewIds.num6, ViewIds.num7, ViewIds.num8, ViewIds.num9};
        for (char digit : digits.toCharArray()) {
            // digit - '0' indexes keys, so "12" clicks num1 then num2; any character other than 0
            // to 9 is out of range and throws.
            root.findViewById(keys[digit - '0']).performClick();
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A short idle so work posted by the click runs before the test goes on.
        idle(50);
    }

    /** Pauses and destroys every screen started, as leaving the app does, so the camera is let go. */
    public static void finishAll() {
        for (ActivityController<?> controller : started) {
            try {
                // Same order as leaving a screen: pause, then stop, then destroy.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // Cleared so a later call doesn't tear these controllers down again.
        started.clear();
        idle(100);
    }
}
