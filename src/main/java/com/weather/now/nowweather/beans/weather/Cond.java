/*
 * Two text fields, txt and txt_d, read-only and null while unset.
 */
package com.weather.now.nowweather.beans.weather;

public class Cond {
    private String txt;
    private String txt_d;

    public String getTxt() {
        return txt;
    }

    public String getTxt_d() {
        return txt_d;
    }
}
