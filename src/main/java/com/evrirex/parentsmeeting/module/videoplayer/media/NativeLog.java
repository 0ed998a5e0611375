/*
 * Forwards a numeric priority to XesLog at the matching level, with the tag prefixed by JAVA_.
 * Priorities other than android.util.Log's DEBUG, ERROR, INFO, VERBOSE and WARN are dropped
 * without logging.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.util.Log;

import com.evrirex.lib.log.XesLog;

/**
 * 类描述：输入log
 */

public class NativeLog {

    public static void nativelog(int prio, String TAG, String msg) {
        String mtag = "JAVA_" + TAG;
        switch (prio) {
            case Log.DEBUG:
                XesLog.dt(mtag, msg);
                break;
            case Log.ERROR:
                XesLog.et(mtag, msg);
                break;
            case Log.INFO:
                XesLog.it(mtag, msg);
                break;
            case Log.VERBOSE:
                XesLog.vt(mtag, msg);
                break;
            case Log.WARN:
                XesLog.wt(mtag, msg);
                break;
        }
    }
}
