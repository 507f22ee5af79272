// Stand-in for the AMap SDK's AMapLocationListener (its location is a device's).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
