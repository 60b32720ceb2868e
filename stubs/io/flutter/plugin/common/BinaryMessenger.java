// Stand-in for the Flutter engine (not served by any registry). It carries method calls as
// objects, with no codec: the Dart side's calls go to the handler set on that channel, and what the
// app sends to the Dart side goes to the listener that plays the Dart side.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    /** Hears what the app sends to the Dart side. */
    public interface DartListener {
        void onMessage(String channel, String method, Object arguments);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartListener dartListener;

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    void sendToDart(String channel, String method, Object arguments) {
        if (dartListener != null) {
            dartListener.onMessage(channel, method, arguments);
        }
    }

    public void setDartListener(DartListener listener) {
        dartListener = listener;
    }

    /** Plays the Dart side: calls the method on the channel; no handler answers not implemented. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs at once on the caller's thread, where Flutter delivers Dart's calls
            // on the platform thread.
            handler.onMethodCall(call, result);
        }
    }
}
