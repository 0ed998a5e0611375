package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.os.Build;

/**
 * 小演说家的系统版本判断与防连点
 */
public class OratorVersionUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    public static long lastClickTime;

    /**
     * @return 系统是否为 Android 7.0（N）及以上
     */
    public static boolean afterAndroidN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 距上一次被接受的点击不足 MIN_CLICK_INTERVAL 时为 true（这次点击应丢弃）；
     * 否则记下这次点击并返回 false。所有调用方共用同一个时间
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
