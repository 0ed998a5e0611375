/*
 * Room lifecycle callbacks. Each defaults to a no-op, so implementers override only what they
 * need.
 */
package com.evrirex.base.live.rtc.core.room;

public interface RoomListener {

    default void onRoomCreate(IRtcRoom iRtcRoom) {

    }

    default void onJoinRoom(int code) {

    }

    default void onError(int status, String errorMessage) {

    }
}
