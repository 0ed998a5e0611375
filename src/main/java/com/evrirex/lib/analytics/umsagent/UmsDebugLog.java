/*
 * Forwards debug messages to XesLog.dt under the fixed tag "UmsDebugLog".
 */
package com.evrirex.lib.analytics.umsagent;

import com.evrirex.lib.log.XesLog;

/**
 * debug log 封装
 */
public class UmsDebugLog {
    public static void log(String msg) {
        XesLog.dt("UmsDebugLog", msg);
    }
}
