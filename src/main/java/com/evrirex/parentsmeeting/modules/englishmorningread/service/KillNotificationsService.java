package com.evrirex.parentsmeeting.modules.englishmorningread.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 听力页绑定并启动的服务：应用被划掉或服务结束时，把晨读的播放通知（id 100，
 * MusicNotificationEnMor 发出的那条）一起撤掉，不留下点了没反应的通知
 */
public class KillNotificationsService extends Service {

    /**
     * MusicNotificationEnMor 发通知和撤通知用的 id
     */
    public static final int NOTIFICATION_ID = 100;

    private final KillBinder binder = new KillBinder(this);

    public class KillBinder extends Binder {
        public final Service service;

        public KillBinder(Service service) {
            this.service = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        cancelNotification();
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        cancelNotification();
        super.onDestroy();
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
