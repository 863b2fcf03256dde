/*
 * Three strings, dir, sc and spd, reached from Now and Daily_forecast through getWind.
 */
package com.weather.now.nowweather.beans.weather;

public class Wind {
    private String dir;
    private String sc;
    private String spd;

    public String getDir() {
        return dir;
    }

    public String getSc() {
        return sc;
    }

    public String getSpd() {
        return spd;
    }
}
