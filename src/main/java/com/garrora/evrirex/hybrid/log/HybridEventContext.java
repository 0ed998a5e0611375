/*
 * Holds at most one event callback and forwards each event to it; with no callback set, or after
 * set(null), events are dropped.
 */
package com.garrora.evrirex.hybrid.log;

import com.garrora.evrirex.hybrid.api.log.event.TalEventCallback;
import com.garrora.evrirex.hybrid.api.log.event.TalEventEntity;

class HybridEventContext {


    private TalEventCallback mStCall;

    void callEvent(TalEventEntity entity) {
        if (mStCall != null) {
            mStCall.callEvent(entity);
        }
    }


    void set(TalEventCallback stCall) {
        this.mStCall = stCall;
    }
}
