/*
 * Maps weather condition text to drawable resources by checking whether the text contains certain
 * characters. It picks full-screen backgrounds, blurred backgrounds, and white, large or gray
 * icons. Each mapping is a fixed chain of contains checks, so the first character that matches
 * decides the result. Every public method is static and takes its input directly. The singleton
 * instance only carries the hour formatter used by isDaytime.
 */
package com.weather.now.nowweather.manager;

import android.text.TextUtils;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.beans.weather.Now;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WeatherResManager {

    private static WeatherResManager mManager;

    /**
     * The HH pattern gives the hour of day from 00 to 23.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH",Locale.CHINA);
    private int currentMainIndex;


    public synchronized static WeatherResManager getInstance() {
        if (mManager == null) {
            mManager = new WeatherResManager();
        }
        return mManager;
    }

    private WeatherResManager() {

    }

    /**
     * The first matching character wins, so 雨夹雪 takes the 雪 branch before 雨. A null argument or
     * any failure reading the condition gives the default background. Text matching no branch gets
     * the sun background.
     */
    public static int getMainBgFromNow(Now now) {
        if (now == null) {
            return R.drawable.default_bg;
        }
        try {
            String weatherTxt = now.getCond().getTxt();
            if (weatherTxt.contains("雪")) {
                return R.drawable.snow_bg;
            }
            if (weatherTxt.contains("雨")) {
                return R.drawable.rain_bg;
            }
            if (weatherTxt.contains("阴")) {
                return R.drawable.yin_bg;
            }
            if (weatherTxt.contains("云")) {
                return R.drawable.cloud_bg;
            }
            if (weatherTxt.contains("晴")) {
                return R.drawable.sun_bg;
            }
            if (weatherTxt.contains("雾")) {
                return R.drawable.yin_bg;
            }
            return R.drawable.sun_bg;
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.default_bg;
        }

    }

    /**
     * Uses the same check order and fallbacks as getMainBgFromNow, but returns the blurred
     * drawables; null input or any failure gives default_blur_bg.
     */
    public static int getMainBlurBgFromNow(Now now) {
        if (now == null) {
            return R.drawable.default_blur_bg;
        }
        try {
            String weatherTxt = now.getCond().getTxt();
            if (weatherTxt.contains("雪")) {
                return R.drawable.snow_blur_bg;
            }
            if (weatherTxt.contains("雨")) {
                return R.drawable.rain_blur_bg;
            }
            if (weatherTxt.contains("阴")) {
                return R.drawable.yin_blur_bg;
            }
            if (weatherTxt.contains("云")) {
                return R.drawable.cloud_blur_bg;
            }
            if (weatherTxt.contains("晴")) {
                return R.drawable.sun_bg_blur;
            }
            // Fog text reuses the overcast blurred background.
            if (weatherTxt.contains("雾")) {
                return R.drawable.yin_blur_bg;
            }
            return R.drawable.sun_bg_blur;
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.default_blur_bg;
        }

    }

    /**
     * Daytime is hours 7 through 19 inclusive: 19:59 is day and 20:00 is night. A parse failure
     * counts as day.
     */
    private boolean isDaytime() {
        try {
            // The current time is formatted twice, so the two bounds can read different hours if
            // the call crosses an hour boundary.
            return Integer.valueOf(sdf.format(System.currentTimeMillis())) >= 7 && Integer.valueOf(sdf.format(System.currentTimeMillis())) <= 19;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * 雨 is checked before 雷, so 雷阵雨 gets the rain icon, not the thunder icon. Null or empty text
     * and text matching no branch both give the sun icon.
     */
    public static int getWhiteWeatherIcon(String weatherText) {
        if (TextUtils.isEmpty(weatherText)) {
            return R.drawable.sun_icon_white;
        }
        if (weatherText.contains("雨")) {
            return R.drawable.rain_icon_white;
        } else if (weatherText.contains("雷")) {
            return R.drawable.lei_icon_white;
        } else if (weatherText.contains("阴")) {
            return R.drawable.yin_icon_white;
        } else if (weatherText.contains("晴")) {
            return R.drawable.sun_icon_white;
        } else if (weatherText.contains("云")) {
            return R.drawable.cloud_icon_white;
        } else if (weatherText.contains("雪")) {
            return R.drawable.snow_icon_white;
        } else if (weatherText.contains("霾")) {
            return R.drawable.pm25_icon_white;
        } else {
            return R.drawable.sun_icon_white;
        }
    }

    /**
     * Same check order and fallbacks as getWhiteWeatherIcon, returning the 96-sized drawables.
     */
    public static int getWhiteWeatherIcon96(String weatherText) {
        if (TextUtils.isEmpty(weatherText)) {
            return R.drawable.sun_96;
        }
        if (weatherText.contains("雨")) {
            return R.drawable.rain_96;
        } else if (weatherText.contains("雷")) {
            return R.drawable.thunder_96;
        } else if (weatherText.contains("阴")) {
            return R.drawable.yin_96;
        } else if (weatherText.contains("晴")) {
            return R.drawable.sun_96;
        } else if (weatherText.contains("云")) {
            return R.drawable.cloud_96;
        } else if (weatherText.contains("雪")) {
            return R.drawable.snow_96;
        } else if (weatherText.contains("霾")) {
            return R.drawable.pm25_96;
        } else {
            return R.drawable.sun_96;
        }
    }

    /**
     * Same check order as getWhiteWeatherIcon, returning the gray drawables. For example, 多云
     * reaches the 云 branch and gives cloud_icon_gray.
     */
    public static int getGrayWeatherIcon(String weatherText) {
        if (TextUtils.isEmpty(weatherText)) {
            return R.drawable.sun_icon_gray;
        }
        if (weatherText.contains("雨")) {
            return R.drawable.rain_icon_gray;
        } else if (weatherText.contains("雷")) {
            return R.drawable.lei_icon_gray;
        } else if (weatherText.contains("阴")) {
            return R.drawable.yin_icon_gray;
        } else if (weatherText.contains("晴")) {
            return R.drawable.sun_icon_gray;
        } else if (weatherText.contains("云")) {
            return R.drawable.cloud_icon_gray;
        } else if (weatherText.contains("雪")) {
            return R.drawable.snow_icon_gray;
        } else if (weatherText.contains("霾")) {
            return R.drawable.pm25_icon_gray;
        } else {
            return R.drawable.sun_icon_gray;
        }
    }
}
