package com.evrirex.parentsmeeting.modules.englishmorningread.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorListenActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;

/**
 * 听力页绑定的锁屏服务：记下当前单元名（extra "unitname"）；锁屏（屏幕关闭）时若听力还在播放，
 * 发 ACTION_SHOW_NOTICE 让听力页刷新通知栏的播放控制，锁屏上也能暂停/继续
 */
public class LockService extends Service {

    private final LockBinder binder = new LockBinder();
    private String unitName;
    private boolean receiverRegistered;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && EnMorListenActivity.isPlaying()) {
                Intent notice = new Intent(EngMorReadConstant.ACTION_SHOW_NOTICE);
                notice.setPackage(getPackageName());
                sendBroadcast(notice);
            }
        }
    };

    public class LockBinder extends Binder {
        public LockService getService() {
            return LockService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            unitName = intent.getStringExtra("unitname");
        }
        if (!receiverRegistered) {
            registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            receiverRegistered = true;
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver);
            receiverRegistered = false;
        }
        return super.onUnbind(intent);
    }

    /**
     * @return 当前听力的单元名
     */
    public String getUnitName() {
        return unitName;
    }
}
