package com.midatec.omni;

import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.jwt.Claim;
import com.midatec.omni.jwt.JWT;
import com.midatec.omni.listener.RTCConnectionStateType;

import java.util.Map;

/**
 * An extra room joined beside the engine's main room. initWithToken reads the room from the token
 * (a JWT) and has the engine create the channel; the channel-scoped calls go to that channel, and
 * rendering goes through the engine with this channel's id. Calls made before the channel exists
 * return -1 (int results) or do nothing.
 */
public class RTCChannel {
    protected RTCEngine mRtcEngine;
    protected BaseRTCChannel mChannel;
    protected String mChannelId;
    private IRTCChannelEventListener mEventListener;

    public RTCChannel(RTCEngine engine) {
        mRtcEngine = engine;
    }

    /**
     * Returns 0 when the channel was created; -1 when the token can't be read or the engine
     * doesn't exist or fails to create the room.
     */
    public int initWithToken(String token) {
        String roomId;
        String rtcToken = token;
        long userId = 0;
        try {
            Map<String, Claim> claims = new JWT(token).getClaims();
            Claim room = claims.get("roomStr");
            roomId = room == null ? null : room.asString();
            Claim uid = claims.get("userId");
            if (uid != null && uid.asString() != null) {
                userId = Long.parseLong(uid.asString());
            }
            Claim attach = claims.get("attachToken");
            Claim inner = claims.get("token");
            if (attach != null && attach.asString() != null) {
                rtcToken = attach.asString();
            } else if (inner != null && inner.asString() != null) {
                rtcToken = inner.asString();
            }
        } catch (Exception e) {
            return -1;
        }
        BaseRtcEngine engine = mRtcEngine == null ? null : mRtcEngine.getEngine();
        if (engine == null || roomId == null) {
            return -1;
        }
        BaseRTCChannel channel = engine.createChannel(roomId);
        if (channel == null) {
            return -1;
        }
        mChannel = channel;
        mChannelId = roomId;
        mChannel.setToken(rtcToken);
        mChannel.setUserId(userId);
        if (mEventListener != null) {
            mChannel.setEventListener(mEventListener);
        }
        return 0;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setEventListener(IRTCChannelEventListener listener) {
        mEventListener = listener;
        if (mChannel != null) {
            mChannel.setEventListener(listener);
        }
    }

    public int joinChannel() {
        return mChannel != null ? mChannel.joinChannel() : -1;
    }

    public void leaveChannel() {
        if (mChannel != null) {
            mChannel.leaveChannel();
        }
    }

    public void destroy() {
        if (mChannel != null) {
            mChannel.destroy();
            mChannel = null;
        }
    }

    public int setRole(RTCEngine.RTCRole role) {
        return mChannel != null ? mChannel.setRole(role) : -1;
    }

    public void setupRemoteVideo(View view, long uid) {
        BaseRtcEngine engine = mRtcEngine == null ? null : mRtcEngine.getEngine();
        if (engine != null && mChannelId != null) {
            engine.setupRemoteVideo(view, uid, mChannelId);
        }
    }

    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        if (mChannel != null) {
            mChannel.setRemoteRenderMode(uid, mode);
        }
    }

    public void setRemoteVolume(long uid, int volume) {
        BaseRtcEngine engine = mRtcEngine == null ? null : mRtcEngine.getEngine();
        if (engine != null && mChannelId != null) {
            engine.setVolume(uid, volume, mChannelId);
        }
    }

    public int applyRemoteStreamSubscribeAdvice(long uid, int streamType) {
        return mChannel != null ? mChannel.applyRemoteStreamSubscribeAdvice(uid, streamType) : -1;
    }

    public int muteLocalVideo(boolean mute) {
        return mChannel != null ? mChannel.muteLocalVideo(mute) : -1;
    }

    public int muteLocalAudio(boolean mute) {
        return mChannel != null ? mChannel.muteLocalAudio(mute) : -1;
    }

    public void muteRemoteVideo(long uid, boolean mute) {
        if (mChannel != null) {
            mChannel.muteRemoteVideo(uid, mute);
        }
    }

    public void muteRemoteAudio(long uid, boolean mute) {
        if (mChannel != null) {
            mChannel.muteRemoteAudio(uid, mute);
        }
    }

    public void muteAllRemoteVideo(boolean mute) {
        if (mChannel != null) {
            mChannel.muteAllRemoteVideo(mute);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (mChannel != null) {
            mChannel.muteAllRemoteAudio(mute);
        }
    }

    public long getTimestamp(int uid) {
        return mChannel != null ? mChannel.getTimestamp(uid) : -1;
    }

    public SurfaceView createRendererView() {
        return mRtcEngine != null ? mRtcEngine.createRendererView() : null;
    }

    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration configuration) {
        return mChannel != null ? mChannel.startChannelMediaRelay(configuration) : -1;
    }

    public int stopChannelMediaRelay() {
        return mChannel != null ? mChannel.stopChannelMediaRelay() : -1;
    }

    public int takeRemoteViewSnapshot(long uid) {
        return mChannel != null ? mChannel.takeRemoteViewSnapshot(uid) : -1;
    }

    /**
     * Events of one channel; the channel's name comes first where the event is room-scoped. Every
     * callback is optional: a subclass overrides the ones it wants.
     */
    public static abstract class IRTCChannelEventListener {
        public void localUserJoinedWithUid(String channel, long uid) {
        }

        public void remotefirstVideoRecvWithUid(String channel, long uid) {
        }

        public void remotefirstAudioRecvWithUid(String channel, long uid) {
        }

        public void remoteUserJoinWithUid(String channel, long uid) {
        }

        public void didOfflineOfUid(String channel, long uid) {
        }

        public void didOccurError(String channel, RTCEngine.RTCEngineErrorCode error) {
        }

        public void connectionChangedToState(String channel, RTCConnectionStateType state, String reason) {
        }

        public void onRemoteVideoStateChanged(String channel, long uid, int state) {
        }

        public void reportRtcStats(String channel, RTCEngine.ReportRtcStats rtcStats) {
        }

        public void onNetworkQuality(String channel, long uid, int txQuality, int rxQuality) {
        }

        public void didAudioMuted(String channel, long uid, boolean muted) {
        }

        public void didVideoMuted(String channel, long uid, boolean muted) {
        }

        public void onKick(String channel, int reason) {
        }

        public void onVideoBufferingStateChanged(long uid, int state, long elapsedTime) {
        }

        public void onLeaveChannel(String channel) {
        }

        public void onStreamMessage(long uid, byte[] data) {
        }

        public void onRemoteVideoStats(String channel, RTCEngine.RemoteVideoStats stats) {
        }

        public void onChannelMediaRelayEvent(String channelName, int code) {
        }

        public void onChannelMediaRelayStateChanged(String channelName, int state, int code) {
        }
    }
}
