// Stand-in for the AMap SDK's UiSettings (its map is a native renderer that can't load here).
package com.amap.api.maps;

public class UiSettings {
    public boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
