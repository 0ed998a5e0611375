/*
 * Gives every callback of the engine's listener interface and observer base class a body, so a
 * subclass overrides only the events it cares about. Most callbacks either do nothing or hand
 * straight back to the base-class implementation. The only state is localUser, which is set when
 * the local user joins and reset to -1 when a user with that same uid goes offline. A value of -1
 * therefore means the local user has not joined yet or has already left.
 */
package com.evrirex.base.live.rtc.listener;

import android.graphics.Bitmap;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;

/**
 * 适配器 将所有回调都实现出来 不需要的不覆写
 */
public class RtcEventListenerAdapter extends RTCEngine.RtcEngineEventObserver
        implements RTCEngine.IRtcEngineEventListener {

    /**
     * Holds -1 until a join callback stores a uid. It is protected, so subclasses can read it or
     * overwrite it directly.
     */
    protected long localUser = -1;

    /**
     * A subclass that overrides this without calling super leaves localUser at -1, and
     * getLocalUser then keeps reporting no local user.
     */
    @Override
    public void localUserJoindWithUid(long uid) {
        localUser = uid;
    }

    public long getLocalUser() {
        return localUser;
    }

    /**
     * Clears the field only when the departing uid is the local one. For example, with localUser
     * 42, a call with uid 7 keeps 42, while a call with uid 42 sets it to -1. The two-argument
     * overload further down does not touch localUser.
     */
    @Override
    public void didOfflineOfUid(long uid) {
        if (localUser == uid) {
            localUser = -1;
        }
    }

    /**
     * Deprecated callbacks still forward to super, so whatever the base class does for them is
     * kept.
     */
    @Deprecated
    @Override
    public void onEngineCreateError(int request, String error) {
        super.onEngineCreateError(request, error);
    }

    /**
     * Empty body: an engine error has no effect here unless a subclass overrides this method.
     */
    @Override
    public void didOccurError(RTCEngine.RTCEngineErrorCode reason) {
    }

    @Deprecated
    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int code) {
        super.onRtmpStreamingStateChanged(url, state, code);
    }

    @Deprecated
    @Override
    public void onPlayMusicSateChanged(int state, int reason) {
        super.onPlayMusicSateChanged(state, reason);
    }

    @Deprecated
    @Override
    public void onAudioStats(RTCEngine.RTCAudioStats stats) {
        super.onAudioStats(stats);
    }

    /**
     * Connection-state changes and the stats report below are ignored by default.
     */
    @Override
    public void connectionChangedToState(RTCConnectionStateType state, String s) {
    }

    @Override
    public void reportRtcStats(RTCEngine.ReportRtcStats stats) {
    }

    @Deprecated
    @Override
    public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void remoteUserJoinWitnUid(long uid) {
    }

    @Override
    public void reportAudioVolumeOfSpeaker(long uid, int volume) {
    }

    @Override
    public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {
    }

    @Override
    public void didVideoMuted(long uid, boolean muted) {
    }

    @Override
    public void didAudioMuted(long uid, boolean muted) {
    }

    @Deprecated
    @Override
    public void onStreamPublished(String url, int error) {
        super.onStreamPublished(url, error);
    }

    @Deprecated
    @Override
    public void onStreamUnpublished(String url) {
        super.onStreamUnpublished(url);
    }

    @Deprecated
    @Override
    public void onEngineChangeNotify() {
        super.onEngineChangeNotify();
    }

    /**
     * Forwards the kick code to the base class and does nothing of its own.
     */
    @Override
    public void onKick(int error) {
        super.onKick(error);
    }

    @Override
    public void remotefirstAudioRecvWithUid(long uid) {
    }

    @Override
    public void remotefirstVideoRecvWithUid(long uid) {
    }

    @Override
    public void onRemoteVideoStateChanged(long uid, int state) {
    }

    @Override
    public void onVideoBufferingStateChanged(long uid, int videoBufferingState, long elapsedTime) {
        super.onVideoBufferingStateChanged(uid, videoBufferingState, elapsedTime);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        super.onChannelMediaRelayStateChanged(state, code);
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        super.onChannelMediaRelayEvent(code);
    }

    /**
     * Unlike the one-argument variant, this overload only calls super and leaves localUser
     * unchanged, even when uid is the local user.
     */
    @Override
    public void didOfflineOfUid(long uid, int reason) {
        super.didOfflineOfUid(uid, reason);
    }

    @Override
    public void onRemoteStreamSubscribeAdvice(long subscribeStreamUid, int oldSubscribeMode, int newSubscribeMode) {
        super.onRemoteStreamSubscribeAdvice(subscribeStreamUid, oldSubscribeMode, newSubscribeMode);
    }

    @Override
    public void onCaptureVideoSize(int width, int height) {
        super.onCaptureVideoSize(width, height);
    }

    @Override
    public void onHttpMetadataStateStateChanged(String url, int type, int state, int errCode) {
    }

    @Override
    public void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap) {
        super.onTakeRemoteViewSnapshot(uid, bitmap);
    }

    @Override
    public void onTakeLocalViewSnapshot(Bitmap bitmap) {
        super.onTakeLocalViewSnapshot(bitmap);
    }

    @Override
    public void onPublishVideoStateChanged(int from, int to) {
        super.onPublishVideoStateChanged(from, to);
    }

    @Override
    public void onPublishAudioStateChanged(int from, int to) {
        super.onPublishAudioStateChanged(from, to);
    }

    /**
     * The uid arrives as an int here and in the audio variant, while most other callbacks take a
     * long uid.
     */
    @Override
    public void onSubscribeVideoStateChanged(int uid, int from, int to) {
        super.onSubscribeVideoStateChanged(uid, from, to);
    }

    @Override
    public void onSubscribeAudioStateChanged(int uid, int from, int to) {
        super.onSubscribeAudioStateChanged(uid, from, to);
    }

    @Override
    public void onLocalVideoStats(RTCEngine.LocalVideoStats stats) {
        super.onLocalVideoStats(stats);
    }

    @Override
    public void onLocalAudioStats(RTCEngine.LocalAudioStats stats) {
        super.onLocalAudioStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RTCEngine.RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
    }

    @Override
    public void onRemoteAudioStats(RTCEngine.RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
    }

    @Deprecated
    @Override
    public void onLeaveChannel() {
        super.onLeaveChannel();
    }

    /**
     * The byte array goes to the base class untouched, with no copy and no length check.
     */
    @Override
    public void onStreamMessage(long uid, byte[] data) {
        super.onStreamMessage(uid, data);
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
        super.onLocalVideoStateChanged(state, error);
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
    }

}
