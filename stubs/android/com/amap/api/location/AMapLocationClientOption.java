// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: how to locate (providers, one shot or repeated, mock fixes allowed).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    /** Scenes as in AMap: SignIn locates once with high accuracy; Transport and Sport keep locating. */
    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mockEnable = false;
    private boolean onceLocation = false;
    private long interval = 2000;
    private long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    public boolean isMockEnable() {
        return mockEnable;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        if (purpose == AMapLocationPurpose.SignIn) {
            locationMode = AMapLocationMode.Hight_Accuracy;
            onceLocation = true;
        } else {
            locationMode = AMapLocationMode.Hight_Accuracy;
            onceLocation = false;
            interval = purpose == AMapLocationPurpose.Transport ? 1000 : 2000;
        }
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Fixed at AMap's default of 30000 ms. Unlike AMap, there is no setter for it here, and the
     * interval and one-shot mode change only through setLocationPurpose.
     */
    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public AMapLocationClientOption clone() {
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.locationMode = locationMode;
        o.mockEnable = mockEnable;
        o.onceLocation = onceLocation;
        o.interval = interval;
        o.httpTimeOut = httpTimeOut;
        return o;
    }
}
