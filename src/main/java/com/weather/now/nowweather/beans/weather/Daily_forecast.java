/*
 * One entry of HeWeather5's daily list: date and pop strings plus Tmp, Cond, Astro and Wind parts,
 * any of which stays null unless filled.
 */
package com.weather.now.nowweather.beans.weather;

public class Daily_forecast {
    private String date;
    private String pop;
    private Tmp tmp;
    private Cond cond;
    private Astro astro;
    private Wind wind;

    public String getDate() {
        return date;
    }

    public String getPop() {
        return pop;
    }

    public Tmp getTmp() {
        return tmp;
    }

    public Cond getCond() {
        return cond;
    }

    public Astro getAstro() {
        return astro;
    }

    public Wind getWind() {
        return wind;
    }
}
