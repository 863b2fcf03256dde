/*
 * Wraps one City; with no setter, it stays null unless filled reflectively.
 */
package com.weather.now.nowweather.beans.weather;

public class Aqi {
    private City city;

    public City getCity() {
        return city;
    }
}
