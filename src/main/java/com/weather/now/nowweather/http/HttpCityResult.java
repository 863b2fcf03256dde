/*
 * Treats a response as successful only when its code equals 1.
 */
package com.weather.now.nowweather.http;

import com.zhouyou.http.model.ApiResult;

public class HttpCityResult<T> extends ApiResult<T> {


    @Override
    public boolean isOk() {
        return getCode() == 1;
    }
}
