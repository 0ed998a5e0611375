package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import java.util.Map;

/**
 * 直播和回放的打点日志出口：Inter 为互动事件，Pv 为展示事件，Sys 为系统事件。
 */
public interface LiveAndBackDebug {

    void umsAgentDebugInter(String eventId, StableLogHashMap logHashMap);

    void umsAgentDebugInter(String eventId, Map<String, String> eventMap);

    void umsAgentDebugPv(String eventId, StableLogHashMap logHashMap);

    void umsAgentDebugPv(String eventId, Map<String, String> eventMap);

    void umsAgentDebugSys(String eventId, StableLogHashMap logHashMap);

    void umsAgentDebugSys(String eventId, Map<String, String> eventMap);
}
