/*
 * Static helpers that write debug, info and error messages to the Android log under one fixed tag,
 * each gated by the enableLog constant, which is set to true.
 */
package com.evrirex.common.performance;

import android.util.Log;

/**
 * 本地日志输出
 */
public class PerformanceLog {
    private static final boolean enableLog = true;
    private static final String TAG = "PerformanceLog";

    public static void logDebug(String s) {
        if (enableLog) Log.d(TAG, s);
    }

    public static void logInfo(String s) {
        if (enableLog) Log.i(TAG, s);
    }

    public static void logError(String s) {
        if (enableLog) Log.e(TAG, s);
    }
}
