/*
 * Sends gold-audit debug events: each static method packs its arguments into a string map tagged
 * with a logtype and passes it to UmsAgentManager under the fixed event id, using the app context.
 */
package com.evrirex.base.live.rtc.data;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.util.HashMap;
import java.util.Map;

public class GoldLog {
    /**
     * Both methods use this id, so both log types land under one event.
     */
    static String eventId="student_gold_log_v3";

    public static void createStu(int stuid, int hashCode, String where) {
        Map<String,String> map=new HashMap<>();
        map.put("logtype","createStu");
        map.put("stuid",""+stuid);
        map.put("hashCode",""+hashCode);
        // String concatenation turns a null where into the text "null" instead of throwing.
        map.put("where",""+where);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,eventId,map);
    }


    public static void setErrorGold(long stuid, int gold1, int code1, String where1, int gold2, int code2, String where2) {
        Map<String,String> map=new HashMap<>();
        map.put("logtype","setErrorGold");
        map.put("stuid",""+stuid);
        map.put("gold1",""+gold1);
        map.put("code1",""+code1);
        map.put("where1",""+where1);
        map.put("gold2",""+gold2);
        map.put("code2",""+code2);
        map.put("where2",""+where2);
        UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,eventId,map);
    }
}
