package com.evrirex.lib.framework.utils.listener;

import android.view.View;

import com.evrirex.lib.framework.AppConfig;

/**
 * 防止重复点击：两次点击间隔小于 delay 毫秒时，后一次被丢弃。
 * Subclasses that override onClick themselves take over the whole click.
 */
public class OnUnDoubleClickListener implements View.OnClickListener {
    private final int mDelay;
    private long mLastClickTime;

    public OnUnDoubleClickListener() {
        this(AppConfig.getClickDelay());
    }

    public OnUnDoubleClickListener(int delay) {
        mDelay = delay;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime >= mDelay) {
            mLastClickTime = now;
            onUnDoubleClick(v);
        }
    }

    /** Called for a click that is not a repeat. */
    public void onUnDoubleClick(View v) {
    }
}
