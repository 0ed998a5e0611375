/*
 * Builds RtcRoom instances and registers them with the RtcBridge. obtainRoom chooses the path.
 * With no config entry for the tag, the room becomes a channel on the bridge's shared engine, and
 * a tagless default engine room is created first if no engine exists yet. With an entry, a current
 * engine room that has no tag is reused by binding the tag and token to it; otherwise a new engine
 * room is made. Each room gets its own RtcEventHandler keyed by its tag.
 */
package com.evrirex.base.live.rtc.core.room;

import android.content.Context;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.rtc.RtcBridge;
import com.evrirex.base.live.rtc.core.RtcType;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.core.wrapper.ChannelWrapper;
import com.evrirex.base.live.rtc.core.wrapper.EngineWrapper;
import com.evrirex.base.live.rtc.core.wrapper.IRoomImpl;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.listener.RtcEventHandler;

import java.util.Map;

/**
 * 创建房间, type, token, 再次基础上进行配置
 */
public class RoomBuilder {

    /**
     * The application context is stored rather than the caller's context, so the builder does not
     * keep the caller's context alive.
     */
    private final Context mContext;
    private final RtcBridge rtcBridge;
    private final ILiveRoomProvider mLiveRoomProvider;
    /**
     * Tag-to-engine-type map. Only whether it contains the tag is checked here, and its RtcType
     * values are not read. When it is null, every tag takes the channel path.
     */
    private Map<String, RtcType> engineConfigMap;

    public RoomBuilder(Context context, RtcBridge rtcBridge, ILiveRoomProvider mLiveRoomProvider) {
        mContext = context.getApplicationContext();
        this.rtcBridge = rtcBridge;
        this.mLiveRoomProvider = mLiveRoomProvider;
    }

    @Deprecated
    public void setEngineConfigMap(Map<String, RtcType> engineConfigMap) {
        this.engineConfigMap = engineConfigMap;
    }
    

    public <T extends UserRTCStatus> RtcRoom obtainRoom(String tag, String token,Class<T> userRTCStatusClass, RoomListener roomListener) {
        // For example, with this map null and no engine yet, the first call creates a default
        // engine room with a null tag. It then returns the requested room as a channel on that
        // room's engine.
        if (engineConfigMap == null || !engineConfigMap.containsKey(tag)) { // 没有找到配置，使用默认的配置
            if (rtcBridge.getRtcEngine() == null) { // 引擎不存在, 需要先创建引擎, 一个是放与默认的
                RtcRoom defaultRtcRoom = createEngineRoom(null, null, GroupClassUserRtcStatus.class, null);
                rtcBridge.setCurrentEngineRoom(defaultRtcRoom);
            }
            return createChannelRoom(tag, token, rtcBridge.getRtcEngine(), userRTCStatusClass, roomListener);
        } else { // 如果找到配置，可以单独创建引擎
            // 当前引擎房间尚未绑定 tag 时直接复用
            if (rtcBridge.getCurrentEngineRoom() != null && rtcBridge.getCurrentEngineRoom().getTag() == null) {
                // setToken binds the tag and token to the untagged room. onRoomCreated is then
                // fired by hand, because the room was built with a null tag and skipped that
                // callback at creation.
                rtcBridge.getCurrentEngineRoom().setToken(tag, token, roomListener);
                RtcRoom rtcRoom = (RtcRoom) rtcBridge.getCurrentEngineRoom();
                if (rtcRoom != null) {
                    rtcRoom.onRoomCreated(rtcRoom);
                }
                return rtcRoom;
            }
            return createEngineRoom(tag, token, userRTCStatusClass, roomListener);
        }
    }
    
    private <T extends UserRTCStatus> RtcRoom createEngineRoom(String tag, String token,
                                                               Class<T> userRTCStatusClass, RoomListener roomListener) {
        // The handler must exist before the wrapper, since the wrapper is constructed with the
        // handler's rtcEngineEventListener.
        RtcEventHandler handler = new RtcEventHandler(tag);
        IRoomImpl engineWrapper = new EngineWrapper(mContext, handler.rtcEngineEventListener);
        RtcRoom rtcRoom = new RtcRoom(tag, token, engineWrapper, rtcBridge, mLiveRoomProvider, handler, userRTCStatusClass, roomListener);
        // Rooms built with a null tag, such as the default engine room, defer onRoomCreated until
        // a tag is bound through setToken.
        if (tag != null) {
            rtcRoom.onRoomCreated(rtcRoom);
        }
        engineWrapper.setMediaAudioProcessListener(rtcBridge.getRTCAudioProcessHandler().innerListener);
        engineWrapper.setMediaVideoProcessListener(rtcBridge.getRTCVideoProcessHandler().innerListener);
        
        // 设置 api 的引用, 使用、主要是 channel 调用引用
        rtcBridge.setCurrentEngine((RTCEngine) engineWrapper);
        rtcBridge.addEngine(rtcRoom);
        // Becoming the current engine room lets a later obtainRoom reuse this room while its tag
        // is still null.
        rtcBridge.setCurrentEngineRoom(rtcRoom);
        
        return rtcRoom;
    }

    private <T extends UserRTCStatus> RtcRoom createChannelRoom(String tag, String token, RTCEngine engine,
                                                                Class<T> userRTCStatusClass, RoomListener roomListener) {
        
        RtcEventHandler handler = new RtcEventHandler(tag);
        IRoomImpl channelWrapper = new ChannelWrapper(engine, handler.rtcEngineEventListener);
        RtcRoom rtcRoom = new RtcRoom(tag, token, channelWrapper, rtcBridge, mLiveRoomProvider, handler, userRTCStatusClass, roomListener);
        if (tag != null) {
            rtcRoom.onRoomCreated(rtcRoom);
        }
        // Channel rooms are registered by tag, while engine rooms go through addEngine instead.
        rtcBridge.addChannel(tag, rtcRoom);
        return rtcRoom;
    }
    
}
