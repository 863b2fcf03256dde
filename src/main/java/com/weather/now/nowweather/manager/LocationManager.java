/*
 * Runs one-shot, high-accuracy position requests with the AMap location client and keeps the last
 * city name that callers stored. startLocation always tears down any earlier client through
 * stopLocation before it makes a new one, so at most one client is held at a time. Results go
 * straight to the listener the caller passes in. The city field only changes through
 * setLocationCity.
 */
package com.weather.now.nowweather.manager;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weather.now.nowweather.constants.Constants;

public class LocationManager {

    private static LocationManager mManager;

    private AMapLocationClient mLocationClient = null;
    /**
     * Starts as Constants.DEFAULT_CITY until a caller stores a located city.
     */
    private String city = Constants.DEFAULT_CITY;


    private LocationManager() {
    }

    public synchronized static LocationManager getInstance() {
        if (mManager == null) {
            mManager = new LocationManager();
        }
        return mManager;
    }


    /**
     * 判断手机GPS是否开启
     */
    public boolean isOpenLocationService(Context mContext) {
        android.location.LocationManager locationManager
                = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a phone that has only network location enabled
        // returns false. It also returns false if the system service is unavailable.
        return locationManager != null && locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

    }

    /**
     * Each call destroys the previous client and creates a new one.
     */
    public void startLocation(Context context, AMapLocationListener locationListener){
        stopLocation();
        // Uses the application context so that the client does not keep a reference to a
        // short-lived Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());

        AMapLocationClientOption option = new AMapLocationClientOption();

        //高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // One-shot mode: the client delivers a single result and then stops requesting updates.
        option.setOnceLocation(true);

        option.setOnceLocationLatest(true);

        // Network timeout for the request, in milliseconds.
        option.setHttpTimeOut(6000);

        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(locationListener);

        // The result arrives asynchronously through the listener set above.
        mLocationClient.startLocation();



    }

    public void stopLocation(){
        // A single fix stops the client by itself; it is destroyed either way.
        if(mLocationClient!=null){
            if(mLocationClient.isStarted())
                mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public void setLocationCity(String city){
        this.city = city;
    }

    public String getLocationCity(){
        return city;
    }

}
