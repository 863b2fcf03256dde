/*
 * Checks the push path. MyUmengMessageHandler posts a notification only while
 * NotificationManager's switch is on, and tapping it opens SplashActivity, which moves on to
 * MainActivity. The HuaWei and XiaoMi push activities forward to SplashActivity and finish, and
 * NotificationController's custom notification shows its text and opens the splash. Posted
 * notifications are read through Robolectric's shadow of the platform notification service, which
 * is not the app's own NotificationManager class.
 */
package com.weather.now.nowweather;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.entity.UMessage;
import com.weather.now.nowweather.activity.MainActivity;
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

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application context that every delivery and notification in these tests goes through.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the platform notification service, where posted notifications are counted and
     * read.
     */
    private final ShadowNotificationManager posted = shadowOf((android.app.NotificationManager)
            app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void handlerShowsNotificationsOnlyWhileSwitchIsOnAndTapOpensApp() throws Exception {
        // With the switch off, a delivered message posts nothing.
        NotificationManager.setSwitch(false);
        deliver("m1");
        assertEquals(0, posted.size());
        NotificationManager.setSwitch(true);
        // A new msg_id, so this is a second, separate message.
        deliver("m2");
        assertEquals(1, posted.size());
        Notification notification = posted.getAllNotifications().get(0);
        // The notification text is the body's "text" field from deliver's JSON.
        assertEquals("明天有雨", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent acts as the user's tap; idleFor(0) runs the main looper so
        // the resulting start is recorded on the application shadow.
        notification.contentIntent.send();
        TestSupport.idleFor(0);
        Intent launch = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // 2000 ms passes the splash delay, after which SplashActivity starts MainActivity.
        TestSupport.idleFor(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause().stop().destroy();
    }

    @Test
    public void pushActivitiesOpenSplash() {
        // Both vendor push entry activities must behave the same way: start SplashActivity and
        // finish themselves.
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
        // NotificationController posts under id 100.
        Notification notification = posted.getNotification(100);
        // contentView is RemoteViews; apply inflates it into a real view whose text can be read.
        View view = notification.contentView.apply(app, null);
        assertEquals("今天晴", ((TextView) view.findViewById(R.id.tv_notification_content)).getText().toString());
        // getSavedIntent reads the wrapped intent without sending it, so no activity is started
        // here.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** A message comes while the home screen is on top: the SDK, allowed GET_TASKS, asks which task is. */
    private void deliver(String id) throws Exception {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        // A launcher as the top activity puts the app in the background when the message arrives.
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
        // The body carries a title, the text checked on the posted notification, and after_open
        // set to go_app.
        new MyUmengMessageHandler().dealWithNotificationMessage(app, new UMessage(new JSONObject("{\"msg_id\":\""
                + id + "\",\"display_type\":\"notification\",\"body\":{\"title\":\"天气\",\"text\":\"明天有雨\",\"after_open\":\"go_app\"}}")));
    }
}
