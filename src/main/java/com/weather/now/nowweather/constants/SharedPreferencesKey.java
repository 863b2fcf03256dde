/*
 * Names the shared preferences file and the keys stored in it. Widgets read DEFAULT_WIDGET_CITY to
 * choose a city, then read that city's cached weather JSON under the city name itself, which no
 * constant here lists.
 */
package com.weather.now.nowweather.constants;

/**
 * SharePreferences的Key值
 */
public interface SharedPreferencesKey {

    String SharedPreferencesName = "fresh_weather_sharedPreferences";

    /**
     * 自动加载城市
     */
    String DEFAUT_CITIES = "default_cities";

    /**
     * 通知栏
     */
    String KEY_IS_OPEN_NOTIFICATION = "is_open_notification";

    /**
     * 上次刷新时间
     */
    String LAST_UPDATE_TIME = "last_update_time";

    /**
     * 上次显示定位对话的时间
     */
    String LAST_SHOW_LOACATION_DIALOG_TIME = "last_show_location_dialog_time";


    /**
     * 是否显示评分弹窗
     */
    String KEY_IS_SHOW_RATE_DIALOG = "is_show_rate_dialog";


    /**
     * 默认插件城市
     */
    String DEFAULT_WIDGET_CITY = "default_widget_city";

    /**
     * 插件刷新时间
     */
    String KEY_WIDGET_UPDATE_TIME = "widget_update_time";

}
