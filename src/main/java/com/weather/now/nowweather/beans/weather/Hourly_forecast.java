/*
 * One entry of HeWeather5's hourly list; unlike Daily_forecast, tmp here is a single string, not a
 * Tmp.
 */
package com.weather.now.nowweather.beans.weather;

public class Hourly_forecast {
    private String date;
    private String pop;
    private String tmp;
    private Cond cond;

    public String getDate() {
        return date;
    }

    public String getPop() {
        return pop;
    }

    public String getTmp() {
        return tmp;
    }

    public Cond getCond() {
        return cond;
    }
}
