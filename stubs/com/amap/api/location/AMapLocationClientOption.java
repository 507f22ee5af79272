// Stand-in for the AMap SDK's AMapLocationClientOption (its location is a device's): the options are
// kept, and the device's fix is taken whatever they say.
package com.amap.api.location;

public class AMapLocationClientOption {
    public static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;
    public AMapLocationPurpose locationPurpose;
    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    public long httpTimeOut = 30000;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        httpTimeOut = timeOut;
        return this;
    }

    public enum AMapLocationProtocol {HTTP, HTTPS}

    public enum AMapLocationPurpose {SignIn, Transport, Sport}

    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}
}
