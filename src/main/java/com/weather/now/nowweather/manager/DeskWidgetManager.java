/*
 * Redraws the home-screen widget from weather JSON that was cached earlier in shared preferences.
 * It reads the widget's chosen city, then loads that city's cached HeWeather5 data. It fills in
 * the date, weather icon, temperature and condition, or placeholders when nothing is cached. The
 * finished RemoteViews go to every instance of the DeskWidgetOne provider.
 */
package com.weather.now.nowweather.manager;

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
import com.weather.now.nowweather.deskWidget.DeskWidgetOne;
import com.weather.now.nowweather.utils.CalendarUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.weather.now.nowweather.utils.TimeUtils;

public class DeskWidgetManager {

    private static DeskWidgetManager mManager;

    public synchronized static DeskWidgetManager getInstance(){
        if(mManager == null){
            mManager = new DeskWidgetManager();
        }
        return mManager;
    }

    private DeskWidgetManager(){}


    public void update(Context context){

        // Falls back to Constants.DEFAULT_CITY when no widget city has been chosen.
        String defaultCity = SPUtils.getString(SharedPreferencesKey.DEFAULT_WIDGET_CITY,Constants.DEFAULT_CITY);
        // The cached weather JSON is stored under the city name itself as the key; it is null when
        // that city has never been cached.
        String json = SPUtils.getString(defaultCity,null);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_one);
        Intent intent = new Intent(context, SplashActivity.class);
        // With the fixed request code REQUEST_CODE_WIDGET and FLAG_UPDATE_CURRENT, the same PendingIntent is
        // reused on each update. Tapping the widget opens SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.REQUEST_CODE_WIDGET, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click target is set before the data check, so the widget opens the app even when it
        // shows placeholders.
        views.setOnClickPendingIntent(R.id.rlv_widget_one_root,pendingIntent);
        if(!TextUtils.isEmpty(json)){
            // If Gson returns null, the text and icon views are left as the layout defines them.
            HeWeather5 data = new Gson().fromJson(json,HeWeather5.class);

            if(data!=null){
                // Date uses the M月d日 pattern followed by the weekday from CalendarUtils.
                views.setTextViewText(R.id.tv_widget_date,TimeUtils.formatTime("M月d日")+" "+CalendarUtils.getDayOfWeek());
                String txt = data.getNow().getCond().getTxt();
                views.setImageViewResource(R.id.iv_weather_icon,WeatherResManager.getWhiteWeatherIcon(txt));
                String tmp = data.getNow().getTmp()+"°";
                // For example, a city with tmp 25 shows the city name, then 25°, then the
                // condition text, separated by spaces.
                views.setTextViewText(R.id.tv_address,defaultCity+" "+tmp+" "+txt);

            }
        }else{
            views.setTextViewText(R.id.tv_widget_date,"---");
            // 多云 contains none of 雨, 雷, 阴 or 晴, so the 云 branch picks the white cloud icon.
            views.setImageViewResource(R.id.iv_weather_icon,WeatherResManager.getWhiteWeatherIcon("多云"));
            views.setTextViewText(R.id.tv_address,"---");
        }

        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, DeskWidgetOne.class);
        // Updating by ComponentName replaces the views on every placed instance of DeskWidgetOne
        // at once.
        mgr.updateAppWidget(componentName, views);


    }

}
