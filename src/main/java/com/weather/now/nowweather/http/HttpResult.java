package com.weather.now.nowweather.http;

import com.zhouyou.http.model.ApiResult;

/**
 * The weather API's envelope: code "10000" on success, the data under "result".
 */
public class HttpResult<T> extends ApiResult<T> {

    private T result;

    @Override
    public T getData() {
        return result;
    }

    @Override
    public boolean isOk() {
        return getCode() == 10000;
    }
}
