/*
 * Fans one RtcGlobalListener event out to any number of registered listeners. Callers register
 * listeners through add and remove, and hand innerListener to the event source. Each call on
 * innerListener is then replayed to every listener that is currently registered.
 */
package com.evrirex.base.live.rtc.listener;

import com.evrirex.base.live.rtc.core.room.IRtcRoom;

import java.util.concurrent.ConcurrentHashMap;

public class RtcGlobalHandler {
    /**
     * Used as a concurrent set: only the keys matter, and the value 0 is a placeholder. Adding the
     * same listener twice leaves a single entry, so it receives each event once.
     */
    private final ConcurrentHashMap<RtcGlobalListener, Integer> mEventHandlerList;

    public RtcGlobalHandler() {
        mEventHandlerList = new ConcurrentHashMap<>();
    }

    public void addListener(RtcGlobalListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.put(handler, 0);
    }

    public void removeListener(RtcGlobalListener handler) {
        if (handler == null) {
            return;
        }
        mEventHandlerList.remove(handler);
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final RtcGlobalListener innerListener = new RtcGlobalListener() {
        @Override
        public void onNotifyEngineChange(IRtcRoom rtcRoom) {
            // Iteration over a ConcurrentHashMap does not throw if a listener adds or removes
            // listeners during dispatch. Such a change may or may not be seen by the loop that is
            // currently running.
            for (RtcGlobalListener listener : mEventHandlerList.keySet()) {
                listener.onNotifyEngineChange(rtcRoom);
            }
        }

        @Override
        public void onRoomActiveStateChange(IRtcRoom rtcRoom, boolean isActive) {
            for (RtcGlobalListener listener : mEventHandlerList.keySet()) {
                listener.onRoomActiveStateChange(rtcRoom, isActive);
            }
        }
    };
}
