/*
 * Receives the outcome of Umeng push registration and only logs it: the device token on success,
 * or the error code and message on failure.
 */
package com.weather.now.nowweather.push;

import com.umeng.message.IUmengRegisterCallback;
import com.weather.now.nowweather.utils.LogUtils;

public class MyIUmengRegisterCallback implements IUmengRegisterCallback {

    @Override
    public void onSuccess(String deviceToken) {
        LogUtils.i("deviceToken " + deviceToken);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        LogUtils.i("onFailure " + errorCode + "  s1 " + errorMessage);
    }
}
