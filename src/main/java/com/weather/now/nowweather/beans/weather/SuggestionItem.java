/*
 * A pair of strings, brf and txt, read-only and null while unset.
 */
package com.weather.now.nowweather.beans.weather;

public class SuggestionItem {
    private String brf;
    private String txt;

    public String getBrf() {
        return brf;
    }

    public String getTxt() {
        return txt;
    }
}
