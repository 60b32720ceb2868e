// Stand-in for the Flutter engine (not served by any registry): the application base class.
package io.flutter.app;

import android.app.Application;

/**
 * Unlike Flutter's, this class has no onCreate that starts the Flutter loader.
 */
public class FlutterApplication extends Application {
}
