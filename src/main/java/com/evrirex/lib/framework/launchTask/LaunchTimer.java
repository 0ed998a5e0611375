package com.evrirex.lib.framework.launchTask;

import android.util.Log;

/**
 * 启动耗时打点：startRecord 记下起点，endRecord 打印距起点的毫秒数。只有一个共用的起点。
 */
public class LaunchTimer {
    private static long sTime;

    public static void startRecord() {
        sTime = System.currentTimeMillis();
    }

    public static void endRecord() {
        endRecord("");
    }

    public static void endRecord(String msg) {
        long cost = System.currentTimeMillis() - sTime;
        Log.d("LaunchTimer", msg + " :cost " + cost);
    }
}
