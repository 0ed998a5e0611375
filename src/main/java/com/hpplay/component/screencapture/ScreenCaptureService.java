package com.hpplay.component.screencapture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.hpplay.component.common.utils.CLog;

/**
 * Holds a screen capture in the foreground. ScreenCaptureImpl starts and binds it, hands over the
 * notification with setNotification and the projection intent with startCapture, and ends it with
 * release.
 */
public class ScreenCaptureService extends Service {
    private static final String TAG = "ScreenCaptureService";
    private static final String DEFAULT_CHANNEL_ID = "screen_capture";
    private static final int DEFAULT_NOTIFICATION_ID = 1;

    private final ServiceBinder binder = new ServiceBinder();
    private Object notification;
    private Object channel;
    private int notificationId;
    private Intent projectionIntent;
    private boolean rotationMonitor;
    private boolean foreground;

    public class ServiceBinder extends Binder {
        public ScreenCaptureService getService() {
            return ScreenCaptureService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra says whether the default notification is wanted; a service started with
        // startForegroundService must show one at once.
        boolean useDefault = intent != null && intent.getBooleanExtra("notification_channel", false);
        if (useDefault && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithDefault();
        }
        return START_NOT_STICKY;
    }

    /**
     * The caller's notification, its channel and the id to show it under. A Notification puts the
     * service in the foreground with it.
     */
    public void setNotification(Object notification, Object channel, int pid) {
        this.notification = notification;
        this.channel = channel;
        this.notificationId = pid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel instanceof NotificationChannel) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel((NotificationChannel) channel);
            }
        }
        if (notification instanceof Notification) {
            startForeground(pid != 0 ? pid : DEFAULT_NOTIFICATION_ID, (Notification) notification);
            foreground = true;
        }
    }

    /** Keeps the projection intent and whether screen rotation is to be followed. */
    public void startCapture(Intent data, boolean rotationMonitor) {
        CLog.i(TAG, "startCapture rotationMonitor " + rotationMonitor);
        this.projectionIntent = data;
        this.rotationMonitor = rotationMonitor;
    }

    public void release() {
        CLog.i(TAG, "release");
        projectionIntent = null;
        notification = null;
        channel = null;
        if (foreground) {
            stopForeground(true);
            foreground = false;
        }
        stopSelf();
    }

    private void startForegroundWithDefault() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                    DEFAULT_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        Notification defaultNotification = new Notification.Builder(this, DEFAULT_CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .build();
        startForeground(DEFAULT_NOTIFICATION_ID, defaultNotification);
        foreground = true;
    }
}
