// Stand-in for the Flutter embedding's io.flutter.plugin.common.PluginRegistry (the host program, not
// served here): only its activity result listener.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
