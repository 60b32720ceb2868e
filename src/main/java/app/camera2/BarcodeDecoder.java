/*
 * Decodes barcodes from camera preview frames. decodeFrame turns the luminance plane of a frame a
 * quarter turn and crops it to the framing rectangle from CameraManager. It then asks a
 * MultiFormatReader, limited to a fixed list of formats, to find a code, and tries once more on a
 * counter-clockwise rotation if none is found. A found Result goes to the ResultListener on the
 * main thread. Each call ends by re-arming the camera's one-shot preview callback, so the next
 * frame is requested only after this one is handled.
 */
package app.camera2;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.camera.crop.CroppedLuminanceSource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDecoder {
    /**
     * Passed as the POSSIBLE_FORMATS hint, so the reader tries only these 17 formats; the static
     * block below fills it once.
     */
    private static final List<BarcodeFormat> SUPPORTED_FORMATS = new ArrayList<BarcodeFormat>();

    /**
     * Each decoder has one reader, configured once in the constructor; decodeWithState reuses
     * those hints, and reset runs after every attempt.
     */
    private MultiFormatReader reader;
    /**
     * Handed back to the camera after every frame to request the next one.
     */
    private Camera.PreviewCallback previewCallback;
    private ResultListener listener;

    static {
        SUPPORTED_FORMATS.add(BarcodeFormat.AZTEC);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODABAR);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_93);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
        SUPPORTED_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
        SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
        SUPPORTED_FORMATS.add(BarcodeFormat.MAXICODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.PDF_417);
        SUPPORTED_FORMATS.add(BarcodeFormat.QR_CODE);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_14);
        SUPPORTED_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_E);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    /**
     * Hints must be set before any decode, because decodeWithState relies on the state that
     * setHints stores.
     */
    public BarcodeDecoder(Camera.PreviewCallback previewCallback, ResultListener listener) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, SUPPORTED_FORMATS);

        this.reader = new MultiFormatReader();
        reader.setHints(hints);
        this.previewCallback = previewCallback;
        this.listener = listener;
    }

    private LuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The rectangle comes from the top preview on CameraManager's stack. An empty stack throws
        // here, outside the try, and the exception is caught by the RuntimeException handler in
        // decodeFrame.
        Rect rect = CameraManager.getFramingRect(width, height);
        try {
            return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch(Exception e) {
            e.printStackTrace();
            // A null source makes decode return null, so the frame counts as having no barcode.
            return null;
        }
    }

    private Result decode(LuminanceSource source) {
        Result result = null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // NotFoundException only means there is no code in this image, so it is swallowed
                // and result stays null.
                result = reader.decodeWithState(bitmap);
            } catch (NotFoundException re) {
                // continue
            } finally {
                // Reset in finally clears per-decode state whether or not a code was found, so the
                // next attempt starts fresh.
                reader.reset();
            }

            if (result == null) {
                // The second attempt runs only when the first found nothing and source.isRotateSupported() holds.
                // It reads from source.rotateCounterClockwise() instead.
                if (source.isRotateSupported()) {
                    source = source.rotateCounterClockwise();
                    bitmap = new BinaryBitmap(new HybridBinarizer(source));

                    try {
                        result = reader.decodeWithState(bitmap);
                    } catch (NotFoundException re) {
                        // continue
                    } finally {
                        reader.reset();
                    }
                }
            }
        }
        return result;
    }

    private byte[] rotateFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();

        // rotate frame 90 degrees to 竖屏
        int width = size.width;
        int height = size.height;
        // Only the first width*height bytes, the luminance plane, are copied; the rest of the new
        // array stays zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) becomes row x, column height-1-y of an image that is height
                // wide and width tall, a clockwise quarter turn. With width 4 and height 2, pixel
                // (0,0) lands at index 1 and pixel (3,1) lands at index 6.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotatedData;
    }

    public void decodeFrame(byte[] data, Camera camera) {
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;

            // The preview size is read before rotating so that the swapped dimensions can be
            // passed on.
            data = rotateFrame(data, camera);

            // inverted height and width
            LuminanceSource source = buildLuminanceSource(data, height, width);
            final Result result = decode(source);

            if (result != null) {
                // The listener runs on the main thread, while decoding runs on whatever thread
                // called decodeFrame.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }

            // Because the callback is re-armed only after decoding, this path requests frames one
            // at a time. Without this line, scanning would stop after the current frame.
            camera.setOneShotPreviewCallback(previewCallback);

        } catch (RuntimeException re) {
            Log.w("CameraKit", re.toString());
        }
    }

    public interface ResultListener {
        void onResult(Result result);
    }
}
