/*
 * Renders the air-quality and rain widget. It follows the same pipeline as the single-city widget:
 * the city comes from preferences, the JSON is cached under the city name, and Gson parses it into
 * HeWeather5, which fills RemoteViews. On top of the date, icon and temperature line, it adds an
 * air-quality line and today's precipitation probability. Each extra line is written only when its
 * data is present. The views are pushed even when nothing could be read, so the click intent is
 * always attached.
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
import com.weather.now.nowweather.utils.ListUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.utils.TimeUtils;

/**
 * pm2.5空气质量-降雨概率
 */


public class DeskWidgetThree extends BaseWidget {


    @Override
    protected void update(Context context) {
        String defaultCity = SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, Constants.DEFAULT_CITY);
        // Fetching with a null default sends a never-cached city past the parsing block entirely.
        String weatherJson = SPUtils.getString(defaultCity, null);


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_three);
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.REQUEST_CODE_WIDGET, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click target uses the same root id as the single-city widget's layout.
        remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, pendingIntent);


        // There is no placeholder branch. With no cached JSON, the layout's own texts remain,
        // apart from the click intent.
        if (!TextUtils.isEmpty(weatherJson)) {
            HeWeather5 heWeather5 = new Gson().fromJson(weatherJson, HeWeather5.class);

            if (heWeather5 != null) {
                remoteViews.setTextViewText(R.id.tv_widget_date, TimeUtils.formatTime("M月d日") + " " + CalendarUtils.getDayOfWeek());
                String weather = heWeather5.getNow().getCond().getTxt();
                int identifier = WeatherResManager.getWhiteWeatherIcon96(weather);
                remoteViews.setImageViewResource(R.id.iv_weather_icon, identifier);
                String tmp = heWeather5.getNow().getTmp() + "°";
                remoteViews.setTextViewText(R.id.tv_address, defaultCity + " " + tmp + " " + weather);

                // Smaller cities come without aqi; the line then stays empty.
                if (heWeather5.getAqi() != null) {
                    // The qlty text is appended after a space, so a value of 良 shows as 空气质量 良.
                    remoteViews.setTextViewText(R.id.tv_widget_aqi,"空气质量 "+heWeather5.getAqi().getCity().getQlty());
                }

                // Reads today's forecast at index 0; a pop of 20 shows as "降水概率 20%". Without a
                // forecast the line stays empty.
                if (!ListUtils.isEmpty(heWeather5.getDaily_forecast())) {
                    remoteViews.setTextViewText(R.id.tv_widget_rain,"降水概率 "+heWeather5.getDaily_forecast().get(0).getPop()+"%");
                }

            }
        }
        // This runs outside the checks, so every update refreshes the click intent, even without
        // weather data.
        AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, DeskWidgetThree.class), remoteViews);
    }

}
