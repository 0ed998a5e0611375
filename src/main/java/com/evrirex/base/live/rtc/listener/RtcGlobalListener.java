package com.evrirex.base.live.rtc.listener;

import com.evrirex.base.live.rtc.core.room.IRtcRoom;

/**
 * Both methods default to no-ops, so implementers override only the events they need.
 */
public interface RtcGlobalListener {

    /**
     * @param rtcRoom 底层监听的引擎
     */
    default void onNotifyEngineChange(IRtcRoom rtcRoom) {

    }

    /**
     * @param rtcRoom  状态变化的房间
     * @param isActive 是否在活跃
     */
    default void onRoomActiveStateChange(IRtcRoom rtcRoom, boolean isActive) {

    }
}
