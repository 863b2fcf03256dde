package com.weather.now.nowweather;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the location device under Robolectric: keeps the listener the app registers, and hands it
 * the fix or the failure a test or the start example gives.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private static AMapLocationListener listener;
    private static boolean started;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected void onDestroy() {
    }

    /**
     * A fix in the given city; a fresh AMapLocation reads "success".
     */
    public static void locate(String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setCity(city);
        listener.onLocationChanged(location);
    }

    /**
     * A failed fix (error code 12: no location permission).
     */
    public static void fail() {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(12);
        listener.onLocationChanged(location);
    }
}
