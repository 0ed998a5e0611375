/*
 * Keeps a music-playback notification in step with the English morning-read listening screen, as a
 * service that can be both bound and started. On creation it takes the shared notification helper,
 * gives it a context and the system NotificationManager, and registers a receiver for one action
 * string; that receiver answers each such broadcast by sending two further broadcasts, one for the
 * top notification UI and one for the lock-screen UI. A start command carrying the extra action
 * "playorpause" re-registers the receiver if it was removed, then pushes the current entry and
 * play state, read from EnMorListenActivity's static getters, into the notification. Unbinding and
 * destruction both unregister the receiver and cancel the notification.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorListenActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.MusicNotificationEnMor;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;

public class NoticeService extends Service {

    /**
     * Null means the receiver is not registered; onStartCommand uses this as its signal to run
     * initNotification again.
     */
    private MusicBroadCast musicBroadCast = null;
    private MusicNotificationEnMor musicNotifi = null;
    //更新顶部通知栏
    private Intent intentChangeNoticeUi = new Intent(EngMorReadConstant.ACTION_CHANGE_NOTICE_UI);
    //更新锁屏通知栏
    private Intent intentChangeLockUi = new Intent(EngMorReadConstant.ACTION_CHANGE_LOCK_UI);

    public NoticeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        EngMorReadConstant.logger.i("debugNoticeService:NoticeService:onBind");
        return new MusicBinder();
    }

    @Override
    public void onCreate() {
        EngMorReadConstant.logger.i("debugNoticeService:NoticeService:onCreate");
        initNotification();
        super.onCreate();
    }

    /**
     * Must run before changNotifi, onUnbind or onDestroy, since they all dereference musicNotifi;
     * each call creates and registers a fresh receiver, so callers check musicBroadCast for null
     * first.
     */
    public void initNotification() {
        //初始化通知栏
        musicNotifi = MusicNotificationEnMor.getMusicNotification(getApplicationContext());
        musicNotifi.setContext(getBaseContext());
        musicNotifi.setManager((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        //初始化广播接收器
        musicBroadCast = new MusicBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        // This is the only action the receiver is registered for, and the only one its switch acts
        // on.
        intentFilter.addAction("musicnotificaion.To.PLAY");
        //注册广播接收器
        registerReceiver(musicBroadCast, intentFilter);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EngMorReadConstant.logger.i("debugNoticeService:NoticeService:onUnbind");
        //销毁广播
        if (musicBroadCast != null) {
            unregisterReceiver(musicBroadCast);
            // Clearing the field keeps onDestroy, which can follow onUnbind, from unregistering
            // the same receiver twice; Android throws IllegalArgumentException for an unregistered
            // receiver.
            musicBroadCast = null;
        }
        musicNotifi.onCancelMusicNotifi();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EngMorReadConstant.logger.i("debugNoticeService:NoticeService:onDestroy");
        if (musicBroadCast != null) {
            unregisterReceiver(musicBroadCast);
            musicBroadCast = null;
        }
        musicNotifi.onCancelMusicNotifi();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EngMorReadConstant.logger.i("debugNoticeService:NoticeService:onStartCommand intent = " + intent);
        if (intent != null) {
            // Only the value "playorpause" is acted on; any other or missing action leaves the
            // notification untouched.
            String action = intent.getStringExtra("action");
            if (action != null) {
                if (action.equals("playorpause")) {
                    // onUnbind may have removed the receiver while the service is still started,
                    // so it is registered again before the update.
                    if (musicBroadCast == null) {
                        initNotification();
                    }
                    changNotifi();
                }
            }
        }else{
            //intent为空时取消通知栏
            if(musicNotifi != null){
                // The default start mode lets the system restart the service with a null intent,
                // and in that case the notification is cleared instead of being shown with stale
                // data.
                musicNotifi.onCancelMusicNotifi();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void changNotifi() {
        // Reads state held statically by EnMorListenActivity, so the notification shows whatever
        // that class holds at the moment of the call.
        musicNotifi.onUpdataMusicNotifi(EnMorListenActivity.getEngMorReadHearEntity(), EnMorListenActivity.isPlaying());
    }

    //广播接收器
    public class MusicBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "musicnotificaion.To.PLAY":
                    // Both UI intents are built once as fields and resent on every matching
                    // broadcast.
                    sendBroadcast(intentChangeNoticeUi);
                    sendBroadcast(intentChangeLockUi);
                    break;
                default:
                    break;
            }
        }
    }

    //绑定service使用
    public class MusicBinder extends Binder {
        /**
         * Returns the outer service instance, so a client in the same process can call changNotifi
         * or initNotification on it directly.
         */
        public NoticeService getService() {
            return NoticeService.this;
        }
    }

}
