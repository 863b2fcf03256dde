/*
 * Renders the single-city desk widget. update reads the widget's city from preferences, falling
 * back to Constants.DEFAULT_CITY, then loads the weather JSON cached under that city name. It
 * parses the JSON with Gson into HeWeather5 and fills the date, the icon and a city, temperature
 * and condition line into RemoteViews. Finally it pushes those views to the provider. A tap on the
 * root view opens SplashActivity.
 */
package com.weather.now.nowweather.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.weather.now.nowweather.R;
import com.weather.now.nowweather.activity.SplashActivity;
import com.weather.now.nowweather.beans.weather.HeWeather5;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.manager.WeatherResManager;
import com.weather.now.nowweather.utils.CalendarUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.utils.TimeUtils;

/**
 * 多云天气-城市-当前气温
 */


public class DeskWidgetOne extends BaseWidget {


    @Override
    protected void update(Context context) {
        String defaultCity = SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, Constants.DEFAULT_CITY);

        // The null default means a city that has never been cached yields null. That case goes to
        // the placeholder branch below.
        String weatherJson = SPUtils.getString(defaultCity, null);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_one);
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.REQUEST_CODE_WIDGET, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, pendingIntent);


        if (!TextUtils.isEmpty(weatherJson)) {
            HeWeather5 heWeather5 = new Gson().fromJson(weatherJson, HeWeather5.class);
            // When parsing gives null, nothing is set here and the views keep their layout
            // defaults.
            if (heWeather5 != null) {
                remoteViews.setTextViewText(R.id.tv_widget_date, TimeUtils.formatTime("M月d日") + " " + CalendarUtils.getDayOfWeek());
                String weather = heWeather5.getNow().getCond().getTxt();
                int identifier = WeatherResManager.getWhiteWeatherIcon96(weather);
                remoteViews.setImageViewResource(R.id.iv_weather_icon, identifier);
                // Example: city 北京市, tmp 25 and condition 多云 give the line 北京市 25° 多云.
                String tmp = heWeather5.getNow().getTmp() + "°";
                remoteViews.setTextViewText(R.id.tv_address, defaultCity + " " + tmp + " " + weather);
            }

        } else {
            remoteViews.setTextViewText(R.id.tv_widget_date, "---");
            // The placeholder icon is looked up with the cloudy condition text.
            remoteViews.setImageViewResource(R.id.iv_weather_icon, WeatherResManager.getWhiteWeatherIcon96("多云"));
            remoteViews.setTextViewText(R.id.tv_address, "---");
        }
        // Updating by ComponentName replaces the views of every placed instance of this widget at
        // once.
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, DeskWidgetOne.class), remoteViews);
    }

}
