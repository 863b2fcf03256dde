/*
 * Three callbacks of a city search: a start, a success carrying the CityData provinces, and a
 * failure message.
 */
package com.weather.now.nowweather.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.weather.now.nowweather.beans.city.CityData;

import java.util.List;

/**
 * What AddressPresenter reports of a city search.
 */
public interface AddressView extends MvpView {

    void onQueryCityStart();

    void onQueryCitySuccess(List<CityData> data);

    void onQueryCityFaild(String errorMsg);
}
