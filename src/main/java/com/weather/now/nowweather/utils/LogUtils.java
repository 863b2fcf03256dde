/*
 * Forwards info, error, debug and JSON log calls unchanged to the Logger library's static methods.
 */
package com.weather.now.nowweather.utils;

import com.orhanobut.logger.Logger;

public class LogUtils {

    public static void i(String message) {
        Logger.i(message);
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void d(Object o) {
        Logger.d(o);
    }

    public static void json(String response) {
        Logger.json(response);
    }
}
