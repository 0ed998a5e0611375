package com.midatec.omni;

import android.graphics.Bitmap;

import com.midatec.omni.listener.RTCConnectionStateType;
import com.midatec.omni.listener.RtcConnectReason;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.SysStats;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.ConnectionState;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.video.ISnapshotResultCallback;
import com.wushuangtech.expansion.bean.ChannelMediaInfo;
import com.wushuangtech.expansion.bean.ChannelMediaRelayConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * An extra room of the Volc engine (made by VolcEngine.createChannel): the room's own events and
 * the engine-wide events VolcEngine hands on for this room id are raised on the channel's
 * IRTCChannelEventListener with the channel id. Publishing, subscribing and relaying act on this
 * room only; rendering stays with the engine.
 */
public class VolcChannel extends BaseRTCChannel {
    private RTCVideo mRTCVideo;
    private VolcEngine mEngine;
    private RTCRoom mRTCRoom;

    private final IRTCRoomEventHandler mRoomEventHandler = new IRTCRoomEventHandler() {
        @Override
        public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
            Logger.i("VolcChannel onRoomStateChanged roomId:" + roomId + ", uid:" + uid + ", state:" + state + ", extraInfo:" + extraInfo);
            if (mEventListener == null) {
                return;
            }
            if (state == 0) {
                mEventListener.localUserJoinedWithUid(mChannelId, parseUserId(uid));
            } else if (state == -1000) {
                mEventListener.didOccurError(mChannelId, RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken);
            } else if (state == -1009) {
                mEventListener.didOccurError(mChannelId, RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired);
            } else if (state == -1004 || state == -1006) {
                mEventListener.onKick(mChannelId, state);
            }
        }

        @Override
        public void onUserJoined(UserInfo userInfo, int elapsed) {
            if (mEventListener != null && userInfo != null) {
                mEventListener.remoteUserJoinWithUid(mChannelId, parseUserId(userInfo.getUid()));
            }
        }

        @Override
        public void onUserLeave(String uid, int reason) {
            if (mEventListener != null) {
                mEventListener.didOfflineOfUid(mChannelId, parseUserId(uid));
            }
        }

        @Override
        public void onUserPublishStream(String uid, MediaStreamType type) {
            notifyMuted(uid, type, false);
        }

        @Override
        public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
            notifyMuted(uid, type, true);
        }

        @Override
        public void onLeaveRoom(RTCRoomStats stats) {
            if (mEventListener != null) {
                mEventListener.onLeaveChannel(mChannelId);
            }
        }

        @Override
        public void onRoomStats(RTCRoomStats stats) {
            if (mEventListener == null || stats == null) {
                return;
            }
            RTCEngine.ReportRtcStats rtcStat = new RTCEngine.ReportRtcStats();
            rtcStat.txAudioBytes = (int) stats.txBytes;
            rtcStat.txVideoBytes = (int) stats.txBytes;
            rtcStat.rxAudioBytes = (int) stats.rxBytes;
            rtcStat.rxVideoBytes = (int) stats.rxBytes;
            rtcStat.txAudioKBitRate = stats.txAudioKBitRate;
            rtcStat.txVideoKBitRate = stats.txVideoKBitRate;
            rtcStat.rxAudioKBitRate = stats.rxAudioKBitRate;
            rtcStat.rxVideoKBitRate = stats.rxVideoKBitRate;
            rtcStat.cpuAppUsage = stats.cpuAppUsage;
            rtcStat.cpuTotalUsage = stats.cpuTotalUsage;
            rtcStat.txPacketsLostRate = stats.txLostrate;
            rtcStat.rxPacketsLostRate = stats.rxLostrate;
            rtcStat.gateWayRtt = stats.rtt;
            mEventListener.reportRtcStats(mChannelId, rtcStat);
        }

        @Override
        public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
            if (mEventListener == null) {
                return;
            }
            if (localQuality != null) {
                mEventListener.onNetworkQuality(mChannelId, parseUserId(localQuality.uid), localQuality.txQuality, localQuality.rxQuality);
            }
            if (remoteQualities != null) {
                for (NetworkQualityStats quality : remoteQualities) {
                    mEventListener.onNetworkQuality(mChannelId, parseUserId(quality.uid), quality.txQuality, quality.rxQuality);
                }
            }
        }

        @Override
        public void onRemoteStreamStats(RemoteStreamStats stats) {
            if (mEventListener == null || stats == null || stats.videoStats == null) {
                return;
            }
            RTCEngine.RemoteVideoStats remoteVideoStats = new RTCEngine.RemoteVideoStats();
            remoteVideoStats.uid = parseUserId(stats.uid);
            remoteVideoStats.decoderOutputFrameRate = stats.videoStats.decoderOutputFrameRate;
            remoteVideoStats.height = stats.videoStats.height;
            remoteVideoStats.width = stats.videoStats.width;
            remoteVideoStats.rendererOutputFrameRate = stats.videoStats.rendererOutputFrameRate;
            remoteVideoStats.packetLossRate = (int) (stats.videoStats.videoLossRate * 100);
            remoteVideoStats.receivedBitrate = (int) stats.videoStats.receivedKBitrate;
            remoteVideoStats.avDiff = stats.videoStats.avSyncDiffMs;
            remoteVideoStats.rtt = stats.videoStats.rtt;
            mEventListener.onRemoteVideoStats(mChannelId, remoteVideoStats);
        }
    };

    private final ISnapshotResultCallback mSnapshotResultCallback = new ISnapshotResultCallback() {
        @Override
        public void onTakeLocalSnapshotResult(long taskId, StreamIndex streamIndex, Bitmap image, int errorCode) {
        }

        @Override
        public void onTakeRemoteSnapshotResult(long taskId, RemoteStreamKey streamKey, Bitmap image, int errorCode) {
            Logger.i("VolcChannel onTakeRemoteSnapshotResult channel:" + mChannelId + ", error:" + errorCode);
            if (VolcEngine.mObserver != null && streamKey != null) {
                VolcEngine.mObserver.onTakeRemoteViewSnapshot(parseUserId(streamKey.getUserId()), image);
            }
        }
    };

    public void setEngine(RTCVideo rtcVideo, VolcEngine engine) {
        mRTCVideo = rtcVideo;
        mEngine = engine;
    }

    public void setRTCRoom(RTCRoom rtcRoom, String channelId) {
        mRTCRoom = rtcRoom;
        mChannelId = channelId;
        if (mRTCRoom != null) {
            mRTCRoom.setRTCRoomEventHandler(mRoomEventHandler);
        }
    }

    // ==================== events handed on by VolcEngine ====================

    public void remotefirstVideoRecvWithUid(String channelId, long uid) {
        if (mEventListener != null) {
            mEventListener.remotefirstVideoRecvWithUid(channelId, uid);
        }
    }

    public void remotefirstAudioRecvWithUid(String channelId, long uid) {
        if (mEventListener != null) {
            mEventListener.remotefirstAudioRecvWithUid(channelId, uid);
        }
    }

    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo info) {
        Logger.i("VolcChannel onFirstRemoteVideoFrameDecoded channel:" + mChannelId + ", uid:" + key.getUserId());
    }

    /** The engine's connection state, mapped as for the main room. */
    public void onConnectionStateChanged(int state, int reason) {
        if (mEventListener == null) {
            return;
        }
        RTCConnectionStateType type;
        int reasonCode;
        if (state == ConnectionState.CONNECTION_STATE_DISCONNECTED.getValue()) {
            type = RTCConnectionStateType.RTCConnectionStateTypeDisconnected;
            reasonCode = 2;
        } else if (state == ConnectionState.CONNECTION_STATE_CONNECTING.getValue()) {
            type = RTCConnectionStateType.RTCConnectionStateTypeConnecting;
            reasonCode = 0;
        } else if (state == ConnectionState.CONNECTION_STATE_CONNECTED.getValue()
                || state == ConnectionState.CONNECTION_STATE_RECONNECTED.getValue()) {
            type = RTCConnectionStateType.RTCConnectionStateTypeConnected;
            reasonCode = 1;
        } else if (state == ConnectionState.CONNECTION_STATE_RECONNECTING.getValue()) {
            type = RTCConnectionStateType.RTCConnectionStateTypeReconnecting;
            reasonCode = 0;
        } else if (state == ConnectionState.CONNECTION_STATE_FAILED.getValue()
                || state == ConnectionState.CONNECTION_STATE_LOST.getValue()) {
            type = RTCConnectionStateType.RTCConnectionStateTypeFailed;
            reasonCode = 4;
        } else {
            return;
        }
        mEventListener.connectionChangedToState(mChannelId, type, RtcConnectReason.getReason(reasonCode));
    }

    public void onRemoteVideoStateChanged(long uid, int state) {
        if (mEventListener != null) {
            mEventListener.onRemoteVideoStateChanged(mChannelId, uid, state);
        }
    }

    public void onVideoBufferingStateChanged(long uid, int state, long elapsedTime) {
        if (mEventListener != null) {
            mEventListener.onVideoBufferingStateChanged(uid, state, elapsedTime);
        }
    }

    public void onSubscribeVideoStateChanged(int uid, int fromState, int toState) {
        Logger.i("VolcChannel onSubscribeVideoStateChanged channel:" + mChannelId + ", uid:" + uid + ", " + fromState + " -> " + toState);
    }

    public void onSubscribeAudioStateChanged(int uid, int fromState, int toState) {
        Logger.i("VolcChannel onSubscribeAudioStateChanged channel:" + mChannelId + ", uid:" + uid + ", " + fromState + " -> " + toState);
    }

    public void onVideoSizeChanged(long uid, int width, int height, int rotation) {
        Logger.i("VolcChannel onVideoSizeChanged channel:" + mChannelId + ", uid:" + uid + ", " + width + "x" + height + ", rotation:" + rotation);
    }

    public void onStreamMessage(long uid, byte[] data) {
        if (mEventListener != null) {
            mEventListener.onStreamMessage(uid, data);
        }
    }

    public void reportMemStatistic(SysStats sysStats) {
        Logger.i("VolcChannel reportMemStatistic channel:" + mChannelId + ", memoryUsage:" + sysStats.memoryUsage + ", cpuAppUsage:" + sysStats.cpuAppUsage);
    }

    public int setMultiDeviceAVSync(String audioUserId) {
        return mRTCRoom == null ? -1 : mRTCRoom.setMultiDeviceAVSync(audioUserId);
    }

    // ==================== BaseRTCChannel ====================

    @Override
    public int joinChannel() {
        if (mRTCRoom == null) {
            return -1;
        }
        UserInfo userInfo = new UserInfo(String.valueOf(mUserId), "");
        RTCRoomConfig config = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST, true, true, true);
        int result = mRTCRoom.joinRoom(mToken, userInfo, config);
        Logger.i("VolcChannel joinChannel channel:" + mChannelId + ", uid:" + mUserId + ", result:" + result);
        return result;
    }

    @Override
    public void leaveChannel() {
        if (mRTCRoom != null) {
            mRTCRoom.leaveRoom();
        }
    }

    @Override
    public void destroy() {
        if (mRTCRoom != null) {
            mRTCRoom.setRTCRoomEventHandler(null);
            mRTCRoom.leaveRoom();
            mRTCRoom.destroy();
            mRTCRoom = null;
        }
        if (mEngine != null && mChannelId != null) {
            mEngine.removeChannel(mChannelId);
        }
    }

    @Override
    public int setRole(RTCEngine.RTCRole role) {
        if (role == null) {
            return -1;
        }
        if (mRTCRoom == null) {
            return -10;
        }
        return mRTCRoom.setUserVisibility(role == RTCEngine.RTCRole.RTCRoleBroadcaster);
    }

    @Override
    public int muteLocalVideo(boolean mute) {
        if (mRTCRoom == null) {
            return -1;
        }
        return mute ? mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
                : mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        if (mRTCRoom == null) {
            return -1;
        }
        return mute ? mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
                : mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
    }

    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        subscribe(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO, !mute);
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        subscribe(uid, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO, !mute);
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        pauseAll(PauseResumeControlMediaType.VIDEO, mute);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        pauseAll(PauseResumeControlMediaType.AUDIO, mute);
    }

    /** Hidden is render mode 1, fit is 2, as for the engine's own room. */
    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        int targetMode = mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit ? 2 : 1;
        if (mRTCVideo != null && mChannelId != null) {
            RemoteStreamKey streamKey = new RemoteStreamKey(mChannelId, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
            mRTCVideo.updateRemoteStreamVideoCanvas(streamKey, targetMode, 0);
        }
        VolcEngine.mRemoteRenderModeMap.put(uid, targetMode);
    }

    /** streamType 0 and 1 subscribe video and audio, 2 audio only. */
    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int streamType) {
        if (mRTCRoom == null) {
            return -1;
        }
        String userId = String.valueOf(uid);
        if (streamType == 0 || streamType == 1) {
            mRTCRoom.subscribeStream(userId, MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCRoom.subscribeStream(userId, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else if (streamType == 2) {
            mRTCRoom.unsubscribeStream(userId, MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCRoom.subscribeStream(userId, MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        }
        return 0;
    }

    /**
     * The remote clock of the user, read from the timestamps the engine keeps for every room:
     * last received remote time plus the local time elapsed since; 0 when none arrived yet.
     */
    @Override
    public long getTimestamp(int uid) {
        if (mRTCRoom == null) {
            return -1;
        }
        return mEngine == null ? 0 : mEngine.getTimestamp(uid);
    }

    @Override
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config) {
        if (mRTCRoom == null || config == null) {
            return -1;
        }
        ChannelMediaRelayConfiguration converted = OMNIEngine.ClassConverter.getCoreChannelMediaRelayConfigurationFromRTC(config);
        if (converted == null || converted.getDestChannelMediaInfos().isEmpty()) {
            return -1;
        }
        List<ForwardStreamInfo> targets = new ArrayList<>();
        for (ChannelMediaInfo info : converted.getDestChannelMediaInfos().values()) {
            targets.add(new ForwardStreamInfo(info.mChannelId, info.mToken));
        }
        return mRTCRoom.startForwardStreamToRooms(targets);
    }

    @Override
    public int stopChannelMediaRelay() {
        return mRTCRoom == null ? -1 : mRTCRoom.stopForwardStreamToRooms();
    }

    @Override
    public int takeRemoteViewSnapshot(long uid) {
        if (mRTCVideo == null || mChannelId == null) {
            return -1;
        }
        RemoteStreamKey key = new RemoteStreamKey(mChannelId, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
        return (int) mRTCVideo.takeRemoteSnapshot(key, mSnapshotResultCallback);
    }

    private void subscribe(long uid, MediaStreamType type, boolean subscribe) {
        if (mRTCRoom == null) {
            return;
        }
        if (subscribe) {
            mRTCRoom.subscribeStream(String.valueOf(uid), type);
        } else {
            mRTCRoom.unsubscribeStream(String.valueOf(uid), type);
        }
    }

    private void pauseAll(PauseResumeControlMediaType type, boolean pause) {
        if (mRTCRoom == null) {
            return;
        }
        if (pause) {
            mRTCRoom.pauseAllSubscribedStream(type);
        } else {
            mRTCRoom.resumeAllSubscribedStream(type);
        }
    }

    private void notifyMuted(String uid, MediaStreamType type, boolean muted) {
        if (mEventListener == null) {
            return;
        }
        long volcUid = parseUserId(uid);
        if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
            mEventListener.didAudioMuted(mChannelId, volcUid, muted);
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
            mEventListener.didVideoMuted(mChannelId, volcUid, muted);
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
            mEventListener.didAudioMuted(mChannelId, volcUid, muted);
            mEventListener.didVideoMuted(mChannelId, volcUid, muted);
        }
    }

    private static long parseUserId(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            Logger.e("VolcChannel parse user id:" + userId + " failed");
            return -1;
        }
    }
}
