/*
 * Adapts one SDK engine object (`XESRTCEngine`) to the `BaseRtcEngine` interface. Calls from the
 * app are forwarded to the SDK engine, and each one is skipped when that engine is null. Four
 * anonymous listeners receive the SDK's connection, stream, media-frame and statistics callbacks.
 * They repack the data into `RTCEngine` types for the app listener `mIrtEngineEventListeener` and
 * also feed the optional `LogReport`. `joinRoom` parses the token into `mAuthToken`, and several
 * later callbacks read room and user ids from it. Some remote video state changes are posted to a
 * single-thread executor so that they reach the listener in submission order.
 */
package com.elbevio.ps.rtcstream;

import android.content.Context;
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

import com.elbevio.ps.rtcstream.listener.RTCConnectionStateType;
import com.elbevio.ps.rtcstream.listener.RtcConnectReason;
import com.elbevio.ps.rtcstream.log.LOGErrorCode;
import com.elbevio.ps.rtcstream.log.LOGMediaType;
import com.elbevio.ps.rtcstream.log.LogReport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK engine is built once in the constructor and reused for the object's whole life;
 * `destory` releases it but leaves the field set.
 */
public class XesRtcEngine extends BaseRtcEngine {

    private static final String TAG = "XesRtcEngine";
    /**
     * Returned unchanged by `getSdkVersion`; nothing else reads it.
     */
    private String sdkVersion = "1.3.12";
    /**
     * Set only by `setVideoEncoderConfiguration`; `onLocalVideoStats` skips the local video report
     * while it is still null.
     */
    private RTCVideoProfile realProfile; /*当前真实采集分辨率*/
    /**
     * Counts disconnects between two successful connections: it grows on each Disconnected state
     * while a listener is set, and on Connected it goes into the `roomReconnect` report and is
     * reset to 0. Two disconnects followed by a reconnect report 2.
     */
    private int mreCountNum = 0;/*重连次数*/

    private Context mContext;
    private String mToken;
    private RTCEngine.IRtcEngineEventListener mIrtEngineEventListeener;
    private AuthToken mAuthToken;/*token解析成模型对象*/
    /**
     * Becomes true only when the SDK accepts `setRecordingAudioParameters`. While false,
     * `joinRoom` and `enableLocalVideo` apply the 16000 Hz mono default first.
     */
    private Boolean isSetAudioParams = false;
    /**
     * Set to true by every `enableExternalAudio` call, even one that disables it, so that
     * `joinRoom` replays the stored external-audio settings after applying default audio
     * parameters.
     */
    private Boolean isExternalAudio = false;
    private boolean enableAudio;
    private int sampleRate;
    private int channel;
    /**
     * May be null from the start and is cleared by `destory`; every reporting call checks it
     * first, so reporting stops once it is gone.
     */
    private LogReport mlogReport = null;
    private RTCEngine.IRTCMediaVideoProcess mIRTCMediaVideoProcess = null;
    private RTCEngine.IRTCMediaAudioProcess mIRTCMediaAudioProcess = null;
    private LastOneMileDetect lastOneMileDetect;
    /**
     * Single thread, so tasks run one at a time in the order they were submitted; the three
     * remote-video callbacks posted by `didGotFirstRemoteVideoFrame` therefore arrive in sequence.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    private XESRTCEngine mXesrtcEngine;
    /*远端视频状态值*/
    private int REMOTE_VIDEO_STATE_STOPPED = 0;
    /**
     * These ints are passed straight to `onRemoteVideoStateChanged`; STOPPED, STARTING, DECODING
     * and FAILED are the ones sent by the callbacks below.
     */
    private int REMOTE_VIDEO_STATE_STARTING = 1;
    private int REMOTE_VIDEO_STATE_DECODING = 2;
    private int REMOTE_VIDEO_STATE_FROZEN = 3;
    private int REMOTE_VIDEO_STATE_FAILED = 4;
    /**
     * 上下行网络检测
     */
    private LastOneMileDetect.QualityInterface qualityInterface = new LastOneMileDetect.QualityInterface() {
        @Override
        public void detectNetOver(int quality) {
            // The SDK's quality value is used as an ordinal of `RTC_LASTMILE_QUALITY`, so it must
            // be between 0 and that enum's size minus one, or `values()[quality]` throws
            // `ArrayIndexOutOfBoundsException`.
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY.values()[quality]);
            }
        }
    };


    /**
     * 将引擎采集和播放的音频数据转交给上层
     */
    private final IXESMediaAudioProcess ixesMediaAudioProcess = new IXESMediaAudioProcess() {
        @Override
        public void didCaptureAudio(byte[] buffer, int sampleRate, int bit, int channel) {
            // Wraps the captured PCM buffer without copying it. The format is always treated as
            // 16-bit (2 bytes per sample) and the `bit` argument is not read.
            if (mIRTCMediaAudioProcess != null) {
                RTCEngine.RTCAudioData mRTCAudioData = new RTCEngine.RTCAudioData();
                mRTCAudioData.buffer = buffer;
                mRTCAudioData.bufferLength = buffer.length;
                mRTCAudioData.bytesPerSample = 16 / 8;
                mRTCAudioData.channels = channel;
                mRTCAudioData.renderTimeMs = 0;
                mRTCAudioData.samplesPerSec = sampleRate;
                // Samples per channel equal bytes divided by channels and by 2. For example, 640
                // bytes of mono gives 320 samples, which is 20 ms at 16000 Hz. A channel count of
                // 0 would throw `ArithmeticException`.
                mRTCAudioData.samples = buffer.length / channel / (16 / 8);
                mIRTCMediaAudioProcess.didCapturedAuidoData(mRTCAudioData);
            }
        }

        @Override
        public void didRenderAudioData(long uid, byte[] pcmData, int sampleRate, int bit, int channels) {
            // Same conversion as the capture path, but for audio about to be played for the remote
            // user `uid`; 1280 bytes of stereo gives 1280 / 2 / 2 = 320 samples.
            if (mIRTCMediaAudioProcess != null) {
                RTCEngine.RTCAudioData mRTCAudioData = new RTCEngine.RTCAudioData();
                mRTCAudioData.buffer = pcmData;
                mRTCAudioData.bufferLength = pcmData.length;
                mRTCAudioData.bytesPerSample = 16 / 8;
                mRTCAudioData.channels = channels;
                mRTCAudioData.renderTimeMs = 0;
                mRTCAudioData.samplesPerSec = sampleRate;
                mRTCAudioData.samples = pcmData.length / channels / (16 / 8);
                mIRTCMediaAudioProcess.didRenderAudioData(uid, mRTCAudioData);
            }
        }

    };
    private final IXESMediaVideoProcess ixesMediaVideoProcess = new IXESMediaVideoProcess() {
        @Override
        public void didCapturedVideoData(RTCVideoFrame rtcVideoFrame) {
            // Only frames that are non-null are forwarded, and only while an app video listener is
            // registered. The frame's byte array and strides are handed over by reference.
            if (mIRTCMediaVideoProcess != null && rtcVideoFrame != null) {
                RTCEngine.RTCVideoData mRTCVideoData = new RTCEngine.RTCVideoData();
                /*字节*/
                mRTCVideoData.data = rtcVideoFrame.bytesArray;
                /*宽*/
                mRTCVideoData.width = rtcVideoFrame.width;
                /*高*/
                mRTCVideoData.height = rtcVideoFrame.height;
                /*yStride*/
                mRTCVideoData.yStride = rtcVideoFrame.yStride;
                /*uStride*/
                mRTCVideoData.uStride = rtcVideoFrame.uStride;
                /*vStride*/
                mRTCVideoData.vStride = rtcVideoFrame.vStride;
                /*旋转角度*/
                mRTCVideoData.rotation = rtcVideoFrame.rotation;
                // No timestamp is taken from the frame; the app always receives 0.
                mRTCVideoData.renderTimeMs = 0;
                /*采集到的视频源 回调*/
                mIRTCMediaVideoProcess.didCapturedVideoData(mRTCVideoData);
            }
        }

        @Override
        public void didRenderVideoData(long uid, RTCVideoFrame rtcVideoFrame) {
            // Rendered frames for remote user `uid` are repacked field by field, just like
            // captured frames, before going to `didRenderVideoData`.
            if (mIRTCMediaVideoProcess != null) {
                RTCEngine.RTCVideoData mRTCVideoData = new RTCEngine.RTCVideoData();
                mRTCVideoData.data = rtcVideoFrame.bytesArray;
                mRTCVideoData.width = rtcVideoFrame.width;
                mRTCVideoData.height = rtcVideoFrame.height;
                mRTCVideoData.yStride = rtcVideoFrame.yStride;
                mRTCVideoData.uStride = rtcVideoFrame.uStride;
                mRTCVideoData.vStride = rtcVideoFrame.vStride;
                mRTCVideoData.rotation = rtcVideoFrame.rotation;
                mRTCVideoData.renderTimeMs = 0;
                mIRTCMediaVideoProcess.didRenderVideoData(uid, mRTCVideoData);
            }
        }

        @Override
        public void reportRenderDelay(long uid, long minDelay, long minDelta, long maxDelay) {
            // Render-delay figures go only to the log report; the app listener never sees them.
            if (mlogReport != null) {
                mlogReport.jitterRender(minDelay, minDelta, maxDelay, uid);
            }
        }
    };
    /*监听RTC引擎内部的事件回调*/
    private RTCEngineListener mXesEngineListener = new RTCEngineListener() {
        @Override
        public void didOccurError(int errorCode) {
            // Two SDK codes map to each of the first four app error kinds. Codes 1080 to 1100 each
            // map to their own kind. Only codes listed here reach the app, and nothing is
            // delivered when no listener is set.
            if (mIrtEngineEventListeener != null) {
                switch (errorCode) {
                    case 7:
                    case 10002:
                        /*token错误*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken);
                        break;
                    case 8:
                    case 10004:
                        /*token过期*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired);
                        break;
                    case 24:
                    case 1120:
                        /*音频错误*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodesAudioError);
                        break;
                    case 25:
                    case 50:
                        /*无法打开设备*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartCamera);
                        break;
                    case 1080:
                        /*发流失败*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
                        break;
                    case 1081:
                        /*重连发流失败*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_REPUBLISH_FAILED);
                        break;
                    case 1082:
                        /*订阅发生错误*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_SUBSCRIBE_FAILED);
                        break;
                    case 1083:
                        /*重新订阅发生错误*/
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_RESUBSCRIBE_FAILED);
                        break;
                    case 1100:
                        // 视频渲染错误
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartVideoRender);
                        break;
                    // Reported to the app as the same publish failure as code 1080.
                    case 1103:
                        mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
                        break;
                    default:
                        // Any code not listed above is only written to the Android log.
                        Log.e(TAG, "onError " + errorCode);
                        break;
                }
            }
        }

        @Override
        public void didJoindRoom(long peerId, long roomId) {
            // The long room and peer ids are narrowed to int for the log and for
            // `localUserJoindWithUid`, so values outside int range are truncated.
            if (mlogReport != null) {
                mlogReport.joinRoom((int) roomId, peerId, LOGErrorCode.LOG_Success.value, "joined room successfully");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didJoindRoom " + peerId);
                mIrtEngineEventListeener.localUserJoindWithUid((int) peerId);
            }
        }

        @Override
        public void didLeaveRoom(long peerId) {
            // Reads the room from `mAuthToken`, so it depends on `joinRoom` having parsed the
            // token. It logs the end of all playback for this peer, then the leave.
            if (mlogReport != null) {
                mlogReport.LogStopPlay(peerId, LOGMediaType.LOG_MEDIA_ALL.value);
                mlogReport.leaveRoom(mAuthToken.getRoom(), peerId, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didLeaveRoom " + peerId);
                mIrtEngineEventListeener.didOfflineOfUid((int) peerId);
            }
        }

        @Override
        public void didRemotePublish(long peerId) {
            if (mIrtEngineEventListeener != null) {
                // A newly published remote stream is reported as STOPPED; it moves to STARTING and
                // DECODING only when `didGotFirstRemoteVideoFrame` fires.
                Logger.i("mXesEngineListener didRemotePublish REMOTE_VIDEO_STATE_STOPPED " + peerId);
                mIrtEngineEventListeener.onRemoteVideoStateChanged(peerId, REMOTE_VIDEO_STATE_STOPPED);
            }
        }

        @Override
        public void didRemoteUnpublish(long peerId) {
            if (mlogReport != null) {
                mlogReport.LogStopPlay(peerId, LOGMediaType.LOG_MEDIA_ALL.value);
            }
            if (mIrtEngineEventListeener != null) {
                // Unpublishing closes the peer's playback entry in the log and marks its video
                // FAILED on the calling thread.
                Logger.i("mXesEngineListener didRemoteUnPublish REMOTE_VIDEO_STATE_FAILED" + peerId);
                mIrtEngineEventListeener.onRemoteVideoStateChanged(peerId, REMOTE_VIDEO_STATE_FAILED);
            }
        }

        @Override
        public void didPeerJoined(long peerId) {
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didPeerJoined " + peerId);
                mIrtEngineEventListeener.remoteUserJoinWitnUid((int) peerId);
            }
        }

        @Override
        public void didPeerLeave(long peerId) {
            if (mlogReport != null) {
                mlogReport.leaveRoom(mAuthToken.getRoom(), peerId, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
            }
            if (mIrtEngineEventListeener != null) {
                Logger.i("mXesEngineListener didPeerLeave " + peerId);
                // The offline notice goes out on the SDK callback thread at once. The FAILED video
                // state is queued on the executor, so it arrives afterwards and on another thread.
                mIrtEngineEventListeener.didOfflineOfUid(peerId);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(peerId, REMOTE_VIDEO_STATE_FAILED);
                    }
                });
            }
        }

        @Override
        public void didSubscribe(long peerId, long type) {

        }

        @Override
        public void didUnsubscribe(long peerId) {
            // An unsubscribe is reported to the app as the peer going offline, the same notice
            // `didPeerLeave` sends.
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.didOfflineOfUid(peerId);
            }
        }

        @Override
        public void didPublish(long peerId) {
            Logger.i("mXesEngineListener didPublish " + peerId);
            // The log records a start of publishing for all media types whatever `peerId` is, and
            // the app listener is not notified.
            if (mlogReport != null) {
                mlogReport.LogStartpublish(LOGMediaType.LOG_MEDIA_ALL.value);
            }
        }

        @Override
        public void didUnpublish(long peerId) {
            if (mlogReport != null) {
                mlogReport.LogStopPublish(peerId, LOGMediaType.LOG_MEDIA_ALL.value);
            }
        }

        @Override
        public void onStateChange(RTCEngineStatus state, int reason) {
            // Each SDK status maps to the `RTCConnectionStateType` of the same meaning, and
            // `RtcConnectReason.getReason` translates the numeric reason. Statuses not handled
            // here are only logged.
            Logger.i("mXesEngineListener onStateChange " + state + " " + reason);
            switch (state) {
                case XESRTCEngineStatusConnecting:
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeConnecting, RtcConnectReason.getReason(reason));
                    }
                    break;
                case XESRTCEngineStatusConnected:
                    if (mlogReport != null) {
                        // The user id in the token must parse as a long, or `Long.parseLong`
                        // throws `NumberFormatException` inside this callback. The reconnect count
                        // is reset only when the log report exists.
                        mlogReport.roomReconnect(mAuthToken.getRoom(), Long.parseLong(mAuthToken.getUser()), 0, System.currentTimeMillis(), mreCountNum);
                        mreCountNum = 0;
                    }
                    /*连接结果*/
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeConnected, RtcConnectReason.getReason(reason));
                    }
                    break;
                case XESRTCEngineStatusDisConnected:
                    if (mlogReport != null) {
                        // The disconnect log uses the same room and user values from the parsed
                        // token as the reconnect log.
                        mlogReport.roomDisconnect(mAuthToken.getRoom(), Long.parseLong(mAuthToken.getUser()), 0, "network interupted");
                    }
                    /*连接结果*/
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeDisconnected, RtcConnectReason.getReason(reason));
                        // Incremented only when a listener is set; the next Connected state
                        // reports this count.
                        mreCountNum++;
                    }
                    break;
                case XESRTCEngineStatusReConnecting:
                    /*重连中*/
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeReconnecting, RtcConnectReason.getReason(reason));
                    }
                    break;
                case XESRTCEngineStatusFailed:
                    if (mIrtEngineEventListeener != null) {
                        mIrtEngineEventListeener.connectionChangedToState(RTCConnectionStateType.RTCConnectionStateTypeFailed, RtcConnectReason.getReason(reason));
                    }
                    break;
            }

        }

        @Override
        public void didMessage(long peerId, String message) {

        }

        @Override
        public void didConfigure(long type, String code) {
        }

        @Override
        public void didAudioSpeakerChange(XES_AUDIO_DEVICE xes_audio_device) {

        }

        /**
         *    接收到远端首帧视频
         *
         * @param uid          用户ID
         * @param elapsed      耗时（毫秒）
         */
        @Override
        public void didGotFirstRemoteVideoFrame(long uid, long elapsed) {
            if (mlogReport != null) {
                /*超过3秒的延时按0上报*/
                if (elapsed > 3000) elapsed = 0;
                mlogReport.LogStaticRemoteVideoIn(uid, (int) elapsed);
            }
            if (mIrtEngineEventListeener != null) {
                /*接收到远程首帧视频的回调*/
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mIrtEngineEventListeener.remotefirstVideoRecvWithUid(uid);
                    }
                });
                /*远端视频状态：开始*/
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("mXesEngineListener didGotFirstRemoteVideoFrame REMOTE_VIDEO_STATE_STARTING" + uid);
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_STARTING);
                    }
                });
                /*远端视频状态：解码中*/
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("mXesEngineListener didGotFirstRemoteVideoFrame REMOTE_VIDEO_STATE_STARTING" + uid);
                        mIrtEngineEventListeener.onRemoteVideoStateChanged(uid, REMOTE_VIDEO_STATE_DECODING);
                    }
                });

            }
        }

        /**
         *    接收到远端首帧音频
         *
         * @param uid          用户ID
         * @param elapsed      耗时（毫秒）
         */
        @Override
        public void didGotFirstRemoteAudioFrame(long uid, long elapsed) {
            if (mlogReport != null) {
                /*超过3秒的延时按0上报*/
                if (elapsed > 3000) elapsed = 0;
                mlogReport.LogStaticRemoteAudioIn(uid, (int) elapsed);
            }
            if (mIrtEngineEventListeener != null) {
                // Audio first-frame has no matching state-change callback, only this notice.
                mIrtEngineEventListeener.remotefirstAudioRecvWithUid(uid);
            }
        }

        /**
         *  发送的第一个 video 帧
         *
         * @param streamId
         * @param frameCount
         * @param system_time
         * @param uid
         */
        @Override
        public void didGotFisrtLocalVideoFrame(long streamId, int frameCount, int system_time, long uid) {
            if (mlogReport != null) {
                // The long uid is narrowed to int for the log call.
                mlogReport.LogStaticLocalVideoIn((int) uid, frameCount, system_time);
            }
        }

        /**
         * 发送的第一个 audio 帧
         *
         * @param streamId
         * @param uid
         */
        @Override
        public void didGotFisrtLocalAudioFrame(long streamId, long uid) {
            if (mlogReport != null) {
                mlogReport.LogStaticLocalAudioIn((int) uid);
            }
        }
    };

    /*统计数据回调*/
    private XerStatisticsEventHander statisticsEventHander = new XerStatisticsEventHander() {
        @Override
        public void xesReportRtcStats(XrtcStatics.XesChannelStats rtcStats) {
            // Builds a fresh stats object on each report and copies CPU, byte, bitrate and
            // packet-loss figures; an app listener is required, and the log report is not touched
            // here.
            if (mIrtEngineEventListeener != null) {
                RTCEngine.ReportRtcStats mReportRtcStats = new RTCEngine.ReportRtcStats();
                /*CPU 使用情况*/
                mReportRtcStats.cpuAppUsage = rtcStats.cpuAppUsage/100.0;
                mReportRtcStats.cpuTotalUsage = rtcStats.cpuTotalUsage/100.0;


                /*接收到音频的字节数*/
                mReportRtcStats.rxAudioBytes =  rtcStats.rxAudioBytes;

                /*接收码率*/
                mReportRtcStats.rxAudioKBitRate = rtcStats.rxAudioKBitRate;
                mReportRtcStats.rxVideoKBitRate = rtcStats.rxVideoKBitRate;
                mReportRtcStats.txAudioBytes = rtcStats.txAudioBytes;
                mReportRtcStats.txAudioKBitRate = rtcStats.txAudioKBitRate;
                mReportRtcStats.txVideoKBitRate = rtcStats.txVideoKBitRate;
                /*总共发送的视频字节数*/
                mReportRtcStats.txVideoBytes = rtcStats.txVideoBytes;
                /*接收的视频字节数*/
                mReportRtcStats.rxVideoBytes = rtcStats.rxVideoBytes;
                mReportRtcStats.txPacketsLostRate = rtcStats.txPacketsLostRate;
                mReportRtcStats.rxPacketsLostRate = rtcStats.rxPacketsLostRate;
                mIrtEngineEventListeener.reportRtcStats(mReportRtcStats);
            }
        }

        @Override
        public void xesNetworkQuality(long partner, int txQuality, int rxQuality) {

        }

        /**
         * 远端视频流传输统计信息。
         *
         * @param uid
         * @param delay
         * @param videoPacketsLostRate
         * @param receivedBitrate
         */
        @Override
        public void onRemoteVideoTransportStats(long uid, int delay, int videoPacketsLostRate, int receivedBitrate) {
            LogReport logReport = mlogReport;
        }

        /**
         * 本地视频流统计信息。
         *
         * @param statsLocal
         */
        @Override
        public void onLocalVideoStats(XrtcStatics.RTCStreamOutboundStats statsLocal) {
            /*统计数据*/
            if (mlogReport != null) {
                /*上报往返时延*/
                mlogReport.LogStatistics((int) statsLocal.currentRoundTripTime);
                /*本地视频统计*/
                if (realProfile != null && mlogReport != null) {
                    // Compares what was actually sent (bitrate, frame rate) with the configured
                    // `realProfile` values. 0 is always passed in the sixth argument and the audio
                    // level is truncated to int.
                    mlogReport.LogStaticLocalVideoStats(statsLocal.videoStats.sentBitrate, realProfile.getBits(), statsLocal.videoStats.sentFrameRate, realProfile.getFps(), statsLocal.videoStats.videoEncoded, (int) 0, (int) statsLocal.audioStats.audioLevel);
                }
            }
        }

        /**
         * 远端音频流传输统计信息。
         *
         * @param uid                   发送音频的用户ID。
         * @param delay
         * @param audioPacketsLostRate
         * @param receivedBitrate
         */
        @Override
        public void onRemoteAudioTransportStats(long uid, int delay, int audioPacketsLostRate, int receivedBitrate) {
            LogReport logReport = mlogReport;
        }

        @Override
        public void xesRemoteVideoStats(XrtcStatics.RTCVideoInboundStats rtcVideoInboundStats) {
            if (mlogReport != null) {
                // Each inbound video report produces two log entries: one for transport (delay,
                // loss, bitrate) and one for picture details (size, frame rate, decoded count).
                mlogReport.LogStaticRemoteVideoTransportStats(rtcVideoInboundStats.uid, rtcVideoInboundStats.delay, rtcVideoInboundStats.videoPacketsLost, rtcVideoInboundStats.receivedBitrate);
                mlogReport.LogStaticRemotVideoStats(rtcVideoInboundStats.uid, rtcVideoInboundStats.frameWidth, rtcVideoInboundStats.frameHeight, rtcVideoInboundStats.receivedBitrate, rtcVideoInboundStats.receivedFrameRate, rtcVideoInboundStats.framesDecoded);
            }
        }

        @Override
        public void xesRemoteAudioStats(XrtcStatics.RTCAudioInboundStats rtcAudioInboundStats) {
            if (mlogReport != null) {
                // Inbound audio stats go only to the log, with 0 passed in the last argument.
                mlogReport.LogStaticRemoteAudioTransportStats(rtcAudioInboundStats.uid, rtcAudioInboundStats.delay, rtcAudioInboundStats.audioPacketsLost, rtcAudioInboundStats.receivedBitrate, rtcAudioInboundStats.audioLevel, 0);
            }
        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int level) {
            // The statistics handler and `rtcStreamListener.onAudioLevel` both feed this same app
            // callback, so the app can receive levels from either path.
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.reportAudioVolumeOfSpeaker(uid, level);
            }
        }
    };

    private RTCStreamListener rtcStreamListener = new RTCStreamListener() {

        @Override
        public void onCameraError(long streamId, String message) {
            /*开启设备错误*/
            if (mIrtEngineEventListeener != null) {
                // Camera errors from the stream listener become the same app error as SDK codes 25
                // and 50.
                mIrtEngineEventListeener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeStartCamera);
            }
        }

        @Override
        public void onVideoMuted(long streamId, boolean muted) {
            if (mIrtEngineEventListeener != null) {
                // After the mute notice, the mute state is also turned into a remote video state
                // for the same id: muted gives STOPPED and unmuted gives DECODING. The stream id
                // is used as the uid here.
                mIrtEngineEventListeener.didVideoMuted(streamId, muted);
                /*停止接收视频*/
                if (muted) {
                    mIrtEngineEventListeener.onRemoteVideoStateChanged(streamId, REMOTE_VIDEO_STATE_STOPPED);
                } else {
                    /*恢复接收视频*/
                    mIrtEngineEventListeener.onRemoteVideoStateChanged(streamId, REMOTE_VIDEO_STATE_DECODING);
                }
            }
        }

        @Override
        public void onAudioMuted(long streamId, boolean muted) {
            if (mIrtEngineEventListeener != null) {
                mIrtEngineEventListeener.didAudioMuted(streamId, muted);
            }
        }

        @Override
        public void onAudioLevel(long streamId, int level) {
            if (mIrtEngineEventListeener != null) {
                // Stream-level audio levels reach the app as speaker volume, keyed by stream id.
                mIrtEngineEventListeener.reportAudioVolumeOfSpeaker(streamId, level);
            }
        }

    };

    /**
     * Stores the token and listeners before building anything, because the probe and the SDK
     * engine are created from these fields at once.
     */
    public XesRtcEngine(Context context, RTCEngine.IRtcEngineEventListener irtEngineEventListeener, String token, LogReport logReport) {
        mContext = context;
        mToken = token;
        this.mIrtEngineEventListeener = irtEngineEventListeener;
        this.mlogReport = logReport;

        // The network probe gets its own copy of the token reference and reports through
        // `qualityInterface`; it does nothing until `enableLastmileProbeTest` is called.
        lastOneMileDetect = new LastOneMileDetect(mContext, qualityInterface, mToken);
        // All four listener objects are attached here, so SDK callbacks can begin reaching them as
        // soon as the engine exists.
        mXesrtcEngine = XESRTCEngine.builder()
                .setContext(mContext)
                /*监听流事件*/
                .setRtcStreamListener(rtcStreamListener)
                /*视频源 回调*/
                .setIXESMediaVideoProcess(ixesMediaVideoProcess)
                /*音频源 回调*/
                .setIXESMediaAudioProcess(ixesMediaAudioProcess)
                /*连接回调*/
                .setDotEngineListener(mXesEngineListener, statisticsEventHander)
                .build();
    }

    @Override
    public void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess irtcMediaVideoProcess) {
        // The video listener can be replaced or set to null at any time; frame callbacks read the
        // field on each call and skip work while it is null.
        this.mIRTCMediaVideoProcess = irtcMediaVideoProcess;
    }

    @Override
    public void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess mediaAudioProcess) {
        this.mIRTCMediaAudioProcess = mediaAudioProcess;
    }

    @Override
    public int setRtcEngineLog(String encryLogPath, RTCEngine.RTCEngineLogLevel rtcEngineLogLevel) {
        return 0;
    }

    @Override
    public int setRecordingAudioParameters(int sampleRateHz, int numberOfChannels) {
        // Returns -1 when there is no engine, otherwise the SDK's result.
        int mRet = -1;
        if (mXesrtcEngine != null) {
            mRet = mXesrtcEngine.setLocalAudioParameters(sampleRateHz, numberOfChannels);
            // Only a result of 0 records the parameters as set; after a failure the 16000 Hz mono
            // default is tried again on the next `joinRoom` or `enableLocalVideo`.
            if (mRet == 0) {
                isSetAudioParams = true;
            }
        }
        return mRet;
    }

    @Override
    public BaseRTCChannel createChannel(String channelName) {
        return null;
    }

    @Override
    public void enableLastmileProbeTest() {
        /*开启上下行检测*/
        if (lastOneMileDetect != null) {
            // Results arrive later through `qualityInterface.detectNetOver`, not from this call.
            lastOneMileDetect.startDetectNet();
        }
    }

    @Override
    public void disableLastmileProbeTest() {
        if (lastOneMileDetect != null) {
            lastOneMileDetect.stop();
        }
    }

    @Override
    public int joinRoom() {
        int mRet = -1;
        if (mXesrtcEngine != null) {
            // Default audio parameters are applied only when none were set yet. The stored
            // external-audio settings are then replayed so that they are applied after those
            // parameters.
            if (!isSetAudioParams) {
                setRecordingAudioParameters(16000, 1);
                if (isExternalAudio) {
                    enableExternalAudio(enableAudio, sampleRate, channel);
                }
            }
            /*将token 转成 tokenModel*/
            mAuthToken = AuthToken.parseToken(mToken);
            // Start time for measuring how long the scheduler took to return parameters.
            final long sendTime = System.currentTimeMillis();
            /*调用互动视频加入房间*/
            boolean receiveJoin = mXesrtcEngine.joinRoom(mToken, mAuthToken, new GetSchedulerParameter() {
                @Override
                public void onParams(AuthToken authToken) {
                    /*调度服务器*/
                    if (mlogReport != null) {
                        if (authToken != null) {
                            mlogReport.updateClientIp(authToken.getClientIp());
                        }
                        // Room, user and plan come from the token parsed in this method, while the
                        // client IP comes from the scheduler's `authToken`. For example, a start
                        // time of 1000 and a callback at 1250 log a latency of 250 ms. Room and
                        // user must be numeric strings.
                        mlogReport.scheduler(Long.parseLong(mAuthToken.getRoom()), Long.parseLong(mAuthToken.getUser()), 0, "scheduler server get parameters", (int) (System.currentTimeMillis() - sendTime), mAuthToken.getPlanid());
                    }
                }
            });
            /*加入成功返回0*/
            mRet = (receiveJoin) ? 0 : mRet;
        }
        // Returns 0 when the SDK accepted the join, and -1 when it refused or no engine exists.
        return mRet;
    }

    @Override
    public void leaveRoom() {
        // The SDK leave happens first; the log entry is written even when no engine exists.
        if (mXesrtcEngine != null) {
            mXesrtcEngine.leaveRoom();
        }
        if (mlogReport != null) {
            mlogReport.leaveRoom("", 0L, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye");
        }
    }

    @Override
    public void destory() {
        // The log reference is dropped before the engine is destroyed, so any callbacks fired
        // during teardown no longer report to the log.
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
    public void setupRemoteVideo(View remoteView, long uid, String channel_id) {

    }

    @Override
    public void setVolume(long uid, int volume, String channel_id) {

    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        /*开关本地视频采集*/
        if (!isSetAudioParams) {
            // Video can be enabled before joining, so default audio parameters are applied here
            // too when none were set.
            setRecordingAudioParameters(16000, 1);
        }
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableLocalVideo(enabled);
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        /*开关本地音频采集*/
        if (mXesrtcEngine != null) {
            // Unlike `enableLocalVideo`, this does not apply default audio parameters first.
            mXesrtcEngine.enableLocalAudio(enabled);
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        // Any exception from the SDK is printed and swallowed, so the caller gets no sign of
        // failure; only the two local mute methods do this.
        try {
            if (mXesrtcEngine != null) {
                mXesrtcEngine.muteLocalVideo(mute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        try {
            if (mXesrtcEngine != null) {
                mXesrtcEngine.muteLocalAudio(mute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteRemoteVideo(uid, mute);
        }
    }

    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteRemoteAudio(uid, mute);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAllRemoteVideo(mute);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAllRemoteAudio(mute);
        }
    }

    @Override
    public int setupLocalVideo(View localView) {
        // Returns the SDK's result, or -1 when there is no engine.
        if (mXesrtcEngine != null) {
            /*本地本人设置view*/
            return mXesrtcEngine.setupLocalVideo(localView);
        } else {
            return -1;
        }
    }

    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode) {
        if (mXesrtcEngine == null) {
            return;
        }
        /*MODE_HIDDEN = 1,  // 图像可能被裁剪*/
        /*MODE_FIT = 2,     // 图像长边缩放至窗口边缘，短边可能有黑边*/
        switch (mode.getValue()) {
            // Only mode values 1 and 2 are passed on; any other value leaves the render mode
            // unchanged. `true` with uid 0 selects the local view.
            case 1:
                mXesrtcEngine.setRenderMode(true, 0, 1);
                break;
            case 2:
                mXesrtcEngine.setRenderMode(true, 0, 2);
                break;
        }

    }

    @Override
    public void setupRemoteVideo(View remoteView, long uid) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setupRemoteVideo(remoteView, uid);
        }
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        if (mXesrtcEngine == null) {
            return;
        }
        /*MODE_HIDDEN = 1,  // 图像可能被裁剪*/
        /*MODE_FIT = 2,     // 图像长边缩放至窗口边缘，短边可能有黑边*/
        switch (mode.getValue()) {
            case 1:
                // `false` plus the uid selects that remote user's view, with the same two accepted
                // modes as the local case.
                mXesrtcEngine.setRenderMode(false, uid, 1);
                break;
            case 2:
                mXesrtcEngine.setRenderMode(false, uid, 2);
                break;
        }
    }

    @Override
    public View createRendererView() {
        if (mXesrtcEngine != null) {
            // Returns null when there is no engine; callers must check before adding the view.
            return mXesrtcEngine.createRendererView();
        }
        return null;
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
    public void setMirror(boolean mirror) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setMirror(mirror);
        }
    }

    @Override
    public void setRemoteMirror(boolean mirror) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.setRemoteMirror(mirror);
        }
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate videoBitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mXesrtcEngine != null) {
            // This overload always uses 15 fps and passes the bitrate enum's ordinal as the
            // numeric bitrate.
            setVideoEncoderConfiguration(width, height, RTCEngine.RTCVideoFrameRate.FRAME_RATE_FPS_15.getValue(), videoBitrate.ordinal(), mode);
        }
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height, int frameRate, int videoBitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mXesrtcEngine != null) {
            // `getSimilar` picks a profile for the requested size and bitrate. The frame rate is
            // then set on it, and the profile is kept in `realProfile` for the local stats
            // comparison in `onLocalVideoStats`.
            realProfile = RTCVideoProfile.getSimilar(width, height, videoBitrate);
            realProfile.setFps(frameRate);
            mXesrtcEngine.setVideoProfile(realProfile);
            mXesrtcEngine.setBitrate(videoBitrate);
            mXesrtcEngine.setRTC_ORIENTATION_MODE(mode.getValue());
        }
    }

    @Override
    public void muteVideo(boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteVideo(mute);
        }
    }

    @Override
    public void muteAudio(boolean mute) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.muteAudio(mute);
        }
    }

    @Override
    public void enableExternalVideo(boolean enabled) {
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableExternalVideo(enabled);
        }
    }

    @Override
    public boolean sendCustomVideoData(byte[] data, int videoSourceType, int width, int height, int rotation) {
        if (mXesrtcEngine != null) {
            // `videoSourceType` is an ordinal of `VideoFrameType` and must be within its range, or
            // indexing `values()` throws.
            mXesrtcEngine.pushExtenalVideoFrame(data, width, height, RTCVideoFrame.VideoFrameType.values()[videoSourceType], rotation);
            // True only means the frame was handed to the SDK; the SDK's own outcome is not
            // returned.
            return true;
        }
        return false;
    }

    @Override
    public void enableExternalAudio(boolean enabled, int scratorate, int channels) {
        // Settings are stored even without an engine, so `joinRoom` can apply them again later.
        this.isExternalAudio = true;
        this.enableAudio = enabled;
        this.sampleRate = scratorate;
        this.channel = channels;
        if (mXesrtcEngine != null) {
            mXesrtcEngine.enableExternalAudio(enabled, scratorate, channels);
        }
    }

    @Override
    public void sendCustomPCMData(byte[] byteBuffer) {
        if (mXesrtcEngine != null) {
            // External PCM is forwarded without any check on format or length.
            mXesrtcEngine.sendCustomPCMData(byteBuffer);
        }
    }

    @Override
    public void setVolume(long uid, int volume) {
        if (mXesrtcEngine != null) {
            // Volume for one remote user goes straight to the SDK; the overload with a channel id
            // does nothing.
            mXesrtcEngine.setVolume(uid, volume);
        }
    }


}
