package com.garrora.tiku.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickHelper {

    /** 两次点击的最短间隔（毫秒） */
    public static final long INTERVAL = 500;
    private static long sLastClickTime;

    private ClickHelper() {
    }

    /**
     * 距上一次（未被拦下的）点击不足 INTERVAL 时为 true，此次点击应忽略
     */
    public static synchronized boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
