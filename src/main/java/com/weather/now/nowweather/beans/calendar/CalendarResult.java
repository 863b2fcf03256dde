package com.weather.now.nowweather.beans.calendar;

import com.zhouyou.http.model.ApiResult;

/**
 * The envelope of a calendar response.
 */
public class CalendarResult<T> extends ApiResult<T> {
}
