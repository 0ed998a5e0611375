package com.evrirex.common.resident.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.lib.log.Loger;

/**
 * 屏幕亮灭和解锁的广播，记下当前屏幕是否点亮。ResidentService 持有它并在销毁时注销。
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    private boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_USER_PRESENT:
                screenOn = true;
                break;
            case Intent.ACTION_SCREEN_OFF:
                screenOn = false;
                break;
            default:
                return;
        }
        Loger.d("ScreenStatusReceiver", "screenOn=" + screenOn);
    }
}
