// Stand-in for the Flutter embedding's FlutterActivity (the host program, not served here): makes an
// engine, registers the app's generated plugins by reflection as the real one does, attaches the
// ActivityAware ones to itself, forwards activity results to them, and shows a plain view where
// platform views are added. It draws no Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        FrameLayout flutterView = new FrameLayout(this);
        flutterEngine.getPlatformViewRegistry().attachTo(flutterView);
        setContentView(flutterView);
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (ReflectiveOperationException e) {
            // Throws here, whereas the real embedding only logs a warning when the registrant
            // cannot be found or invoked.
            throw new IllegalStateException("GeneratedPluginRegistrant could not register the plugins", e);
        }
        flutterEngine.getPlugins().attachToActivity(this);
    }

    /** Public here so that the Flutter side's stand-in can reach the engine. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterEngine.getPlugins().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
