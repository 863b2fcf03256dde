package com.weather.now.nowweather.view;

import com.amap.api.location.AMapLocation;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * What LocationPresenter reports of a location request.
 */
public interface LocationView extends MvpView {

    void onLocationStart();

    void onLocationSuccess(AMapLocation aMapLocation);

    void onLocationFaild(String errorMsg);
}
