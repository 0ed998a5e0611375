package com.evrirex.parentsmeeting.modules.livevideo.core;

import android.content.Context;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The debug logs of a live room or a playback (the room puts it in ProxUtil for its parts): each
 * goes to the debug log with the room's id, the room's type and its kind (inter, pv or sys).
 */
public class LiveRoomDebug implements LiveAndBackDebug {
    private final Context context;
    private final String liveId;
    private final String liveType;

    public LiveRoomDebug(Context context, String liveId, String liveType) {
        this.context = context;
        this.liveId = liveId;
        this.liveType = liveType;
    }

    private void umsAgentDebug(String kind, String eventId, Map<String, String> eventMap) {
        Map<String, String> map = eventMap != null ? new HashMap<>(eventMap) : new HashMap<>();
        map.put("liveid", liveId);
        map.put("livetype", liveType);
        map.put("debugtype", kind);
        UmsAgentManager.umsAgentDebug(context, eventId, map);
    }

    @Override
    public void umsAgentDebugInter(String eventId, StableLogHashMap logHashMap) {
        umsAgentDebug("inter", eventId, logHashMap.getData());
    }

    @Override
    public void umsAgentDebugInter(String eventId, Map<String, String> eventMap) {
        umsAgentDebug("inter", eventId, eventMap);
    }

    @Override
    public void umsAgentDebugPv(String eventId, StableLogHashMap logHashMap) {
        umsAgentDebug("pv", eventId, logHashMap.getData());
    }

    @Override
    public void umsAgentDebugPv(String eventId, Map<String, String> eventMap) {
        umsAgentDebug("pv", eventId, eventMap);
    }

    @Override
    public void umsAgentDebugSys(String eventId, StableLogHashMap logHashMap) {
        umsAgentDebug("sys", eventId, logHashMap.getData());
    }

    @Override
    public void umsAgentDebugSys(String eventId, Map<String, String> eventMap) {
        umsAgentDebug("sys", eventId, eventMap);
    }
}
