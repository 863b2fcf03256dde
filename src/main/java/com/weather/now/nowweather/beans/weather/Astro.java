/*
 * Two read-only string fields; each getter returns null while unset.
 */
package com.weather.now.nowweather.beans.weather;

public class Astro {
    private String sr;
    private String ss;

    public String getSr() {
        return sr;
    }

    public String getSs() {
        return ss;
    }
}
