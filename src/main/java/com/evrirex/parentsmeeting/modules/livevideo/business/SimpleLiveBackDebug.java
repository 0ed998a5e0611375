/*
 * Every logging method of LiveAndBackDebug takes an event id with its field map and discards both,
 * so this object can be passed wherever that interface is needed without recording anything.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import java.util.Map;

/**
 * 直播和回放调试日志的空实现，所有日志方法均不做处理
 */
public class SimpleLiveBackDebug implements LiveAndBackDebug {

    /**
     * No fields exist, so any instance acts the same as any other.
     */
    public SimpleLiveBackDebug() {

    }

    @Override
    public void umsAgentDebugInter(String eventId, StableLogHashMap logHashMap) {
    }

    @Override
    public void umsAgentDebugInter(String eventId, Map<String, String> eventMap) {
    }

    @Override
    public void umsAgentDebugPv(String eventId, StableLogHashMap logHashMap) {
    }

    @Override
    public void umsAgentDebugPv(String eventId, Map<String, String> eventMap) {
    }

    @Override
    public void umsAgentDebugSys(String eventId, StableLogHashMap logHashMap) {
    }

    @Override
    public void umsAgentDebugSys(String eventId, Map<String, String> eventMap) {
    }
}
