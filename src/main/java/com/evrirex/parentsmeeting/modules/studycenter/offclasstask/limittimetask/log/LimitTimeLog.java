/*
 * Sends debug analytics events for the timed-drill screen. Each event is tagged with the current
 * plan id and a readable label for the page state. Callers set the plan id and the page state
 * through static setters, and addLog reads both when it is called, so set them before logging. All
 * of this state is static and shared across the process.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.util.HashMap;
import java.util.Map;

public class LimitTimeLog {
    public static final String TAG = "LimitTimeLog";
    /**
     * Maps page-state codes to labels; a code missing from the map logs a null label.
     */
    public static Map<Integer, String> PAGEMAP = new HashMap<Integer, String>() {
        {
            put(0, "初始界面");
            put(1, "加载页");
            put(2, "限时练网页loadComplete回调");
            put(3, "加载未来课件");
            put(4, "显示未来课件");
            put(5, "隐藏未来课件");
            put(6, "关闭未来课件");
            put(7, "错误页");
            put(8, "权限获取");
        }
    };
    public static int PAGE_STATE = 0;
    public static int mPlanId;

    public static void initPlanId(int planId) {
        mPlanId = planId;
    }

    public static void addLog(String logType, String message) {
        Map<String, String> map = new HashMap<>();
        // The message joins the type, the state label and the text into one string, and the same
        // values are also sent under their own keys.
        map.put("message", "logType = " + logType + " ,pageState = " + PAGEMAP.get(PAGE_STATE) + " ,message = " + message);
        // liveid carries the plan id, which is 0 if initPlanId was never called.
        map.put("liveid", String.valueOf(mPlanId));
        map.put("logType", logType);
        map.put("pageState", PAGEMAP.get(PAGE_STATE));
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, LimitTimeLog.TAG, map);
    }

    public static void setPageState(int state) {
        PAGE_STATE = state;
    }
}
