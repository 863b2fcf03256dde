package com.weather.now.nowweather.beans.calendar;

/**
 * The data of a calendar response. No screen reads it yet.
 */
public class CalendarData {
}
