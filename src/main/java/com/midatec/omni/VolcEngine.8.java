package com.midatec.omni;

import android.text.TextUtils;
import android.util.Pair;
import com.midatec.omni.jwt.Claim;
import com.midatec.omni.jwt.JWT;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.RemoteVideoConfig;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.live.ByteRTCStreamMixingEvent;
import com.ss.bytertc.engine.live.ByteRTCTranscoderErrorCode;
import com.ss.bytertc.engine.live.IMixedStreamObserver;
import com.ss.bytertc.engine.live.MixedStreamConfig;
import com.ss.bytertc.engine.live.MixedStreamType;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoFrame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Most state here is static, so the engine, room, user and room ids, token, observer and channel
 * and stream maps are shared by all instances. Camera choice, fps, RTMP config and default mute
 * flags are per instance.
 */
public class VolcEngine extends BaseRtcEngine {
    protected static RTCEngine.RtcEngineEventObserver mObserver;
    private static String mToken;
    private static LogReport mLogReport;

    /**
     * mRTCVideo and mRTCRoom are volatile so that a reference set on one thread is seen by
     * callbacks running on another.
     */
    private static volatile RTCVideo mRTCVideo;
    private static volatile RTCRoom mRTCRoom;
    private static long mUserid;
    private static String mRoomid;
    private static Map<String, VolcChannel> mVolcChannelMap;
    private static Map<String, RTCStream> mStreamMap;
    private int mFps = 15;
    private boolean mUseFontCamera = true;

    private RTCEngine.RTCRtmpConfig mRtmpConfig;
    private RTCEngine.ContentInspectListener mContentInspectListener;

    private boolean mDefaultMuteAllVideoStream = false;
    private boolean mDefaultMuteAllAudioStream = false;
    private ConcurrentHashMap<Long, Long> mSetSnapshotViewTasks = new ConcurrentHashMap<>();

    @Override
    public int setRole(RTCEngine.RTCRole role) {
        int res = 0;
        // A null role returns -1, and a missing room returns -10. A role other than broadcaster or
        // audience changes nothing and returns 0.
        if (role == null) {
            Logger.i("VolcEngine setRole role is null ");
            return -1;
        }

        if (mRTCRoom != null) {
            if (role == RTCEngine.RTCRole.RTCRoleBroadcaster) {
                // Broadcasters are made visible in the room, and audiences are hidden from other
                // users.
                reportVideoPublished(true);
                mRTCRoom.setUserVisibility(true);
                if (mLogReport != null) {
                    // The log report records 1 for broadcaster and 2 for audience.
                    mLogReport.setRole(1);
                }
            } else if (role == RTCEngine.RTCRole.RTCRoleAudience) {
                reportVideoPublished(false);
                mRTCRoom.setUserVisibility(false);
                if (mLogReport != null) {
                    mLogReport.setRole(2);
                }
            }
        } else {
            res = -10;
        }
        Logger.i("VolcEngine setRole role = " + role + " -> RTCRoom.setUserVisibility");
        return res;
    }

    @Override
    public int setPreviewResolution(int width, int height) {
        int res = 0;
        if (mRTCVideo != null) {
            // The capture frame rate comes from mFps, which starts at 15.
            VideoCaptureConfig config = new VideoCaptureConfig(width, height, mFps);
            res = mRTCVideo.setVideoCaptureConfig(config);
            Logger.i("VolcEngine setPreviewResolution width = " + width + ", height:" + height + " -> RTCVideo.setVideoCaptureConfig " + " ret:" + res);
        } else {
            res = -1;
        }
        return res;
    }

    @Override
    public int setCameraPosition(int position) {
        int res = 0;
        if (mRTCVideo != null) {
            // 0 selects the front camera and 1 the back. Any other value keeps the current choice,
            // but switchCamera is still called with it.
            if (position == 0) {
                mUseFontCamera = true;
            } else if (position == 1) {
                mUseFontCamera = false;
            }
            mRTCVideo.switchCamera(mUseFontCamera ? CameraId.CAMERA_ID_FRONT : CameraId.CAMERA_ID_BACK);
            Logger.i("VolcEngine setCameraPosition " + " mUseFontCamera:" + mUseFontCamera + ", -> RTCVideo.switchCamera");
        } else {
            res = -1;
        }
        return res;
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        // The option is not applied. The call only reports whether the video engine exists.
        if (mRTCVideo == null) {
            return -1;
        }
        return 0;
    }

    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        // The flag is only stored here. The call neither touches the engine nor fails.
        mDefaultMuteAllAudioStream = mute;
        Logger.i("VolcEngine setDefaultMuteAllRemoteAudioStreams " + " muted:" + mute);
        return 0;
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        mDefaultMuteAllVideoStream = mute;
        Logger.i("VolcEngine setDefaultMuteAllRemoteVideoStreams " + " muted:" + mute);
        return 0;
    }

    @Override
    public int takeLocalViewSnapshot() {
        long snapshotResult = mRTCVideo.takeLocalSnapshot(StreamIndex.STREAM_INDEX_MAIN, mSnapshotResultCallback);
        Logger.i("VolcEngine takeLocalViewSnapshot " + " result:" + snapshotResult);
        // Local view snapshot task ids are recorded here with the id as both key and value.
        // Pre-encode snapshots are not recorded. The returned int keeps only the low 32 bits of
        // the long task id.
        mSetSnapshotViewTasks.put(snapshotResult, snapshotResult);
        return (int)snapshotResult;
    }

    @Override
    public void setContentInspectListener(RTCEngine.ContentInspectListener l) {
        mContentInspectListener = l;
    }

    @Override
    public int takePreEncodeSnapshot() {
        long snapshotResult = mRTCVideo.takeLocalSnapshot(StreamIndex.STREAM_INDEX_MAIN, mSnapshotResultCallback);
        Logger.i("VolcEngine takePreEncodeSnapshot " + " result:" + snapshotResult);
        return (int)snapshotResult;
    }

    @Override
    public int takeRemoteViewSnapshot(long uid) {
        RemoteStreamKey key = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
        long snapshotResult = mRTCVideo.takeRemoteSnapshot(key, mSnapshotResultCallback);
        Logger.i("VolcEngine takeRemoteViewSnapshot " + " result:" + snapshotResult + ", roomId:" + mRoomid + ", uid:" + uid);
        return (int)snapshotResult;
    }

    @Override
    public int getCameraPosition() {
        // This is the inverse of the mapping in setCameraPosition: front is 0 and back is 1.
        return mUseFontCamera ? 0 : 1;
    }

    @Override
    public int switchRoomWithToken(String token) {
        // The current room is left before the token is parsed. If parsing throws, this returns -1
        // without joining again.
        leaveRoom();
        try {
            JWT jwt = new JWT(token);
            Map<String, Claim> claims = jwt.getClaims();
            Claim roomStrClaim = claims.get("roomStr");
            if (roomStrClaim != null) {
                mRoomid = roomStrClaim.asString();
            }
            // attachToken wins over token. If neither claim is present, mToken keeps its previous
            // value, and the same holds for mRoomid when roomStr is absent.
            Claim attachTokenClaim = claims.get("attachToken");
            if (attachTokenClaim != null) {
                mToken = attachTokenClaim.asString();
            } else {
                Claim tokenClaim = claims.get("token");
                if (tokenClaim != null) {
                    mToken = tokenClaim.asString();
                }
            }
        } catch (Exception e) {
            return -1;
        }
        joinRoom();
        Logger.i("VolcEngine switchRoomWithToken " + " mRoomid:" + mRoomid);
        return 0;
    }

    @Override
    public void setObserver(RTCEngine.RtcEngineEventObserver rtcEngineEventObserver) {
        super.setObserver(rtcEngineEventObserver);
        // The observer is also kept in a static field so that static code and the mixing observer
        // created in addPublishStreamUrl can reach it.
        mObserver = rtcEngineEventObserver;
        Logger.i("VolcEngine setObserver");
    }

    /**
     * Returns -1 for a null or non-numeric id, and the parse error is logged rather than thrown.
     */
    private static long parseUserId(String userId) {
        long uid = -1;
        try {
            uid = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            Logger.e("VolcEngine parse user id:" + userId + " failed");
        }
        return uid;
    }

    /**
     * The delay reporting helpers do nothing until a log report has been set.
     */
    protected static void renderDelayStart(long uid, long timestamp, String roomId) {
        if (mLogReport != null) {
            mLogReport.jitterRenderDelayStart(timestamp, uid, roomId);
        }
    }

    protected static void renderDelayEnd(long uid, long timestamp, String roomId, long duration) {
        if (mLogReport != null) {
            mLogReport.jitterRenderDelayEnd(timestamp, uid, roomId, duration);
        }
    }

    protected static void audioRenderDelayStart(long uid, long timestamp, String roomId) {
        if (mLogReport != null) {
            mLogReport.audioJitterRenderDelayStart(timestamp, uid, roomId);
        }
    }

    protected static void audioRenderDelayEnd(long uid, long timestamp, String roomId, long duration) {
        if (mLogReport != null) {
            mLogReport.audioJitterRenderDelayEnd(timestamp, uid, roomId, duration);
        }
    }

    @Override
    public int setAVSyncSource(long uid) {
        mRTCRoom.setMultiDeviceAVSync(String.valueOf(uid));
        return 0;
    }

    @Override
    public int setAVSyncSource(long channelId, long uid) {
        // Channels are keyed by the decimal string of the channel id. An unknown id returns -1.
        VolcChannel volcChannel = mVolcChannelMap.get(String.valueOf(channelId));
        if (volcChannel != null) {
            return volcChannel.setMultiDeviceAVSync(String.valueOf(uid));
        }
        return -1;
    }

    protected void clearAllChannels() {
        Logger.i("VolcEngine clearAllChannels before mVolcChannelMap:" + mVolcChannelMap);
        mVolcChannelMap.clear();
        Logger.i("VolcEngine clearAllChannels after mVolcChannelMap:" + mVolcChannelMap);
    }

    protected void removeChannel(String channelId) {
        mVolcChannelMap.remove(channelId);
        Logger.i("VolcEngine removeChannel " + " channelId:" + channelId + ", mVolcChannelMap:" + mVolcChannelMap);
    }

    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int streamType) {
        if (mRTCRoom == null) {
            Logger.e("VolcEngine applyRemoteStreamSubscribeAdvice mRTCRoom is null, failed!");
            return -1;
        }
        // streamType 0 subscribes video at the size from getMaxStream and 15 fps, plus audio. Type
        // 1 does the same at the getMinStream size. Type 2 drops video but keeps audio. Any other
        // value changes nothing and still returns 0.
        if (streamType == 0) {
            Pair<Integer, Integer> maxVideoSize = getMaxStream(String.valueOf(uid));
            Logger.i("VolcEngine applyRemoteStreamSubscribeAdvice maxVideoSize:" + maxVideoSize.first + ", maxVideoSize:" + maxVideoSize.second);
            RemoteVideoConfig remoteVideoConfig = new RemoteVideoConfig(maxVideoSize.first, maxVideoSize.second, 15);
            mRTCRoom.setRemoteVideoConfig(String.valueOf(uid), remoteVideoConfig);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else if (streamType == 1) {
            Pair<Integer, Integer> maxVideoSize = getMinStream(String.valueOf(uid));
            Logger.i("VolcEngine applyRemoteStreamSubscribeAdvice minVideoSize:" + maxVideoSize.first + ", minVideoSize:" + maxVideoSize.second);
            RemoteVideoConfig remoteVideoConfig = new RemoteVideoConfig(maxVideoSize.first, maxVideoSize.second, 15);
            mRTCRoom.setRemoteVideoConfig(String.valueOf(uid), remoteVideoConfig);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        } else if (streamType == 2) {
            mRTCRoom.unsubscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
        }
        Logger.i("VolcEngine applyRemoteStreamSubscribeAdvice streamType:" + streamType + ", uid:" + uid);
        return 0;
    }

    @Override
    public int setRemoteVideoStreamType(long uid, int bizType) {
        if (mRTCRoom == null) {
            Logger.e("VolcEngine setRemoteVideoStreamType mRTCRoom is null, failed!");
            return -1;
        }
        // Only the video subscription is touched here, and audio is left as it is. A bizType other
        // than 0 or 1 changes nothing and returns 0.
        if (bizType == 0) {
            Pair<Integer, Integer> maxVideoSize = getMaxStream(String.valueOf(uid));
            RemoteVideoConfig remoteVideoConfig = new RemoteVideoConfig(maxVideoSize.first, maxVideoSize.second, 15);
            mRTCRoom.setRemoteVideoConfig(String.valueOf(uid), remoteVideoConfig);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        } else if (bizType == 1) {
            Pair<Integer, Integer> minVideoSize = getMinStream(String.valueOf(uid));
            RemoteVideoConfig remoteVideoConfig = new RemoteVideoConfig(minVideoSize.first, minVideoSize.second, 15);
            mRTCRoom.setRemoteVideoConfig(String.valueOf(uid), remoteVideoConfig);
            mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        }
        return 0;
    }

    protected Pair<Integer, Integer> getMaxStream(String uid) {
        RTCStream rtcStream = mStreamMap.get(uid);
        // The size is fixed at 1920x1080 for every uid.
        return new Pair<>(1920, 1080);
    }

    protected Pair<Integer, Integer> getMinStream(String uid) {
        RTCStream rtcStream = mStreamMap.get(uid);
        Logger.i("VolcEngine getMinStream " + " rtcStream:" + rtcStream);
        // The size is fixed at 1280x720 for every uid.
        return new Pair<>(1280, 720);
    }

    @Override
    public int setAudioMode(RTCEngine.RTCAudioMode audioMode) {
        if (mRTCVideo == null) {
            Logger.w("warning: mRTCVideo=null!!!");
            return -1;
        }
        switch (audioMode) {
            // Default and Music both select the music audio scenario.
            case Mode_Default:
            case Mode_Music: {
                mRTCVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_MUSIC);
                Logger.i("VolcEngine setAudioMode " + " streamType:" + AudioScenarioType.AUDIO_SCENARIO_MUSIC + ", mode:" + audioMode);
                break;
            }
            case Mode_Call: {
                mRTCVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION);
                Logger.i("VolcEngine setAudioMode " + " streamType:" + AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION + ", mode:" + audioMode);
                break;
            }
        }
        return -1;
    }

    @Override
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (mRtmpConfig == null) {
            Logger.e("VolcEngine addPublishStreamUrl mRtmpConfig is null");
            return -1;
        }
        if (mRTCVideo == null) {
            Logger.e("VolcEngine addPublishStreamUrl mRTCVideo is null");
            return -1;
        }
        // A zero canvas dimension is rejected before any mixing config is built. Width and height
        // are reused below as the size of every region.
        if (mRtmpConfig.width == 0 || mRtmpConfig.height == 0) {
            Logger.e("VolcEngine addPublishStreamUrl mRtmpConfig width or height cant be 0");
            return -1;
        }

        RTCEngine.RTCRtmpConfig config = mRtmpConfig;
        MixedStreamConfig mixedStreamConfig = MixedStreamConfig.defaultMixedStreamConfig();
        mixedStreamConfig.setPushURL(url);
        mixedStreamConfig.setRoomID(mRoomid);
        mixedStreamConfig.setUserID(String.valueOf(mUserid));
        // The mixer may buffer up to 2000 ms to line up the users' streams before mixing.
        mixedStreamConfig.getSyncControlConfig().setMaxCacheTimeMs(2000);
        mixedStreamConfig.getSyncControlConfig().setVideoNeedSdkMix(true);
        mixedStreamConfig.getAudioConfig().setChannels(config.audioChannel);
        mixedStreamConfig.getAudioConfig().setSampleRate(config.audioSampleRate);
        mixedStreamConfig.getAudioConfig().setAudioCodec(MixedStreamConfig.MixedStreamAudioConfig.MixedStreamAudioCodecType.MIXED_STREAM_AUDIO_CODEC_TYPE_AAC);
        mixedStreamConfig.getVideoConfig().setBitrate(config.videoBitrate);
        // fps and gop are applied only when positive. Otherwise the values from
        // defaultMixedStreamConfig stay in place.
        if (config.fps > 0) {
            mixedStreamConfig.getVideoConfig().setFps(config.fps);
        }
        if (config.gop > 0) {
            mixedStreamConfig.getVideoConfig().setGop(config.gop);
        }
        mixedStreamConfig.getVideoConfig().setHeight(config.height);
        mixedStreamConfig.getVideoConfig().setWidth(config.width);
        mixedStreamConfig.getVideoConfig().setVideoCodec(MixedStreamConfig.MixedStreamVideoConfig.MixedStreamVideoCodecType.MIXED_STREAM_VIDEO_CODEC_TYPE_H264);

        MixedStreamConfig.MixedStreamLayoutConfig mixedStreamLayoutConfig = new MixedStreamConfig.MixedStreamLayoutConfig();
        Logger.i("addPublishStreamUrl config.backgroundColor:" + config.backgroundColor);
        if (config.backgroundColor >= 0) {
            // Only the low 24 bits are kept and printed as six uppercase hex digits, so 0x336699
            // becomes "#336699". A negative value falls through to the "#000000" default.
            String color = String.format("#%06X", 0xFFFFFF & config.backgroundColor);
            Logger.i("addPublishStreamUrl color:" + color);
            mixedStreamLayoutConfig.setBackgroundColor(color);
        } else {
            mixedStreamLayoutConfig.setBackgroundColor("#000000");
        }
        List<MixedStreamConfig.MixedStreamLayoutRegionConfig> mixedStreamLayoutRegionConfigList = new ArrayList<>();
        // An empty users list produces a layout with zero regions.
        for (RTCEngine.RTCRtmpUser user : config.users) {
            MixedStreamConfig.MixedStreamLayoutRegionConfig mixedStreamLayoutRegionConfig = new MixedStreamConfig.MixedStreamLayoutRegionConfig();
            mixedStreamLayoutRegionConfig.setUserID(String.valueOf(user.uid));
            mixedStreamLayoutRegionConfig.setRoomID(mRoomid);
            mixedStreamLayoutRegionConfig.setZOrder(user.zorder);
            mixedStreamLayoutRegionConfig.setLocationX(user.x);
            mixedStreamLayoutRegionConfig.setLocationY(user.y);
            // Every region gets the full canvas width and height from the config, so each user's
            // video fills the whole output. The per-user width and height reach only the watermark
            // config below.
            mixedStreamLayoutRegionConfig.setWidth(config.width);
            mixedStreamLayoutRegionConfig.setHeight(config.height);

            // The local-user flag is set by comparing decimal strings of the uid, so it matches
            // only when user.uid equals mUserid.
            mixedStreamLayoutRegionConfig.setIsLocalUser(TextUtils.equals(String.valueOf(user.uid), String.valueOf(mUserid)));
            mixedStreamLayoutRegionConfig.setStreamType(MixedStreamConfig.MixedStreamLayoutRegionConfig.MixedStreamVideoType.MIXED_STREAM_VIDEO_TYPE_MAIN);
            mixedStreamLayoutRegionConfig.setRegionContentType(MixedStreamConfig.MixedStreamLayoutRegionType.MIXED_STREAM_LAYOUT_REGION_TYPE_VIDEO_STREAM);
            mixedStreamLayoutRegionConfig.setImageWaterMarkConfig(new MixedStreamConfig.MixedStreamLayoutRegionConfig.MixedStreamLayoutRegionImageWaterMarkConfig(user.width, user.height));
            mixedStreamLayoutRegionConfig.setRenderMode(MixedStreamConfig.MixedStreamRenderMode.MIXED_STREAM_RENDER_MODE_FIT);
            mixedStreamLayoutRegionConfig.setMediaType(MixedStreamConfig.MixedStreamMediaType.MIXED_STREAM_MEDIA_TYPE_AUDIO_AND_VIDEO);

            mixedStreamLayoutRegionConfigList.add(mixedStreamLayoutRegionConfig);
        }
        MixedStreamConfig.MixedStreamLayoutRegionConfig[] layoutRegionConfigs = new MixedStreamConfig.MixedStreamLayoutRegionConfig[mixedStreamLayoutRegionConfigList.size()];
        mixedStreamLayoutRegionConfigList.toArray(layoutRegionConfigs);
        mixedStreamLayoutConfig.setRegions(layoutRegionConfigs);
        mixedStreamConfig.setLayout(mixedStreamLayoutConfig);
        IMixedStreamObserver observer = new IMixedStreamObserver() {
            @Override
            public boolean isSupportClientPushStream() {
                return false;
            }

            // Maps mixing events to RTMP streaming states reported to the observer
            @Override
            public void onMixingEvent(ByteRTCStreamMixingEvent eventType, String taskId, ByteRTCTranscoderErrorCode error, MixedStreamType mixType) {
                Logger.i("VolcEngine addPublishStreamUrl onMixingEvent" + ", eventType:" + eventType + ", taskId:" + taskId + ", error:" + error + ", mixType:" + mixType);
                if (mObserver != null) {
                    // Mixing events map to the state codes passed to onRtmpStreamingStateChanged.
                    // BASE or STOP_SUCCESS gives 0 and also reports the url as unpublished. START
                    // gives 1. START_SUCCESS gives 2 and also reports it as published. UPDATE
                    // gives 3, START_FAILED or START_TIMEOUT gives 4, and STOP gives 5. Any other
                    // event changes no state but is still logged.
                    if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_BASE || eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_STOP_SUCCESS) {
                        mObserver.onRtmpStreamingStateChanged(url, 0, error.value());
                        mObserver.onStreamUnpublished(url);
                        Logger.i("VolcEngine addPublishStreamUrl onMixingEvent -> mObserver.onStreamUnpublished url :" + url + ", error:" + error.value());
                    } else if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_START) {
                        mObserver.onRtmpStreamingStateChanged(url, 1, error.value());
                    } else if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_START_SUCCESS) {
                        mObserver.onRtmpStreamingStateChanged(url, 2, error.value());
                        mObserver.onStreamPublished(url, error.value());
                        Logger.i("VolcEngine addPublishStreamUrl onMixingEvent -> mObserver.onStreamPublished url :" + url + ", error:" + error.value());
                    } else if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_UPDATE) {
                        mObserver.onRtmpStreamingStateChanged(url, 3, error.value());
                    } else if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_START_FAILED || eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_START_TIMEOUT) {
                        mObserver.onRtmpStreamingStateChanged(url, 4, error.value());
                    } else if (eventType == ByteRTCStreamMixingEvent.STREAM_MIXING_STOP) {
                        mObserver.onRtmpStreamingStateChanged(url, 5, error.value());
                    }
                    Logger.i("VolcEngine addPublishStreamUrl onMixingEvent -> mObserver.onRtmpStreamingStateChanged:" + eventType);
                }
            }

            @Override
            public void onMixingVideoFrame(String taskId, VideoFrame videoFrame) {

            }

            @Override
            public void onMixingAudioFrame(String taskId, byte[] data, int dataSizeInByte, long dataTimeMs) {
            }

            @Override
            public void onMixingDataFrame(String taskId, byte[] data, long dataTimeMs) {

            }

            @Override
            public void onCacheSyncVideoFrames(String cacheID0, String[] cacheID, VideoFrame[] cacheFrame, byte[][] extend, int count) {

            }
        };
        // The task id is passed as an empty string. The url is captured by the observer above, so
        // every callback reports against this url.
        int res = mRTCVideo.startPushMixedStreamToCDN("", mixedStreamConfig, observer);
        Logger.i("VolcEngine addPublishStreamUrl" + " url:" + url + ", needTranscode:" + transcodingEnabled);
        if (mLogReport != null) {
            // The push result code is reported under the fixed code "1000". transcodingEnabled is
            // only logged.
            mLogReport.pushRtmpState(url, "1000", res + "");
        }
        return res;
    }
}
