/*
 * Builds event entities for the four event states (point, start, end and step) and hands them to
 * HybridLogManager.event. That call passes each entity to whichever event callback is registered,
 * or drops it if none is. Each state has one form without an app id, which leaves appId null, and
 * one form with it. All eight methods route through create.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.event.TalEventEntity;
import com.garrora.evrirex.hybrid.api.log.event.TalEventState;
import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.utils.HybridUtils;

import java.io.Serializable;

/**
 * 点事件
 *
 */

public class HybridEventHelper implements Serializable {

    public static void point(TalEventType eventType, String msg) {
        HybridLogManager.event(create(eventType, TalEventState.POINT, msg, null));
    }

    public static void start(TalEventType eventType, String msg) {
        HybridLogManager.event(create(eventType, TalEventState.START, msg, null));
    }

    public static void end(TalEventType eventType, String msg) {
        HybridLogManager.event(create(eventType, TalEventState.END, msg, null));
    }

    public static void step(TalEventType eventType, String msg) {
        HybridLogManager.event(create(eventType, TalEventState.STEP, msg, null));
    }

    public static void point(TalEventType eventType, String msg, String appId) {
        HybridLogManager.event(create(eventType, TalEventState.POINT, msg, appId));
    }

    public static void start(TalEventType eventType, String msg, String appId) {
        HybridLogManager.event(create(eventType, TalEventState.START, msg, appId));
    }

    public static void end(TalEventType eventType, String msg, String appId) {
        HybridLogManager.event(create(eventType, TalEventState.END, msg, appId));
    }

    public static void step(TalEventType eventType, String msg, String appId) {
        HybridLogManager.event(create(eventType, TalEventState.STEP, msg, appId));
    }

    /**
     * eventTime is stamped here from the current clock, so it records when the helper was called,
     * not when a callback later handles the entity.
     */
    private static TalEventEntity create(TalEventType eventType, TalEventState eventState, String msg, String appId) {
        TalEventEntity entity = new TalEventEntity();
        entity.eventType = eventType;
        entity.eventState = eventState;
        entity.eventMsg = msg;
        entity.appId = appId;
        entity.eventTime = HybridUtils.formatTime(System.currentTimeMillis());
        return entity;
    }
}
