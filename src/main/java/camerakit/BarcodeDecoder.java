/*
 * Decodes barcodes in camera preview frames with a ZXing reader limited to the formats hinted
 * below. processFrame turns the frame a quarter turn, crops it to CameraController's framing
 * rectangle and decodes it, then tries the unturned copy if that finds nothing. A hit is posted to
 * the main looper for the ResultCallback, and the one-shot preview callback is then armed again
 * for the next frame.
 */
package camerakit;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import app.camera.crop.CroppedLuminanceSource;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDecoder {

    public interface ResultCallback {
        void onResult(Result result);
    }

    /**
     * Shared by all instances as the POSSIBLE_FORMATS hint; the static block fills it once.
     */
    private static final List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();

    static {
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    private MultiFormatReader reader;

    private ResultCallback resultListener;
    private Camera.PreviewCallback previewCallback;

    /**
     * decodeWithState decodes with whatever hints the reader already holds, so they are set once
     * here.
     */
    public BarcodeDecoder(Camera.PreviewCallback previewCallback, ResultCallback resultListener) {
        Map<DecodeHintType, Object> hintMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader = new MultiFormatReader();
        reader.setHints(hintMap);
        this.previewCallback = previewCallback;
        this.resultListener = resultListener;
    }

    /**
     * Width and height arrive swapped for a rotated frame. Any failure, such as an empty preview
     * stack in getFrameRect, gives null, which decode treats as no result.
     */
    private LuminanceSource createSource(byte[] data, int cameraWidth, int cameraHeight) {
        Rect frame = CameraController.getFrameRect(cameraWidth, cameraHeight);
        try {
            return new CroppedLuminanceSource(data, cameraWidth, cameraHeight, frame.left, frame.top,
                    frame.width(), frame.height(), false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first hit or null; a counter-clockwise copy is tried only when the first pass
     * finds nothing and the source supports rotation.
     */
    private Result decode(LuminanceSource source) {
        Result rawResult = null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (NotFoundException re) {
            } finally {
                // Runs whether or not decoding succeeded, so the next attempt starts from a clean
                // reader.
                reader.reset();
            }

            // retry with the source derived from the first one, when the source supports it
            if (rawResult == null && source.isRotateSupported()) {
                LuminanceSource rotatedSource = source.rotateCounterClockwise();
                bitmap = new BinaryBitmap(new HybridBinarizer(rotatedSource));
                try {
                    rawResult = reader.decodeWithState(bitmap);
                } catch (NotFoundException re) {
                } finally {
                    reader.reset();
                }
            }
        }
        return rawResult;
    }

    /**
     * Source pixel (x, y) lands in row x, column height - 1 - y. With width 4 and height 3, index
     * 1 (x 1, y 0) goes to 1 * 3 + 3 - 0 - 1 = 5. Only width * height bytes are written; the rest
     * stay zero.
     */
    private byte[] rotateFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // rotate the frame 90 degrees clockwise
        int width = size.width;
        int height = size.height;

        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        return rotatedData;
    }

    public void processFrame(byte[] data, Camera camera) {

        try {

            Camera.Size size = camera.getParameters().getPreviewSize();
            // We need to parse the barcode from the preview buffer

            final int width = size.width;
            final int height = size.height;

            byte[] backupData = data.clone();

            // try the rotated frame first, then the original one
            byte[] rotatedData = rotateFrame(data, camera);

            // The turned frame is height wide and width tall, so a 1920x1080 preview is decoded as
            // 1080 by 1920.
            final Result rawResult = decode(createSource(rotatedData, height, width));

            if (rawResult != null) {
                // The main looper makes the listener run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onResult(rawResult);
                    }
                });
            } else {
                final Result retryResult = decode(createSource(backupData, width, height));

                if (retryResult != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            resultListener.onResult(retryResult);
                        }
                    });
                }
            }

            //after the preview callback is invoked, it need be set again to capture the next frame.
            camera.setOneShotPreviewCallback(previewCallback);


        } catch (RuntimeException re) {
            // The frame is dropped, and the re-arm above is skipped.
            Log.w("CameraKit", re.toString());
        }
    }
}
