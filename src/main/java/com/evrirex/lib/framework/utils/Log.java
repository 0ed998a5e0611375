/*
 * Deprecated logger that writes every message to android.util.Log under one fixed tag and appends
 * the calling class and method name. A single static flag, set through setDebugMode, gates every
 * level. Because the flag starts false, logging stays on until setDebugMode(false) is called.
 * logCallStack instead prints the current thread's stack one frame per line at info level.
 */
package com.evrirex.lib.framework.utils;

import android.text.TextUtils;

@Deprecated
@SuppressWarnings({"unused"})
public class Log {

    protected final static String TAG = "evrirex";

    // True silences output. The default false keeps logging enabled before any call to
    // setDebugMode.
    private static boolean disable;

    public static void setDebugMode(boolean mode) {
        // Stored inverted: setDebugMode(true) enables output and setDebugMode(false) silences it.
        disable = !mode;
    }

    private static String buildMessage(String msg) {
        // Index 2 skips buildMessage at 0 and the level method, such as d, at 1, so the frame is
        // the code that called the logger. This holds only while buildMessage is called directly
        // from those methods. For example, d("x") called from com.app.Foo.bar produces "x :
        // com.app.Foo.bar()".
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return new StringBuffer().append(msg).append(" : ").
                append(caller.getClassName()).append(".").
                append(caller.getMethodName()).append("()")
                .toString();
    }

    private static boolean isEnabled() {
        return !disable;
    }

    public static void v(String msg) {
        if (!isEnabled()) return;
        android.util.Log.v(TAG, buildMessage(msg));
    }

    public static void v(String msg, Throwable tr) {
        if (!isEnabled()) return;
        android.util.Log.v(TAG, buildMessage(msg), tr);
    }

    public static void d(String msg) {
        if (!isEnabled()) return;
        android.util.Log.d(TAG, buildMessage(msg));
    }

    public static void d(String msg, Throwable tr) {
        if (!isEnabled()) return;
        android.util.Log.d(TAG, buildMessage(msg), tr);
    }

    public static void i(String msg) {
        if (!isEnabled()) return;
        android.util.Log.i(TAG, buildMessage(msg));
    }

    public static void i(String msg, Throwable tr) {
        if (!isEnabled()) return;
        android.util.Log.i(TAG, buildMessage(msg), tr);
    }

    public static void e(String msg) {
        if (!isEnabled()) return;
        android.util.Log.e(TAG, buildMessage(msg));
    }

    public static void e(String msg, Throwable tr) {
        if (!isEnabled()) return;
        android.util.Log.e(TAG, buildMessage(msg), tr);
    }

    public static void w(String msg) {
        if (!isEnabled()) return;
        android.util.Log.w(TAG, buildMessage(msg));
    }

    public static void w(String msg, Throwable tr) {
        if (!isEnabled()) return;
        android.util.Log.w(TAG, buildMessage(msg), tr);
    }

    /**
     * 打印当前调用栈到LogCat（跳过com.xueersi开头的类）
     */
    public static void logCallStack(String msg) {
        if (!isEnabled()) return;
        // A null or empty msg falls back to TAG. Otherwise msg itself becomes the log tag for
        // every frame line, and each line carries only the class, line number and method name.
        String finalTag = TextUtils.isEmpty(msg) ? TAG : msg;
        Thread t = Thread.currentThread();
        StackTraceElement[] element = t.getStackTrace();
        if (element == null) {
            return;
        }

        for (int i = 0; i < element.length; i++) {
            String cls = element[i].getClassName();
            // Frames from classes starting with com.evrirex are skipped. Framework frames,
            // including Thread.getStackTrace itself, and frames with an empty class name are
            // printed.
            if (TextUtils.isEmpty(cls) || !cls.startsWith("com.evrirex")) {
                android.util.Log.i(finalTag, "class : " + cls + "-----line Number : " + element[i].getLineNumber() + "-----method name : " + element[i].getMethodName());
            }
        }
    }
}
