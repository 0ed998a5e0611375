// Stand-in for KLog (com.socks.library), a logcat helper not served by Maven Central.
package com.socks.library;

import android.util.Log;

/** Writes to logcat under a tag; the one-argument forms log under the calling class's name. */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static volatile boolean sLogcat = true;

    private KLog() {
    }

    /** Switches the logcat output on or off. */
    public static void enableLogcat(boolean enable) {
        sLogcat = enable;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, callerTag(), msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, callerTag(), msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, callerTag(), msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, callerTag(), msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            int dot = cls.lastIndexOf('.');
            return dot >= 0 ? cls.substring(dot + 1) : cls;
        }
        return DEFAULT_TAG;
    }

    private static void print(int priority, String tag, Object msg) {
        if (!sLogcat) return;
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg == null ? "null" : msg.toString());
    }
}
