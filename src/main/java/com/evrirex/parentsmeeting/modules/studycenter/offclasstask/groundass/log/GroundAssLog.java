/*
 * Sends debug log events to the analytics agent under the GroundAssLog tag, storing the log type
 * on its own and also folding it into a readable message string.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.util.HashMap;
import java.util.Map;

public class GroundAssLog {
    public static final String TAG = "GroundAssLog";

    public static void addLog(String logType, String message) {
        Map<String, String> stableLog = new HashMap<String, String>();
        stableLog.put("message", "logType = " + logType + " ,message = " +message);
        stableLog.put("logType", logType);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,TAG, stableLog);
    }

}
