/*
 * Starts a location request through the app's LocationManager and forwards the outcome to the
 * LocationView. The view is told of the start before the request begins. Each location callback is
 * then routed to success or failure based on its error text.
 */
package com.weather.now.nowweather.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.weather.now.nowweather.base.BasePresenter;
import com.weather.now.nowweather.manager.LocationManager;
import com.weather.now.nowweather.view.LocationView;

/**
 * 启动定位
 * 接受定位值
 */

public class LocationPresenter extends BasePresenter<LocationView> {

    public LocationPresenter(LocationView locationView) {
        super(locationView);
        // Attaches the view right away so the start notice in startLocation can reach it.
        attachView(locationView);
    }

    public void startLocation(Context context) {
        ifViewAttached(new ViewAction<LocationView>() {
            @Override
            public void run(@NonNull LocationView view) {
                view.onLocationStart();
            }
        });
        LocationManager.getInstance().startLocation(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                ifViewAttached(new ViewAction<LocationView>() {
                    @Override
                    public void run(@NonNull LocationView view) {
                        // A null location produces no view callback at all, so the view stays in
                        // its started state.
                        if (aMapLocation != null) {
                            // Success is decided by comparing the error-info text with the literal
                            // "success", not by an error code; any other text, including null,
                            // goes to onLocationFaild.
                            if ("success".equals(aMapLocation.getErrorInfo())) {
                                view.onLocationSuccess(aMapLocation);
                            } else {
                                view.onLocationFaild(aMapLocation.getErrorInfo());
                            }
                        }
                    }
                });
            }
        });
    }

}
