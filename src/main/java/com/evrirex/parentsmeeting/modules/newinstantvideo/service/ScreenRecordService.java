package com.evrirex.parentsmeeting.modules.newinstantvideo.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.ScreenRecordManager;

/**
 * From Android 8 a screen capture needs a foreground service: the landscape record page starts this with the capture
 * prompt's answer ("code", "data"); it goes to the foreground and hands the MediaProjection to ScreenRecordManager's
 * callback (null when the answer gives none).
 */
public class ScreenRecordService extends Service {
    private static final String CHANNEL_ID = "orator_screen_record";
    private static final int NOTIFICATION_ID = 0x0a7;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        MediaProjection projection = null;
        if (intent != null) {
            int code = intent.getIntExtra("code", Activity.RESULT_CANCELED);
            Intent data = intent.getParcelableExtra("data");
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            try {
                if (manager != null && data != null) {
                    projection = manager.getMediaProjection(code, data);
                }
            } catch (RuntimeException e) {
                Loger.e("ScreenRecordService", "MediaProjection: " + e.getMessage());
            }
        }
        ScreenRecordManager.getInstance().initMediaProjection(projection);
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "录制", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle("正在录制").setSmallIcon(getApplicationInfo().icon).build();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
