package com.valrinex.dcs;

import android.content.Context;

import boot.init.SdkInitializer;
import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkInitializer.install(this);
    }
}
