/*
 * Stores the user's on/off switch for push notifications in shared preferences, defaulting to on
 * when it was never set, and provides a lazily created singleton. The static switch methods
 * require SPUtils.init to have run first.
 */
package com.weather.now.nowweather.notification;

import android.util.Log;

import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.utils.SPUtils;

public class NotificationManager {

    private static NotificationManager mManager;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public synchronized static NotificationManager getInstance() {
        if (mManager == null) {
            mManager = new NotificationManager();
        }
        return mManager;
    }

    public static boolean isOpenSwitch() {
        return SPUtils.getBoolean(SharedPreferencesKey.KEY_IS_OPEN_NOTIFICATION, true);
    }

    public static void setSwitch(boolean isOpen) {
        SPUtils.putBoolean(SharedPreferencesKey.KEY_IS_OPEN_NOTIFICATION, isOpen);
    }

    public void showNotification() {
        Log.i("rq", "接收到通知");
    }
}
