/*
 * Writes each message at debug level through a logger fetched from LoggerFactory under the name
 * LiveMonitorDebug.
 */
package com.evrirex.base.live.framework.liveLog;

import com.evrirex.lib.log.LoggerFactory;

public class LiveMonitorDebug {
    public static void dLog(String content) {
        LoggerFactory.getLogger("LiveMonitorDebug").d(content);
    }
}
