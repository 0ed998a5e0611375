/*
 * Declares the room-level form of the engine callbacks, where most methods take the room or
 * channel id as their first argument. This lets a single implementation tell which room an event
 * came from. A few methods carry no room id at all: the kick, remote video stats and snapshot
 * callbacks. Several methods are marked deprecated, matching the deprecated callbacks in the
 * adapter.
 */
package com.evrirex.base.live.rtc.listener;

import android.graphics.Bitmap;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;

public interface RtcEventListenerObserver {

    @Deprecated
    public void onEngineCreateError(String roomId, int err, String msg);

    public void didOccurError(String roomId, RTCEngine.RTCEngineErrorCode err);

    @Deprecated
    public void onRtmpStreamingStateChanged(String roomId, String url, int state, int error);

    @Deprecated
    public void onPlayMusicSateChanged(String roomId, int type, int isplay);

    @Deprecated
    public void onAudioStats(String roomId, RTCEngine.RTCAudioStats stats);

    public void connectionChangedToState(String roomId, RTCConnectionStateType state,
                                         String info);

    public void reportRtcStats(String roomId, RTCEngine.ReportRtcStats reportRtcStats);

    /**
     * The two quality values are ordered downlink first and uplink second.
     */
    @Deprecated
    public void onNetworkQuality(String roomId, long uid, int downlinkQuality, int uplinkQuality);

    public void localUserJoinedWithUid(String roomId, long uid);

    public void remoteUserJoinWithUid(String roomId, long uid);

    public void reportAudioVolumeOfSpeaker(String roomId, long uid, int volume);

    public void onOnceLastMileQuality(String roomId,
                                      RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality);

    public void didVideoMuted(String roomId, long uid, boolean muted);

    public void didAudioMuted(String roomId, long uid, boolean muted);

    @Deprecated
    public void onStreamPublished(String roomId, String url, int err);

    @Deprecated
    public void onStreamUnpublished(String roomId, String url);

    @Deprecated
    public void onEngineChangeNotify(String roomId);

    /**
     * No room id is passed, so an implementation cannot tell from the arguments which room the
     * kick applies to.
     */
    public void onKick(int reason);

    public void remoteFirstAudioReceiveWithUid(String roomId, long uid);

    public void remoteFirstVideoReceiveWithUid(String roomId, long uid);

    public void onRemoteVideoStateChanged(String roomId, long uid, int state);

    public void onVideoBufferingStateChanged(String roomId, long uid, int state, long elapsedTime);

    public void onLeaveChannel(String roomId);

    public void onStreamMessage(String roomId, long uid, byte[] bytes);

    public void onLocalVideoStateChanged(String roomId, int state, int error);

    public void onLocalAudioStateChanged(String roomId, int state, int error);

    /**
     * Receives only the stats object, with no room id.
     */
    public void onRemoteVideoStats(RTCEngine.RemoteVideoStats stats);

    void didOfflineOfUid(String roomId, long uid);

    /**
     * Identifies the room as channelId and also takes a stream argument, unlike the roomId-first
     * methods.
     */
    void onHttpMetadataStateStateChanged(String channelId, String stream, int type, int state, int errorCode);

    /**
     * Snapshot results are delivered with no room id; only the remote variant carries the uid of
     * the user shown.
     */
    void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap);

    void onTakeLocalViewSnapshot(Bitmap bitmap);
}
