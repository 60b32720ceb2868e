/*
 * Registers the barcode scanner plugin with a Flutter engine. It wraps the engine in a
 * ShimPluginRegistry and hands the plugin the registrar kept under the plugin's full class name.
 */
package io.flutter.plugins;

import barcode.scanner.view.BarcodeScannerPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

/**
 * Registers the app's Flutter plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
        // The registrar key is the plugin's full class name, so each plugin gets its own registrar
        // from the shim.
        BarcodeScannerPlugin.registerWith(shimPluginRegistry.registrarFor("barcode.scanner.view.BarcodeScannerPlugin"));
    }
}
