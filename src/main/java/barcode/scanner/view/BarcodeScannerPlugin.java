/*
 * Registers a BarcodeViewFactory with Flutter's platform-view registry under a fixed view-type
 * string, and answers every method call as not implemented.
 */
package barcode.scanner.view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class BarcodeScannerPlugin implements MethodChannel.MethodCallHandler {

    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Without an activity the factory is never registered, since each view it builds receives
        // that activity.
        if (registrar.activity() != null) {
            registrar.platformViewRegistry().registerViewFactory("com.dranotor/androidbarcodescanner", new BarcodeViewFactory(registrar.messenger(), registrar.activity()));
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
