package com.evrirex.common.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 输入事件工具：防止同一个控件在短时间内被重复点击
 */
public class InputEventUtils {

    /** 每个控件上一次被接受的点击时间（不持有控件） */
    private static final Map<View, Long> sLastClickTime = new WeakHashMap<>();

    /**
     * 距离这个控件上一次被接受的点击不到 interval 毫秒时为重复点击（返回 true，不更新时间）；
     * 否则记下这次点击的时间并返回 false
     */
    public static synchronized boolean isRepeatClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClickTime.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        sLastClickTime.put(view, now);
        return false;
    }
}
