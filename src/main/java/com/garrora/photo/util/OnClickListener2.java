package com.garrora.photo.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上一次点击不足 500 毫秒的点击被忽略，子类在 onClick2 中处理点击
 */
public abstract class OnClickListener2 implements View.OnClickListener {

    private static final long INTERVAL = 500;
    private long lastClickTime;

    public abstract void onClick2(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClick2(v);
    }
}
