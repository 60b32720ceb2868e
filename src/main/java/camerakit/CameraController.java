/*
 * Shares one camera among a stack of preview views, with the topmost view active. showPreview
 * pushes a view and starts the preview; detach pops it and either restarts on the view beneath or
 * releases the camera. startPreview opens the camera on a new thread, then on the view's queue
 * attaches its holder and arms a one-shot frame callback that feeds a BarcodeDecoder. createView
 * must run first, as it sets the context and result listener used elsewhere.
 */
package camerakit;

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
import app.camera2.CameraPreview;
import app.util.ViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraController {

    private static Stack<CameraPreview> previewStack = new Stack<CameraPreview>();

    private static Context context;

    private static int displayRotation = 0;
    private static Camera camera;
    private static String flashMode = Camera.Parameters.FLASH_MODE_AUTO;

    private static BarcodeDecoder.ResultCallback resultListener;
    private static BarcodeDecoder decoder;

    /**
     * Set during release and cleared after a successful open, so the orientation listener leaves a
     * released camera alone.
     */
    private static AtomicBoolean releasing = new AtomicBoolean(false);

    private static boolean oneShotEnabled = true;

    private static int cameraId;

    /**
     * Called from decoding threads; an empty stack makes peek throw.
     */
    public static synchronized Rect getFrameRect(int cameraWidth, int cameraHeight) {
        return previewStack.peek().getFramingRect(cameraWidth, cameraHeight);
    }

    /**
     * Picks the size whose width / height is within 0.15 of the screen's height / width,
     * preferring the height nearest the screen height; ties keep the earlier size. For a 1080x1920
     * screen (1.78), 640x480 (1.33) is out and 1920x1080 beats 1280x720 with a gap of 840 against
     * 1200. With no ratio match it falls back to nearest height alone.
     */
    private static Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size frameSize = null;
        double ratio = (double) height / width;
        double deltaHeight = Double.MAX_VALUE;
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            if (Math.abs((double) size.width / size.height - ratio) <= 0.15) {
                if (Math.abs(size.height - height) < deltaHeight) {
                    frameSize = size;
                    deltaHeight = Math.abs(size.height - height);
                }
            }
        }
        if (frameSize == null) {
            deltaHeight = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < deltaHeight) {
                    frameSize = size;
                    deltaHeight = Math.abs(size.height - height);
                }
            }
        }

        return frameSize;
    }

    /**
     * Showing the view already on top does nothing.
     */
    public static void showPreview(CameraPreview cameraView) {
        if (!previewStack.isEmpty() && previewStack.peek() == cameraView) {
            return;
        }
        cameraView.setShowFrame(true);
        cameraView.refresh();
        previewStack.push(cameraView);
        startPreview();
        enableOrientation();
    }

    /**
     * Touches the camera only when the rotation changed or needed forces it. context must be an
     * Activity for the cast; any failure just shows a toast.
     */
    private static void applyRotation(int rotation, boolean needed) {
        if (camera == null) {
            return;
        }
        int cameraRotation = CameraOrientation.getCameraRotation(rotation);
        if (cameraRotation != displayRotation || needed) {
            displayRotation = cameraRotation;
            if (releasing.get()) return;
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(cameraRotation);
                parameters.setPictureFormat(ImageFormat.JPEG);
                camera.setDisplayOrientation(CameraOrientation.getDisplayOrientation((Activity) context));

                camera.setParameters(parameters);
            } catch (Exception e) {
                Toast.makeText(context, "There is an error to initial camera, please try again", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Reopens even when a camera is already open.
     */
    static void ensureCamera() {

        openCamera();

    }

    private static OrientationEventListener orientationListener = null;

    private static void disableOrientation() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * The stack is checked again on the new thread because detach may have emptied it meanwhile.
     * stopPreview comes first so a running preview can move to the new holder.
     */
    public static void startPreview() {
        if (previewStack.isEmpty() || previewStack.peek().getHolder() == null) return;
        new Thread(new Runnable() {
            public void run() {
                if (camera == null) {
                    ensureCamera();

                }

                if (previewStack.isEmpty()) return;

                previewStack.peek().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            camera.stopPreview();
                            camera.setPreviewDisplay(previewStack.peek().getHolder());
                            camera.startPreview();
                            if (oneShotEnabled) {
                                camera.setOneShotPreviewCallback(previewCallback);
                            }

                            previewStack.peek().setSurfaceBgColor(Color.TRANSPARENT);
                            previewStack.peek().refresh();
                        } catch (IOException | RuntimeException ex) {
                            ex.printStackTrace();
                        }
                    }
                });


            }
        }).start();
    }

    /**
     * At most one listener exists. The angle is mirrored as 359 - rotation, so 90 becomes 269.
     */
    private static void enableOrientation() {
        if (orientationListener != null) {
            return;
        }
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                int flippedRotation = 359 - rotation;
                applyRotation(flippedRotation, false);
            }
        };
        orientationListener.enable();
    }

    public static Camera getCamera() {
        return camera;
    }

    public static Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    /**
     * A decoder is created even if opening fails.
     */
    private static void openCamera() {
        if (camera != null) {
            releaseCamera();
        }
        try {
            camera = Camera.open(cameraId);

            configureCamera();
            releasing.set(false);
            applyRotation(displayRotation, true);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

        createDecoder();

    }

    /**
     * The frame callback is cleared and releasing set before release, so no frame or rotation
     * update reaches the released camera.
     */
    private static void releaseCamera() {
        camera.setOneShotPreviewCallback(null);

        releasing.set(true);
        camera.release();

    }

    /**
     * With a view left, the camera stays open and the preview moves to it.
     */
    public static void detach() {
        if (!previewStack.isEmpty()) {
            previewStack.pop();
        }

        if (!previewStack.isEmpty()) {
            startPreview();
        } else if (camera != null) {
            releaseCamera();
            camera = null;
        }

        if (previewStack.isEmpty()) {
            disableOrientation();
        }
    }


    public static void createDecoder() {
        decoder = new BarcodeDecoder(previewCallback, resultListener);

    }

    /**
     * processFrame re-arms the one-shot callback, so while decoder is null a frame is dropped and
     * nothing re-arms it here.
     */
    private static Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {

            ViewUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (decoder != null) {
                        decoder.processFrame(data, camera);
                    }
                }
            });

        }
    };

    /**
     * A RuntimeException, including the one when chooseSize returns null, leaves the parameters
     * unchanged.
     */
    private static void configureCamera() {
        try {
            final Camera camera = getCamera();

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            final Point screenSize = new Point();
            display.getSize(screenSize);
            screenSize.y = ViewUtils.capHeightToAspect(screenSize.x, screenSize.y);

            if (camera == null) return;


            List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
            List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();

            Camera.Size previewSize = chooseSize(previewSizes, screenSize.x, screenSize.y);
            Camera.Size pictureSize = chooseSize(pictureSizes, screenSize.x, screenSize.y);


            final Camera.Parameters parameters = camera.getParameters();

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            //set flash mode
            parameters.setFlashMode(flashMode);

            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Sets the static state every later call relies on; the returned view is not pushed until
     * showPreview.
     */
    public CameraPreview createView(Context context, BarcodeDecoder.ResultCallback listener) {
        CameraController.context = context;
        resultListener = listener;

        return new CameraPreview(context);
    }

}
