/*
 * Reports whether the app's notifications can appear. The app-wide switch from
 * NotificationManagerCompat is the base answer. From Android O on, the channel named "channel_001"
 * must also not be set to importance NONE.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 描述：通知推送判断帮助类
 *
 */
public class NotificationHelper {

    public static boolean isEnableNotification(Context context) {
        //系统是否关闭
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a system NotificationManager the channel cannot be checked, so the app-wide
            // switch alone decides.
            if (manager == null) {
                return notificationsEnabled;
            }
            //系统是否关闭过消息通道
            NotificationChannel mChannel = manager.getNotificationChannel("channel_001");
            // A channel that does not exist yet gives null and does not count as blocked. With
            // notifications on and the channel at NONE, the result is false.
            if (mChannel != null) {
                return notificationsEnabled && (mChannel.getImportance() != NotificationManager.IMPORTANCE_NONE);
            }
        }
        return notificationsEnabled;
    }
}
