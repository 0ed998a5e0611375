/*
 * Observer that ignores engine events: every callback that BaseStatusObserver acts on is
 * overridden with an empty body, so no join, first-frame or offline state is written, nothing is
 * logged and volume reports end no silence watch. Only getUserRTCStatus, which reads the room by
 * uid as the base does, and the inherited startSilenceDetection still work.
 */
package com.evrirex.base.live.rtc.listener;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;

/**
 * 自定义状态分发
 */
public class EmptyStatusObserver extends BaseStatusObserver {

    /**
     * Takes any IRtcRoom, but the base constructor casts it to RtcRoom.
     */
    public EmptyStatusObserver(IRtcRoom rtcRoom) {
        super(rtcRoom);
    }

    /**
     * Same lookup as the base: the channel is ignored and the room's status for uid is returned.
     */
    @Override
    public UserRTCStatus getUserRTCStatus(String rtcChannel, long uid) {
        return rtcRoom.getUserStatus(uid);
    }


    @Override
    public void reportRtcStats(String rtcRoom, RTCEngine.ReportRtcStats stats) {

    }

    @Override
    public void onAudioStats(String rtcRoom, RTCEngine.RTCAudioStats stats) {

    }

    @Override
    public void onEngineCreateError(String rtcChannel, int error, String msg) {

    }

    @Override
    public void remoteFirstVideoReceiveWithUid(String rtcChannel, long uid) {

    }

    @Override
    public void remoteFirstAudioReceiveWithUid(String rtcChannel, long uid) {

    }

    @Override
    public void onLeaveChannel(String rtcChannel) {

    }

    @Override
    public void onStreamUnpublished(String rtcChannel, String url) {

    }

    @Override
    public void onRemoteVideoStateChanged(String rtcChannel, long uid, int state) {

    }

    @Override
    public void onVideoBufferingStateChanged(String channelName, long uid, int reasonCode, long duration) {

    }

    @Override
    public void onLocalVideoStateChanged(String rtcChannel, int localVideoState, int error) {

    }

    @Override
    public void onLocalAudioStateChanged(String rtcChannel, int state, int error) {

    }

    @Override
    public void onRtmpStreamingStateChanged(String rtcChannel, String url, int state, int errorCode) {

    }

    /**
     * Empty, so the flag stays at its default true, which has no effect because
     * localUserJoinedWithUid is empty as well.
     */
    @Override
    public void enableAutoLocalUid(boolean enable) {

    }

    @Override
    public void connectionChangedToState(String rtcChannel, RTCConnectionStateType connection, String errorCode) {

    }

    @Override
    public void didAudioMuted(String rtcChannel, long uid, boolean muted) {

    }

    @Override
    public void didOccurError(String rtcChannel, RTCEngine.RTCEngineErrorCode errorCode) {

    }

    /**
     * Empty, so a user going offline keeps its joined and video-prepared flags.
     */
    @Override
    public void didOfflineOfUid(String rtcChannel, long uid) {

    }

    @Override
    public void didVideoMuted(String rtcChannel, long uid, boolean muted) {

    }

    @Override
    public void localUserJoinedWithUid(String rtcChannel, long uid) {

    }

    @Override
    public void remoteUserJoinWithUid(String rtcChannel, long uid) {

    }

    @Override
    public void onEngineChangeNotify(String rtcChannel) {

    }

    /**
     * Empty, so a silence watch started through the inherited startSilenceDetection ends only by
     * its timeout, which still calls the listener with true.
     */
    @Override
    public void reportAudioVolumeOfSpeaker(String rtcChannel, long uid, int volume) {

    }

    @Override
    public void onNetworkQuality(String rtcChannel, long uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onOnceLastMileQuality(String rtcChannel, RTCEngine.RTC_LASTMILE_QUALITY quality) {

    }

    @Override
    public void onPlayMusicSateChanged(String rtcChannel, int status, int error) {

    }

    @Override
    public void onKick(int reason) {

    }

    @Override
    public void onStreamPublished(String rtcChannel, String streamId, int streamType) {

    }

    @Override
    public void onStreamMessage(String rtcChannel, long streamId, byte[] data) {

    }

    @Override
    public void onHttpMetadataStateStateChanged(String rtcChannel, String streamId, int streamType, int errorCode, int metaDataType) {

    }

    /**
     * Empty, so the base cleanup does not run: the silence maps keep their entries and timeouts
     * already posted to the main handler stay posted.
     */
    @Override
    public void release() {

    }
}
