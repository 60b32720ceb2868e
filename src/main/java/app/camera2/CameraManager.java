/*
 * Drives one shared Camera, held in static fields, for a stack of CameraPreview views.
 * createPreview records the activity and result listener, and showPreview pushes a view and
 * restarts preview on it. popPreview returns to the previous view, or releases the camera once the
 * stack is empty. Opening the camera sets preview and picture sizes, applies rotation and builds a
 * BarcodeDecoder. The one-shot preview callback then hands each frame to that decoder in the
 * background, which re-arms it, so scanning runs as long as the preview does.
 */
package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.Toast;

import app.camera.CameraOrientation;
import app.util.ViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraManager {
    /**
     * The top of the stack is the view the camera currently draws into.
     */
    private static Stack<CameraPreview> previewStack = new Stack<CameraPreview>();
    /**
     * True from releaseCamera until the next open. While it is set, applyRotation records a new
     * rotation but does not touch the camera.
     */
    private static AtomicBoolean paused = new AtomicBoolean(false);
    private static boolean previewCallbackEnabled = true;
    private static String flashMode = Camera.Parameters.FLASH_MODE_AUTO;

    private static Camera camera;
    /**
     * Private and never assigned here, so it keeps its default 0.
     */
    private static int cameraId;
    private static OrientationEventListener orientationListener;
    /**
     * The last converted rotation, compared against to skip redundant parameter updates.
     */
    private static int rotation = 0;

    private static BarcodeDecoder decoder;
    private static Activity activity;
    private static BarcodeDecoder.ResultListener resultListener;


    private static Camera.Size getBestSize(List<Camera.Size> sizes, int width, int height) {
        double ASPECT_TOLERANCE = 0.15;

        // Display sizes are portrait, while each camera size ratio is taken as width/height, so
        // height/width is the target. For example, a 1080x1920 display gives 1.778, which matches
        // a 1920x1080 size.
        double targetRatio = (double) height / width;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Among sizes within 0.15 of the ratio, the one whose height is nearest the display
            // height wins. For sizes 1920x1080 and 1280x720 and a display height of 1920, the
            // differences are 840 and 1200, so 1920x1080 is chosen.
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        // When no size is close enough in shape, the nearest height wins regardless of ratio; an
        // empty list leaves the result null.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }

    static void showPreview(CameraPreview preview) {
        // Pushing the view already on top would stack it twice and restart a preview that is
        // already running.
        if (previewStack.isEmpty() || previewStack.peek() != preview) {
            previewStack.push(preview);
            restartPreview();
            enableOrientationListener();
        }
    }

    private static void applyRotation(int rotationDegree, boolean forceUpdate) {
        if (camera == null) return;

        int newRotation = CameraOrientation.getCameraRotation(rotationDegree);
        // forceUpdate lets openCamera push parameters to a freshly opened camera even when the
        // value is unchanged.
        if (newRotation != rotation || forceUpdate) {
            rotation = newRotation;
            if (paused.get()) return;

            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(rotation);

                parameters.setPictureFormat(ImageFormat.JPEG);

                camera.setDisplayOrientation(CameraOrientation.getDisplayOrientation(activity));

                camera.setParameters(parameters);
            } catch (Exception e) {
                // A failure while setting parameters is reported only through this toast; the
                // stored rotation keeps its new value.
                Toast.makeText(activity, "There is an error to initial camera, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    static void startCamera() {
        openCamera();
    }

    private static void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    private static void restartPreview() {
        if (!previewStack.isEmpty() && previewStack.peek().getHolder() != null) {
            // The camera is opened on a separate thread, while the calls that touch the view are
            // posted to the view's own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // open the camera if it is not open yet
                    if (camera == null) startCamera();
                    // Checked again because popPreview may have emptied the stack while the camera
                    // was opening.
                    if (previewStack.isEmpty()) return;
                    previewStack.peek().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // must stop preview before making changes
                                camera.stopPreview();
                                // set preview display
                                camera.setPreviewDisplay(previewStack.peek().getHolder());
                                // start preview with new settings
                                camera.startPreview();

                                // Arming the one-shot callback starts the scan loop;
                                // BarcodeDecoder.decodeFrame re-arms it after each frame.
                                if (previewCallbackEnabled) {
                                    // added one shot preview callback
                                    camera.setOneShotPreviewCallback(previewCallback);
                                }

                                // dismiss placeholder
                                previewStack.peek().setSurfaceBgColor(Color.TRANSPARENT);
                                previewStack.peek().onPreviewStarted();

                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private static void enableOrientationListener() {
        if (orientationListener != null) {
            // prevent from overwriting exists instance
            return;
        }

        orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                // Reverses the sensor's direction before conversion, so a reading of 90 becomes
                // 269.
                applyRotation(359 - orientation, false);
            }
        };

        orientationListener.enable();
    }

    public static synchronized Rect getFramingRect(int width, int height) {
        // Throws EmptyStackException when no preview is shown; BarcodeDecoder calls this for every
        // frame.
        return previewStack.peek().getFramingRect(width, height);
    }

    public static Camera getCamera() {
        return camera;
    }

    public static Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo result = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, result);
        return result;
    }

    private static void openCamera() {
        if (camera != null) {
            // An open camera is released first so that only one Camera instance is held.
            releaseCamera();
        }
        try {
            camera = Camera.open(cameraId);

            configureCamera();

            paused.set(false);
            // paused is cleared before applying rotation, because applyRotation leaves the camera
            // alone while paused.
            applyRotation(rotation, true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Runs even when opening failed. The decoder takes resultListener as it is at this moment,
        // so createPreview must run before the camera opens for results to reach the listener.
        createDecoder();
    }

    private static void releaseCamera() {
        // Clearing the callback before release stops further frames from reaching the decoder.
        camera.setOneShotPreviewCallback(null);
        paused.set(true);
        camera.release();
    }

    static void popPreview() {
        if (!previewStack.isEmpty()) previewStack.pop();
        // While views remain, the camera stays open and is attached to the new top view; only an
        // empty stack releases it.
        if (!previewStack.isEmpty()) {
            restartPreview();
        } else if (camera != null) {
            releaseCamera();
            camera = null;
        }

        if (previewStack.isEmpty()) {
            disableOrientationListener();
        }
    }

    public static void createDecoder() {
        decoder = new BarcodeDecoder(previewCallback, resultListener);
    }

    /**
     * Each frame is decoded off the thread that delivered it. Because the callback is one-shot,
     * the next frame arrives only after decodeFrame re-arms it.
     */
    private static Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            // decode bar code within thread
            ViewUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (decoder != null) {
                        decoder.decodeFrame(data, camera);
                    }
                }
            });
        }
    };

    private static void configureCamera() {
        Camera camera = null;
        try {
            camera = getCamera();

            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            android.graphics.Point displayPoint = new android.graphics.Point();
            display.getSize(displayPoint);
            displayPoint.y = ViewUtils.capHeightToAspect(displayPoint.x, displayPoint.y);

            if (camera == null) return;

            List<Camera.Size> previewSupportedSizes = camera.getParameters().getSupportedPreviewSizes();
            List<Camera.Size> pictureSupportedSizes = camera.getParameters().getSupportedPictureSizes();

            // Preview and picture sizes are chosen against the same display-based target. If
            // getBestSize returns null, the dereference below throws, the empty catch discards it,
            // and no parameters are changed.
            Camera.Size pSize = getBestSize(previewSupportedSizes, displayPoint.x, displayPoint.y);
            Camera.Size picSize = getBestSize(pictureSupportedSizes, displayPoint.x, displayPoint.y);

            Camera.Parameters cameraParams = camera.getParameters();
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            cameraParams.setPreviewSize(pSize.width, pSize.height);
            cameraParams.setPictureSize(picSize.width, picSize.height);
            // flashMode is private and never reassigned, so it stays at its initial auto value.
            cameraParams.setFlashMode(flashMode);

            camera.setParameters(cameraParams);
        } catch (RuntimeException e) {
        }
    }

    /**
     * An instance method that writes static state: the activity used for display size, toasts and
     * orientation events, and the listener handed to the next decoder created.
     */
    public CameraPreview createPreview(Activity act, BarcodeDecoder.ResultListener listener) {
        CameraManager.activity = act;
        resultListener = listener;
        return new CameraPreview(CameraManager.activity);
    }


}
