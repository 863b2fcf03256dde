/*
 * Gathers app-wide static values: time units in milliseconds, network timeouts, notification and
 * widget request codes, bundle keys, and lookup tables that map small integer indexes to string or
 * drawable resources. The HashMap and ArrayList fields are public, static and not final, so any
 * caller can reassign or mutate them at run time.
 */
package com.weather.now.nowweather.constants;

import com.weather.now.nowweather.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一些常量
 * 开关按钮
 */
public class Constants {

    /**
     * 代表是否为debug模式
     */
    public static final boolean IS_DEBUG = false;


    /**
     * LOG TAG
     */
    public static final String TAG_LOG = "TAG_LOG";


    public static final String ACTION_UPDATE_WIDGET = "com.fresh.weather.ACTION_UPDATE";


    /**
     * 通知栏id
     */
    public static final int NOTIFICATION_ID = 100;
    /**
     * 通知栏PendingIntent code
     */
    public static final int NOTIFICATION_PENDING_CODE = 1;

    /**
     * All three desk widgets pass this code with an Intent for SplashActivity and
     * FLAG_UPDATE_CURRENT, so they resolve to one shared PendingIntent.
     */
    public static final int REQUEST_CODE_WIDGET = 2300;


    /**
     * 默认城市北京市
     */
    public static final String DEFAULT_CITY = "北京市";


    public static final String BUNDLE_CITY = "bundle_city";
    public static final String IS_LOCATION_CITY = "is_location_city";
    /**
     * 1s = 1000ms
     */
    public static final long SECOND = 1000;

    /**
     * 1 min = 60 * SECOND
     */
    public static final long MINUTE = SECOND * 60;

    /**
     * 1 hour = 60 * MINUTE
     */
    public static final long HOUR = MINUTE * 60;


    /**
     * Both timeouts come to 15000 ms, the same as 15 * SECOND.
     */
    public static final long DEFAULT_CONNECT_TIME_OUT = 1000 * 15;
    public static final long DEFAULT_READ_TIME_OUT = 1000 * 15;


    public static final String BASE_URL = "https://way.jd.com/he/";


    public static final String APPKEY = "YOUR_APP_KEY";


    public static final String KUAN_MARKET = "com.coolapk.market";
    public static final String XIAOMI_MARKET = "com.xiaomi.market";
    public static final String HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";


    /**
     * 默认天气详情扩大比例
     */
    public static final float DEFAULT_WEATHER_DETAILS_SCALE = 0.78f;


    /**
     * Keys run only from 1 to 5, so a caller must pick an index in that range; get returns null
     * for any other key.
     */
    public static HashMap<Integer, Integer> Spring = new HashMap<Integer, Integer>() {{
        put(1, R.string.spring_tips1);
        put(2, R.string.spring_tips2);
        put(3, R.string.spring_tips3);
        put(4, R.string.spring_tips4);
        put(5, R.string.spring_tips5);
    }};
    public static HashMap<Integer, Integer> Summer = new HashMap<Integer, Integer>() {{
        put(1, R.string.summer_tips1);
        put(2, R.string.summer_tips2);
        put(3, R.string.summer_tips3);
        put(4, R.string.summer_tips4);
        put(5, R.string.summer_tips5);
    }};
    public static HashMap<Integer, Integer> Autumn = new HashMap<Integer, Integer>() {{
        put(1, R.string.autumn_tips1);
        put(2, R.string.autumn_tips2);
        put(3, R.string.autumn_tips3);
        put(4, R.string.autumn_tips4);
        put(5, R.string.autumn_tips5);
    }};
    public static HashMap<Integer, Integer> Winter = new HashMap<Integer, Integer>() {{
        put(1, R.string.winter_tips1);
        put(2, R.string.winter_tips2);
        put(3, R.string.winter_tips3);
        put(4, R.string.winter_tips4);
        put(5, R.string.winter_tips5);
    }};
    /**
     * Only keys 1 to 3 exist here, unlike the five tips per season.
     */
    public static HashMap<Integer, Integer> SplashBg = new HashMap<Integer, Integer>() {{
        put(1, R.drawable.splash_bg_one);
        put(2, R.drawable.splash_bg_two);
        put(3, R.drawable.splash_bg_three);
    }};


    /**
     * Entries keep insertion order, three package names in all.
     */
    public static ArrayList<String> Markets = new ArrayList<String>() {{
        add(XIAOMI_MARKET);
        add(TENCENT_MARKET);
        add(KUAN_MARKET);
    }};
}
