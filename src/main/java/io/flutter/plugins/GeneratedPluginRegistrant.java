/*
 * Adds one new instance of each of the three plugins to the given engine, in a fixed order.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine; FlutterActivity finds it by name.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        // The engine attaches each plugin as it is added, so this order is the attach order.
        flutterEngine.getPlugins().add(new com.renrivo.install_apk.InstallApkPlugin());
        flutterEngine.getPlugins().add(new com.amap.location.amaplocationflutterplugin.AmapLocateMapPlugin());
        flutterEngine.getPlugins().add(new com.renrivo.multi_media.MultiMediaPlugin());
    }
}
