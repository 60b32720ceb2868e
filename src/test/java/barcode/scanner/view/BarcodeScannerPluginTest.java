/*
 * Checks the plugin through the Flutter engine, as the app's generated registrant wires it. The
 * view factory is looked up by its view type and creates a CameraPreview. Once the camera is
 * previewing, a QR frame is pushed through the camera's preview callback. The decoded text must
 * reach Dart on a channel named after the view id. A startScan call from Dart must be answered
 * notImplemented.
 */
package barcode.scanner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.camera2.CameraPreview;
import camerakit.CameraController;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugins.GeneratedPluginRegistrant;
import testsupport.Screens;
import testsupport.TestData;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerPluginTest {
    /**
     * Kept in a field so tearDown disposes the view and its camera even when an assertion fails.
     */
    private PlatformView view;

    @After
    public void tearDown() {
        if (view != null) view.dispose();
    }

    @Test
    public void theRegisteredViewShowsTheCameraSendsCodesAndAnswersNotImplemented() throws Exception {
        Screens.giveCamera();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        GeneratedPluginRegistrant.registerWith(engine);
        PlatformViewFactory factory = engine.getPlatformViewRegistry().getFactory("com.dranotor/androidbarcodescanner");

        List<Object[]> toDart = new ArrayList<>();
        // Installed before the view is created, so no message sent toward Dart is missed; each is
        // recorded as channel, method and arguments.
        engine.getDartExecutor().getBinaryMessenger().setDartListener((channel, method, arguments) -> toDart.add(new Object[]{channel, method, arguments}));
        // View id 7 is what makes the channel name end in "_7" below.
        view = factory.create(activity, 7, null);
        assertTrue(view.getView() instanceof CameraPreview);
        activity.setContentView(view.getView());
        // The frame below only reaches a preview callback once the controller holds a camera and
        // its shadow reports previewing, so the test waits for both.
        TestData.await(() -> CameraController.getCamera() != null && shadowOf(CameraController.getCamera()).isPreviewing());

        Camera camera = CameraController.getCamera();
        // The shadow hands the built frame to the registered preview callback as if the camera had
        // produced it.
        shadowOf(camera).invokePreviewCallback(TestData.qrFrame(camera, "GATE-12"));
        TestData.await(() -> !toDart.isEmpty());
        assertEquals("com.dranotor/androidbarcodescanner_7", toDart.get(0)[0]);
        assertEquals("onBarcodeScanned", toDart.get(0)[1]);
        assertEquals("GATE-12", toDart.get(0)[2]);

        String[] answer = new String[1];
        // The assertion right after the call relies on the Result being answered before
        // callFromDart returns.
        engine.getDartExecutor().getBinaryMessenger().callFromDart("com.dranotor/androidbarcodescanner_7",
                new MethodCall("startScan", null), new MethodChannel.Result() {
                    public void success(Object result) { answer[0] = "success"; }
                    public void error(String code, String message, Object details) { answer[0] = "error"; }
                    public void notImplemented() { answer[0] = "notImplemented"; }
                });
        assertEquals("notImplemented", answer[0]);
    }
}
