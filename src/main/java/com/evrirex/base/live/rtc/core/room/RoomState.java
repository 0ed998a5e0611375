/*
 * Lifecycle stages of a room, from default through connecting and leaving to destroy.
 */
package com.evrirex.base.live.rtc.core.room;

public enum RoomState {
    DEFAULT,
    INIT_OVER,
    CONNECTING,
    JOINED,
    LEAVED,
    
    DESTROY
}
