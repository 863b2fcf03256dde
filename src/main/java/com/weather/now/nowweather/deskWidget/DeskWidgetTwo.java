/*
 * Renders a five-day forecast widget. update takes the city chosen for widgets from preferences,
 * reads the weather JSON cached under that city name and parses it with Gson into HeWeather5. It
 * then writes each forecast day into its own column: a weekday name, a daytime condition icon and
 * a low/high temperature pair. The five column blocks are spelled out one by one, each guarded by
 * the number of forecast days.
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
import com.weather.now.nowweather.beans.weather.Daily_forecast;
import com.weather.now.nowweather.beans.weather.HeWeather5;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.manager.WeatherResManager;
import com.weather.now.nowweather.utils.CalendarUtils;
import com.weather.now.nowweather.utils.SPUtils;

import java.util.List;

/**
 * 近5天气候概况
 */


public class DeskWidgetTwo extends BaseWidget {


    /**
     * Fills up to five day columns from the cached forecast; columns past its last day keep the
     * layout's empty text.
     */
    @Override
    protected void update(Context context) {
        String defaultCity = SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY, Constants.DEFAULT_CITY);
        // Fetching with a null default means a never-cached city skips all drawing below.
        String weatherJson = SPUtils.getString(defaultCity, null);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_two);
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.REQUEST_CODE_WIDGET, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, pendingIntent);
        if (!TextUtils.isEmpty(weatherJson)) {
            HeWeather5 heWeather5 = new Gson().fromJson(weatherJson, HeWeather5.class);
            if (heWeather5 != null) {
                List<Daily_forecast> list = heWeather5.getDaily_forecast();
                // A null list counts as zero days, so no column is filled. Each later check guards
                // its index. For example, three forecast days fill columns one to three and skip
                // four and five.
                int days = list == null ? 0 : list.size();

                if (days > 0) {
                    // This overload of getDayOfWeek is given the forecast entry's date string
                    // rather than today's date.
                    remoteViews.setTextViewText(R.id.tv_widget_date_one, CalendarUtils.getDayOfWeek(list.get(0).getDate()));
                    // This uses the daytime condition txt_d and getWhiteWeatherIcon, not the 96
                    // variant that the other widgets use.
                    remoteViews.setImageViewResource(R.id.iv_widget_icon_one, WeatherResManager.getWhiteWeatherIcon(list.get(0).getCond().getTxt_d()));
                    // The low comes first: min 18 and max 27 give 18°/27°.
                    remoteViews.setTextViewText(R.id.tv_widget_weather_one, list.get(0).getTmp().getMin() + "°/" + list.get(0).getTmp().getMax() + "°");
                }

                if (days > 1) {
                    remoteViews.setTextViewText(R.id.tv_widget_date_two, CalendarUtils.getDayOfWeek(list.get(1).getDate()));
                    remoteViews.setImageViewResource(R.id.iv_widget_icon_two, WeatherResManager.getWhiteWeatherIcon(list.get(1).getCond().getTxt_d()));
                    remoteViews.setTextViewText(R.id.tv_widget_weather_two, list.get(1).getTmp().getMin() + "°/" + list.get(1).getTmp().getMax() + "°");
                }

                if (days > 2) {
                    remoteViews.setTextViewText(R.id.tv_widget_date_three, CalendarUtils.getDayOfWeek(list.get(2).getDate()));
                    remoteViews.setImageViewResource(R.id.iv_widget_icon_three, WeatherResManager.getWhiteWeatherIcon(list.get(2).getCond().getTxt_d()));
                    remoteViews.setTextViewText(R.id.tv_widget_weather_three, list.get(2).getTmp().getMin() + "°/" + list.get(2).getTmp().getMax() + "°");
                }

                if (days > 3) {
                    remoteViews.setTextViewText(R.id.tv_widget_date_four, CalendarUtils.getDayOfWeek(list.get(3).getDate()));
                    remoteViews.setImageViewResource(R.id.iv_widget_icon_four, WeatherResManager.getWhiteWeatherIcon(list.get(3).getCond().getTxt_d()));
                    remoteViews.setTextViewText(R.id.tv_widget_weather_four, list.get(3).getTmp().getMin() + "°/" + list.get(3).getTmp().getMax() + "°");
                }

                if (days > 4) {
                    remoteViews.setTextViewText(R.id.tv_widget_date_five, CalendarUtils.getDayOfWeek(list.get(4).getDate()));
                    remoteViews.setImageViewResource(R.id.iv_widget_icon_five, WeatherResManager.getWhiteWeatherIcon(list.get(4).getCond().getTxt_d()));
                    remoteViews.setTextViewText(R.id.tv_widget_weather_five, list.get(4).getTmp().getMin() + "°/" + list.get(4).getTmp().getMax() + "°");
                }
                // The push sits inside both checks. With no cached JSON, or a null parse, the
                // widget keeps whatever views it last showed, and the click intent built above is
                // never applied.
                AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, DeskWidgetTwo.class), remoteViews);
            }
        }
    }
}
