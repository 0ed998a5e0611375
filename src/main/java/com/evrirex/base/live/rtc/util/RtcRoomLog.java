/*
 * Writes debug messages under a fixed tag, and only when the app's debug flag is on.
 */
package com.evrirex.base.live.rtc.util;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;

public class RtcRoomLog {
    private static final String TAG = "RtcRoomLog";
    public static void d(String msg){
        if(AppConfig.DEBUG){
            XesLog.d(TAG,msg);
        }
    }
}
