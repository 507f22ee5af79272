// Stand-in for the AMap SDK's MarkerOptions (its map is a native renderer that can't load here).
package com.amap.api.maps.model;

/**
 * Holds a marker's settings in public fields; each chainable setter stores its argument and
 * returns this for the next call.
 */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean draggable;
    public boolean infoWindowEnable = true;
    public String title;
    public String snippet;
    public int infoWindowOffsetX;
    public int infoWindowOffsetY;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        infoWindowOffsetX = offsetX;
        infoWindowOffsetY = offsetY;
        return this;
    }
}
