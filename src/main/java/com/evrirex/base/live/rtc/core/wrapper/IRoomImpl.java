/*
 * Declares the room operations the live RTC code calls: init, join, leave and destroy, local and
 * remote video setup, render and mirror settings, muting, external audio and video input, music
 * playback, stream publishing, channel relay, snapshots and event listener registration.
 * EngineWrapper implements it by subclassing RTCEngine, so the parameter and enum types here come
 * from that SDK class. Events are not returned by these methods but delivered to the adapter given
 * to setRtcEngineEventListener.
 */
package com.evrirex.base.live.rtc.core.wrapper;

import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;

public interface IRoomImpl {
    /**
     * As an interface field this is implicitly public, static and final, and its value matches the
     * eventtype entry EngineWrapper writes to the bus log.
     */
    String eventtype = "rtc_log";

    int initWithToken(String token);

    int joinRoom();

    void leaveRoom();

    void destroy();

    /**
     * EngineWrapper does not declare this method, so its implementation comes from RTCEngine
     * itself.
     */
    void setAudioObserver(RTCEngine.IRTCAudioObserver audioObserver);

    int setupLocalVideo(View videoView);

    void setupRemoteVideo(View videoView, long uid);

    int setRecordingAudioParameters(int sampleRate, int channel);

    void setLocalRenderMode(RTCEngine.RTCVideoRenderMode localRenderMode);

    void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode localRenderMode);

    void setMirror(boolean mirror);

    void setRemoteMirror(boolean remoteMirror);

    /**
     * Uses a bitrate preset; the overload below takes explicit fps and integer bitrate instead.
     */
    void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate videoBitrate, RTCEngine.RTC_ORIENTATION_MODE rtcOrientationMode);

    void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE rtcOrientationMode);

    void enableExternalVideo(boolean enable);

    void enableExternalAudio(boolean enable, int sampleRate, int sampleNum);

    int setDefaultMuteAllRemoteAudioStreams(boolean mute);

    int setDefaultMuteAllRemoteVideoStreams(boolean mute);

    int enableContentInspect(boolean enabled, int moduleFalgs);

    int contentInspectExtra(String content, RTCEngine.InspectMode[] modes);

    int setAVSyncSource(long channelId, long uid);

    int setAVSyncSource(long uid);

    int applyRemoteStreamSubscribeAdvice(long uid, int maxResolution);

    int setRemoteSubscribeFallbackOption(int streamFallbackOption);

    int setAudioMode(RTCEngine.RTCAudioMode audioMode);

    int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall);

    int setRtcEngineLog(String logFileDir, RTCEngine.RTCEngineLogLevel engineLogLevel);


    int setRole(RTCEngine.RTCRole role);

    void enableLastmileProbeTest();

    void disableLastmileProbeTest();

    void enableLocalVideo(boolean recv);

    void enableLocalAudio(boolean recv);

    int muteLocalVideo(boolean muting);

    int muteLocalAudio(boolean muting);

    /**
     * EngineWrapper ignores this call for a uid of zero or below.
     */
    void muteRemoteVideo(long uid, boolean muted);

    void muteRemoteAudio(long uid, boolean muted);

    void muteAllRemoteVideo(boolean muted);

    void muteAllRemoteAudio(boolean muted);

    void startPreview();

    void stopPreview();

    void switchCamera();

    void setRemoteVolume(long uid, int volume);

    int getEngineType();

    long getTimestamp(int uid);

    SurfaceView createRendererView();

    boolean sendCustomVideoData(byte[] videoData, int format, int height, int width, int rotation);

    void sendCustomPCMData(byte[] data);

    /**
     * EngineWrapper also writes a bus log entry each time this is called.
     */
    void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess rtcMediaVideoProcess);

    void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess rtcMediaAudioProcess);

    int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels, int bytesPerSample, int sourceId);

    /**
     * Deprecated, so callers get compiler warnings, but EngineWrapper still passes the call on to
     * the engine.
     */
    @Deprecated
    int setParams(String config);

    int addPublishStreamUrl(String publishUrl, boolean transcodingEnabled);

    int removePublishStreamUrl(String url);

    int setRtmpConfig(RTCEngine.RTCRtmpConfig rtcRtmpConfig);

    int startPlayMusic(String filepath);

    int startPlayMusic(String filepath, boolean loopback, boolean replace, int cycle);

    int stopPlayMusic();

    int pauseAudioMusic();

    int resumeAudioMusic();

    int getAudioMusicDuration();

    int getAudioMusicCurrentPosition();

    int setAudioMusicPosition(int position);

    int playMusicVolume(int volume);

    /**
     * In EngineWrapper this only swaps the target of the internal forwarders; it may be called at
     * any time after construction.
     */
    void setRtcEngineEventListener(RtcEventListenerAdapter rtcEventListener);

    @SuppressWarnings("unused")
    int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration channelMediaRelayConfiguration);

    @SuppressWarnings("unused")
    int stopChannelMediaRelay();

    @SuppressWarnings("unused")
    int setLiveMode(int liveMode);

    /**
     * Returns only a status; the bitmap arrives through the adapter's onTakeLocalViewSnapshot
     * event.
     */
    int takeLocalViewSnapshot();

    @SuppressWarnings("unused")
    int takeRemoteViewSnapshot(long rtcUid);
}
