package com.weather.now.nowweather.beans.city;

import java.util.List;

/**
 * A city of the address search, with its districts.
 */
public class Pchilds {
    private String name;
    private List<NetCity> cchilds;

    public String getName() {
        return name;
    }

    public List<NetCity> getCchilds() {
        return cchilds;
    }
}
