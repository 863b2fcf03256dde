package com.weather.now.nowweather.deskWidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.weather.now.nowweather.constants.Constants;

/**
 * A desktop widget redrawn by update(Context): on the system's update, and on the app's update
 * broadcasts, which carry no widget ids.
 */
public abstract class BaseWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // With ids the system update reaches onUpdate through super.onReceive.
        if (Constants.ACTION_UPDATE_WIDGET.equals(action) || (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                && !intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))) {
            update(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        update(context);
    }

    protected abstract void update(Context context);
}
