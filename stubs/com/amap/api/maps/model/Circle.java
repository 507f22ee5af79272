// Stand-in for the AMap SDK's Circle (its map is a native renderer that can't load here).
package com.amap.api.maps.model;

public class Circle {
    public final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
