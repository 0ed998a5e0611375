/*
 * Adapts the RTCEngine SDK class to the IRoomImpl interface by subclassing it, so each interface
 * call is an override that passes to super, and a few of them add logging, a guard or a side call.
 * The constructor installs two internal forwarders with the base engine, an event observer and an
 * event listener, that relay each event they override to the RtcEventListenerAdapter held in the
 * listener field. Five of those events also go to an optional EngineEventCallback, which is set
 * and cleared through setEngineEventCallback and removeEngineEventCallback. Both targets are plain
 * fields that can be swapped at any time after construction, and a null target makes the matching
 * forwards do nothing.
 */
package com.evrirex.base.live.rtc.core.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class EngineWrapper extends RTCEngine implements IRoomImpl {

    /**
     * Log tag used by setRole and setLiveMode.
     */
    String TAG = "EngineWrapper";

    /**
     * The same adapter goes to the base constructor and into the listener field, and the
     * constructor then registers the observer and the internal listener with the base engine, so
     * events start flowing through the forwarders only after both registrations below.
     */
    public EngineWrapper(Context context, RtcEventListenerAdapter eventListener) {
        super(context, eventListener);
        // The forwarders below never read the constructor argument, only this field, so this
        // assignment is what connects them to the adapter passed in.
        listener = eventListener;
        // Each observer override calls super first, so the base handling runs before the app sees
        // the event. The forwards read the listener field at event time, so a listener set later
        // through setRtcEngineEventListener receives them.
        setRtcEngineEventObserver(new RtcEngineEventObserver() {
            @Override
            public void onLocalVideoStateChanged(int localVideoState, int error) {
                super.onLocalVideoStateChanged(localVideoState, error);
                if (listener != null) {
                    listener.onLocalVideoStateChanged(localVideoState, error);
                }
            }

            @Override
            public void onEngineCreateError(int errorCode, String msg) {
                super.onEngineCreateError(errorCode, msg);
                if (listener != null) {
                    listener.onEngineCreateError(errorCode, msg);
                }
            }

            @Override
            public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
                super.onRtmpStreamingStateChanged(url, state, errCode);
                if (listener != null) {
                    listener.onRtmpStreamingStateChanged(url, state, errCode);
                }
            }

            @Override
            public void onPlayMusicSateChanged(int state, int errorCode) {
                super.onPlayMusicSateChanged(state, errorCode);
                if (listener != null) {
                    listener.onPlayMusicSateChanged(state, errorCode);
                }
            }

            @Override
            public void onAudioStats(RTCAudioStats audioStats) {
                super.onAudioStats(audioStats);
                if (listener != null) {
                    listener.onAudioStats(audioStats);
                }
            }

            // onNetworkQuality is the only observer event that also reaches mEngineEventCallback;
            // the adapter is called first, then the callback.
            @Override
            public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                if (listener != null) {
                    listener.onNetworkQuality(uid, txQuality, rxQuality);
                }
                // Copying the field into a local means a removeEngineEventCallback running between
                // the null check and the call cannot turn this into a call on null.
                EngineEventCallback callback = mEngineEventCallback;
                if (callback != null) {
                    callback.onNetworkQuality(uid, txQuality, rxQuality);
                }
            }

            // Although it is a protected hook, it is forwarded like the public ones.
            @Override
            protected void onHttpMetadataStateStateChanged(String streamId, int category, int state, int errorCode) {
                super.onHttpMetadataStateStateChanged(streamId, category, state, errorCode);
                if (listener != null) {
                    listener.onHttpMetadataStateStateChanged(streamId, category, state, errorCode);
                }
            }

            @Override
            public void onStreamPublished(String url, int error) {
                super.onStreamPublished(url, error);
                if (listener != null) {
                    listener.onStreamPublished(url, error);
                }
            }

            @Override
            public void onStreamUnpublished(String url) {
                super.onStreamUnpublished(url);
                if (listener != null) {
                    listener.onStreamUnpublished(url);
                }
            }

            @Override
            public void onEngineChangeNotify() {
                super.onEngineChangeNotify();
                if (listener != null) {
                    listener.onEngineChangeNotify();
                }
            }

            @Override
            public void onKick(int reason) {
                super.onKick(reason);
                if (listener != null) {
                    listener.onKick(reason);
                }
            }

            @Override
            public void onVideoBufferingStateChanged(long uid, int mediaType, long timeMs) {
                super.onVideoBufferingStateChanged(uid, mediaType, timeMs);
                if (listener != null) {
                    listener.onVideoBufferingStateChanged(uid, mediaType, timeMs);
                }
            }

            @Override
            public void onLeaveChannel() {
                super.onLeaveChannel();
                if (listener != null) {
                    listener.onLeaveChannel();
                }
            }

            @Override
            public void onStreamMessage(long uid, byte[] msg) {
                super.onStreamMessage(uid, msg);
                if (listener != null) {
                    listener.onStreamMessage(uid, msg);
                }
            }

            @Override
            public void onChannelMediaRelayEvent(int code) {
                super.onChannelMediaRelayEvent(code);
                if (listener != null) {
                    listener.onChannelMediaRelayEvent(code);
                }
            }

            @Override
            public void onChannelMediaRelayStateChanged(int state, int code) {
                super.onChannelMediaRelayStateChanged(state, code);
                if (listener != null) {
                    listener.onChannelMediaRelayStateChanged(state, code);
                }
            }

            // Delivers the image requested by takeLocalViewSnapshot, since that method returns
            // only an int.
            @Override
            public void onTakeLocalViewSnapshot(Bitmap bitmap) {
                super.onTakeLocalViewSnapshot(bitmap);
                if (listener != null) {
                    listener.onTakeLocalViewSnapshot(bitmap);
                }
            }

            @Override
            public void onTakeRemoteViewSnapshot(long uid, Bitmap bitmap) {
                super.onTakeRemoteViewSnapshot(uid, bitmap);
                if (listener != null) {
                    listener.onTakeRemoteViewSnapshot(uid, bitmap);
                }
            }
        });
        // This anonymous object is an IRtcEngineEventListener, so the call resolves to the base
        // engine's overload for that type, not to the override further down that takes an
        // RtcEventListenerAdapter and only swaps the field. Unlike the observer overrides above,
        // none of these methods call super; each only forwards.
        setRtcEngineEventListener(new IRtcEngineEventListener() {
            @Override
            public void localUserJoindWithUid(long uid) {
                if (listener != null) {
                    listener.localUserJoindWithUid(uid);
                }
            }

            // Goes to the adapter first and then to mEngineEventCallback, using the same local
            // copy as onNetworkQuality.
            @Override
            public void remotefirstVideoRecvWithUid(long uid) {
                if (listener != null) {
                    listener.remotefirstVideoRecvWithUid(uid);
                }
                EngineEventCallback callback = mEngineEventCallback;
                if (callback != null) {
                    callback.remotefirstVideoRecvWithUid(uid);
                }
            }

            @Override
            public void remotefirstAudioRecvWithUid(long uid) {
                if (listener != null) {
                    listener.remotefirstAudioRecvWithUid(uid);
                }
            }

            // One of the five events shared with mEngineEventCallback, which sees it after the
            // adapter.
            @Override
            public void remoteUserJoinWitnUid(long uid) {
                if (listener != null) {
                    listener.remoteUserJoinWitnUid(uid);
                }
                EngineEventCallback callback = mEngineEventCallback;
                if (callback != null) {
                    callback.remoteUserJoinWitnUid(uid);
                }
            }

            // Paired with remoteUserJoinWitnUid on the callback, so a callback user sees both
            // joins and departures of remote uids.
            @Override
            public void didOfflineOfUid(long uid) {
                if (listener != null) {
                    listener.didOfflineOfUid(uid);
                }
                EngineEventCallback callback = mEngineEventCallback;
                if (callback != null) {
                    callback.didOfflineOfUid(uid);
                }
            }

            @Override
            public void didAudioMuted(long uid, boolean mute) {
                if (listener != null) {
                    listener.didAudioMuted(uid, mute);
                }
            }

            @Override
            public void didVideoMuted(long uid, boolean mute) {
                if (listener != null) {
                    listener.didVideoMuted(uid, mute);
                }
            }

            @Override
            public void didOccurError(RTCEngineErrorCode errorCode) {
                if (listener != null) {
                    listener.didOccurError(errorCode);
                }
            }

            @Override
            public void connectionChangedToState(RTCConnectionStateType connectionStateType, String issue) {
                if (listener != null) {
                    listener.connectionChangedToState(connectionStateType, issue);
                }
            }

            // The callback method has a different name, audioVolumeOfSpeaker, but receives the
            // same uid and volume unchanged.
            @Override
            public void reportAudioVolumeOfSpeaker(long uid, int volume) {
                if (listener != null) {
                    listener.reportAudioVolumeOfSpeaker(uid, volume);
                }
                EngineEventCallback callback = mEngineEventCallback;
                if (callback != null) {
                    callback.audioVolumeOfSpeaker(uid, volume);
                }
            }

            @Override
            public void onRemoteVideoStateChanged(long uid, int state) {
                if (listener != null) {
                    listener.onRemoteVideoStateChanged(uid, state);
                }
            }

            @Override
            public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY lastmileQuality) {
                if (listener != null) {
                    listener.onOnceLastMileQuality(lastmileQuality);
                }
            }

            @Override
            public void reportRtcStats(ReportRtcStats stats) {
                if (listener != null) {
                    listener.reportRtcStats(stats);
                }
            }
        });
    }

    /**
     * From here on, the overrides pass straight to RTCEngine, except leaveRoom, destroy, setRole,
     * muteRemoteVideo, setMediaVideoProcessListener, setRtcEngineEventListener and setLiveMode,
     * which add behavior or differ in name or target.
     */
    @Override
    public int initWithToken(String token) {
        return super.initWithToken(token);
    }

    @Override
    public int joinRoom() {
        return super.joinRoom();
    }

    /**
     * The base engine leaves first, and only then is Camera2Avai.getCall called with a tag naming
     * this method.
     */
    @Override
    public void leaveRoom() {
        super.leaveRoom();
        Camera2Avai.getCall("EngineWrapper:leaveRoom");
    }

    /**
     * Maps the interface's destroy onto the base method spelled destory.
     */
    @Override
    public void destroy() {
        super.destory();
    }

    @Override
    public int setupLocalVideo(View view) {
        return super.setupLocalVideo(view);
    }

    @Override
    public void setupRemoteVideo(View view, long uid) {
        super.setupRemoteVideo(view, uid);
    }

    @Override
    public int setRecordingAudioParameters(int sampleRate, int channel) {
        return super.setRecordingAudioParameters(sampleRate, channel);
    }

    @Override
    public void setLocalRenderMode(RTCVideoRenderMode mode) {
        super.setLocalRenderMode(mode);
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCVideoRenderMode mode) {
        super.setRemoteRenderMode(uid, mode);
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
    }

    @Override
    public void setRemoteMirror(boolean mirror) {
        super.setRemoteMirror(mirror);
    }

    /**
     * This overload takes a bitrate preset enum; the next one takes an explicit frame rate and
     * integer bitrate.
     */
    @Override
    public void setVideoEncoderConfiguration(int width, int height, RTCEngineVideoBitrate bitrate, RTC_ORIENTATION_MODE orientationMode) {
        super.setVideoEncoderConfiguration(width, height, bitrate, orientationMode);
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, int frameRate, int bitrate, RTC_ORIENTATION_MODE orientationMode) {
        super.setVideoEncoderConfiguration(width, height, frameRate, bitrate, orientationMode);
    }

    @Override
    public void enableExternalVideo(boolean enable) {
        super.enableExternalVideo(enable);
    }

    @Override
    public void enableExternalAudio(boolean enable, int sampleRate, int channels) {
        super.enableExternalAudio(enable, sampleRate, channels);
    }

    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        return super.setDefaultMuteAllRemoteAudioStreams(mute);
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        return super.setDefaultMuteAllRemoteVideoStreams(mute);
    }

    @Override
    public int enableContentInspect(boolean enabled, int moduleFalgs) {
        return super.enableContentInspect(enabled, moduleFalgs);
    }

    @Override
    public int contentInspectExtra(String content, InspectMode[] modes) {
        return super.contentInspectExtra(content, modes);
    }

    @Override
    public int setAVSyncSource(long channelId, long uid) {
        return super.setAVSyncSource(channelId, uid);
    }

    @Override
    public int setAVSyncSource(long uid) {
        return super.setAVSyncSource(uid);
    }

    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int maxResolution) {
        return super.applyRemoteStreamSubscribeAdvice(uid, maxResolution);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int streamFallbackOption) {
        return super.setRemoteSubscribeFallbackOption(streamFallbackOption);
    }

    @Override
    public int setAudioMode(RTCAudioMode audioMode) {
        return super.setAudioMode(audioMode);
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall) {
        return super.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }

    @Override
    public int setRtcEngineLog(String logFileDir, RTCEngineLogLevel engineLogLevel) {
        return super.setRtcEngineLog(logFileDir, engineLogLevel);
    }

    /**
     * A non-zero result is logged at error level wrapped in an Exception, so the log carries the
     * result, the role and the calling stack; a zero result gets a debug line. The engine's result
     * is returned unchanged in both cases.
     */
    @Override
    public int setRole(RTCRole role) {
        int res = super.setRole(role);
        if (res != 0) {
            XesLog.et(TAG, "setRole", new Exception("setRoleRes=" + res + ",role=" + role));
        } else {
            XesLog.dt(TAG, "setRole", "setRoleRes=" + res + ",role=0");
        }
        return res;
    }

    @Override
    public void enableLastmileProbeTest() {
        super.enableLastmileProbeTest();
    }

    @Override
    public void disableLastmileProbeTest() {
        super.disableLastmileProbeTest();
    }

    @Override
    public void enableLocalVideo(boolean recv) {
        super.enableLocalVideo(recv);
    }

    @Override
    public void enableLocalAudio(boolean recv) {
        super.enableLocalAudio(recv);
    }

    @Override
    public int muteLocalVideo(boolean muting) {
        return super.muteLocalVideo(muting);
    }

    @Override
    public int muteLocalAudio(boolean muting) {
        return super.muteLocalAudio(muting);
    }

    /**
     * A uid of zero or below returns without reaching the engine, for example muteRemoteVideo(0,
     * true) does nothing; muteRemoteAudio below has no such check.
     */
    @Override
    public void muteRemoteVideo(long uid, boolean muted) {
        if (uid <= 0) {
            return;
        }
        super.muteRemoteVideo(uid, muted);
    }

    @Override
    public void muteRemoteAudio(long uid, boolean muted) {
        super.muteRemoteAudio(uid, muted);
    }

    @Override
    public void muteAllRemoteVideo(boolean muted) {
        super.muteAllRemoteVideo(muted);
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        super.muteAllRemoteAudio(muted);
    }

    @Override
    public void startPreview() {
        super.startPreview();
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
    }

    @Override
    public void switchCamera() {
        super.switchCamera();
    }

    /**
     * Not declared in IRoomImpl; this overrides the base engine's own method.
     */
    @Override
    public void muteVideo(boolean muted) {
        super.muteVideo(muted);
    }

    @Override
    public void muteAudio(boolean muted) {
        super.muteAudio(muted);
    }

    @Override
    public void setRemoteVolume(long uid, int volume) {
        super.setRemoteVolume(uid, volume);
    }

    @Override
    public int getEngineType() {
        return super.getEngineType();
    }

    /**
     * Also outside IRoomImpl, returning the base engine's EngineType value rather than the int
     * from getEngineType.
     */
    @Override
    public EngineType getmEngineType() {
        return super.getmEngineType();
    }

    @Override
    public long getTimestamp(int uid) {
        return super.getTimestamp(uid);
    }

    @Override
    public SurfaceView createRendererView() {
        return super.createRendererView();
    }

    /**
     * Arguments pass in the interface's order, height before width.
     */
    @Override
    public boolean sendCustomVideoData(byte[] buffer, int format, int height, int width, int rotation) {
        return super.sendCustomVideoData(buffer, format, height, width, rotation);
    }

    @Override
    public void sendCustomPCMData(byte[] pcmBuffer) {
        super.sendCustomPCMData(pcmBuffer);
    }

    /**
     * The listener is registered before the log entry is built, so a failure inside the logging
     * block is caught and printed without undoing the registration or reaching the caller. The
     * eventtype value matches the IRoomImpl.eventtype constant.
     */
    @Override
    public void setMediaVideoProcessListener(IRTCMediaVideoProcess iRtcMediaVideoProcessListener) {
        super.setMediaVideoProcessListener(iRtcMediaVideoProcessListener);
        try {
            Map<String, String> eventObj = new HashMap<String, String>();
            eventObj.put("type", "setMediaVideoEngine");
            eventObj.put("setMedia", "true");
            eventObj.put("eventtype", "rtc_log");
            UnifyLog.writeLiveBusLog(-1, eventObj, "1001829", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaAudioProcessListener(IRTCMediaAudioProcess iRtcMediaAudioProcessListener) {
        super.setMediaAudioProcessListener(iRtcMediaAudioProcessListener);
    }

    @Override
    public int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels, int bytesPerSample, int sourceId) {
        return super.pushExternalAudioFrame(data, timestamp, sampleRate, channels, bytesPerSample, sourceId);
    }

    @Override
    public int setParams(String config) {
        return super.setParams(config);
    }

    @Override
    public int addPublishStreamUrl(String publishUrl, boolean transcodingEnabled) {
        return super.addPublishStreamUrl(publishUrl, transcodingEnabled);
    }

    @Override
    public int removePublishStreamUrl(String url) {
        return super.removePublishStreamUrl(url);
    }

    @Override
    public int setRtmpConfig(RTCRtmpConfig rtcRtmpConfig) {
        return super.setRtmpConfig(rtcRtmpConfig);
    }

    @Override
    public int startPlayMusic(String filepath) {
        return super.startPlayMusic(filepath);
    }

    @Override
    public int startPlayMusic(String filepath, boolean loopback, boolean replace, int cycle) {
        return super.startPlayMusic(filepath, loopback, replace, cycle);
    }

    @Override
    public int stopPlayMusic() {
        return super.stopPlayMusic();
    }

    @Override
    public int pauseAudioMusic() {
        return super.pauseAudioMusic();
    }

    @Override
    public int resumeAudioMusic() {
        return super.resumeAudioMusic();
    }

    @Override
    public int getAudioMusicDuration() {
        return super.getAudioMusicDuration();
    }

    @Override
    public int getAudioMusicCurrentPosition() {
        return super.getAudioMusicCurrentPosition();
    }

    @Override
    public int setAudioMusicPosition(int position) {
        return super.setAudioMusicPosition(position);
    }

    @Override
    public int playMusicVolume(int volume) {
        return super.playMusicVolume(volume);
    }

    /**
     * Only replaces the field; it registers nothing with the base engine. Events still arrive
     * through the internal forwarders, which read the field at each event, so a null here silences
     * them.
     */
    @Override
    public void setRtcEngineEventListener(RtcEventListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Receives the events of both forwarders; set in the constructor and by
     * setRtcEngineEventListener.
     */
    private RtcEventListenerAdapter listener;

    /**
     * Optional second target for only five events: onNetworkQuality, remotefirstVideoRecvWithUid,
     * remoteUserJoinWitnUid, didOfflineOfUid and reportAudioVolumeOfSpeaker. It is null until
     * setEngineEventCallback is called.
     */
    private EngineEventCallback mEngineEventCallback;

    /**
     * Only one callback is held, so a second call replaces the first.
     */
    public void setEngineEventCallback(EngineEventCallback listener) {
        mEngineEventCallback = listener;
    }

    /**
     * After this call, the five events reach only the listener currently set.
     */
    public void removeEngineEventCallback() {
        mEngineEventCallback = null;
    }

    @Override
    public int startChannelMediaRelay(RTCChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        return super.startChannelMediaRelay(channelMediaRelayConfiguration);
    }

    @Override
    public int stopChannelMediaRelay() {
        return super.stopChannelMediaRelay();
    }

    /**
     * Logs both the requested mode and the engine's result at debug level, then returns that
     * result.
     */
    @Override
    public int setLiveMode(int liveMode) {
        int setLiveMode = super.setLiveMode(liveMode);
        Log.d(TAG, "setLiveMode:liveMode=" + liveMode + ",set=" + setLiveMode);
        return setLiveMode;
    }

    /**
     * The int result carries no image; the bitmap reaches the listener through the
     * onTakeRemoteViewSnapshot forward in the constructor.
     */
    @Override
    public int takeRemoteViewSnapshot(long uid) {
        return super.takeRemoteViewSnapshot(uid);
    }

    @Override
    public int takeLocalViewSnapshot() {
        return super.takeLocalViewSnapshot();
    }
}
