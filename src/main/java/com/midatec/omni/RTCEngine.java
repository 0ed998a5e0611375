package com.midatec.omni;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.midatec.omni.jwt.Claim;
import com.midatec.omni.jwt.JWT;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.midatec.omni.log.LogReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app-facing RTC engine. initWithToken reads the room token (a JWT) and creates the SDK-backed
 * engine (VolcEngine); every other call is handed on to it. Calls made before the engine exists
 * return -1 (int results) or do nothing. Listeners, the observer and the media process listeners
 * given before the engine exists are kept and handed to it when it is created.
 */
public class RTCEngine {
    private static final String TAG = "RTCEngine";

    protected Context mContext;
    protected BaseRtcEngine mRtcEngine;
    protected EngineType mEngineType = EngineType.VOLC;
    private IRtcEngineEventListener mEventListener;
    private RtcEngineEventObserver mEventObserver;
    private IRTCMediaVideoProcess mMediaVideoProcess;
    private IRTCMediaAudioProcess mMediaAudioProcess;
    private IRTCAudioObserver mAudioObserver;
    private ContentInspectListener mContentInspectListener;
    private String mToken;
    private String mRoomId;
    private long mUserId;
    private boolean mContentInspectEnabled;
    private int mContentInspectInterval;
    private InspectMode[] mInspectModes;
    private String mInspectExtra;
    private String mParams;
    private int mLiveMode;

    public RTCEngine(Context context, IRtcEngineEventListener listener) {
        mContext = context;
        mEventListener = listener;
    }

    // ==================== engine creation ====================

    /**
     * The token is a JWT: appId, userId, roomStr, token (or attachToken) and accessGroupId are
     * read from its claims. Returns 0 when the engine was created, -1 when the token can't be read.
     */
    public int initWithToken(String token) {
        String appId;
        String roomId;
        String rtcToken = token;
        String accessGroupId;
        long userId;
        try {
            JWT jwt = new JWT(token);
            Map<String, Claim> claims = jwt.getClaims();
            appId = claimString(claims, "appId");
            roomId = claimString(claims, "roomStr");
            accessGroupId = claimString(claims, "accessGroupId");
            String attach = claimString(claims, "attachToken");
            String inner = claimString(claims, "token");
            if (attach != null) {
                rtcToken = attach;
            } else if (inner != null) {
                rtcToken = inner;
            }
            String uid = claimString(claims, "userId");
            userId = uid == null ? 0 : Long.parseLong(uid);
        } catch (Exception e) {
            if (mEventObserver != null) {
                mEventObserver.onEngineCreateError(mEngineType.getValue(), "token parse failed");
            }
            return -1;
        }
        if (mRtcEngine != null) {
            return 0;
        }
        mToken = rtcToken;
        mRoomId = roomId;
        mUserId = userId;
        mRtcEngine = new VolcEngine(mContext, appId, mEventListener, rtcToken, roomId, userId, new LogReport(), accessGroupId);
        if (mEventObserver != null) {
            mRtcEngine.setObserver(mEventObserver);
        }
        if (mMediaVideoProcess != null) {
            mRtcEngine.setMediaVideoProcessListener(mMediaVideoProcess);
        }
        if (mMediaAudioProcess != null) {
            mRtcEngine.setMediaAudioProcessListener(mMediaAudioProcess);
        }
        if (mAudioObserver != null) {
            mRtcEngine.setPlayBackAudioObserver(mAudioObserver);
        }
        if (mContentInspectListener != null) {
            mRtcEngine.setContentInspectListener(mContentInspectListener);
        }
        return 0;
    }

    private static String claimString(Map<String, Claim> claims, String name) {
        Claim claim = claims.get(name);
        return claim == null ? null : claim.asString();
    }

    public BaseRtcEngine getEngine() {
        return mRtcEngine;
    }

    public void setRtcEngineEventListener(IRtcEngineEventListener listener) {
        mEventListener = listener;
    }

    public void setRtcEngineEventObserver(RtcEngineEventObserver observer) {
        mEventObserver = observer;
        if (mRtcEngine != null) {
            mRtcEngine.setObserver(observer);
        }
    }

    public EngineType getmEngineType() {
        return mEngineType;
    }

    public int getEngineType() {
        return mRtcEngine != null ? mRtcEngine.getEngineType() : mEngineType.getValue();
    }

    // ==================== room ====================

    public int joinRoom() {
        return mRtcEngine != null ? mRtcEngine.joinRoom() : -1;
    }

    public void leaveRoom() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveRoom();
        }
    }

    public void destory() {
        if (mRtcEngine != null) {
            mRtcEngine.destory();
            mRtcEngine = null;
        }
    }

    /** Same as destory. */
    public void destroy() {
        destory();
    }

    public int switchRoomWithToken(String token) {
        return mRtcEngine != null ? mRtcEngine.switchRoomWithToken(token) : -1;
    }

    public String getSdkVersion() {
        return mRtcEngine != null ? mRtcEngine.getSdkVersion() : null;
    }

    public int setRole(RTCRole role) {
        return mRtcEngine != null ? mRtcEngine.setRole(role) : -1;
    }

    public int setAppState(RTCAppState state) {
        return mRtcEngine != null ? mRtcEngine.setActivityState(state.getValue()) : -1;
    }

    public int setParams(String config) {
        mParams = config;
        return mRtcEngine != null ? 0 : -1;
    }

    public int setLiveMode(int liveMode) {
        if (mRtcEngine == null) {
            return -1;
        }
        mLiveMode = liveMode;
        return 0;
    }

    // ==================== video ====================

    public int setupLocalVideo(View view) {
        return mRtcEngine != null ? mRtcEngine.setupLocalVideo(view) : -1;
    }

    public int setupLocalVideo(TextureView view) {
        return mRtcEngine != null ? mRtcEngine.setupLocalVideo(view) : -1;
    }

    public void setupRemoteVideo(View view, long uid) {
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(view, uid);
        }
    }

    public void setLocalRenderMode(RTCVideoRenderMode mode) {
        if (mRtcEngine != null) {
            mRtcEngine.setLocalRenderMode(mode);
        }
    }

    public void setRemoteRenderMode(long uid, RTCVideoRenderMode mode) {
        if (mRtcEngine != null) {
            mRtcEngine.setRemoteRenderMode(uid, mode);
        }
    }

    public void setMirror(boolean mirror) {
        if (mRtcEngine != null) {
            mRtcEngine.setMirror(mirror);
        }
    }

    public void setRemoteMirror(boolean mirror) {
        if (mRtcEngine != null) {
            mRtcEngine.setRemoteMirror(mirror);
        }
    }

    public void setVideoEncoderConfiguration(int width, int height, RTCEngineVideoBitrate bitrate, RTC_ORIENTATION_MODE orientationMode) {
        if (mRtcEngine != null) {
            mRtcEngine.setVideoEncoderConfiguration(width, height, bitrate, orientationMode);
        }
    }

    public void setVideoEncoderConfiguration(int width, int height, int frameRate, int bitrate, RTC_ORIENTATION_MODE orientationMode) {
        if (mRtcEngine != null) {
            mRtcEngine.setVideoEncoderConfiguration(width, height, frameRate, bitrate, orientationMode);
        }
    }

    public void enableExternalVideo(boolean enable) {
        if (mRtcEngine != null) {
            mRtcEngine.enableExternalVideo(enable);
        }
    }

    public boolean sendCustomVideoData(byte[] buffer, int format, int height, int width, int rotation) {
        // The engine takes width before height.
        return mRtcEngine != null && mRtcEngine.sendCustomVideoData(buffer, format, width, height, rotation);
    }

    public void enableLocalVideo(boolean enable) {
        if (mRtcEngine != null) {
            mRtcEngine.enableLocalVideo(enable);
        }
    }

    public int muteLocalVideo(boolean muting) {
        return mRtcEngine != null ? mRtcEngine.muteLocalVideo(muting) : -1;
    }

    public void muteRemoteVideo(long uid, boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteRemoteVideo(uid, muted);
        }
    }

    public void muteAllRemoteVideo(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteVideo(muted);
        }
    }

    public void muteVideo(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteVideo(muted);
        }
    }

    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        return mRtcEngine != null ? mRtcEngine.setDefaultMuteAllRemoteVideoStreams(mute) : -1;
    }

    public void startPreview() {
        if (mRtcEngine != null) {
            mRtcEngine.startPreview();
        }
    }

    public void stopPreview() {
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
        }
    }

    public void switchCamera() {
        if (mRtcEngine != null) {
            mRtcEngine.switchCamera();
        }
    }

    public SurfaceView createRendererView() {
        if (mRtcEngine != null) {
            View view = mRtcEngine.createRendererView();
            if (view instanceof SurfaceView) {
                return (SurfaceView) view;
            }
        }
        return mContext != null ? new SurfaceView(mContext) : null;
    }

    public int takeLocalViewSnapshot() {
        return mRtcEngine != null ? mRtcEngine.takeLocalViewSnapshot() : -1;
    }

    public int takeRemoteViewSnapshot(long uid) {
        return mRtcEngine != null ? mRtcEngine.takeRemoteViewSnapshot(uid) : -1;
    }

    public int applyRemoteStreamSubscribeAdvice(long uid, int maxResolution) {
        return mRtcEngine != null ? mRtcEngine.applyRemoteStreamSubscribeAdvice(uid, maxResolution) : -1;
    }

    public int setRemoteSubscribeFallbackOption(int streamFallbackOption) {
        return mRtcEngine != null ? mRtcEngine.setRemoteSubscribeFallbackOption(streamFallbackOption) : -1;
    }

    public int setAVSyncSource(long channelId, long uid) {
        return mRtcEngine != null ? mRtcEngine.setAVSyncSource(channelId, uid) : -1;
    }

    public int setAVSyncSource(long uid) {
        return mRtcEngine != null ? mRtcEngine.setAVSyncSource(uid) : -1;
    }

    public long getTimestamp(int uid) {
        return mRtcEngine != null ? mRtcEngine.getTimestamp(uid) : -1;
    }

    public void setMediaVideoProcessListener(IRTCMediaVideoProcess listener) {
        mMediaVideoProcess = listener;
        if (mRtcEngine != null) {
            mRtcEngine.setMediaVideoProcessListener(listener);
        }
    }

    // ==================== audio ====================

    public int setRecordingAudioParameters(int sampleRate, int channel) {
        return mRtcEngine != null ? mRtcEngine.setRecordingAudioParameters(sampleRate, channel) : -1;
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RawAudioFrameOpMode mode, int samplesPerCall) {
        return mRtcEngine != null ? mRtcEngine.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall) : -1;
    }

    public void setAudioObserver(IRTCAudioObserver observer) {
        mAudioObserver = observer;
        if (mRtcEngine != null) {
            mRtcEngine.setPlayBackAudioObserver(observer);
        }
    }

    public void enableExternalAudio(boolean enable, int sampleRate, int channels) {
        if (mRtcEngine != null) {
            mRtcEngine.enableExternalAudio(enable, sampleRate, channels);
        }
    }

    public void sendCustomPCMData(byte[] pcmBuffer) {
        if (mRtcEngine != null) {
            mRtcEngine.sendCustomPCMData(pcmBuffer);
        }
    }

    /**
     * The engine takes external audio as PCM (format set by enableExternalAudio).
     */
    public int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels, int bytesPerSample, int sourceId) {
        if (mRtcEngine == null) {
            return -1;
        }
        mRtcEngine.sendCustomPCMData(data);
        return 0;
    }

    public void enableLocalAudio(boolean enable) {
        if (mRtcEngine != null) {
            mRtcEngine.enableLocalAudio(enable);
        }
    }

    public int muteLocalAudio(boolean muting) {
        return mRtcEngine != null ? mRtcEngine.muteLocalAudio(muting) : -1;
    }

    public void muteRemoteAudio(long uid, boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteRemoteAudio(uid, muted);
        }
    }

    public void muteAllRemoteAudio(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudio(muted);
        }
    }

    public void muteAudio(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.muteAudio(muted);
        }
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        return mRtcEngine != null ? mRtcEngine.setDefaultMuteAllRemoteAudioStreams(mute) : -1;
    }

    public void setRemoteVolume(long uid, int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.setVolume(uid, volume);
        }
    }

    public int setAudioMode(RTCAudioMode audioMode) {
        return mRtcEngine != null ? mRtcEngine.setAudioMode(audioMode) : -1;
    }

    public void setMediaAudioProcessListener(IRTCMediaAudioProcess listener) {
        mMediaAudioProcess = listener;
        if (mRtcEngine != null) {
            mRtcEngine.setMediaAudioProcessListener(listener);
        }
    }

    // ==================== music ====================

    public int startPlayMusic(String filepath) {
        return mRtcEngine != null ? mRtcEngine.startPlayMusic(filepath) : -1;
    }

    public int startPlayMusic(String filepath, boolean loopback, boolean replace, int cycle) {
        return mRtcEngine != null ? mRtcEngine.startPlayMusic(filepath, loopback, replace, cycle) : -1;
    }

    public int stopPlayMusic() {
        return mRtcEngine != null ? mRtcEngine.stopPlayMusic() : -1;
    }

    public int pauseAudioMusic() {
        return mRtcEngine != null ? mRtcEngine.pauseAudioMusic() : -1;
    }

    public int resumeAudioMusic() {
        return mRtcEngine != null ? mRtcEngine.resumeAudioMusic() : -1;
    }

    public int getAudioMusicDuration() {
        return mRtcEngine != null ? mRtcEngine.getAudioMusicDuration() : -1;
    }

    public int getAudioMusicCurrentPosition() {
        return mRtcEngine != null ? mRtcEngine.getAudioMusicCurrentPosition() : -1;
    }

    public int setAudioMusicPosition(int position) {
        return mRtcEngine != null ? mRtcEngine.setAudioMusicPosition(position) : -1;
    }

    public int playMusicVolume(int volume) {
        return mRtcEngine != null ? mRtcEngine.playMusicVolume(volume) : -1;
    }

    // ==================== publish, relay, inspect, log ====================

    public int addPublishStreamUrl(String publishUrl, boolean transcodingEnabled) {
        return mRtcEngine != null ? mRtcEngine.addPublishStreamUrl(publishUrl, transcodingEnabled) : -1;
    }

    public int removePublishStreamUrl(String url) {
        return mRtcEngine != null ? mRtcEngine.removePublishStreamUrl(url) : -1;
    }

    public int setRtmpConfig(RTCRtmpConfig rtcRtmpConfig) {
        return mRtcEngine != null ? mRtcEngine.setRtmpConfig(rtcRtmpConfig) : -1;
    }

    public int startChannelMediaRelay(RTCChannelMediaRelayConfiguration configuration) {
        return mRtcEngine != null ? mRtcEngine.startChannelMediaRelay(configuration) : -1;
    }

    public int stopChannelMediaRelay() {
        return mRtcEngine != null ? mRtcEngine.stopChannelMediaRelay() : -1;
    }

    public int sendStreamMessage(long streamId, byte[] data) {
        return mRtcEngine != null ? mRtcEngine.sendStreamMessage(streamId, data) : -1;
    }

    public void enableLastmileProbeTest() {
        if (mRtcEngine != null) {
            mRtcEngine.enableLastmileProbeTest();
        }
    }

    public void disableLastmileProbeTest() {
        if (mRtcEngine != null) {
            mRtcEngine.disableLastmileProbeTest();
        }
    }

    public int setRtcEngineLog(String logFileDir, RTCEngineLogLevel engineLogLevel) {
        return mRtcEngine != null ? mRtcEngine.setRtcEngineLog(logFileDir, engineLogLevel) : -1;
    }

    /**
     * Content inspection: the pre-encode snapshots are taken by the engine and reach the
     * ContentInspectListener; the interval (moduleFalgs) and modes are kept for it.
     */
    public int enableContentInspect(boolean enabled, int moduleFalgs) {
        mContentInspectEnabled = enabled;
        mContentInspectInterval = moduleFalgs;
        return mRtcEngine != null ? 0 : -1;
    }

    public int contentInspectExtra(String content, InspectMode[] modes) {
        mInspectExtra = content;
        mInspectModes = modes;
        return mRtcEngine != null ? 0 : -1;
    }

    public int takePreEncodeSnapshot() {
        if (mRtcEngine == null || !mContentInspectEnabled) {
            return -1;
        }
        return mRtcEngine.takePreEncodeSnapshot();
    }

    public void setContentInspectListener(ContentInspectListener listener) {
        mContentInspectListener = listener;
        if (mRtcEngine != null) {
            mRtcEngine.setContentInspectListener(listener);
        }
    }

    // ==================== listener and observer types ====================

    public interface IRtcEngineEventListener {
        void localUserJoindWithUid(long uid);

        void remotefirstVideoRecvWithUid(long uid);

        void remotefirstAudioRecvWithUid(long uid);

        void remoteUserJoinWitnUid(long uid);

        void didOfflineOfUid(long uid);

        void didAudioMuted(long uid, boolean muted);

        void didVideoMuted(long uid, boolean muted);

        void didOccurError(RTCEngineErrorCode errorCode);

        void connectionChangedToState(RTCConnectionStateType state, String reason);

        void reportAudioVolumeOfSpeaker(long uid, int volume);

        void onRemoteVideoStateChanged(long uid, int state);

        void onOnceLastMileQuality(RTC_LASTMILE_QUALITY quality);

        void reportRtcStats(ReportRtcStats stats);
    }

    /**
     * Engine events beyond IRtcEngineEventListener. Every callback is optional: a subclass overrides
     * the ones it wants.
     */
    public static abstract class RtcEngineEventObserver implements IRtcEngineEventListener {
        public void localUserJoindWithUid(long uid) {
        }

        public void remotefirstVideoRecvWithUid(long uid) {
        }

        public void remotefirstAudioRecvWithUid(long uid) {
        }

        public void remoteUserJoinWitnUid(long uid) {
        }

        public void didOfflineOfUid(long uid) {
        }

        public void didOfflineOfUid(long uid, int reason) {
        }

        public void didAudioMuted(long uid, boolean muted) {
        }

        public void didVideoMuted(long uid, boolean muted) {
        }

        public void didOccurError(RTCEngineErrorCode errorCode) {
        }

        public void connectionChangedToState(RTCConnectionStateType state, String reason) {
        }

        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
        }

        /** Volume of a user in the given room; by default handed to the room-less form. */
        public void reportAudioVolumeOfSpeaker(String roomId, long uid, int volume) {
            reportAudioVolumeOfSpeaker(uid, volume);
        }

        /** The same with the voice activity (vad); by default handed to the form without it. */
        public void reportAudioVolumeOfSpeaker(String roomId, long uid, int volume, int vad) {
            reportAudioVolumeOfSpeaker(roomId, uid, volume);
        }

        public void onRemoteVideoStateChanged(long uid, int state) {
        }

        public void onOnceLastMileQuality(RTC_LASTMILE_QUALITY quality) {
        }

        public void reportRtcStats(ReportRtcStats stats) {
        }

        public void onEngineCreateError(int errorCode, String msg) {
        }

        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        }

        public void onPlayMusicSateChanged(int state, int errorCode) {
        }

        public void onAudioStats(RTCAudioStats audioStats) {
        }

        public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
        }

        protected void onHttpMetadataStateStateChanged(String streamId, int category, int state, int errorCode) {
        }

        public void onStreamPublished(String url, int error) {
        }

        public void onStreamUnpublished(String url) {
        }

        public void onEngineChangeNotify() {
        }

        public void onKick(int reason) {
        }

        public void onVideoBufferingStateChanged(long uid, int mediaType, long timeMs) {
        }

        public void onLeaveChannel() {
        }

        public void onStreamMessage(long uid, byte[] msg) {
        }

        public void onRTCMessage(long uid, String msg, long timestamp) {
        }

        public void onChannelMediaRelayEvent(int code) {
        }

        public void onChannelMediaRelayStateChanged(int state, int code) {
        }

        public void onTakeLocalViewSnapshot(Bitmap bitmap) {
        }

        public void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap) {
        }

        public void onLocalVideoStateChanged(int localVideoState, int error) {
        }

        public void onLocalAudioStateChanged(int localAudioState, int error) {
        }

        public void onRemoteStreamSubscribeAdvice(long subscribeStreamUid, int oldSubscribeMode, int newSubscribeMode) {
        }

        public void onCaptureVideoSize(int width, int height) {
        }

        public void onPublishVideoStateChanged(int from, int to) {
        }

        public void onPublishAudioStateChanged(int from, int to) {
        }

        public void onSubscribeVideoStateChanged(int uid, int from, int to) {
        }

        public void onSubscribeAudioStateChanged(int uid, int from, int to) {
        }

        public void onLocalVideoStats(LocalVideoStats stats) {
        }

        public void onLocalAudioStats(LocalAudioStats stats) {
        }

        public void onRemoteVideoStats(RemoteVideoStats stats) {
        }

        public void onRemoteAudioStats(RemoteAudioStats stats) {
        }
    }

    public interface IRTCMediaVideoProcess {
        void didCapturedVideoData(RTCVideoData videoData);

        void didRenderVideoData(long uid, RTCVideoData videoData);
    }

    public interface IRTCMediaAudioProcess {
        void didCapturedAuidoData(RTCAudioData audioData);

        void didRenderAudioData(long uid, RTCAudioData audioData);
    }

    public interface IRTCAudioObserver {
        void onPlaybackAudioData(RTCPlayBackAudioFrame audioFrame);
    }

    public interface ContentInspectListener {
        void onTakePreEncodeSnapshot(byte[] jpeg);
    }

    // ==================== data ====================

    /** One content-inspection mode and its sampling rate. */
    public static class InspectMode {
        public int mode;
        public int rate;
    }

    /** A video frame in I420: data holds the Y, U and V planes one after another. */
    public static class RTCVideoData {
        public byte[] data;
        public int width;
        public int height;
        public int yStride;
        public int uStride;
        public int vStride;
        public int rotation;
        public long renderTimeMs;
    }

    /** A PCM audio frame. */
    public static class RTCAudioData {
        public byte[] buffer;
        public int bufferLength;
        public int samples;
        public int bytesPerSample;
        public int channels;
        public int samplesPerSec;
        public long renderTimeMs;
    }

    /** The mixed playback PCM frame. */
    public static class RTCPlayBackAudioFrame {
        public byte[] buffer;
        public int bufferLength;
        public int samples;
        public int bytesPerSample;
        public int channels;
        public int samplesPerSec;
        public long renderTimeMs;
    }

    public static class ReportRtcStats {
        public int txAudioBytes;
        public int txVideoBytes;
        public int rxAudioBytes;
        public int rxVideoBytes;
        public int txAudioKBitRate;
        public int txVideoKBitRate;
        public int rxAudioKBitRate;
        public int rxVideoKBitRate;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public float txPacketsLostRate;
        public float rxPacketsLostRate;
        public int gateWayRtt;
    }

    public static class LocalVideoStats {
        public int captureFrameRate;
        public int sentBitrate;
        public int sentFrameRate;
        public int targetBitrate;
        public int targetFrameRate;
        public int encodedBitrate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int packetLossRate;
        public int rtt;
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
        public int txPacketLossRate;
        public int audioFps;
        public int rtt;
    }

    public static class RemoteVideoStats {
        public long uid;
        public int width;
        public int height;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
        public int packetLossRate;
        public int receivedBitrate;
        public int avDiff;
        public int rtt;
    }

    public static class RemoteAudioStats {
        public long uid;
        public int audioLossRate;
        public int numChannels;
        public int receivedSampleRate;
        public int receivedBitrate;
        public int audioFps;
        public int avDiff;
        public int rtt;
    }

    public static class RTCAudioStats {
        public int uid;
        public int audioLossRate;
        public int jitterBufferDelay;
    }

    /** One channel of a media relay, named by its room token. */
    public static class RTCChannelMediaInfo {
        public String token;

        public RTCChannelMediaInfo(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class RTCChannelMediaRelayConfiguration {
        private RTCChannelMediaInfo srcInfo;
        private RTCChannelMediaInfo[] destInfos;

        public void setSrcChannelInfo(RTCChannelMediaInfo srcInfo) {
            this.srcInfo = srcInfo;
        }

        public RTCChannelMediaInfo getSrcChannelMediaInfo() {
            return srcInfo;
        }

        public void setDestChannelInfo(RTCChannelMediaInfo[] destInfos) {
            this.destInfos = destInfos;
        }

        public RTCChannelMediaInfo[] getDestChannelMediaInfos() {
            return destInfos;
        }
    }

    /** One user's region in the RTMP mix. */
    public static class RTCRtmpUser {
        public long uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zorder;
    }

    /** Output of the RTMP mix: canvas size, encoding and the users' regions. */
    public static class RTCRtmpConfig {
        public int width;
        public int height;
        public int videoBitrate;
        public int fps;
        public int gop;
        public int audioSampleRate;
        public int audioChannel;
        public int backgroundColor;
        public List<RTCRtmpUser> users = new ArrayList<>();
    }

    // ==================== enums ====================

    public enum EngineType {
        VOLC(7);

        private final int value;

        EngineType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RTCRole {
        RTCRoleBroadcaster(1),
        RTCRoleAudience(2);

        private final int value;

        RTCRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RTCAudioMode {
        Mode_Default(0),
        Mode_Music(1),
        Mode_Call(2);

        private final int value;

        RTCAudioMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RTCVideoRenderMode {
        RTCVideoRenderModeHidden(1),
        RTCVideoRenderModeFit(2);

        private final int value;

        RTCVideoRenderMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RTC_ORIENTATION_MODE {
        RTC_ORIENTATION_MODE_ADAPTIVE(0),
        RTC_ORIENTATION_MODE_FIXED_LANDSCAPE(1),
        RTC_ORIENTATION_MODE_FIXED_PORTRAIT(2);

        private final int value;

        RTC_ORIENTATION_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Ordinal = the quality number (values()[quality] is used), DETECTING last. */
    public enum RTC_LASTMILE_QUALITY {
        RTC_QUALITY_UNKNOWN,
        RTC_QUALITY_EXCELLENT,
        RTC_QUALITY_GOOD,
        RTC_QUALITY_POOR,
        RTC_QUALITY_BAD,
        RTC_QUALITY_VBAD,
        RTC_QUALITY_DOWN,
        RTC_QUALITY_DETECTING
    }

    public enum RTCEngineErrorCode {
        RTCEngineErrorCodeInvalidToken,
        RTCEngineErrorCodeTokenExpired,
        RTCEngineErrorCodesAudioError,
        RTCEngineErrorCodeStartCamera,
        RTCEngineErrorCodeStartVideoRender,
        RTCEngineErrorCodePublishFailed,
        RTC_ERR_PUBLISH_FAILED,
        RTC_ERR_REPUBLISH_FAILED,
        RTC_ERR_SUBSCRIBE_FAILED,
        RTC_ERR_RESUBSCRIBE_FAILED;

        /** The code's number (its position in this list), as written to the logs. */
        public int getValue() {
            return ordinal();
        }
    }

    public enum RTCEngineLogLevel {
        RTCENGINE_LOG_FILTER_OFF,
        RTCENGINE_LOG_FILTER_DEBUG,
        RTCENGINE_LOG_FILTER_INFO,
        RTCENGINE_LOG_FILTER_ERROR
    }

    /** Maximum video bitrate in kbps. */
    public enum RTCEngineVideoBitrate {
        VIDEO_BITRATE_100(100),
        VIDEO_BITRATE_200(200);

        private final int value;

        RTCEngineVideoBitrate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RTCVideoFrameRate {
        FRAME_RATE_FPS_15(15);

        private final int value;

        RTCVideoFrameRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RawAudioFrameOpMode {
        RAW_AUDIO_FRAME_OP_MODE_READ_ONLY,
        RAW_AUDIO_FRAME_OP_MODE_WRITE_ONLY,
        RAW_AUDIO_FRAME_OP_MODE_READ_WRITE
    }

    public enum RTCAppState {
        APP_STATE_FOREGROUND(0),
        APP_STATE_BACKGROUND(1);

        private final int value;

        RTCAppState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
