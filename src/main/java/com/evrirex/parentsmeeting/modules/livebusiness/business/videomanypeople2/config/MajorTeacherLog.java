/*
 * Sends a debug log line to UmsAgentManager under the fixed MajorTeacherLog tag, wrapping the text
 * in a single-entry map under the key msg and using the global context.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videomanypeople2.config;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;
import java.util.Map;

public class MajorTeacherLog {

    public static final String TAG = "MajorTeacherLog";

    public static void log(String log) {
        Map<String, String> map = new HashMap<>();
        map.put("msg", log);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, map);
    }
}
