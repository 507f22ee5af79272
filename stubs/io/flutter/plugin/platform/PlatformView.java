// Stand-in for the Flutter embedding's PlatformView (the host program, not served here).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
