/*
 * Builds one notification from a custom RemoteViews and posts it under the id given at
 * construction; tapping it starts the given activity intent and dismisses it.
 */
package com.lorrenia.mgps.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Posts one notification, under the id given at construction, whose custom view opens an intent.
 */
public class NotificationAdmain {

    private static final String CHANNEL_ID = "push";

    private Context context;
    private int notificationId;

    public NotificationAdmain(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
    }

    public void view_notification(RemoteViews remoteViews, Intent intent, int iconRes, String title) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is created before
        // the builder; re-creating an existing channel leaves its user settings as they are.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(com.lorrenia.android.app.mgsim.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The notification id doubles as the request code, so each id keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT puts the new intent's extras on it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(iconRes)
                .setTicker(title)
                .setContent(remoteViews)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting again with the same id replaces the shown notification rather than adding
        // another.
        manager.notify(notificationId, builder.build());
    }
}
