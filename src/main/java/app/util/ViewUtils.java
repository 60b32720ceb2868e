/*
 * Small view helpers for launching threads and limiting heights.
 */
package app.util;

public class ViewUtils {

    public static void runInBackground(final Runnable runnable) {
        new Thread(runnable).start();
    }


    public static int capHeightToAspect(float width, float height) {
        // caps the height at width * 16/9

        final float ASPECT = 16f / 9f;

        // Example: width 1080 and height 2400 give a ratio of 2.22, above 1.78, so 1920 is
        // returned.
        return (int) ((height / width > ASPECT) ? (width * ASPECT) : height);
    }
}
