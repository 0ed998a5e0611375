/*
 * Writes debug messages under the RD_ tag only when AppConfig.DEBUG is set, through Android Log in
 * d and through XesLog in recover.
 */
package com.evrirex.base.live.rtc.log;

import android.util.Log;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;

public class RtcDebugLog {
    private static final String TAG = "RD_";

    public static void d(String msg) {
        if (AppConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void recover(String msg) {
        if (AppConfig.DEBUG) {
            XesLog.d(TAG, msg);
        }
    }
}
