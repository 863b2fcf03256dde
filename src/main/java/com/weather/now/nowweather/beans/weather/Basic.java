/*
 * Holds one city string, read-only; getCity returns null while unset.
 */
package com.weather.now.nowweather.beans.weather;

public class Basic {
    private String city;

    public String getCity() {
        return city;
    }
}
