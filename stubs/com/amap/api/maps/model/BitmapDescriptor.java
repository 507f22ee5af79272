// Stand-in for the AMap SDK's BitmapDescriptor (its map is a native renderer that can't load here):
// names the drawable resource of a marker's icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
