/*
 * Adapts one RTC channel to the room interface IRoomImpl. Channel-scoped calls go to the
 * RTCChannel superclass: join, leave, remote views, remote and local mute, relay and snapshots.
 * Device-wide work goes to the shared RTCEngine in mEngine: capture, preview, encoder settings,
 * external media, music and publish URLs. Channel events come through a forwarding listener that
 * initWithToken installs; it drops the channel name and passes each event to the current
 * RtcEventListenerAdapter. setRole and leaveRoom share the mChangedRole flag, which records that
 * this channel took the broadcaster role from the main engine, so leaving can hand it back.
 */
package com.evrirex.base.live.rtc.core.wrapper;

import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCChannel;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is a channel by inheritance and also holds the engine it was built on; that reference
 * lets engine-wide settings be reached through the room interface.
 */
public class ChannelWrapper extends RTCChannel implements IRoomImpl {

    /**
     * The same engine is given to the superclass. Most engine-forwarding methods null-check it and
     * return a default, usually 0, when it is absent.
     */
    private RTCEngine mEngine;
    /**
     * Read afresh on every forwarded event, so replacing or clearing it takes effect for the next
     * event; null means events stop at the base implementation.
     */
    private RtcEventListenerAdapter mListener;
    String TAG = "ChannelWrapper";

    /**
     * Set when setRole moves this channel to broadcaster and the engine to audience; cleared when
     * setRole moves it back. leaveRoom reads it before leaving.
     */
    boolean mChangedRole = false;

    /**
     * No event listener is attached here; forwarding starts only once initWithToken has run.
     */
    public ChannelWrapper(RTCEngine engine, RtcEventListenerAdapter listener) {
        super(engine);
        mEngine = engine;
        mListener = listener;

    }

    /**
     * 频道事件监听，转发给 mListener
     */
    private IRTCChannelEventListener initIRTCChannelEventListener() {
        // Each override calls the base implementation with all its arguments, then forwards the
        // event without the channel name. For example, connectionChangedToState(name, state,
        // reason) reaches mListener as connectionChangedToState(state, reason).
        return new IRTCChannelEventListener() {
            @Override
            public void localUserJoinedWithUid(String channel, long uid) {
                super.localUserJoinedWithUid(channel, uid);
                if (mListener != null) {
                    mListener.localUserJoindWithUid(uid);
                }
            }

            @Override
            public void remotefirstVideoRecvWithUid(String channel, long uid) {
                super.remotefirstVideoRecvWithUid(channel, uid);
                if (mListener != null) {
                    mListener.remotefirstVideoRecvWithUid(uid);
                }
            }

            @Override
            public void remotefirstAudioRecvWithUid(String channel, long uid) {
                super.remotefirstAudioRecvWithUid(channel, uid);
                if (mListener != null) {
                    mListener.remotefirstAudioRecvWithUid(uid);
                }
            }

            @Override
            public void remoteUserJoinWithUid(String channel, long uid) {
                super.remoteUserJoinWithUid(channel, uid);
                if (mListener != null) {
                    mListener.remoteUserJoinWitnUid(uid);
                }
            }

            @Override
            public void didOfflineOfUid(String channel, long uid) {
                super.didOfflineOfUid(channel, uid);
                if (mListener != null) {
                    mListener.didOfflineOfUid(uid);
                }
            }

            @Override
            public void didOccurError(String channel, RTCEngine.RTCEngineErrorCode error) {
                super.didOccurError(channel, error);
                if (mListener != null) {
                    mListener.didOccurError(error);
                }
            }

            @Override
            public void connectionChangedToState(String channel, RTCConnectionStateType state, String reason) {
                super.connectionChangedToState(channel, state, reason);
                if (mListener != null) {
                    mListener.connectionChangedToState(state, reason);
                }
            }

            @Override
            public void onRemoteVideoStateChanged(String channel, long uid, final int state) {
                super.onRemoteVideoStateChanged(channel, uid, state);
                if (mListener != null) {
                    mListener.onRemoteVideoStateChanged(uid, state);
                }
            }

            @Override
            public void reportRtcStats(String channel, RTCEngine.ReportRtcStats rtcStats) {
                super.reportRtcStats(channel, rtcStats);
                if (mListener != null) {
                    mListener.reportRtcStats(rtcStats);
                }
            }

            @Override
            public void onNetworkQuality(String channel, long uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(channel, uid, txQuality, rxQuality);
                if (mListener != null) {
                    mListener.onNetworkQuality(uid, txQuality, rxQuality);
                }
            }

            @Override
            public void didAudioMuted(String channel, long uid, boolean muted) {
                super.didAudioMuted(channel, uid, muted);
                if (mListener != null) {
                    mListener.didAudioMuted(uid, muted);
                }
            }

            @Override
            public void didVideoMuted(String channel, long uid, boolean muted) {
                super.didVideoMuted(channel, uid, muted);
                if (mListener != null) {
                    mListener.didVideoMuted(uid, muted);
                }
            }

            @Override
            public void onKick(String channel, int reason) {
                super.onKick(channel, reason);
                if (mListener != null) {
                    mListener.onKick(reason);
                }
            }

            // This event carries no channel name, so every argument passes through unchanged.
            @Override
            public void onVideoBufferingStateChanged(long uid, int state, long elapsedTime) {
                super.onVideoBufferingStateChanged(uid, state, elapsedTime);
                if (mListener != null) {
                    mListener.onVideoBufferingStateChanged(uid, state, elapsedTime);
                }
            }

            // Only the fact of leaving is forwarded; the channel name is dropped and the adapter
            // method takes no arguments.
            @Override
            public void onLeaveChannel(String channel) {
                super.onLeaveChannel(channel);
                if (mListener != null) {
                    mListener.onLeaveChannel();
                }
            }

            // The raw byte array is handed on as received, with the sender uid.
            @Override
            public void onStreamMessage(long uid, byte[] data) {
                super.onStreamMessage(uid, data);
                if (mListener != null) {
                    mListener.onStreamMessage(uid, data);
                }
            }

            @Override
            public void onRemoteVideoStats(String channel, RTCEngine.RemoteVideoStats stats) {
                super.onRemoteVideoStats(channel, stats);
                if (mListener != null) {
                    mListener.onRemoteVideoStats(stats);
                }
            }

            // Relay callbacks keep only their codes; the relay channel name is not passed on.
            @Override
            public void onChannelMediaRelayEvent(String channelName, int code) {
                super.onChannelMediaRelayEvent(channelName, code);
                if (mListener != null) {
                    mListener.onChannelMediaRelayEvent(code);
                }
            }

            @Override
            public void onChannelMediaRelayStateChanged(String channelName, int state, int code) {
                super.onChannelMediaRelayStateChanged(channelName, state, code);
                if (mListener != null) {
                    mListener.onChannelMediaRelayStateChanged(state, code);
                }
            }
        };
    }

    /**
     * The forwarding listener is installed after base initialisation whatever result code that
     * returned, and the code is returned unchanged to the caller.
     */
    @Override
    public int initWithToken(String channelName) {
        int res = super.initWithToken(channelName);
        setEventListener(initIRTCChannelEventListener());
        return res;
    }

    /**
     * The result of joinChannel is discarded and 0 is always returned, so callers learn the join
     * outcome only from the forwarded events.
     */
    @Override
    public int joinRoom() {
        super.joinChannel();
        return 0;
    }

    /**
     * When this channel had taken over broadcasting, setRole(audience) runs before leaving. That
     * restores the engine to broadcaster and clears mChangedRole; without it the engine would stay
     * audience after the channel is gone. With a null engine, setRole takes its fallback path and
     * the flag stays set.
     */
    @Override
    public void leaveRoom() {
        if(mChangedRole){
            setRole(RTCEngine.RTCRole.RTCRoleAudience);
        }
        super.leaveChannel();
        // Called after the channel has been left, with a string naming this method as the caller.
        Camera2Avai.getCall( "ChannelWrapper:leaveRoom");
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Local video belongs to the engine rather than the channel, so the view is bound through
     * mEngine. With no engine, nothing is bound and 0 is returned.
     */
    @Override
    public int setupLocalVideo(View view) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setupLocalVideo(view);
        }
        return 0;
    }

    /**
     * Remote views are per channel, so they are bound by the base channel.
     */
    @Override
    public void setupRemoteVideo(View view, long uid) {
        super.setupRemoteVideo(view, uid);
    }

    /**
     * The parameters are not forwarded anywhere; 0 is returned.
     */
    @Override
    public int setRecordingAudioParameters(int sampleRate, int samplesPerCall) {
        throwNotSupportError();
        return 0;
    }

    /**
     * Render mode for the local view is set on the engine, which is where setupLocalVideo binds
     * that view.
     */
    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode renderMode) {
        throwWarning();
        mEngine.setLocalRenderMode(renderMode);
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode renderMode) {
        super.setRemoteRenderMode(uid, renderMode);
    }

    /**
     * Local and remote mirroring are both engine settings here, even though remote mirroring
     * concerns remote users.
     */
    @Override
    public void setMirror(boolean mirror) {
        throwWarning();
        if (mEngine != null) {
            mEngine.setMirror(mirror);
        }
    }

    @Override
    public void setRemoteMirror(boolean mirror) {
        throwWarning();
        if (mEngine != null) {
            mEngine.setRemoteMirror(mirror);
        }
    }

    /**
     * Two encoder overloads exist. This one takes a bitrate enum; the next takes an explicit frame
     * rate and an integer bitrate. Both only forward to the engine.
     */
    @Override
    public void setVideoEncoderConfiguration(int width, int height,
                                             RTCEngine.RTCEngineVideoBitrate bitrate,
                                             RTCEngine.RTC_ORIENTATION_MODE orientationMode) {
        throwWarning();
        if (mEngine != null) {
            mEngine.setVideoEncoderConfiguration(width, height, bitrate, orientationMode);
        }
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate,
                                             RTCEngine.RTC_ORIENTATION_MODE orientationMode) {
        throwWarning();
        if (mEngine != null) {
            mEngine.setVideoEncoderConfiguration(width, height, fps, bitrate, orientationMode);
        }
    }

    /**
     * External video input is switched on the engine, which sendCustomVideoData later feeds.
     */
    @Override
    public void enableExternalVideo(boolean enabled) {
        throwWarning();
        if (mEngine != null) {
            mEngine.enableExternalVideo(enabled);
        }
    }

    /**
     * Turns on external audio input at the engine with the given sample rate and channel count;
     * pushExternalAudioFrame and sendCustomPCMData feed it.
     */
    @Override
    public void enableExternalAudio(boolean enabled, int sampleRate, int channelCount) {
        throwWarning();
        if (mEngine != null) {
            mEngine.enableExternalAudio(enabled, sampleRate, channelCount);
        }
    }

    /**
     * The default mute for remote streams is set engine-wide, while muteAllRemoteAudio below acts
     * through this channel.
     */
    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setDefaultMuteAllRemoteAudioStreams(mute);
        }
        return 0;
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setDefaultMuteAllRemoteVideoStreams(mute);
        }
        return 0;
    }

    /**
     * Content inspection is enabled on the engine with the given interval; contentInspectExtra
     * supplies extra info and modes to the same engine.
     */
    @Override
    public int enableContentInspect(boolean enabled, int timeInterval) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.enableContentInspect(enabled, timeInterval);
        }
        return 0;
    }

    @Override
    public int contentInspectExtra(String extraInfo, RTCEngine.InspectMode[] modes) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.contentInspectExtra(extraInfo, modes);
        }
        return 0;
    }

    /**
     * Two overloads: one names both a channel id and a user id as the sync source, the other only
     * a user id. Both go to the engine.
     */
    @Override
    public int setAVSyncSource(long channelId, long syncChannelUserId) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setAVSyncSource(channelId, syncChannelUserId);
        }
        return 0;
    }

    @Override
    public int setAVSyncSource(long userId) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setAVSyncSource(userId);
        }
        return 0;
    }

    /**
     * Subscription advice concerns this channel's remote streams, so it is handled by the base
     * channel.
     */
    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int streamType) {
        return super.applyRemoteStreamSubscribeAdvice(uid, streamType);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        if (mEngine != null) {
            return mEngine.setRemoteSubscribeFallbackOption(option);
        }
        return 0;
    }

    @Override
    public int setAudioMode(RTCEngine.RTCAudioMode mode) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setAudioMode(mode);
        }
        return 0;
    }

    /**
     * The observer is registered with the engine; with no engine it is silently dropped.
     */
    @Override
    public void setAudioObserver(RTCEngine.IRTCAudioObserver observer) {
        if (mEngine != null) {
            mEngine.setAudioObserver(observer);
        }
    }

    /**
     * throwNotSupportError runs first, yet the call is still forwarded to the engine, unlike
     * setRecordingAudioParameters, which forwards nothing.
     */
    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall) {
        throwNotSupportError();
        if (mEngine != null) {
            return mEngine.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
        }
        return 0;
    }

    /**
     * As with the playback parameters, the log path and level still reach the engine after
     * throwNotSupportError.
     */
    @Override
    public int setRtcEngineLog(String logPath, RTCEngine.RTCEngineLogLevel logLevel) {
        throwNotSupportError();
        if (mEngine != null) {
            return mEngine.setRtcEngineLog(logPath, logLevel);
        }
        return 0;
    }

    /**
     * First move to broadcaster (flag false): set the flag, mute the engine and this channel,
     * demote the engine to audience, then promote this channel. Return to audience (flag true):
     * clear the flag, mute both, demote this channel, then promote the engine. Other calls fall to
     * the fallback block below, as do all calls with a null engine. Examples are broadcaster twice
     * in a row and audience with no swap recorded.
     */
    @Override
    public int setRole(RTCEngine.RTCRole role) {
        // The -1 start value never survives: every path ends in an assignment from super.setRole,
        // through a swap branch or through the fallback that a false hasSetRole triggers.
        int rtn=-1;
        boolean hasSetRole=false;
        //主引擎与频道的角色互换：频道成为主播时主引擎降为观众，反之亦然
        if(mEngine!=null ){
            if(!mChangedRole&&role==RTCEngine.RTCRole.RTCRoleBroadcaster){
                mChangedRole=true;
                // Muting comes before any role change, and nothing here unmutes afterwards, so
                // callers must unmute explicitly once the switch is done.
                mEngine.muteLocalAudio(true);
                mEngine.muteLocalVideo(true);
                //所有频道都静音
                muteLocalAudio(true);
                muteLocalVideo(true);
                // The engine is demoted before this channel is promoted, and in the other branch
                // this channel is demoted before the engine is promoted. So this method never
                // leaves both as broadcasters at once.
                mEngine.setRole(RTCEngine.RTCRole.RTCRoleAudience);
                rtn= super.setRole(role);
                hasSetRole=true;
            }else if(mChangedRole&&role==RTCEngine.RTCRole.RTCRoleAudience){
                mChangedRole=false;
                mEngine.muteLocalAudio(true);
                mEngine.muteLocalVideo(true);
                //所有频道都静音
                muteLocalAudio(true);
                muteLocalVideo(true);
                rtn=super.setRole(role);
                mEngine.setRole(RTCEngine.RTCRole.RTCRoleBroadcaster);
                hasSetRole=true;
            }

        }

        // The fallback mutes only this channel and sets its role; the engine's role and
        // mChangedRole stay as they were. With a null engine, a broadcaster request therefore
        // leaves the flag false.
        if(!hasSetRole){
            Log.d(TAG,"setRole:mEngine="+mEngine);
            muteLocalAudio(true);
            muteLocalVideo(true);
            rtn=super.setRole(role);
        }
        // A non-zero result is logged at error level with an exception that carries the result,
        // role and branch flag; zero is logged at debug level.
        if(rtn!=0){
            XesLog.et(TAG,"setRoleRes",new Exception("setRoleRes="+rtn+",role="+role+",hasSetRole="+hasSetRole));
        }else{
            XesLog.dt(TAG,"setRoleRes","setRoleRes="+rtn+",role=0"+",hasSetRole="+hasSetRole);
        }
        return rtn;
    }

    /**
     * The last-mile probe test is switched on the engine only; disableLastmileProbeTest below
     * reverses it the same way.
     */
    @Override
    public void enableLastmileProbeTest() {
        throwWarning();
        if (mEngine != null) {
            mEngine.enableLastmileProbeTest();
        }
    }

    @Override
    public void disableLastmileProbeTest() {
        throwWarning();
        if (mEngine != null) {
            mEngine.disableLastmileProbeTest();
        }
    }

    /**
     * Capture is switched on the engine for everything that uses it, whereas muteLocalVideo below
     * acts only through this channel.
     */
    @Override
    public void enableLocalVideo(boolean enabled) {
        throwWarning();
        if (mEngine != null) {
            mEngine.enableLocalVideo(enabled);
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        throwWarning();
        if (mEngine != null) {
            mEngine.enableLocalAudio(enabled);
        }
    }

    /**
     * Per-channel local mute goes through the base class; setRole relies on this to mute its own
     * channel side.
     */
    @Override
    public int muteLocalVideo(boolean mute) {
        return super.muteLocalVideo(mute);
    }

    @Override
    public int muteLocalAudio(boolean mute) {
        return super.muteLocalAudio(mute);
    }

    /**
     * Remote mutes, per user or for all, are handled by the base channel rather than the engine.
     */
    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        super.muteRemoteVideo(uid, mute);
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        super.muteRemoteAudio(uid, mute);
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        super.muteAllRemoteVideo(mute);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        super.muteAllRemoteAudio(mute);
    }

    /**
     * Preview and camera switching act on the engine's capture and do not depend on the channel
     * having joined.
     */
    @Override
    public void startPreview() {
        throwWarning();
        if (mEngine != null) {
            mEngine.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        throwWarning();
        if (mEngine != null) {
            mEngine.stopPreview();
        }
    }

    @Override
    public void switchCamera() {
        throwWarning();
        if (mEngine != null) {
            mEngine.switchCamera();
        }
    }

    /**
     * Remote volume is set per user through the base channel.
     */
    @Override
    public void setRemoteVolume(long uid, int volume) {
        super.setRemoteVolume(uid, volume);
    }

    /**
     * The type is reported by the engine, or 0 when there is none.
     */
    @Override
    public int getEngineType() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.getEngineType();
        }
        return 0;
    }

    /**
     * Takes an int uid, unlike the long uids used elsewhere, and passes it to the base channel.
     */
    @Override
    public long getTimestamp(int uid) {
        return super.getTimestamp(uid);
    }

    @Override
    public SurfaceView createRendererView() {
        return super.createRendererView();
    }

    /**
     * Returns false when there is no engine, so the caller can tell the frame was not handed on.
     */
    @Override
    public boolean sendCustomVideoData(byte[] yuvData, int pixelFormat, int width, int height, int rotation) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.sendCustomVideoData(yuvData, pixelFormat, width, height, rotation);
        }
        return false;
    }

    @Override
    public void sendCustomPCMData(byte[] pcmData) {
        throwWarning();
        if (mEngine != null) {
            mEngine.sendCustomPCMData(pcmData);
        }
    }

    /**
     * Besides forwarding, this method writes a business log entry that records whether an engine
     * received the listener; isMedia is true only when mEngine was non-null. Any exception from
     * building or writing the entry is printed and swallowed, so logging never fails the call.
     */
    @Override
    public void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess videoProcess) {
        throwWarning();
        boolean isMedia=false;
        if (mEngine != null) {
            mEngine.setMediaVideoProcessListener(videoProcess);
            isMedia=true;
        }
        try {
            Map<String,String> mLogData =new HashMap<>();
            mLogData.put("type","setMediaVideoChannel");
            mLogData.put("setMedia",isMedia+"");

            mLogData.put("eventtype","rtc_log");
            UnifyLog.writeLiveBusLog(-1, mLogData, "1001829",true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Unlike the video variant, no log entry is written for the audio process listener.
     */
    @Override
    public void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess audioProcess) {
        throwWarning();
        if (mEngine != null) {
            mEngine.setMediaAudioProcessListener(audioProcess);
        }
    }

    /**
     * This is the only int-returning engine forwarder here that reports a missing engine as -1
     * rather than 0.
     */
    @Override
    public int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channel, int bytesPerSample, int sourceId) {
        if (mEngine != null) {
            return mEngine.pushExternalAudioFrame(data, timestamp, sampleRate, channel, bytesPerSample, sourceId);
        }
        return -1;
    }

    /**
     * Media relay to other channels starts and stops on the base channel, and its events return
     * through the forwarding listener above.
     */
    @Override
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration configuration) {
        return super.startChannelMediaRelay(configuration);
    }

    @Override
    public int stopChannelMediaRelay() {
        return super.stopChannelMediaRelay();
    }

    /**
     * The parameter string is handed to the engine as given, with no parsing here.
     */
    @Override
    public int setParams(String params) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setParams(params);
        }
        return 0;
    }

    /**
     * Nothing is forwarded; -2 differs from the -1 returned by takeLocalViewSnapshot and by
     * pushExternalAudioFrame without an engine.
     */
    @Override
    public int setLiveMode(int liveMode) {
        return -2;//标记为不支持
    }

    /**
     * Publish URLs and the RTMP config are managed on the engine; each returns 0 when there is
     * none.
     */
    @Override
    public int addPublishStreamUrl(String url, boolean isTranscodingEnabled) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.addPublishStreamUrl(url, isTranscodingEnabled);
        }
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String url) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.removePublishStreamUrl(url);
        }
        return 0;
    }

    @Override
    public int setRtmpConfig(RTCEngine.RTCRtmpConfig rtmpConfig) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setRtmpConfig(rtmpConfig);
        }
        return 0;
    }

    /**
     * Only remote snapshots go to the base channel; the local snapshot below returns -1.
     */
    @Override
    public int takeRemoteViewSnapshot(long uid) {
        return super.takeRemoteViewSnapshot(uid);
    }

    @Override
    public int takeLocalViewSnapshot() {
        // 暂不实现
        return -1;
    }

    /**
     * Two overloads start engine music playback: a plain one, and one with loopback, replace and
     * cycle options passed through unchanged.
     */
    @Override
    public int startPlayMusic(String filePath) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.startPlayMusic(filePath);
        }
        return 0;
    }

    @Override
    public int startPlayMusic(String filePath, boolean loopback, boolean replace, int cycle) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.startPlayMusic(filePath, loopback, replace, cycle);
        }
        return 0;
    }

    @Override
    public int stopPlayMusic() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.stopPlayMusic();
        }
        return 0;
    }

    @Override
    public int pauseAudioMusic() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.pauseAudioMusic();
        }
        return 0;
    }

    @Override
    public int resumeAudioMusic() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.resumeAudioMusic();
        }
        return 0;
    }

    /**
     * Without an engine these getters return 0, which cannot be told apart from a real zero
     * duration or position.
     */
    @Override
    public int getAudioMusicDuration() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.getAudioMusicDuration();
        }
        return 0;
    }

    @Override
    public int getAudioMusicCurrentPosition() {
        throwWarning();
        if (mEngine != null) {
            return mEngine.getAudioMusicCurrentPosition();
        }
        return 0;
    }

    /**
     * Seeking and volume act on the engine's music player; each returns 0 when no engine is
     * present.
     */
    @Override
    public int setAudioMusicPosition(int pos) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.setAudioMusicPosition(pos);
        }
        return 0;
    }

    @Override
    public int playMusicVolume(int volume) {
        throwWarning();
        if (mEngine != null) {
            return mEngine.playMusicVolume(volume);
        }
        return 0;
    }

    /**
     * Swaps the receiver without reinstalling anything, since the forwarding listener reads
     * mListener on every event; passing null stops forwarding while the channel listener stays
     * attached.
     */
    @Override
    public void setRtcEngineEventListener(RtcEventListenerAdapter listener) {
        mListener = listener;
    }

    private void throwNotSupportError() {
        if (AppConfig.DEBUG) {
        }
    }

    private void throwWarning() {
        if (AppConfig.DEBUG) {
        }
    }


    private static class NotSupportException extends RuntimeException {

        public NotSupportException(String message) {
            super(message);
        }
    }
}
