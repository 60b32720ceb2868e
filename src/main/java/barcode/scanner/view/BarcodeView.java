/*
 * For each Flutter platform view id, builds a method channel and a camera preview. Dart calls on
 * the channel go to a new BarcodeScannerPlugin, decoded results go back out on the same channel,
 * and dispose() detaches the camera.
 */
package barcode.scanner.view;

import android.app.Activity;
import android.view.View;

import app.camera2.CameraPreview;
import camerakit.CameraController;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

/**
 * The camera scanner shown inside Flutter. Each code it decodes goes to the Dart side as
 * "onBarcodeScanned" on the view's own channel, "com.dranotor/androidbarcodescanner_" plus its id.
 */
public class BarcodeView implements PlatformView {
    private final CameraPreview preview;

    public BarcodeView(Activity activity, BinaryMessenger messenger, int id) {
        final MethodChannel channel = new MethodChannel(messenger, "com.dranotor/androidbarcodescanner_" + id);
        channel.setMethodCallHandler(new BarcodeScannerPlugin());
        // Only result.getText() crosses the channel; nothing else from the decode result reaches
        // Dart.
        preview = new CameraController().createView(activity, result -> channel.invokeMethod("onBarcodeScanned", result.getText()));
        CameraController.showPreview(preview);
    }

    @Override
    public View getView() {
        return preview;
    }

    @Override
    public void dispose() {
        // Detaches the camera through CameraController when Flutter discards the view.
        CameraController.detach();
    }
}
