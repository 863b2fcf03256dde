/*
 * Carries a change to the city list as an int operation code, a city name and a location flag. The
 * constants ADD_CITY, DELETE_CITY and JUMP_PAGER name the codes 0, 1 and 2.
 */
package com.weather.now.nowweather.bus;

public class CityChangedEvent {

    public CityChangedEvent() {
    }

    /**
     * This constructor leaves isLocation false; call setLocation afterwards when the event
     * concerns a located city.
     */
    public CityChangedEvent(int operation, String city) {
        this.operation = operation;
        this.city = city;
    }

    private int operation;
    public static final int ADD_CITY = 0;
    public static final int DELETE_CITY = 1;
    public static final int JUMP_PAGER = 2;
    private String city;
    private boolean isLocation;

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }
}
