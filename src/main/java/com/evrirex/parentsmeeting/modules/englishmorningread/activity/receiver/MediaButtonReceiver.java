package com.evrirex.parentsmeeting.modules.englishmorningread.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.HeadSetUtil;

/**
 * 媒体按键（耳机线控）的接收者：耳机键、播放/暂停键抬起时算一次按键，交给 HeadSetUtil 计数
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                HeadSetUtil.getInstance().onHeadSetClick();
                break;
            default:
                break;
        }
    }
}
