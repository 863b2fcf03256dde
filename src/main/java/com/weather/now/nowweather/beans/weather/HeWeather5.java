/*
 * Top object of a weather result: it groups Aqi, Basic, Now and Suggestion with the daily and
 * hourly forecast lists. The getters return the fields as stored, so a missing list comes back
 * null rather than empty.
 */
package com.weather.now.nowweather.beans.weather;

import java.util.List;

public class HeWeather5 {
    private Aqi aqi;
    private Basic basic;
    private List<Daily_forecast> daily_forecast;
    private List<Hourly_forecast> hourly_forecast;
    private Now now;
    private String status;
    private Suggestion suggestion;

    public Aqi getAqi() {
        return aqi;
    }

    public Basic getBasic() {
        return basic;
    }

    public List<Daily_forecast> getDaily_forecast() {
        return daily_forecast;
    }

    public List<Hourly_forecast> getHourly_forecast() {
        return hourly_forecast;
    }

    public Now getNow() {
        return now;
    }

    public Suggestion getSuggestion() {
        return suggestion;
    }
}
