package com.midatec.omni;

/**
 * One extra room (channel) of an engine, made by BaseRtcEngine.createChannel. RTCChannel hands the
 * channel-scoped calls on to it; the SDK-backed subclass (VolcChannel) drives the room and raises
 * the channel events on the listener kept here.
 */
public abstract class BaseRTCChannel {
    protected String mChannelId;
    protected String mToken;
    /** The local user's id in the channel (the token's userId). */
    protected long mUserId;
    protected RTCChannel.IRTCChannelEventListener mEventListener;

    public String getChannelId() {
        return mChannelId;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public void setEventListener(RTCChannel.IRTCChannelEventListener listener) {
        mEventListener = listener;
    }

    public abstract int joinChannel();

    public abstract void leaveChannel();

    public abstract void destroy();

    public abstract int setRole(RTCEngine.RTCRole role);

    public abstract int muteLocalVideo(boolean mute);

    public abstract int muteLocalAudio(boolean mute);

    public abstract void muteRemoteVideo(long uid, boolean mute);

    public abstract void muteRemoteAudio(long uid, boolean mute);

    public abstract void muteAllRemoteVideo(boolean mute);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode);

    public abstract int applyRemoteStreamSubscribeAdvice(long uid, int streamType);

    public abstract long getTimestamp(int uid);

    public abstract int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config);

    public abstract int stopChannelMediaRelay();

    public abstract int takeRemoteViewSnapshot(long uid);
}
