/*
 * Null-tolerant emptiness check for lists: null counts as empty.
 */
package com.weather.now.nowweather.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List data) {
        return data == null || data.isEmpty();
    }
}
