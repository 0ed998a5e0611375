package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.Map;

/**
 * Hands the debug logs on to the {@link LiveAndBackDebug} that the screen of the given context
 * put into {@link ProxUtil}; logs nothing while there is none.
 */
public class ContextLiveAndBackDebug implements LiveAndBackDebug {
    private final Context context;

    public ContextLiveAndBackDebug(Context context) {
        this.context = context;
    }

    private LiveAndBackDebug target() {
        return ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
    }

    @Override
    public void umsAgentDebugInter(String eventId, StableLogHashMap logHashMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugInter(eventId, logHashMap);
        }
    }

    @Override
    public void umsAgentDebugInter(String eventId, Map<String, String> eventMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugInter(eventId, eventMap);
        }
    }

    @Override
    public void umsAgentDebugPv(String eventId, StableLogHashMap logHashMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugPv(eventId, logHashMap);
        }
    }

    @Override
    public void umsAgentDebugPv(String eventId, Map<String, String> eventMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugPv(eventId, eventMap);
        }
    }

    @Override
    public void umsAgentDebugSys(String eventId, StableLogHashMap logHashMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugSys(eventId, logHashMap);
        }
    }

    @Override
    public void umsAgentDebugSys(String eventId, Map<String, String> eventMap) {
        LiveAndBackDebug target = target();
        if (target != null) {
            target.umsAgentDebugSys(eventId, eventMap);
        }
    }
}
