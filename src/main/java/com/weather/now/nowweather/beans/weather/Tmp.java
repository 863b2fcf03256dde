/*
 * Max and min are kept as strings; parse them before comparing.
 */
package com.weather.now.nowweather.beans.weather;

public class Tmp {
    private String max;
    private String min;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
