/*
 * Gates Umeng notification messages on the user's switch: when it is off the message is dropped,
 * otherwise the base handler processes it as usual.
 */
package com.weather.now.nowweather.push;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.weather.now.nowweather.notification.NotificationManager;

public class MyUmengMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // The switch is read on every message, so a change applies to the next push.
        if (NotificationManager.isOpenSwitch()) {
            super.dealWithNotificationMessage(context, uMessage);
        }
    }
}
