/*
 * Sends monitor debug messages to XesLog.dt under the fixed tag AppMonitor.
 */
package com.evrirex.lib.monitor;

import com.evrirex.lib.log.XesLog;

public class MonitorDebugLog {


    public static void d(String msg) {
        XesLog.dt("AppMonitor", msg);
    }
}
