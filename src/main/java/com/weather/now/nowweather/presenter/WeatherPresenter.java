/*
 * Fetches weather for a city name from the freeweather endpoint through HttpUtils and passes
 * start, failure and the first weather entry to the WeatherView. Each HTTP callback is wrapped in
 * ifViewAttached, so updates are dropped while no view is attached. Here the start notice comes
 * from the HTTP callback's onStart rather than being fired after the request is sent.
 */
package com.weather.now.nowweather.presenter;

import android.support.annotation.NonNull;

import com.weather.now.nowweather.base.BasePresenter;
import com.weather.now.nowweather.beans.weather.Result;
import com.weather.now.nowweather.http.HttpUtils;
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.view.WeatherView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

public class WeatherPresenter extends BasePresenter<WeatherView> {
    public WeatherPresenter(WeatherView weatherView) {
        super(weatherView);
    }

    /**
     * cityName is sent as given; there is no empty or null check, unlike the address search.
     */
    public void getWeatherInfo(String cityName) {
        Map<String, String> param = new HashMap<>();
        param.put("appkey", "YOUR_WEATHER_APP_KEY");
        param.put("city", cityName);
        HttpUtils.get("freeweather", param, new SimpleCallBack<Result>() {
            @Override
            public void onStart() {
                ifViewAttached(new ViewAction<WeatherView>() {
                    @Override
                    public void run(@NonNull WeatherView view) {
                        view.onGetWeatherStart();
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                // The message is read before the view action is built, so the inner class captures
                // only the string.
                final String error = e.getMessage();
                ifViewAttached(new ViewAction<WeatherView>() {
                    @Override
                    public void run(@NonNull WeatherView view) {
                        view.onGetWeatherFaild(error);
                    }
                });
            }

            @Override
            public void onSuccess(final Result result) {
                ifViewAttached(new ViewAction<WeatherView>() {
                    @Override
                    public void run(@NonNull WeatherView view) {
                        // A null result or an empty HeWeather5 list is reported as a failure.
                        // Only element 0 is passed on.
                        if (result != null && !ListUtils.isEmpty(result.getHeWeather5())) {
                            view.onGetWeatherSuccess(result.getHeWeather5().get(0));
                        } else {
                            view.onGetWeatherFaild("没有天气数据");
                        }
                    }
                });
            }
        });
    }

}
