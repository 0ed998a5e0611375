/*
 * Keeps BaseStatusObserver's behaviour unchanged; the constructor only accepts a concrete RtcRoom,
 * so the base cast succeeds.
 */
package com.evrirex.base.live.rtc.listener;

import com.evrirex.base.live.rtc.core.room.RtcRoom;

/**
 * 默认实现类
 * 未做其余的逻辑处理
 */
public class DefaultStatusObserver extends BaseStatusObserver {

    public DefaultStatusObserver(RtcRoom rtcRoom) {
        super(rtcRoom);
    }

}
