package com.garrora.ailab;

import android.util.Log;

/**
 * 人脸/AI 实验室 SDK 的日志，setDebug(false) 时不输出调试日志
 */
public class TalFaceLog {

    private static boolean sDebug = true;

    private TalFaceLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
