package com.evrirex.common.acc.data.util;

import android.util.Log;

/**
 * 计时：reset 记下当前线程的开始时间，end 打印从开始到现在的耗时
 */
public class StartTimerCountUtil {
    private static final ThreadLocal<Long> START = new ThreadLocal<>();

    public static void reset() {
        START.set(System.currentTimeMillis());
    }

    public static long end(String tag, String name) {
        Long start = START.get();
        long cost = start == null ? 0 : System.currentTimeMillis() - start;
        Log.d(tag, name + " cost -> " + cost);
        return cost;
    }
}
