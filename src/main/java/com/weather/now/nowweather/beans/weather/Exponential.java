package com.weather.now.nowweather.beans.weather;

/**
 * One tile of the indices grid on a weather page: an icon, a label and its value.
 */
public class Exponential {
    private int drawable;
    private String des;
    private String info;

    public Exponential(int drawable, String des, String info) {
        this.drawable = drawable;
        this.des = des;
        this.info = info;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getDes() {
        return des;
    }

    public String getInfo() {
        return info;
    }
}
