// Stand-in for the AMap SDK's BitmapDescriptorFactory (its map is a native renderer that can't load here).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        // Only the id is kept and no bitmap is decoded.
        return new BitmapDescriptor(resourceId);
    }
}
