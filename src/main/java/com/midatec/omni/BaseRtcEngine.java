package com.midatec.omni;

import android.view.TextureView;
import android.view.View;

/**
 * Base of the SDK-backed engines. RTCEngine hands every call on to one instance of it; a subclass
 * (VolcEngine) drives the SDK. The room id, token, app state and event observer set here are kept
 * so that the engine can read them back; subclasses that override the setters call super first.
 */
public abstract class BaseRtcEngine {
    protected String mRoomId;
    protected String mToken;
    /** Last state given to setActivityState (RTCAppState value). */
    protected int mActivityState = RTCEngine.RTCAppState.APP_STATE_FOREGROUND.getValue();
    protected RTCEngine.RtcEngineEventObserver mEngineObserver;

    protected void setRoomId(String roomid) {
        mRoomId = roomid;
    }

    protected void setToken(String token) {
        mToken = token;
    }

    public int setActivityState(int flag) {
        mActivityState = flag;
        return 0;
    }

    public void setObserver(RTCEngine.RtcEngineEventObserver rtcEngineEventObserver) {
        mEngineObserver = rtcEngineEventObserver;
    }

    public abstract int getEngineType();
    public abstract void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess listener);
    public abstract void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess listener);
    public abstract void setPlayBackAudioObserver(RTCEngine.IRTCAudioObserver observer);
    public abstract int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall);
    public abstract int setRtcEngineLog(String fileFullPath, RTCEngine.RTCEngineLogLevel logLevel);
    public abstract int setRecordingAudioParameters(int sampleRate, int channel);
    public abstract void enableLastmileProbeTest();
    public abstract void disableLastmileProbeTest();
    public abstract int joinRoom();
    public abstract void leaveRoom();
    public abstract void destory();
    public abstract String getSdkVersion();
    public abstract void enableLocalVideo(boolean enable);
    public abstract void enableLocalAudio(boolean enable);
    public abstract int muteLocalVideo(boolean mute);
    public abstract int muteLocalAudio(boolean mute);
    public abstract void muteRemoteVideo(long uid, boolean mute);
    public abstract void muteRemoteAudio(long uid, boolean mute);
    public abstract void muteAllRemoteVideo(boolean mute);
    public abstract void muteAllRemoteAudio(boolean mute);
    public abstract int setupLocalVideo(View renderView);
    public abstract int setupLocalVideo(TextureView renderView);
    public abstract void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode);
    public abstract void setupRemoteVideo(View renderView, long uid);
    public abstract void setupRemoteVideo(View renderView, long uid, String channelId);
    public abstract void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode);
    public abstract void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode, int qualityIndex);
    public abstract int setAudioProfile(int profile, int scenario);
    public abstract View createRendererView();
    public abstract void startPreview();
    public abstract void stopPreview();
    public abstract void switchCamera();
    public abstract void setMirror(boolean isMirror);
    public abstract void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate bitrate, RTCEngine.RTC_ORIENTATION_MODE mode);
    public abstract void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE mode);
    public abstract void muteVideo(boolean muting);
    public abstract void muteAudio(boolean muting);
    public abstract void enableExternalVideo(boolean enable);
    public abstract boolean sendCustomVideoData(byte[] data, int format, int w, int h, int rotation);
    public abstract void enableExternalAudio(boolean enable, int sampleRate, int channels);
    public abstract void sendCustomPCMData(byte[] data);
    public abstract void setVolume(long uid, int volumeNum);
    public abstract void setVolume(long uid, int volumeNum, String channelId);
    public abstract int setRole(RTCEngine.RTCRole role);
    public abstract int setPreviewResolution(int width, int height);
    public abstract int setCameraPosition(int position);
    public abstract int setRemoteSubscribeFallbackOption(int option);
    public abstract int setDefaultMuteAllRemoteAudioStreams(boolean mute);
    public abstract int setDefaultMuteAllRemoteVideoStreams(boolean mute);
    public abstract int takeLocalViewSnapshot();
    public abstract void setContentInspectListener(RTCEngine.ContentInspectListener l);
    public abstract int takePreEncodeSnapshot();
    public abstract int takeRemoteViewSnapshot(long uid);
    public abstract int getCameraPosition();
    public abstract int switchRoomWithToken(String token);
    public abstract int setAVSyncSource(long uid);
    public abstract int setAVSyncSource(long channelId, long uid);
    public abstract int applyRemoteStreamSubscribeAdvice(long uid, int streamType);
    public abstract int setRemoteVideoStreamType(long uid, int bizType);
    public abstract int setAudioMode(RTCEngine.RTCAudioMode audioMode);
    public abstract int addPublishStreamUrl(String url, boolean transcodingEnabled);
    public abstract int removePublishStreamUrl(String url);
    public abstract int setRtmpConfig(RTCEngine.RTCRtmpConfig config);
    public abstract int startPlayMusic(String filePath);
    public abstract int startPlayMusic(String filePath, boolean loopback, boolean replace, int cycle);
    public abstract int stopPlayMusic();
    public abstract int pauseAudioMusic();
    public abstract int resumeAudioMusic();
    public abstract int getAudioMusicCurrentPosition();
    public abstract int getAudioMusicDuration();
    public abstract int setAudioMusicPosition(int pos);
    public abstract int playMusicVolume(int volume);
    public abstract int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config);
    public abstract int stopChannelMediaRelay();
    public abstract int sendStreamMessage(long streamId, byte[] data);
    public abstract int setTimestamp(long ts);
    public abstract long getTimestamp(int uid);
    public abstract void setRemoteMirror(boolean bLocalMirror);
    public abstract void enableVideo();
    public abstract int disableVideo();
    public abstract int setMediaVideoProcessOptions(boolean needJavaLocalVideoData, boolean needJavaRemoteVideoData);
    public abstract int setRemoteMixedVolume(int volume);
    public abstract BaseRTCChannel createChannel(String channelId);
}
