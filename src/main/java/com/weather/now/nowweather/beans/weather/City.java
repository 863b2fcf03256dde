/*
 * Six string fields with getters only. The values stay strings, so a caller needing numbers must
 * parse them and handle null or non-numeric text.
 */
package com.weather.now.nowweather.beans.weather;

public class City {
    private String aqi;
    private String qlty;
    private String pm25;
    private String pm10;
    private String no2;
    private String so2;

    public String getAqi() {
        return aqi;
    }

    public String getQlty() {
        return qlty;
    }

    public String getPm25() {
        return pm25;
    }

    public String getPm10() {
        return pm10;
    }

    public String getNo2() {
        return no2;
    }

    public String getSo2() {
        return so2;
    }
}
