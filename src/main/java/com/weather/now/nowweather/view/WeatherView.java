/*
 * Three callbacks of a weather request: a start, a success with the HeWeather5 result, and a
 * failure message.
 */
package com.weather.now.nowweather.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.weather.now.nowweather.beans.weather.HeWeather5;

/**
 * What WeatherPresenter reports of a weather request.
 */
public interface WeatherView extends MvpView {

    void onGetWeatherStart();

    void onGetWeatherSuccess(HeWeather5 heWeather5);

    void onGetWeatherFaild(String message);
}
