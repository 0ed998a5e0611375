/*
 * Writes an HTTP monitor message to the "HttpLogger" logger and also sends it to the analytics
 * debug channel, prefixed with "httpMonitor:".
 */
package com.evrirex.common.http;

import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class HttpLoggerUtil {
    private static Logger logger;

    static {
        logger = LoggerFactory.getLogger("HttpLogger");
    }

    public static void i(String monitor) {
        logger.i(monitor);
        UmsAgentManager.umsAgentDebug(EvriRexRunningEnvironment.sAppContext, LogerTag.DEBUG_HTTPRESPONSE_BUSSINESS, "httpMonitor:" + monitor);
    }
}
