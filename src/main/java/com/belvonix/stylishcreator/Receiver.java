/*
 * Builds and posts one reminder notification each time the broadcast arrives. On Android O and
 * later it first registers the notification channel. It then wraps a Splash launch in a
 * PendingIntent and posts the notification under a fixed id.
 */
package com.belvonix.stylishcreator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belvonix.stylishcreator.Activity.Splash;

/**
 * Called by the weekly alarm that Home arms. It posts a reminder whose tap opens the app at
 * Splash.
 */
public class Receiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O; earlier versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Running this on every broadcast does no harm, because creating a channel whose id
            // already exists keeps the existing channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminder",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, Splash.class);
        // NEW_TASK is required to start an activity from a receiver's non-activity context.
        // CLEAR_TASK drops the app's existing task, so a tap always starts again at Splash.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // reminders and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Make your text stylish today!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 100 makes a new reminder replace an earlier one that is still shown,
        // instead of stacking a second one.
        manager.notify(100, builder.build());
    }
}
