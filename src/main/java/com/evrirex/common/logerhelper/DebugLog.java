/*
 * Writes a status line at debug level through a logger named "XesNetLog :", fetched from
 * LoggerFactory on each call.
 */
package com.evrirex.common.logerhelper;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class DebugLog {

    public static void log(String status) {
        Logger logger = LoggerFactory.getLogger("XesNetLog :");
        logger.d(status);
    }
}
