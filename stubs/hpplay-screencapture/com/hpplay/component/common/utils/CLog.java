// Stand-in for the lelink component logger (com.hpplay.component.common.utils.CLog), writing to android.util.Log.
package com.hpplay.component.common.utils;

import android.util.Log;

public class CLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    /** The exception with its stack trace, as text. */
    public static String getExceptionStr(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
