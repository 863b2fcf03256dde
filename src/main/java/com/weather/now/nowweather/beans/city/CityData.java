package com.weather.now.nowweather.beans.city;

import java.util.List;

/**
 * A province of the address search, with its cities.
 */
public class CityData {
    private String name;
    private List<Pchilds> pchilds;

    public String getName() {
        return name;
    }

    public List<Pchilds> getPchilds() {
        return pchilds;
    }
}
