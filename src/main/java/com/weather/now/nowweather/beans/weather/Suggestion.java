/*
 * Eight SuggestionItem fields, each with its own getter and no setter. Any of them may be null,
 * and reading brf or txt through a missing one throws NullPointerException.
 */
package com.weather.now.nowweather.beans.weather;

public class Suggestion {
    private SuggestionItem air;
    private SuggestionItem comf;
    private SuggestionItem cw;
    private SuggestionItem drsg;
    private SuggestionItem flu;
    private SuggestionItem sport;
    private SuggestionItem trav;
    private SuggestionItem uv;

    public SuggestionItem getAir() {
        return air;
    }

    public SuggestionItem getComf() {
        return comf;
    }

    public SuggestionItem getCw() {
        return cw;
    }

    public SuggestionItem getDrsg() {
        return drsg;
    }

    public SuggestionItem getFlu() {
        return flu;
    }

    public SuggestionItem getSport() {
        return sport;
    }

    public SuggestionItem getTrav() {
        return trav;
    }

    public SuggestionItem getUv() {
        return uv;
    }
}
