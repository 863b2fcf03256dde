/*
 * Static wrapper around one private SharedPreferences file for reading and writing strings, ints,
 * booleans and longs. init must run before any other method, since each accessor uses the shared
 * field that init sets. Writes use apply, so they return before the value reaches disk, while
 * later reads see it at once.
 */
package com.weather.now.nowweather.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.now.nowweather.constants.SharedPreferencesKey;

public class SPUtils {

    /**
     * Set only by init and null until then.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // Calling init again replaces the field; the same name and mode give the same preferences
        // instance.
        sharedPreferences = context.getSharedPreferences(SharedPreferencesKey.SharedPreferencesName,
                Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }
}
