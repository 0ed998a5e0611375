/*
 * Wraps one XESRTCEngine instance behind the BaseRtcEngine API. Room, camera, render, mute and
 * external media calls go to that engine, and its callbacks become RTCEngine listener events and
 * LogReport entries. The constructor builds the engine with four callback objects held in fields,
 * plus a LastOneMileDetect that sends network probe scores back through the app listener. Each
 * public call checks the engine for null and returns -1, false or null when it is missing. Audio
 * settings are remembered so joinRoom can apply defaults or replay them. Probe control and custom
 * PCM run on the main looper, and some remote video state events run on a single worker thread.
 */
package com.elbevio.ps.rtcstream.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.dot.rtc.XESRTCEngine;
import cc.dot.rtc.XerStatisticsEventHander;
import cc.dot.rtc.XrtcStatics;
import cc.dot.rtc.capturer.RTCVideoFrame;
import cc.dot.rtc.inteface.GetSchedulerParameter;
import cc.dot.rtc.inteface.IXESMediaAudioProcess;
import cc.dot.rtc.inteface.IXESMediaVideoProcess;
import cc.dot.rtc.inteface.RTCEngineListener;
import cc.dot.rtc.inteface.RTCEngineStatus;
import cc.dot.rtc.inteface.RTCStreamListener;
import cc.dot.rtc.inteface.XES_AUDIO_DEVICE;
import cc.dot.rtc.logger.Logger;
import cc.dot.rtc.utils.AuthToken;
import cc.dot.rtc.utils.LastOneMileDetect;
import cc.dot.rtc.utils.RTCVideoProfile;

import com.elbevio.ps.rtcstream.RTCEngine;
import com.elbevio.ps.rtcstream.listener.RTCConnectionStateType;
import com.elbevio.ps.rtcstream.listener.RtcConnectReason;
import com.elbevio.ps.rtcstream.log.LOGErrorCode;
import com.elbevio.ps.rtcstream.log.LOGMediaType;
import com.elbevio.ps.rtcstream.log.LogReport;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XesRtcEngine extends BaseRtcEngine {
    private static final String TAG = "XesRtcEngine";
    private String sdkVersion = "1.3.12";
    private Context mContext;
    private String mToken = null;
    private RTCEngine.IRtcEngineEventListener mIrtEngineEventListeener = null;
    private XESRTCEngine mXesrtcEngine;
    private AuthToken mAuthToken;
    /**
     * Counts disconnect events seen since the last Connected state; it is sent with the reconnect
     * log entry and then reset to zero.
     */
    private int mreCountNum = 0;
    /**
     * Set only after the engine accepts recording parameters, so joinRoom applies its own default
     * only while no call has succeeded.
     */
    private Boolean isSetAudioParams = false;
    /**
     * Becomes true on any enableExternalAudio call, even one that disables external audio, and
     * tells joinRoom to replay the stored enableAudio, sampleRate and channel values.
     */
    private Boolean isExternalAudio = false;
    private LastOneMileDetect lastOneMileDetect;
    private LogReport mlogReport = null;
    private boolean enableAudio;
    private int sampleRate;
    private int channel;
    private RTCEngine.IRTCMediaVideoProcess mIRTCMediaVideoProcess = null;
    private RTCEngine.IRTCMediaAudioProcess mIRTCMediaAudioProcess = null;
    /**
     * Profile chosen by the last setVideoEncoderConfiguration call; it stays null until then, and
     * while null onLocalVideoStats skips the configured-versus-sent comparison.
     */
    private RTCVideoProfile realProfile;

    /**
     * Runs posted work on the main thread, so the methods that use it return before the work has
     * happened.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single worker thread, so the remote video state events it delivers keep the order in which
     * they were queued, off the SDK callback thread.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Codes passed to onRemoteVideoStateChanged: a remote publish reports STOPPED, a first remote
     * frame reports STARTING then DECODING, and a remote unpublish or peer leave reports FAILED.
     */
    private int REMOTE_VIDEO_STATE_STOPPED = 0;
    private int REMOTE_VIDEO_STATE_STARTING = 1;
    private int REMOTE_VIDEO_STATE_DECODING = 2;
    private int REMOTE_VIDEO_STATE_FROZEN = 3;
    private int REMOTE_VIDEO_STATE_FAILED = 4;

    public XesRtcEngine(Context context, RTCEngine.IRtcEngineEventListener irtc_EngineEventListeener, String token, LogReport logReport) {
        mContext = context;
        mToken = token;
        mIrtEngineEventListeener = irtc_EngineEventListeener;
        mlogReport = logReport;
        // The callback fields used here and in the builder are declared further down, but as
        // instance field initializers they are already assigned before this constructor body runs.
        lastOneMileDetect = new LastOneMileDetect(context, qualityInterface, mToken);

        // All callbacks are registered at build time; setMediaVideoProcessListener and
        // setMediaAudioProcessListener only change the app targets that these fixed callbacks
        // forward to.
        mXesrtcEngine = XESRTCEngine.builder()
                .setContext(mContext)
                .setRtcStreamListener(rtcStreamListener)
                .setIXESMediaVideoProcess(ixesMediaVideoProcess)
                .setIXESMediaAudioProcess(ixesMediaAudioProcess)
                .setDotEngineListener(mXesEngineListener, statisticsEventHander)
                .build();

    }

    @Override
    public void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess irtcMediaVideoProcess) {
        // Read on each video frame callback, so a change applies from the next frame; null stops
        // forwarding.
        mIRTCMediaVideoProcess = irtcMediaVideoProcess;
    }

    @Override
    public void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess irtcMediaAudioProcess) {
        mIRTCMediaAudioProcess = irtcMediaAudioProcess;
    }

    @Override
    public int setRecordingAudioParameters(int sampleRate, int channel) {
        // Stays -1 when no engine exists; otherwise it is the engine's own result, where 0 counts
        // as success.
        int recordingAudioParametersResult = -1;
        if (mXesrtcEngine != null) {
            recordingAudioParametersResult = mXesrtcEngine.setLocalAudioParameters(sampleRate, channel);
            if (recordingAudioParametersResult == 0) {
                isSetAudioParams = true;
            }
        }
        return recordingAudioParametersResult;
    }

    @Override
    public void enableLastmileProbeTest() {
        // Starts the probe on the main thread; its score comes back later through
        // qualityInterface.detectNetOver, not from this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lastOneMileDetect != null) {
                    lastOneMileDetect.startDetectNet();
                }
            }
        });
    }

    @Override
    public void disableLastmileProbeTest() {
        // Stop is also posted, so it runs after any start that was posted earlier.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lastOneMileDetect != null) {
                    lastOneMileDetect.stop();
                }
            }
        });
    }

    @Override
    public int joinRoom() {
        int joinRoomResult = -1;

        if (mXesrtcEngine != null) {
            // If an earlier setRecordingAudioParameters call failed, the flag is still false, so
            // each join retries with 16000 Hz and one channel.
            if (!isSetAudioParams) {
                setRecordingAudioParameters(16000, 1);
                // Replays stored external audio settings after the defaults, so a configuration
                // made before joining reaches the engine again in this order.
                if (isExternalAudio) {
                    enableExternalAudio(enableAudio, sampleRate, channel);
                }
            }
            // The token is parsed on each join; the parsed room and user are read by the scheduler
            // callback below and by the leave events in mXesEngineListener.
            mAuthToken = AuthToken.parseToken(mToken);
            boolean isJoinSuccess = mXesrtcEngine.joinRoom(mToken, mAuthToken, new GetSchedulerParameter() {
                @Override
                public void onParams(Map<String, String> map) {
                    // The scheduler map carries elapse and clientIp as strings. A missing elapse
                    // logs 0; for example {"elapse":"35"} logs 35. A non-numeric elapse, room or
                    // user makes parseInt or parseLong throw NumberFormatException.
                    if (mlogReport != null) {
                        int elapse = 0;
                        Object objectTime = map.get("elapse");
                        if (objectTime != null) {
                            elapse = Integer.parseInt(objectTime.toString());
                        }
                        String bip = null;
                        Object objectBip = map.get("clientIp");
                        if (objectBip != null) {
                            bip = objectBip.toString();
                            mlogReport.updateClientIp(bip);
                        }
                        mlogReport.scheduler(Long.parseLong(mAuthToken.getRoom()), Long.parseLong(mAuthToken.getUser()), 0, "scheduler server get parameters", elapse);
                    }
                }
            });
            // The engine's boolean result becomes 0 on success and stays -1 otherwise.
            if (isJoinSuccess) {
                joinRoomResult = 0;
            }
        }

        return joinRoomResult;
    }

    @Override
    public void leaveRoom() {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.leaveRoom();
        }
        // The leave entry is logged with an empty room and user 0, whether or not an engine
        // exists.
        if (mlogReport != null) {
            mlogReport.leaveRoom("", 0, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
        }

    }

    @Override
    public void destory() {
        // Dropping the log report before destroying the engine makes any later callback that
        // checks mlogReport skip its logging.
        if (mlogReport != null) {
            mlogReport = null;
        }
        if (mXesrtcEngine != null) {
            mXesrtcEngine.destory();
        }
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableLocalVideo(enabled);
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableLocalAudio(enabled);
        }
    }

    @Override
    public void muteLocalVideo(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteLocalVideo(muted);
        }
    }

    @Override
    public void muteLocalAudio(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteLocalAudio(muted);
        }
    }

    @Override
    public void muteRemoteVideo(long uid, boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteRemoteVideo(uid, muted);
        }
    }

    @Override
    public void muteRemoteAudio(long uid, boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteRemoteAudio(uid, muted);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAllRemoteVideo(muted);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAllRemoteAudio(muted);
        }
    }

    @Override
    public int setupLocalVideo(View local) {
        int ret = -1;
        if (mXesrtcEngine != null) {
            ret = mXesrtcEngine.setupLocalVideo(local);
        }
        return ret;
    }

    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode) {
        if (mXesrtcEngine == null) {
            return;
        }
        // Only values 1 and 2 are passed on, for the local view with uid 0; any other value leaves
        // the render mode unchanged.
        switch (mode.getValue()) {
            case 1:
                mXesrtcEngine.setRenderMode(true, 0, 1);
                break;
            case 2:
                // Falling into the empty default has the same effect as a break.
                mXesrtcEngine.setRenderMode(true, 0, 2);
            default:
                break;
        }
    }

    @Override
    public void setupRemoteVideo(View remote, long uid) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setupRemoteVideo(remote, uid);
        }
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        if (mXesrtcEngine == null) {
            return;
        }
        // Same mapping as setLocalRenderMode, applied to the given remote uid instead of the local
        // view.
        switch (mode.getValue()) {
            case 1:
                mXesrtcEngine.setRenderMode(false, uid, 1);
                break;
            case 2:
                mXesrtcEngine.setRenderMode(false, uid, 2);
            default:
                break;
        }
    }

    @Override
    public View createRendererView() {
        View view = null;
        if (mXesrtcEngine != null) {
            view = mXesrtcEngine.createRendererView();
        }
        return view;
    }

    @Override
    public void startPreview() {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.stopPreview();
        }
    }

    @Override
    public void switchCamera() {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.switchCamera();
        }
    }

    @Override
    public void setMirror(boolean locol) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setMirror(locol);
        }
    }

    @Override
    public void setRemoteMirror(boolean remote) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setRemoteMirror(remote);
        }
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate realbits, RTCEngine.RTC_ORIENTATION_MODE rtc_orientation_mode) {
        if (mXesrtcEngine != null) {
            // Fixes the rate at 15 fps and passes realbits.ordinal(), the constant's position in
            // its enum, as the bitrate; the third constant, for example, gives 2.
            setVideoEncoderConfiguration(width, height, RTCEngine.RTCVideoFrameRate.FRAME_RATE_FPS_15.getValue(), realbits.ordinal(), rtc_orientation_mode);
        }
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE rtc_orientation_mode) {
        if (mXesrtcEngine != null) {
            // getSimilar picks a profile from the width, height and bitrate, and the requested fps
            // then replaces its frame rate. The result is kept in realProfile for
            // onLocalVideoStats.
            realProfile = RTCVideoProfile.getSimilar(width, height, bitrate);
            realProfile.setFps(fps);
            mXesrtcEngine.setVideoProfile(realProfile);
            mXesrtcEngine.setRTC_ORIENTATION_MODE(rtc_orientation_mode.getValue());
        }
    }

    @Override
    public void muteVideo(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteVideo(muted);
        }
    }

    @Override
    public void muteAudio(boolean muted) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAudio(muted);
        }
    }

    @Override
    public void enableExternalVideo(boolean enabled) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableExternalVideo(enabled);
        }
    }

    @Override
    public boolean sendCustomVideoData(byte[] videoData, int frameType, int videoWidth, int videoHeight, int rotation) {
        // Becomes true whenever the engine exists, since the push call returns nothing to check.
        boolean result = false;
        if (mXesrtcEngine != null) {
            mXesrtcEngine.pushExtenalVideoFrame(videoData, videoWidth, videoHeight,
                    RTCVideoFrame.VideoFrameType.values()[frameType], rotation);
            result = true;
        }
        return result;
    }

    @Override
    public void enableExternalAudio(boolean enabled, int sampleRate, int channel) {
        // Settings are stored before the engine check so joinRoom can replay them; the flag stays
        // true from then on.
        isExternalAudio = true;
        this.enableAudio = enabled;
        this.sampleRate = sampleRate;
        this.channel = channel;
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableExternalAudio(enabled, sampleRate, channel);
        }
    }


    @Override
    public void sendCustomPCMData(final byte[] pcmBuffer) {
        // The runnable keeps a reference to the caller's array and reads it only when it runs on
        // the main thread, so changes made to the array before then change what is sent.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mXesrtcEngine != null) {
                    mXesrtcEngine.sendCustomPCMData(pcmBuffer);
                }
            }
        });
    }

    @Override
    public void setVolume(long uid, int volume) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setVolume(uid, volume);
        }
    }

    @Override
    public int setRtcEngineLog(String logPath, RTCEngine.RTCEngineLogLevel logLevel) {
        return 0;
    }

    /**
     * The score is used as an index into RTC_LASTMILE_QUALITY.values(); score 2 reports the third
     * constant, and a score outside the enum range throws ArrayIndexOutOfBoundsException.
     */
    private LastOneMileDetect.QualityInterface qualityInterface = new LastOneMileDetect.QualityInterface() {
        @Override
        public void detectNetOver(int score) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY.values()[score]);
            }
        }
    };
    /**
     * Wraps raw PCM from the SDK in RTCAudioData, taking 2 bytes per sample and a render time of 0
     * for both captured and rendered audio.
     */
    private final IXESMediaAudioProcess ixesMediaAudioProcess = new IXESMediaAudioProcess() {

        @Override
        public void didCaptureAudio(byte[] pcmData, int sampleRate, int captureBytes, int channel) {
            if (mIRTCMediaAudioProcess != null) {
                RTCEngine.RTCAudioData data = new RTCEngine.RTCAudioData();
                data.buffer = pcmData;
                data.bufferLength = pcmData.length;
                data.bytesPerSample = 2;
                data.channels = channel;
                data.renderTimeMs = 0;
                data.samplesPerSec = sampleRate;
                // Counts samples per channel from the array length, not captureBytes: a 640-byte
                // stereo buffer gives 640 / 2 / 2 = 160. A channel count of 0 throws
                // ArithmeticException.
                data.samples = pcmData.length / channel / 2;
                mIRTCMediaAudioProcess.didCapturedAuidoData(data);
            }
        }

        @Override
        public void didRenderAudioData(long uid, byte[] pcmData, int sampleRate, int captureBytes, int channel) {
            if (mIRTCMediaAudioProcess != null) {

                RTCEngine.RTCAudioData data = new RTCEngine.RTCAudioData();
                data.buffer = pcmData;
                data.bufferLength = pcmData.length;
                data.bytesPerSample = 2;
                data.channels = channel;
                data.renderTimeMs = 0;
                data.samplesPerSec = sampleRate;
                data.samples = pcmData.length / channel / 2;
                // Passes the remote uid so the app can tell whose audio is being played.
                mIRTCMediaAudioProcess.didRenderAudioData(uid, data);
            }
        }
    };
    /**
     * Copies the frame's array reference, size, Y/U/V strides and rotation into RTCVideoData, with
     * render time fixed at 0.
     */
    private final IXESMediaVideoProcess ixesMediaVideoProcess = new IXESMediaVideoProcess() {
        @Override
        public void didCapturedVideoData(RTCVideoFrame rtcVideoFrame) {
            // Captured frames are forwarded only when an app callback is set and the frame is
            // non-null.
            if (mIRTCMediaVideoProcess != null && rtcVideoFrame != null) {
                RTCEngine.RTCVideoData rtcVideoData = new RTCEngine.RTCVideoData();
                rtcVideoData.data = rtcVideoFrame.bytesArray;
                rtcVideoData.width = rtcVideoFrame.width;
                rtcVideoData.height = rtcVideoFrame.height;
                rtcVideoData.yStride = rtcVideoFrame.yStride;
                rtcVideoData.uStride = rtcVideoFrame.uStride;
                rtcVideoData.vStride = rtcVideoFrame.vStride;
                rtcVideoData.rotation = rtcVideoFrame.rotation;
                rtcVideoData.renderTimeMs = 0;
                mIRTCMediaVideoProcess.didCapturedVideoData(rtcVideoData);
            }
        }

        @Override
        public void didRenderVideoData(long uid, RTCVideoFrame rtcVideoFrame) {
            if (mIRTCMediaVideoProcess != null) {
                RTCEngine.RTCVideoData rtcVideoData = new RTCEngine.RTCVideoData();
                rtcVideoData.data = rtcVideoFrame.bytesArray;
                rtcVideoData.width = rtcVideoFrame.width;
                rtcVideoData.height = rtcVideoFrame.height;
                rtcVideoData.yStride = rtcVideoFrame.yStride;
                rtcVideoData.uStride = rtcVideoFrame.uStride;
                rtcVideoData.vStride = rtcVideoFrame.vStride;
                rtcVideoData.rotation = rtcVideoFrame.rotation;
                rtcVideoData.renderTimeMs = 0;
                mIRTCMediaVideoProcess.didRenderVideoData(uid, rtcVideoData);
            }
        }
    };
    /**
     * Turns engine room, publish, connection and first-frame events into app listener calls and
     * log entries. Most handlers check the listener and the log report separately, so either may
     * be absent.
     */
    private RTCEngineListener mXesEngineListener = new RTCEngineListener() {
        @Override
        public void didJoindRoom(long uid, long roomId) {
            if (mlogReport != null) {
                // Room id and uid are cast to int here; values beyond int range are truncated.
                mlogReport.joinRoom((int) roomId, uid, LOGErrorCode.LOG_Success.value, "joined room successfully");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didJoindRoom " + uid);
                mIrtEngineEventListeener.localUserJoindWithUid((int) uid);
            }
        }

        public void didLeaveRoom(long uid) {
            if (mlogReport != null) {
                // Takes the room from mAuthToken, which joinRoom sets, and the uid from the event.
                mlogReport.leaveRoom(mAuthToken.getRoom(), uid, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didLeaveRoom " + uid);
                mIrtEngineEventListeener.didOfflineOfUid((int) uid);
            }
        }

        public void didConfigure(long uid, String msg) {

        }

        public void didMessage(long uid, String msg) {
        }

        @Override
        public void didPeerJoined(long uid) {
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didPeerJoined " + uid);
                mIrtEngineEventListeener.remoteUserJoinWitnUid((int) uid);
            }
        }

        public void didPeerLeave(final long uid) {
            if (mlogReport != null) {
                mlogReport.leaveRoom(mAuthToken.getRoom(), uid, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didPeerLeave " + uid);
                mIrtEngineEventListeener.didOfflineOfUid(uid);

                // Queuing FAILED on the executor means it reaches the listener after
                // didOfflineOfUid and on the worker thread, not the SDK callback thread.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_FAILED);
                    }
                });
            }
        }

        public void didSubscribe(long uid, long roomId) {
            // Logged as a join only when both the listener and the log report exist.
            if (mIrtEngineEventListeener != null && mlogReport != null) {
                mlogReport.joinRoom((int) roomId, uid, LOGErrorCode.LOG_Success.value, "joined room successfully");
            }
        }

        public void didUnsubscribe(long uid) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.didOfflineOfUid(uid);
            }
        }

        public void didPublish(long uid) {
            Logger.i("mXesEngineListener didPublish " + uid);
            if (mlogReport != null) {
                mlogReport.LogStartpublish(LOGMediaType.LOG_MEDIA_ALL.value);
            }
        }

        // Reports STOPPED when a remote stream is published; STARTING and DECODING follow only
        // once its first video frame arrives.
        public void didRemotePublish(long uid) {
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didRemotePublish REMOTE_VIDEO_STATE_STOPPED " + uid);
                mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STOPPED);
            }
        }

        public void didUnpublish(long uid) {
            if (mlogReport != null) {
                mlogReport.LogStopPublish(uid, LOGMediaType.LOG_MEDIA_ALL.value);
            }
        }

        public void didRemoteUnpublish(long uid) {
            if (mlogReport != null) {
                mlogReport.LogStopPlay(uid, LOGMediaType.LOG_MEDIA_ALL.value);
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didRemoteUnPublish REMOTE_VIDEO_STATE_FAILED" + uid);
                mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_FAILED);
            }
        }

        // Each engine status maps to one RTCConnectionStateType, with err turned into a reason by
        // RtcConnectReason.getReason; other statuses are ignored.
        public void onStateChange(RTCEngineStatus state, int err) {
            Logger.i("mXesEngineListener onStateChange " + state + " " + err);
            switch (state) {
                case XESRTCEngineStatusConnecting:
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeConnecting, RtcConnectReason.getReason(err));
                    }
                    break;
                case XESRTCEngineStatusConnected:
                    if (mlogReport != null) {
                        // Logs the current time and the count of disconnects since the last
                        // connection; for example two DisConnected events and then Connected log 2
                        // and reset it to 0. The reset happens only when a log report exists.
                        mlogReport.roomReconnect("", 0, 0, System.currentTimeMillis(), mreCountNum);
                        mreCountNum = 0;
                    }
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeConnected, RtcConnectReason.getReason(err));
                    }
                    break;
                case XESRTCEngineStatusReConnecting:
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeReconnecting, RtcConnectReason.getReason(err));
                    }
                    break;
                case XESRTCEngineStatusDisConnected:
                    if (mlogReport != null) {
                        mlogReport.roomDisconnect("", 0, 0, "network interupted");
                    }
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeDisconnected, RtcConnectReason.getReason(err));
                        // Incremented only when an app listener is set, so disconnects without a
                        // listener are not counted.
                        mreCountNum++;
                    }
                    break;
                case XESRTCEngineStatusFailed:
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeFailed, RtcConnectReason.getReason(err));
                    }
                    break;
                default:
                    break;
            }
        }

        public void didGotFirstRemoteVideoFrame(final long uid, long elapsed) {
            if (mlogReport != null) {
                // The elapsed time is cast to int before logging.
                mlogReport.LogStaticRemoteVideoIn(uid, (int) elapsed);
            }
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.remotefirstVideoRecvWithUid(uid);

                // Both states are sent in one task, so for this uid STARTING always reaches the
                // listener directly before DECODING, after remotefirstVideoRecvWithUid.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("mXesEngineListener didGotFirstRemoteVideoFrame REMOTE_VIDEO_STATE_STARTING" + uid);
                        Logger.i("mXesEngineListener didGotFirstRemoteVideoFrame REMOTE_VIDEO_STATE_DECODING" + uid);
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STARTING);
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_DECODING);
                    }
                });
            }
        }

        public void didGotFirstRemoteAudioFrame(long uid, long elapsed) {
            if (mlogReport != null) {
                mlogReport.LogStaticRemoteAudioIn(uid, (int) elapsed);
            }
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.remotefirstAudioRecvWithUid(uid);
            }
        }

        public void didGotFisrtLocalVideoFrame(long elapsed, int width, int height, long uid) {
            if (mlogReport != null) {
                // The uid is cast to int for the log entry; the elapsed time is not logged.
                mlogReport.LogStaticLocalVideoIn((int) uid, width, height);
            }
        }

        public void didGotFisrtLocalAudioFrame(long elapsed, long uid) {
            if (mlogReport != null) {
                mlogReport.LogStaticLocalAudioIn((int) uid);
            }
        }

        // Maps the SDK's numeric error codes to RTCEngine error codes
        public void didOccurError(int code) {
            if (mIrtEngineEventListeener != null) {
                // Several SDK codes can map to one app error code.
                switch (code) {
                    case 25:
                    case 50:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartCamera);
                        break;
                    case 7:
                    case 10002:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken);
                        break;
                    case 8:
                    case 10004:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired);
                        break;
                    case 1100:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartVideoRender);
                        break;
                    case 24:
                    case 1120:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodesAudioError);
                        break;
                    case 1103:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodePublishFailed);
                        break;
                    // Codes without a case are only written to the Android log and never reach the
                    // app listener.
                    default:
                        Log.e(TAG, "onError " + code);
                        break;

                }
            }
        }

        @Override
        public void didAudioSpeakerChange(XES_AUDIO_DEVICE type) {

        }
    };
    /**
     * Passes SDK statistics on: channel totals and speaker volume go to the app listener, while
     * local and remote stream stats go only to the log report.
     */
    private XerStatisticsEventHander statisticsEventHander = new XerStatisticsEventHander() {
        @Override
        public void xesReportRtcStats(XrtcStatics.XesChannelStats xesChannelStats) {
            if (mIrtEngineEventListeener != null) {
                RTCEngine.ReportRtcStats reportRtcStats = new RTCEngine.ReportRtcStats();
                // CPU figures are divided by 100 as doubles, so a reported 4500 becomes 45.0.
                reportRtcStats.cpuAppUsage = xesChannelStats.cpuAppUsage / 100D;
                reportRtcStats.cpuTotalUsage = xesChannelStats.cpuTotalUsage / 100D;
                reportRtcStats.rxAudioBytes = xesChannelStats.rxAudioBytes;
                reportRtcStats.rxAudioKBitRate = xesChannelStats.rxAudioKBitRate;
                reportRtcStats.rxVideoKBitRate = xesChannelStats.rxVideoKBitRate;
                reportRtcStats.txAudioBytes = xesChannelStats.txAudioBytes;
                reportRtcStats.txAudioKBitRate = xesChannelStats.txAudioKBitRate;
                reportRtcStats.txVideoKBitRate = xesChannelStats.txVideoKBitRate;
                reportRtcStats.txVideoBytes = xesChannelStats.txVideoBytes;
                reportRtcStats.rxVideoBytes = xesChannelStats.rxVideoBytes;
                mIrtEngineEventListeener.reportRtcStats(reportRtcStats);
            }
        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
            if (mIrtEngineEventListeener != null) {

                mIrtEngineEventListeener.reportAudioVolumeOfSpeaker(uid, volume);
            }
        }

        @Override
        public void xesNetworkQuality(long uid, int txQuality, int rxQuality) {
        }

        @Override
        public void onLocalVideoStats(XrtcStatics.RTCStreamOutboundStats localVideoStats) {
            if (mlogReport != null) {
                // Round-trip time is cast to int before logging.
                mlogReport.LogStatistics((int) localVideoStats.currentRoundTripTime);
                if (realProfile != null && mlogReport != null) {
                    // Logs the sent bitrate and frame rate next to the configured ones from
                    // realProfile, so this pair appears only after setVideoEncoderConfiguration.
                    mlogReport.LogStaticLocalVideoStats(localVideoStats.videoStats.sentBitrate, realProfile.getBits(), localVideoStats.videoStats.sentFrameRate, realProfile.getFps());
                }
            }
        }

        @Override
        public void onRemoteAudioTransportStats(long uid, int delay, int lost, int rxKBitRate) {
            // Reads the log report but logs nothing for remote audio transport stats.
            LogReport report = mlogReport;
        }

        @Override
        public void onRemoteVideoTransportStats(long uid, int delay, int lost, int rxKBitRate) {
            // Same for remote video transport; the figures are logged from xesRemoteVideoStats
            // instead.
            LogReport report = mlogReport;
        }

        @Override
        public void xesRemoteVideoStats(XrtcStatics.RTCVideoInboundStats remoteVideoStats) {
            if (mlogReport != null) {
                // Logs the remote video packet loss count to the Android log.
                Log.d(TAG, "视频丢包---------：" + remoteVideoStats.videoPacketsLost);
                // Logs delay, loss and bitrate first, then the frame size, bitrate and frame rate
                // for the same uid.
                mlogReport.LogStaticRemoteVideoTransportStats(remoteVideoStats.uid, remoteVideoStats.delay,
                        remoteVideoStats.videoPacketsLost, remoteVideoStats.receivedBitrate);
                mlogReport.LogStaticRemotVideoStats(remoteVideoStats.uid, remoteVideoStats.frameWidth, remoteVideoStats.frameHeight,
                        remoteVideoStats.receivedBitrate, remoteVideoStats.receivedFrameRate);
            }
        }

        @Override
        public void xesRemoteAudioStats(XrtcStatics.RTCAudioInboundStats remoteAudioStats) {
            if (mlogReport != null) {
                Log.d(TAG, "音频丢包---------：" + remoteAudioStats.audioPacketsLost);
                // Remote audio logs transport figures only: delay, packets lost and received
                // bitrate.
                mlogReport.LogStaticRemoteAudioTransportStats(remoteAudioStats.uid, remoteAudioStats.delay,
                        remoteAudioStats.audioPacketsLost, remoteAudioStats.receivedBitrate);
            }
        }
    };
    /**
     * Stream events from the SDK: camera errors become the StartCamera error, mute changes pass
     * through with their uid, and audio levels use the same reportAudioVolumeOfSpeaker call as the
     * statistics handler.
     */
    private RTCStreamListener rtcStreamListener = new RTCStreamListener() {
        @Override
        public void onCameraError(long uid, String error) {
            if (mIrtEngineEventListeener != null) {
                // The error text from the SDK is dropped; only the fixed StartCamera code reaches
                // the app.
                mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartCamera);
            }
        }

        @Override
        public void onVideoMuted(long uid, boolean muted) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.didVideoMuted(uid, muted);
            }
        }

        @Override
        public void onAudioMuted(long uid, boolean muted) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.didAudioMuted(uid, muted);
            }
        }

        @Override
        public void onAudioLevel(long uid, int level) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.reportAudioVolumeOfSpeaker(uid, level);
            }
        }
    };
}
