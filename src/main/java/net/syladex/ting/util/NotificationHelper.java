/*
 * Mirrors the countdown state in a notification. observeAndNotify attaches an observer with no
 * lifecycle to the shared CountdownManager state. A running state posts or replaces notification
 * 101 showing the remaining time, and an idle or paused state cancels it. Tapping the notification
 * opens HomeActivity. On Android O and later, the channel is created and assigned before each
 * post.
 */
package net.syladex.ting.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import net.syladex.ting.R;
import net.syladex.ting.constants.PlayState;
import net.syladex.ting.countdown.CountdownManager;
import net.syladex.ting.countdown.model.CountdownState;
import net.syladex.ting.home.HomeActivity;

public class NotificationHelper {

    public static void observeAndNotify(Context context) {
        if (context == null) {
            return;
        }
        // The observer captures only the application context, so the long-lived observer holds no
        // activity.
        final Context appContext = context.getApplicationContext();
        CountdownManager.getInstance(appContext).getStateData().observeForever(new Observer<CountdownState>() {
            @Override
            public void onChanged(CountdownState status) {
                if (status != null) {
                    if (PlayState.isRunning(status)) {
                        showNotification(appContext, status.getSeconds());
                    } else if (PlayState.isIdleOrPaused(status)) {
                        cancelNotification(appContext);
                    }
                }
            }
        });
    }

    private static void showNotification(Context context, int seconds) {
        final String nChannelId = "my_channel_01";
        // Must match the literal in cancelNotification; reusing one id makes each running update
        // replace the shown notification instead of adding another.
        int nNotificationId = 101;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(context.getResources().getString(R.string.notification_title))
                .setContentText(context.getResources().getString(R.string.notification_content, TimeFormatter.formatDuration(seconds)))
                .setColor(context.getResources().getColor(R.color.notify_icon_main_color))
                .setSmallIcon(R.mipmap.ic_notify_icon)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(0);
        // new PendingIntent
        Intent notifyIntent = new Intent(context, HomeActivity.class);
        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(context, 0, notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(notifyPendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from O on; creating a channel whose id already exists leaves a
        // single channel, so repeating this on each update does not multiply channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel(nChannelId,
                    context.getResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW));
            mBuilder.setChannelId(nChannelId);
        }

        mNotifyMgr.notify(nNotificationId, mBuilder.build());
    }

    private static void cancelNotification(Context context) {
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as showNotification, so it removes the countdown notification.
        mNotifyMgr.cancel(101);
    }
}
