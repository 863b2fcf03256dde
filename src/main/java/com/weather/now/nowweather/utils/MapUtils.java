/*
 * Null-tolerant emptiness check for maps: null counts as empty.
 */
package com.weather.now.nowweather.utils;

import java.util.Map;

public class MapUtils {

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
