/*
 * Turns device rotation and the current camera's sensor mounting into two angles: one for showing
 * the preview and one for rotating captured images. Each call reads facing and sensor orientation
 * from CameraManager.getCameraInfo and treats front cameras separately from back ones.
 */
package app.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import app.camera2.CameraManager;
import app.util.CameraConfig;

public class CameraOrientation {

    public static int getDisplayOrientation(Activity activity) {
        // With no activity, 90 is returned and no camera info is read.
        if (activity == null)
            return 90;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Camera.CameraInfo info = CameraManager.getCameraInfo();

        // Any rotation value other than the four Surface constants leaves this at 0.
        int degrees = 0;

        // calculate relative rotation of the phone...
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // then adjust it for camera orientation...
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front sensor at 270 with ROTATION_0 gives 270 here, then 360 - 270 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Adding 360 keeps the remainder non-negative; a sensor at 90 with ROTATION_90 gives
            // 0.
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }


    private static int adjustForCameraOrientation(int rotation) {
        return (CameraManager.getCameraInfo().orientation - rotation + 360) % 360;
    }

    private static boolean isFrontFacing() {
        return CameraManager.getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    // adds the camera sensor orientation to the given rotation, plus 180 degrees unless the config says otherwise...
    private static int rotateForCameraType(int rotation) {
        if (CameraConfig.isNaturalOrientation()) {
            rotation = CameraManager.getCameraInfo().orientation + rotation;
        } else {
            rotation = CameraManager.getCameraInfo().orientation + rotation + 180;
        }

        // adjust to 0-360 degrees...
        return (rotation % 360) % 360;
    }

    /**
     * Snaps an angle to the nearest quarter turn: 45 gives 90 and 44 gives 0, while 315 and above
     * or any negative value give 0.
     */
    private static int roundToRightAngle(int orientation) {
        if (orientation >= 45 && orientation < 135)
            return 90;

        if (orientation >= 135 && orientation < 225)
            return 180;

        if (orientation >= 225 && orientation < 315)
            return 270;

        return 0;
    }

    public static int getCameraRotation(int orientationAverage) {

        int rotation = roundToRightAngle(orientationAverage);

        // Example: a front camera with sensor 270 and average 100, without natural orientation,
        // rounds to 90, then 270 + 90 + 180 = 540 gives 180. A back camera with sensor 90 gives 0.
        return isFrontFacing() ? rotateForCameraType(rotation) : adjustForCameraOrientation(rotation);
    }
}
