/*
 * Declares the contract of an RTC bridge that the live room uses for per-student media control. It
 * covers audio and video disabling, device occupancy, monitor role and per-user status lookup
 * keyed by uid and student id. It also covers obtaining rooms, media relay between rooms, view
 * snapshots, listener registration and music mixing. Implementations are supplied elsewhere;
 * callers depend only on these signatures.
 */
package com.evrirex.base.live.rtc;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.RoomListener;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.MonitorRole;
import com.evrirex.base.live.rtc.data.RtcDeviceEnum;
import com.evrirex.base.live.rtc.listener.RtcGlobalListener;
import com.evrirex.base.live.rtc.listener.UserStateChangeListener;

import java.util.Map;

import javax.annotation.Nullable;

public interface IRtcBridgeProvider {

    void setLegalPrivacy(boolean isLegalPrivacy);

    void disableUserAudio(MonitorRole monitorRole, long stuId, boolean disableAudio);

    @Deprecated
    void disableUserVideo(MonitorRole monitorRole, long stuId, boolean disableVideo);

    void deviceOccupy(RtcDeviceEnum rtcDeviceEnum, boolean occupy);

    boolean isAudioOccupy();

    boolean isVideoOccupy();

    boolean isTeacherMonitor();

    void setMonitor(MonitorRole role, boolean isMonitor, String monitorId);

    /**
     * 新加增的动态视频状态回调函数
     * @param stuId
     * @param hasVideo
     */
    void userVideoNotify(long stuId, boolean hasVideo);

    /**
     * 新增的音频状态回调
     * @param stuId
     * @param hasAudio
     */
    void userAudioNotify(long stuId, boolean hasAudio);

    <T extends UserRTCStatus> T getUserStatus(String uid, long stuId, Class<T> tClass);

    <T extends UserRTCStatus> Map<Long, T> getAllUserStatus(String uid, Class<T> tClass);

    void clearUserAllStatus();

    /**
     * Relay registration is tied to the source room, so unRegisterMediaRelay takes only that room
     * to undo it.
     */
    void registerMediaRelay(IRtcRoom from, RTCEngine.RTCChannelMediaRelayConfiguration config);

    void unRegisterMediaRelay(IRtcRoom from);

    /**
     * Both snapshot methods report their outcome as an int code rather than returning an image.
     */
    int takeLocalViewSnapshot();

    int takeRemoteViewSnapshot(long stuId);

    /**
     * 兼容保留接口
     * @return
     */
    @Deprecated
    IRtcRoom getCurrentEngineRoom();

    IRtcRoom getRoom(String uid, String tRoomId, RoomListener listener);

    /**
     * Unlike the overload above, this variant is marked Nullable, so callers must handle a null
     * room.
     */
    @Nullable
    <T extends UserRTCStatus> IRtcRoom getRoom(String uid, String tRoomId, Class<T> tClass, RoomListener listener);

    void addGlobalListener(RtcGlobalListener rtcGlobalListener);

    void removeGlobalListener(RtcGlobalListener rtcGlobalListener);

    /**
     * Only the video variant reports through a boolean whether the listener was added; the audio
     * variant returns nothing.
     */
    boolean addMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess listener);

    void removeMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess listener);

    void addMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess listener);

    void removeMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess listener);

    void setObtainRendererView(IRtcRoom.OnObtainRendererView obtainRendererView);

    void didCapturedVideoData(RTCEngine.RTCVideoData videoData);

    void addStateChangeListener(UserStateChangeListener listener);

    void removeStateChangeListener(UserStateChangeListener listener);

    void setIRtcRoomCreate(IRtcRoomCreate iRtcRoomCreate);

    /**
     * A callback set through setIRtcRoomCreate that receives each room the bridge creates.
     */
    interface IRtcRoomCreate{

        void onIRtcRoomCreate(IRtcRoom iRtcRoom);
    }
    /**
     * 开始播放混音内容
     * @param musicPath   音频文件路径
     * @param loopback    是否回送
     * @param repeat      是否循环
     * @param cycle       循环次数
     */
    int startPlayMusic(String musicPath, boolean loopback, boolean repeat, int cycle);

}
