/*
 * Current values for HeWeather5: a Cond, a Wind and three strings, tmp, hum and pres, all
 * read-only and null while unset.
 */
package com.weather.now.nowweather.beans.weather;

public class Now {
    private Cond cond;
    private String tmp;
    private String hum;
    private String pres;
    private Wind wind;

    public Cond getCond() {
        return cond;
    }

    public String getTmp() {
        return tmp;
    }

    public String getHum() {
        return hum;
    }

    public String getPres() {
        return pres;
    }

    public Wind getWind() {
        return wind;
    }
}
