/*
 * Fans out room callbacks to many listeners. The room is handed innerListener, and each call on it
 * is forwarded to every listener registered at that moment.
 */
package com.evrirex.base.live.rtc.core.room;

import java.util.concurrent.ConcurrentHashMap;

public class RoomListenerHandler {

    /**
     * A concurrent map used as a set, where the values are ignored. Iterating its keys does not
     * throw if listeners are added or removed during dispatch.
     */
    private final ConcurrentHashMap<RoomListener, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    public void addListener(RoomListener handler) {
        if (handler != null) {
            // Adding the same listener twice keeps a single entry, so it is notified once per
            // event. A null listener is ignored.
            mEventHandlerList.put(handler, 0);
        }
    }

    public void removeListener(RoomListener handler) {
        if (handler != null) {
            mEventHandlerList.remove(handler);
        }
    }

    public void removeAll() {
        mEventHandlerList.clear();
    }

    public final RoomListener innerListener = new RoomListener() {
        @Override
        public void onRoomCreate(IRtcRoom iRtcRoom) {
            for (RoomListener handler : mEventHandlerList.keySet()) {
                handler.onRoomCreate(iRtcRoom);
            }
        }

        @Override
        public void onJoinRoom(int code) {
            for (RoomListener handler : mEventHandlerList.keySet()) {
                handler.onJoinRoom(code);
            }
        }

        @Override
        public void onError(int status, String errorMessage) {
            for (RoomListener handler : mEventHandlerList.keySet()) {
                handler.onError(status, errorMessage);
            }
        }
    };
    
}
