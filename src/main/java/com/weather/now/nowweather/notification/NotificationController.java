/*
 * Builds and posts a notification whose custom layout shows the given text and whose tap opens
 * SplashActivity, then returns the built Notification. On Android O and later it first registers a
 * high-importance channel under a fixed id and binds the builder to it. Earlier versions skip the
 * channel and the default sound, vibration and light settings.
 */
package com.weather.now.nowweather.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.activity.SplashActivity;
import com.weather.now.nowweather.constants.Constants;

public class NotificationController {

    /**
     * Serves as both the channel id and its user-visible name; on O and later, a different value
     * registers a separate channel rather than renaming this one.
     */
    private static final String CHANNEL_ID = "EveryDayNotification";

    public static Notification showNotification(Context context, String content) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Lets the launch open a new task when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // refreshes it rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.NOTIFICATION_PENDING_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The text is placed into tv_notification_content of this inflated layout, which is shown
        // as the collapsed content instead of a standard title and text.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.tv_notification_content, content);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering on every call is allowed: if a channel with this id already exists it is
            // kept, and its importance is not changed.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = builder.setChannelId(channel.getId()).setDefaults(Notification.DEFAULT_ALL);
        }
        Notification notification = builder.setSmallIcon(R.drawable.cloud_icon_white)
                .setAutoCancel(true)
                .setCustomContentView(remoteViews)
                .setContentIntent(pendingIntent)
                .build();
        // A fixed id, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(Constants.NOTIFICATION_ID, notification);
        return notification;
    }
}
