/*
 * Sends each framework log line to both XesLog and UmsAgentManager's system log, under the same
 * tag with TAG prepended.
 */
package com.evrirex.base.live.framework.utils;

import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.XesLog;

/**
 * 直播框架日志
 */
public class LiveFrameworkLog {

    private static final String TAG = "LiveFrameworkLog------";

    public static void log(String tag, String log) {
        XesLog.dt(TAG + tag, log);
        UmsAgentManager.systemLog(EvriRexRunningEnvironment.sAppContext, TAG + tag, log);
    }
}
