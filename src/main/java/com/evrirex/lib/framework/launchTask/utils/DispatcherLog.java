package com.evrirex.lib.framework.launchTask.utils;

import android.util.Log;

/**
 * 启动调度日志
 */
public class DispatcherLog {
    private static final String TAG = "task";
    private static boolean sDebug = true;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void i(String msg) {
        if (sDebug) {
            Log.i(TAG, msg);
        }
    }
}
