package com.evrirex.parentsmeeting.modules.chineseyoungguide.audiorecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces.HeadsetPlugCallback;

/**
 * Receives android.intent.action.HEADSET_PLUG and tells the callback whether a headset is now
 * plugged in ("state" 1) or removed ("state" 0).
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private final HeadsetPlugCallback mCallback;

    public HeadsetPlugReceiver(HeadsetPlugCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback == null || !"android.intent.action.HEADSET_PLUG".equals(intent.getAction())
                || !intent.hasExtra("state")) {
            return;
        }
        if (intent.getIntExtra("state", 0) == 1) {
            mCallback.onConnected();
        } else {
            mCallback.onDisConnected();
        }
    }
}
