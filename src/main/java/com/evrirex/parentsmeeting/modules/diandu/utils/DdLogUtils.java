/*
 * Sends a debug analytics event with the fixed id dianduLog through UmsAgentManager, using the
 * application context. The given logtype and fail strings are its two map entries.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;
import java.util.Map;

public class DdLogUtils {
    public static final String logEventid = "dianduLog";

    public static void dianDuLog(String logtype, String fail) {
        Map<String, String> map = new HashMap<>();
        map.put("logtype", logtype);
        map.put("fail", fail);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), logEventid, map);
    }
}
