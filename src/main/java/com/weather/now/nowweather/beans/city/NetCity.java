package com.weather.now.nowweather.beans.city;

/**
 * A district of the address search, or a row of the search result list.
 */
public class NetCity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
