package com.weather.now.nowweather;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.entity.UMessage;
import com.weather.now.nowweather.activity.SplashActivity;
import com.weather.now.nowweather.notification.NotificationController;
import com.weather.now.nowweather.notification.NotificationManager;
import com.weather.now.nowweather.push.HuaWeiPushActivity;
import com.weather.now.nowweather.push.MyUmengMessageHandler;
import com.weather.now.nowweather.push.XiaoMiPushActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager posted = shadowOf((android.app.NotificationManager)
            app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void handlerShowsNotificationsOnlyWhileSwitchIsOn() throws Exception {
        NotificationManager.setSwitch(false);
        deliver("m1");
        assertEquals(0, posted.size());
        NotificationManager.setSwitch(true);
        deliver("m2");
        assertEquals(1, posted.size());
        assertEquals("明天有雨", posted.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushActivitiesOpenSplash() {
        for (Class<? extends android.app.Activity> type : new Class[]{HuaWeiPushActivity.class, XiaoMiPushActivity.class}) {
            ActivityController<? extends android.app.Activity> push = Robolectric.buildActivity(type).setup();
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(push.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(push.get().isFinishing());
            push.pause().stop().destroy();
        }
    }

    @Test
    public void notificationShowsTextAndOpensSplash() {
        NotificationController.showNotification(app, "今天晴");
        Notification notification = posted.getNotification(100);
        View view = notification.contentView.apply(app, null);
        assertEquals("今天晴", ((TextView) view.findViewById(R.id.tv_notification_content)).getText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    private void deliver(String id) throws Exception {
        new MyUmengMessageHandler().dealWithNotificationMessage(app, new UMessage(new JSONObject("{\"msg_id\":\""
                + id + "\",\"display_type\":\"notification\",\"body\":{\"title\":\"天气\",\"text\":\"明天有雨\"}}")));
    }
}
