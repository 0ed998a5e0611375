package com.garrora.evrirex.hybrid.api.log.event;

/**
 * Receives the hybrid SDK's events.
 */
public interface TalEventCallback {
    void callEvent(TalEventEntity entity);
}
