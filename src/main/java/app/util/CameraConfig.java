/*
 * A flag that starts true and is exposed only through a getter; nothing here changes it.
 */
package app.util;

/**
 * How the camera is mounted. A natural orientation adds no extra half turn to the front camera's
 * rotation.
 */
public class CameraConfig {
    private static boolean naturalOrientation = true;

    public static boolean isNaturalOrientation() {
        return naturalOrientation;
    }
}
