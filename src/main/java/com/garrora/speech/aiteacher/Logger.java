package com.garrora.speech.aiteacher;

import android.util.Log;

/**
 * AI 老师语音模块的日志：initialize 设置是否调试与最低输出级别
 */
public class Logger {

    private static boolean sDebug;
    private static Level sLevel = Level.CLOSE;

    private Logger() {
    }

    public static void initialize(boolean debug, Level level) {
        sDebug = debug;
        sLevel = level == null ? Level.CLOSE : level;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    private static boolean enabled(Level level) {
        return sLevel != Level.CLOSE && level.ordinal() >= sLevel.ordinal();
    }

    public static void d(String tag, String msg) {
        if (enabled(Level.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled(Level.INFO)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled(Level.WARN)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled(Level.ERROR)) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
