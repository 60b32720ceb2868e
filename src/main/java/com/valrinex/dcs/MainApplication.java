/*
 * Installs MultiDex as soon as the base context is attached, so classes in extra dex files load
 * before other app code.
 */
package com.valrinex.dcs;

import android.content.Context;

import androidx.multidex.MultiDex;
import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
