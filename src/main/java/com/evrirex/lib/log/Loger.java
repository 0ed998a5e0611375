package com.evrirex.lib.log;

import android.content.Context;
import android.util.Log;

/**
 * 调试日志：debug 打开时输出到 Logcat；带 Context 的方法在 save 为 true 时另写入 XesLog 的日志文件。
 */
public class Loger {
    private static final String DEFAULT_TAG = "Loger";
    private static boolean sDebug = true;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void v(Object msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, Object msg) {
        if (sDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * 只输出到 Logcat，context 不用
     */
    public static void d(String tag, Context context, String msg) {
        d(tag, msg);
    }

    public static void d(Context context, String tag, String msg, boolean save) {
        d(tag, msg);
        if (save) {
            XesLog.dt(tag, msg);
        }
    }

    public static void i(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (sDebug) {
            Log.i(tag, msg, tr);
        }
    }

    public static void i(Context context, String tag, String msg, boolean save) {
        i(tag, msg);
        if (save) {
            XesLog.it(tag, msg);
        }
    }

    public static void w(Object msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (sDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (sDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable tr) {
        if (sDebug) {
            Log.e(tag, "", tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sDebug) {
            Log.e(tag, msg, tr);
        }
    }

    public static void e(Context context, String tag, String msg, boolean save) {
        e(tag, msg);
        if (save) {
            XesLog.et(tag, msg);
        }
    }

    public static void e(Context context, String tag, String msg, Throwable tr, boolean save) {
        e(tag, msg, tr);
        if (save) {
            XesLog.et(tag, msg, tr);
        }
    }
}
