/*
 * Wraps a list of HeWeather5 objects behind one setter and getter, with no other state.
 */
package com.weather.now.nowweather.beans.weather;

import java.util.List;

public class Result {
    private List<HeWeather5> HeWeather5;

    public void setHeWeather5(List<HeWeather5> HeWeather5) {
        this.HeWeather5 = HeWeather5;
    }

    public List<HeWeather5> getHeWeather5() {
        return HeWeather5;
    }
}
