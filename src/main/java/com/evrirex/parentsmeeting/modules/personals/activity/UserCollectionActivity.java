/*
 * Collection screen that records the screen width when created, registers with EventBus, and
 * releases the shared audio player each time the screen is paused, before the superclass pause
 * runs.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 我的收藏
 */
public class UserCollectionActivity extends XesActivity {
    // 屏幕的像素宽度
    int mDisplayWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // 得到屏幕的宽度
        mDisplayWidth = mBaseApplication.getDiaplayWidth();

    }

    @Override
    protected void onPause() {
        // 释放音频资源
        AudioPlayer.releaseAudioPlayer(mContext);
        super.onPause();
    }

}
