/*
 * Sends each log line as a debug analytics event through UmsAgentManager. It attaches the static
 * plan id as "liveid" and the current page state, both as separate keys and inside the combined
 * message. Both values are shared by all callers, and each event carries whatever they hold at the
 * moment addLog runs.
 */
package com.evrirex.parentsmeeting.modules.feedback.log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Log日志 for Feedback
 */
public class FeedbackLog {
    public static final String TAG = "FeedbackLog";
    /**
     * Stays 0 until initPlanId is called, so earlier events report liveid "0".
     */
    public static int mPlanId;
    /**
     * 页面状态，随日志一起上报
     */
    public static int PAGE_STATE = 0;

    public static void initPlanId(int planId) {
        mPlanId = planId;
    }

    public static void addLog(String logType, String message) {
        Map<String, String> methodIdDebug = new HashMap<>();
        // Example: addLog("A", "x") with state 2 gives "logType = A ,pageState = 2 ,message = x".
        methodIdDebug.put("message", "logType = " + logType + " ,pageState = " + PAGE_STATE + " ,message = " + message);
        methodIdDebug.put("liveid", String.valueOf(mPlanId));
        methodIdDebug.put("logType", logType);
        methodIdDebug.put("pageState", String.valueOf(PAGE_STATE));
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, TAG, methodIdDebug);
    }

    public static void setPageState(int state) {
        PAGE_STATE = state;
    }
}
