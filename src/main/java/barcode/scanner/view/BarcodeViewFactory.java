/*
 * Creates one BarcodeView per Flutter platform view, handing it the activity and messenger
 * captured at registration plus the view id. Creation arguments would be decoded with the standard
 * message codec, but create ignores both them and the supplied context.
 */
package barcode.scanner.view;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class BarcodeViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    private Activity activity;

    public BarcodeViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // The stored activity is passed in place of the given context, so every view is tied to
        // the activity present at registration.
        return new BarcodeView(activity, messenger, id);
    }

}
