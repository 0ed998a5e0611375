package com.midatec.omni;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.midatec.omni.listener.RtcConnectReason;
import com.midatec.omni.log.LOGErrorCode;
import com.midatec.omni.log.LOGMediaType;
import com.midatec.omni.log.LogCommonInfo;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.log.bean.LogMemoryStatistics;
import com.midatec.omni.logger.Logger;
import com.midatec.omni.utils.CommonUtils;
import com.midatec.omni.utils.DataUtils;
import com.ss.bytertc.engine.SysStats;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.LocalAudioStreamError;
import com.ss.bytertc.engine.data.LocalAudioStreamState;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.ConnectionState;
import com.ss.bytertc.engine.type.LocalVideoStreamError;
import com.ss.bytertc.engine.type.LocalVideoStreamState;
import com.ss.bytertc.engine.type.NetworkDetectionLinkType;
import com.ss.bytertc.engine.type.NetworkDetectionStopReason;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;
import com.ss.bytertc.engine.type.VideoDeviceType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

// RTC engine backed by the Volc SDK. The event handler forwards remote video, remote audio,
// network and device callbacks to listeners, channels and log reporting.
public class VolcEngine extends BaseRtcEngine {

    private static LogReport mLogReport;
    /**
     * This is keyed by the SDK's string user id and set when that user's first video frame is
     * decoded.
     */
    private static Map<String, Boolean> mFirstRemoteVideoFrameMap;
    private static Map<String, String> mFirstRemoteVideoFrameUid2RoomIdMap;

    /**
     * These maps are keyed by the uid cast to int and are written under mTimestampRecLock.
     */
    public static HashMap<Integer, Long> mMetadataRecTimestampMap;
    public static HashMap<Integer, Long> mRecTimestampMap;
    private static Object mTimestampRecLock;

    protected static RTCEngine.RtcEngineEventObserver mObserver;
    private static List<RTCEngine.IRtcEngineEventListener> mListenerList;

    /**
     * This counts RECONNECTING events since the last connected state.
     */
    private static int mMreCountNum;
    private static long mStartConnectime;

    /**
     * This map is keyed by remote uid. An entry is created when a stream freezes and removed on
     * network recovery for the current room.
     */
    protected static final ConcurrentHashMap<Long, AgoraEngine.DelayObject> delayMap;
    protected static Handler mHandler;
    private static Map<String, VolcChannel> mVolcChannelMap;
    private static String mlostReasion;
    private static double mAppCPU;
    /**
     * These are the local error codes given to the observer from onLocalVideoStateChanged, not the
     * SDK's own values.
     */
    private static final int LOCAL_VIDEO_STREAM_ERROR_FAILURE = 1;                //Generic error
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION = 2;  //No permission
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY = 3;            //The camera is occupied
    private static final int LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE = 4;        //Capture failure
    private static final int LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE = 5;        //Encoding error
    private static String mRoomid;
    private static long mUserid;
    private static long mJoinRoomStartTime;

    private static long mScreenStreamUid;
    private static Map<Long, View> mRemoteViewMap; // local接受其他人的时候，操作的remote_view

    private boolean mCameraDisconnect = false;

    /**
     * These are per-instance caches keyed by "<roomId>-<userId>", unlike the static maps above.
     */
    private Map<String, Integer> mSubscribeAudioStateMap = new HashMap<>();

    /**
     * This is shared by every remote audio stream, not tracked per stream.
     */
    private long mSubscribeAudioStateLastTime = System.currentTimeMillis();

    private Map<String, Integer> mSubscribeVideoStateMap = new HashMap<>();

    /**
     * This is shared by every remote video stream and is reset on each STARTING and STOPPED video
     * change.
     */
    private long mSubscribeVideoStateLastTime = System.currentTimeMillis();

    private final IRTCVideoEventHandler mRTCVideoEventHandler = new IRTCVideoEventHandler() {
        /**
         *  解码首帧视频回调。
         *  每一路远端流对应的画面首帧视频解码后，会触发该回调。
         * @param key 远端流信息。参看 RemoteStreamKey{@link com.ss.bytertc.engine.data.RemoteStreamKey}
         * @param info 远端视频首帧信息。参看 VideoFrameInfo{@link com.ss.bytertc.engine.data.VideoFrameInfo}
         */
        @Override
        public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo info) {
            Logger.i("VolcEngine mRTCRoomEventHandler.onFirstRemoteVideoFrameDecoded  roomId:" + key.getRoomId() + ", uid:" + key.getUserId());
            long uid = parseUserId(key.getUserId());
            mFirstRemoteVideoFrameMap.put(key.getUserId(), true);
            mFirstRemoteVideoFrameUid2RoomIdMap.put(key.getUserId(), key.getRoomId());
            // listeners are notified after a short delay
            mHandler.postDelayed(() -> {
                // Listeners are walked from the end. If a listener removes itself during its
                // callback, no other listener is skipped, and null entries are passed over.
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                    if (mListener != null) {
                        mListener.remotefirstVideoRecvWithUid(uid);
                        Logger.i("VolcEngine call mListener.remotefirstVideoRecvWithUid uid:" + key.getUserId() + ", listener:" + mListener);
                    }
                }
                Logger.i("VolcEngine call mListenerEx.remotefirstVideoRecvWithUid mVolcChannelMap:" + mVolcChannelMap);
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.remotefirstVideoRecvWithUid(key.getRoomId(), uid);
                } else if (Objects.equals(key.getRoomId(), mRoomid) && mLogReport != null) {
                    mLogReport.addImportantEvents("2", "1", null, uid);
                    int firstVideoTimestamp = (int) (System.currentTimeMillis() - mJoinRoomStartTime);
                    mLogReport.LogStaticRemoteVideoIn(uid, firstVideoTimestamp);
                }
            }, 500);

            // This runs without the 500 ms delay. For a screen stream, the uid is remembered and a
            // view registered earlier for that uid is bound again now that frames exist.
            mHandler.post(() -> {
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onFirstRemoteVideoFrameDecoded(key, info);
                }

                if (key.getStreamIndex() == StreamIndex.STREAM_INDEX_SCREEN) {
                    mScreenStreamUid = uid;
                    if (mRemoteViewMap.containsKey(mScreenStreamUid)) {
                        setupRemoteVideo(mRemoteViewMap.get(mScreenStreamUid), mScreenStreamUid);
                    }
                }
            });
        }

        /**
         *  首帧音频回调。
         * 收到远端首帧音频包并解码成功后，触发该回调。
         * @param key 远端流信息。参看 RemoteStreamKey{@link com.ss.bytertc.engine.data.RemoteStreamKey}
         */
        @Override
        public void onFirstRemoteAudioFrame(RemoteStreamKey key) {
            Logger.i("VolcEngine mRTCRoomEventHandler.onFirstRemoteAudioFrame  roomId:" + key.getRoomId() + ", uid:" + key.getUserId());
            long uid = parseUserId(key.getUserId());
            mHandler.post(() -> {
                        for (int i = mListenerList.size() - 1; i >= 0; i--) {
                            RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                            if (mListener != null) {
                                mListener.remotefirstAudioRecvWithUid(uid);
                                Logger.i("VolcEngine call mListener.remotefirstAudioRecvWithUid uid:" + key.getUserId());
                            }
                        }
                        VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                        if (channel != null) {
                            channel.remotefirstAudioRecvWithUid(key.getRoomId(), uid);
                        } else if (Objects.equals(key.getRoomId(), mRoomid) && mLogReport != null) {
                            mLogReport.addImportantEvents("2", "2", null, uid);
                            int firstAudioTimestamp = (int) (System.currentTimeMillis() - mJoinRoomStartTime);
                            mLogReport.LogStaticRemoteAudioIn(uid, firstAudioTimestamp);
                        }
                    }
            );
        }

        /**
         *  内部错误回调。
         * @param err 内部错误码。参见 错误码表{@link com.ss.bytertc.engine.type.ErrorCode}
         */
        @Override
        public void onError(int err) {
            Logger.i("VolcEngine mRTCRoomEventHandler.onError  err:" + err);
            // Only these SDK codes are handled. -1000 and -1010 both map to an invalid token,
            // -1002 to a publish failure and -1009 to an expired token. -1005 goes to the observer
            // as an engine-create error instead of to listeners, and any other code is only
            // logged.
            switch (err) {
                case -1000:
                case -1010:
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken);
                        }
                    }
                    Logger.i("VolcEngine call mListener.didOccurError  err:" + RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken);
                    break;
                case -1002:
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
                        }
                    }
                    Logger.i("VolcEngine call mListener.didOccurError  err:" + RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
                    break;
                case -1005:
                    if (mObserver != null) {
                        mObserver.onEngineCreateError(RTCEngine.EngineType.VOLC.getValue(), "app id is null");
                    }
                    break;
                case -1009:
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.didOccurError(RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired);
                        }
                    }
                    mLogReport.sendCommonError("channelError", mRoomid, "-1009 ", "token_expired");
                    Logger.i("VolcEngine call mListener.didOccurError  err:" + RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired);
                    break;
            }
        }

        /**
         *  连接状态改变时触发该回调。
         */
        @Override
        public void onConnectionStateChanged(final int state, final int reason) {
            Logger.i("VolcEngine callback onConnectionStateChanged state: " + state + ", reason:" + reason);
            // The listener update is posted to mHandler, but the log report is written at once.
            // The log can therefore record the disconnect before listeners see it.
            if (state == ConnectionState.CONNECTION_STATE_DISCONNECTED.getValue()) {
                mHandler.post(() -> {
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.connectionChangedToState(
                                    RTCConnectionStateType.RTCConnectionStateTypeDisconnected,
                                    RtcConnectReason.getReason(2));
                        }
                    }
                });
                Logger.i("VolcEngine mListener.connectionChangedToState state: RTCConnectionStateTypeDisconnected, reason:" + RtcConnectReason.getReason(2));
                if (mLogReport != null) {
                    mLogReport.addImportantEvents("1", "4", "interrupted", -1L);
                    mLogReport.roomDisconnect(mRoomid, mUserid, LOGErrorCode.LOG_Disconnected.value, mlostReasion);
                }
            } else if (state == ConnectionState.CONNECTION_STATE_CONNECTING.getValue()) {
                mHandler.post(() -> {
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.connectionChangedToState(
                                    RTCConnectionStateType.RTCConnectionStateTypeConnecting,
                                    RtcConnectReason.getReason(0));
                        }
                    }
                });
                Logger.i("VolcEngine mListener.connectionChangedToState state: RTCConnectionStateTypeConnecting, reason:" + RtcConnectReason.getReason(0));
                // This marks the start time that the next connected state reports as the reconnect
                // start.
                mStartConnectime = System.currentTimeMillis();
                if (mLogReport != null) {
                    mLogReport.addImportantEvents("1", "2", "connecting", -1L);
                }
            } else if (state == ConnectionState.CONNECTION_STATE_CONNECTED.getValue() || state == ConnectionState.CONNECTION_STATE_RECONNECTED.getValue()) {
                mHandler.post(() -> {
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.connectionChangedToState(
                                    RTCConnectionStateType.RTCConnectionStateTypeConnected,
                                    RtcConnectReason.getReason(1));
                        }
                    }
                });
                Logger.i("VolcEngine mListener.connectionChangedToState state: RTCConnectionStateTypeConnected, reason:" + RtcConnectReason.getReason(1));
                if (mLogReport != null) {
                    mLogReport.addImportantEvents("1", "3", "success", -1L);
                    mLogReport.roomReconnect(mRoomid, mUserid, LOGErrorCode.LOG_Success.value, mStartConnectime, System.currentTimeMillis(), mMreCountNum);
                }
                mMreCountNum = 0;
            } else if (state == ConnectionState.CONNECTION_STATE_RECONNECTING.getValue()) {
                mHandler.post(() -> {
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.connectionChangedToState(
                                    RTCConnectionStateType.RTCConnectionStateTypeReconnecting,
                                    RtcConnectReason.getReason(0));
                        }
                    }
                });
                Logger.i("VolcEngine mListener.connectionChangedToState state: RTCConnectionStateTypeReconnecting, reason:" + RtcConnectReason.getReason(0));
                // This counts RECONNECTING events since the last connected state. The count is
                // read and cleared in the connected branch.
                mMreCountNum++;
            } else if (state == ConnectionState.CONNECTION_STATE_FAILED.getValue() || state == ConnectionState.CONNECTION_STATE_LOST.getValue()) {
                mHandler.post(() -> {
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.connectionChangedToState(
                                    RTCConnectionStateType.RTCConnectionStateTypeFailed,
                                    RtcConnectReason.getReason(4));
                        }
                    }
                });
                Logger.i("VolcEngine mListener.connectionChangedToState state: RTCConnectionStateTypeFailed, reason:" + RtcConnectReason.getReason(4));
                if (mLogReport != null) {
                    mLogReport.roomDisconnect(mRoomid, mUserid, LOGErrorCode.LOG_Disconnected.value, mlostReasion);
                    mLogReport.addImportantEvents("1", "5", "", -1L);
                }
            }
            // The key set is copied so that a channel added or removed during its callback does
            // not break the loop. Channels are called on the SDK callback thread, while listeners
            // are called later through mHandler.
            for (String key : new ArrayList<>(mVolcChannelMap.keySet())) {
                VolcChannel channel = mVolcChannelMap.get(key);
                if (channel != null) {
                    channel.onConnectionStateChanged(state, reason);
                }
            }
        }

        /**
         *  本地音频属性报告回调。
         * @param infos 按音频通道数输出的本地音频信息。
         *  参看音频信息提示{@link com.ss.bytertc.engine.data.LocalAudioPropertiesInfo}。
         */
        @Override
        public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] infos) {
            // A null or empty report does nothing. Local audio is always reported as uid 0.
            if (infos == null || infos.length == 0) {
                return;
            }
            for (LocalAudioPropertiesInfo info : infos) {
                if (info != null) {
                    if (mObserver != null) {
                        mObserver.reportAudioVolumeOfSpeaker(mRoomid, 0L, info.audioPropertiesInfo.linearVolume);
                        // A negative vad is clamped to 0. The observer receives both overloads,
                        // one without vad and one with it.
                        mObserver.reportAudioVolumeOfSpeaker(mRoomid, 0L, info.audioPropertiesInfo.linearVolume, Math.max(info.audioPropertiesInfo.vad, 0));
                    }
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.reportAudioVolumeOfSpeaker(0L, info.audioPropertiesInfo.linearVolume);
                        }
                    }
                    if (mLogReport != null) {
                        mLogReport.LogStaticUserAudioVolume(0L, info.audioPropertiesInfo.linearVolume);
                    }
                    LogCommonInfo.getInstance().updateVolume(String.valueOf(0L), info.audioPropertiesInfo.linearVolume);
                }
            }
        }

        /**
         *  远端用户音频属性报告回调。
         * @param infos 远端用户音频信息。参看远端用户音频属性报告回调{@link com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo}。
         * @param totalVolume 订阅的所有音频流的总音量。
         */
        @Override
        public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] infos, int totalVolume) {
            // A null or empty report does nothing. Volume is also stored under the raw string user
            // id for the common log info.
            if (infos == null || infos.length == 0) {
                return;
            }
            for (RemoteAudioPropertiesInfo info : infos) {
                if (info != null) {
                    final long uid = parseUserId(info.streamKey.getUserId());
                    if (mObserver != null) {
                        mObserver.reportAudioVolumeOfSpeaker(mRoomid, uid, info.audioPropertiesInfo.linearVolume);
                        mObserver.reportAudioVolumeOfSpeaker(mRoomid, uid, info.audioPropertiesInfo.linearVolume, Math.max(info.audioPropertiesInfo.vad, 0));
                    }
                    for (int i = mListenerList.size() - 1; i >= 0; i--) {
                        RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                        if (mListener != null) {
                            mListener.reportAudioVolumeOfSpeaker(uid, info.audioPropertiesInfo.linearVolume);
                        }
                    }
                    if (mLogReport != null) {
                        mLogReport.LogStaticUserAudioVolume(uid, info.audioPropertiesInfo.linearVolume);
                    }
                    LogCommonInfo.getInstance().updateVolume(info.streamKey.getUserId(), info.audioPropertiesInfo.linearVolume);
                }
            }
        }

        /**
         *  远端视频流状态发生改变时回调。
         * @param key 远端流信息。参看 RemoteStreamKey{@link com.ss.bytertc.engine.data.RemoteStreamKey}
         * @param state 远端视频流状态。参看 远端视频流状态{@link com.ss.bytertc.engine.type.RemoteVideoState}
         * @param reason 远端视频流状态改变的原因。参看 远端视频流状态改变的原因{@link com.ss.bytertc.engine.type.RemoteVideoStateChangeReason}
         */
        @Override
        public void onRemoteVideoStateChanged(RemoteStreamKey key, RemoteVideoState state, RemoteVideoStateChangeReason reason) {
            long uid = parseUserId(key.getUserId());
            Logger.i("VolcEngine callback onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+", state: "+state);
            // Remote video states are sent as ints: DECODING as 2, FAILED as 4 and STARTING as 1.
            // Unlike the first-frame callbacks, these listener calls run on the SDK callback
            // thread.
            if (state == RemoteVideoState.REMOTE_VIDEO_STATE_DECODING) {
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                    if (mListener != null) {
                        mListener.onRemoteVideoStateChanged(uid, 2);
                    }
                }
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 2");
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onRemoteVideoStateChanged(uid, 2);
                }
                if (reason == RemoteVideoStateChangeReason.REMOTE_VIDEO_STATE_CHANGE_REASON_NETWORK_RECOVERY) {
                    // Buffering only ends on a recovery from network loss. Each delay entry of the
                    // current room that is still marked as delayed reports buffering state 1 to
                    // the observer and the channel. Every entry of that room is then dropped,
                    // delayed or not, so the next freeze starts a fresh entry.
                    Iterator<Map.Entry<Long, AgoraEngine.DelayObject>> iterator = delayMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        AgoraEngine.DelayObject delayItem = iterator.next().getValue();
                        if (delayItem.isDelay == 1 && TextUtils.equals(delayItem.roomId, mRoomid)) {
                            long bufferEndTime = System.currentTimeMillis();
                            if (mObserver != null) {
                               mObserver.onVideoBufferingStateChanged(uid, 1, bufferEndTime);
                                Logger.i("VolcEngine callback mBuffer.onVideoBufferingStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 1");
                            }
                            if (channel != null) {
                                channel.onVideoBufferingStateChanged(uid, 1, bufferEndTime);
                            }
                        }
                        if (TextUtils.equals(delayItem.roomId, mRoomid)) {
                            iterator.remove();
                        }
                    }
                }
            } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_FAILED) {
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                    if (mListener != null) {
                        mListener.onRemoteVideoStateChanged(uid, 4);
                    }
                }
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+",transfer ->  state: 4");
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onRemoteVideoStateChanged(uid, 4);
                }
            } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_STARTING) {
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                    if (mListener != null) {
                        mListener.onRemoteVideoStateChanged(uid, 1);
                    }
                }
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onRemoteVideoStateChanged(uid, 1);
                }
                // The previous subscribe state comes from the per room and user cache, which
                // defaults to 1. If the stream was already in state 3, the log gets the time since
                // the last subscribe-state change of any stream, because
                // mSubscribeVideoStateLastTime is shared by all keys. For example, a last change
                // at 5000 ms and now 7200 ms logs 2200.
                int fromState = getSubscribeVideoState(key.getRoomId(), key.getUserId());
                if (channel != null) {
                    channel.onSubscribeVideoStateChanged((int)uid, fromState, 3);
                }
                if (fromState == 3) {
                    int timestamp = (int) (System.currentTimeMillis() - mSubscribeVideoStateLastTime);
                    mLogReport.LogStaticRemoteVideoIn(uid, timestamp);
                }
                saveSubscribeVideoState(key.getRoomId(), key.getUserId(), 3);
                mSubscribeVideoStateLastTime = System.currentTimeMillis();
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+",transfer ->  state: 1");
            } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_FROZEN) {
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                }
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+",transfer ->  state: 3");
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                int fromState = getSubscribeVideoState(key.getRoomId(), key.getUserId());
                // A freeze opens or refreshes the uid's delay entry and reports buffering state 0.
                // The matching end of buffering is sent only from the DECODING branch when the
                // reason is network recovery.
                AgoraEngine.DelayObject delayObject = delayMap.get(uid);
                if (delayObject == null) {
                    delayObject = new AgoraEngine.DelayObject();
                    delayObject.isDelay = 1;
                    delayObject.uid = uid;
                    delayObject.roomId = mRoomid;
                    delayObject.startTime = System.currentTimeMillis();
                    delayMap.put(uid, delayObject);
                } else {
                    delayObject.startTime = System.currentTimeMillis();
                }
                if (mObserver != null) {
                    mObserver.onVideoBufferingStateChanged(uid, 0, System.currentTimeMillis());
                    Logger.i("VolcEngine callback mBuffer.onVideoBufferingStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 0");
                }
                if (channel != null) {
                    channel.onSubscribeVideoStateChanged((int)uid, fromState, 3);
                }
            } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_STOPPED) {
                int fromState = getSubscribeVideoState(key.getRoomId(), key.getUserId());
                if (mObserver != null) {
                    mObserver.onSubscribeVideoStateChanged((int)uid, fromState, 1);
                    Logger.i("VolcEngine callback mObserver.onSubscribeVideoStateChanged room: "+mRoomid+", uid: "+uid+", from state:"+fromState+",transfer ->  state: 1");
                }
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onSubscribeVideoStateChanged((int)uid, fromState, 1);
                }
                saveSubscribeVideoState(key.getRoomId(), key.getUserId(), 1);
                mSubscribeVideoStateLastTime = System.currentTimeMillis();
            }
        }

        // The cache key is "<roomId>-<userId>", so the same user in two rooms is tracked
        // separately. A missing key reads as state 1.
        private int getSubscribeVideoState(String rtcRoomId, String userId) {
            String key = rtcRoomId + "-" + userId;
            Integer cacheState = mSubscribeVideoStateMap.get(key);
            if (cacheState != null) {
                return cacheState.intValue();
            }
            return 1;
        }

        private void saveSubscribeVideoState(String rtcRoomId, String userId, int state) {
            String key = rtcRoomId + "-" + userId;
            mSubscribeVideoStateMap.put(key, state);
        }


        /**
         *  订阅的远端音频流状态发生改变回调。
         * @param key 远端流信息。参看 RemoteStreamKey{@link com.ss.bytertc.engine.data.RemoteStreamKey}
         * @param state 远端音频状态。
         * @param reason 远端音频状态改变的原因。
         */
        @Override
        public void onRemoteAudioStateChanged(RemoteStreamKey key, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
            long uid = parseUserId(key.getUserId());
            Logger.i("VolcEngine callback onRemoteAudioStateChanged room: "+mRoomid+", uid: "+uid+", state: "+state);
            // A started remote audio stream moves to subscribe state 3. The old state is read
            // before the cache is overwritten so that it can be reported.
            if (state == RemoteAudioState.REMOTE_AUDIO_STATE_STARTING) {
                int fromState = getSubscribeAudioState(key.getRoomId(), key.getUserId());
                if (mObserver != null) {
                    mObserver.onSubscribeAudioStateChanged((int)uid, fromState, 3);
                    Logger.i("VolcEngine callback mObserver.onSubscribeAudioStateChanged room: "+mRoomid+", uid: "+uid+", from state:"+fromState+",transfer ->  state: 3");
                }
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onSubscribeAudioStateChanged((int)uid, fromState, 3);
                }
                saveSubscribeAudioState(key.getRoomId(), key.getUserId(), 3);
                // This time is measured from mSubscribeAudioStateLastTime. Unlike the video path,
                // no audio branch here resets that field.
                int timestamp = (int) (System.currentTimeMillis() - mSubscribeAudioStateLastTime);
                mLogReport.LogStaticRemoteAudioIn(uid, timestamp);
            } else if (state == RemoteAudioState.REMOTE_AUDIO_STATE_STOPPED) {
                int fromState = getSubscribeAudioState(key.getRoomId(), key.getUserId());
                if (mObserver != null) {
                    mObserver.onSubscribeAudioStateChanged((int)uid, fromState, 1);
                    Logger.i("VolcEngine callback mObserver.onSubscribeAudioStateChanged room: "+mRoomid+", uid: "+uid+", from state:"+fromState+",transfer ->  state: 1");
                }
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onSubscribeAudioStateChanged((int)uid, fromState, 1);
                }
                saveSubscribeAudioState(key.getRoomId(), key.getUserId(), 1);
            }
        }

        // This uses the same key form and the same default of 1 as the video cache, but in a
        // separate map.
        private int getSubscribeAudioState(String rtcRoomId, String userId) {
            String key = rtcRoomId + "-" + userId;
            Integer cacheState = mSubscribeAudioStateMap.get(key);
            if (cacheState != null) {
                return cacheState;
            }
            return 1;
        }

        private void saveSubscribeAudioState(String rtcRoomId, String userId, int state) {
            String key = rtcRoomId + "-" + userId;
            mSubscribeAudioStateMap.put(key, Integer.valueOf(state));
        }

        /**
         *  采集分辨率发生变化回调
         * @param index 
         * 流索引。参看 StreamIndex{@link com.ss.bytertc.engine.data.StreamIndex}
         * @param info 视频帧信息。参看VideoFrameInfo{@link com.ss.bytertc.engine.data.VideoFrameInfo}
         */
        @Override
        public void onLocalVideoSizeChanged(StreamIndex index, VideoFrameInfo info) {
            if (info == null) {
                return;
            }
            Logger.i("VolcEngine callback onLocalVideoSizeChanged -> onCaptureVideoSizeChanged width = "+info.getWidth()+", height = "+info.getHeight());
            if (mObserver != null) {
                mObserver.onCaptureVideoSize(info.getWidth(), info.getHeight());
            }
        }

        /***
         * 网络质量探测结果回调。
         * @param linkType 探测网络类型{@link com.ss.bytertc.engine.type.NetworkDetectionLinkType}
         * @param quality 网络质量档位
         * @param rtt 往返延时，单位为 ms。
         * @param lostRate 丢包率。
         * @param bitrate 预估带宽，单位为 kbps。
         * @param jitter 抖动，单位为 ms。
         */
        @Override
        public void onNetworkDetectionResult(NetworkDetectionLinkType linkType, int quality, int rtt, double lostRate, int bitrate, int jitter) {
            for (int i = mListenerList.size() - 1; i >= 0; i--) {
                RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                if (mListener != null) {
                    // Only qualities 0 to 6 are mapped. Any other value reaches the listener as
                    // null.
                    RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality = null;
                    if (quality == 0) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_UNKNOWN;
                    } else if (quality == 1) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_EXCELLENT;
                    } else if (quality == 2) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_GOOD;
                    } else if (quality == 3) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_POOR;
                    } else if (quality == 4) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_BAD;
                    } else if (quality == 5) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_VBAD;
                    } else if (quality == 6) {
                        rtc_lastmile_quality = RTCEngine.RTC_LASTMILE_QUALITY.RTC_QUALITY_DOWN;
                    }
                    Logger.i("VolcEngine onNetworkDetectionResult rtc_lastmile_quality = " + rtc_lastmile_quality);
                    mListener.onOnceLastMileQuality(rtc_lastmile_quality);
                }
            }
        }

        /**
         *  网络探测结束
         * @param reason
         * 探测停止原因，参看 NetworkDetectionStopReason{@link com.ss.bytertc.engine.type.NetworkDetectionStopReason}
         */
        @Override
        public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
            Logger.i("VolcEngine onNetworkDetectionStopped NetworkDetectionStopReason = "+reason.name());

        }

        /**
         *  本地视频流状态发生改变回调。
         * @param index 流索引。参看 StreamIndex{@link com.ss.bytertc.engine.data.StreamIndex}
         * @param localVideoState 视频流状态，参看 本地视频流状态{@link com.ss.bytertc.engine.type.LocalVideoStreamState}
         * @param error 本地媒体设备错误类型。参看 本地音视频错误类型{@link com.ss.bytertc.engine.type.LocalVideoStreamError}
         */
        @Override
        public void onLocalVideoStateChanged(StreamIndex index, LocalVideoStreamState localVideoState, LocalVideoStreamError error) {

            Logger.i("VolcEngine onLocalVideoStateChanged localVideoState = " + localVideoState + ", error = " + error);
            int transferErr;

            // SDK errors are converted to the local codes above. Capture and encode failures keep
            // their meaning, and a disconnected or missing device becomes the generic code 1. Any
            // other error passes its SDK value through unchanged.
            if (error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE) {
                transferErr = LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE;
            } else if (error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE) {
                transferErr = LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE;
            } else if (error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_DEVICE_DISCONNECTED ||
                error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_DEVICE_NOT_FOUND) {
                transferErr = LOCAL_VIDEO_STREAM_ERROR_FAILURE;
            } else {
                // transferErr维持一致
                transferErr = error.value();
            }
            // This is only ever set to true here. Nothing in this handler clears it when the
            // camera comes back.
            if (error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_DEVICE_DISCONNECTED) {
                mCameraDisconnect = true;
            }

            if (mObserver != null) {
                mObserver.onLocalVideoStateChanged(localVideoState.value(), transferErr);
                Logger.i("VolcEngine call mObserver.onLocalVideoStateChanged localVideoState = " + localVideoState.value() + ", error = " + transferErr);
            }
            if (mLogReport != null) {
                // States 1 and 2 count as publishing, and the video-in log is written with zero
                // size here. The real capture size is logged by onFirstLocalVideoFrameCaptured.
                if (localVideoState.value() == 1 ||
                        localVideoState.value() == 2) {
                    mLogReport.LogStaticLocalVideoIn(0, 0, 0);
                    mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_VIDEO.value);
                    mLogReport.setVideoPublished(true);
                } else {
                    mLogReport.setVideoPublished(false);
                }
                if (localVideoState.value() == 0) {
                    mLogReport.addDeviceInfo("1", "2", null);
                } else if (localVideoState.value() == 1) {
                    mLogReport.addDeviceInfo("1", "1", "ok");
                }
                // This switch reads the raw SDK error, not transferErr. A disconnected or missing
                // camera is therefore passed to the observer as code 1 but is not logged as
                // "generic".
                switch (error) {
                    case LOCAL_VIDEO_STREAM_ERROR_FAILURE: {
                        mLogReport.addDeviceInfo("1", "3", "generic");
                        break;
                    }
                    case LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION: {
                        mLogReport.addDeviceInfo("1", "3", "no_permission");
                        break;
                    }
                    case LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY: {
                        mLogReport.addDeviceInfo("1", "3", "busy");
                        break;
                    }
                    default:
                        break;
                }
            }

        }

        @Override
        /*
        * 音频流状态发生改变回调。当音频流状态失败或者停止时，会收到该回调并获知原因。
        */
        public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {
            Logger.i("VolcEngine onLocalAudioStateChanged localVideoState = " + state + ", error = " + error);
            // An encode failure returns before the observer and the log report are told. The
            // published flag and the device info therefore keep their previous values.
            if (error == LocalAudioStreamError.LOCAL_AUDIO_STREAM_ERROR_ENCODE_FAILURE) {
                //编码失败，不关闭音频相关
                Logger.w("error is encode_failure return");
                return;
            }
            if (mObserver != null) {
                mObserver.onLocalAudioStateChanged(state.value(), error.value());
                Logger.i("VolcEngine call  mObserver.onLocalAudioStateChanged localVideoState = " + state + ", error = " + error);
            }
            if (mLogReport != null) {
                // States 1 and 2 count as publishing audio, and every other state clears the
                // published flag.
                if (state.value() == 2 ||
                        state.value() == 1) {
                    mLogReport.LogStaticLocalAudioIn(0);
                    mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_AUDIO.value);
                    mLogReport.setAudioPublished(true);
                } else {
                    mLogReport.setAudioPublished(false);
                }
                // State 0 and state 1 each add one device record. Error records are added
                // separately by the switch below.
                if (state.value() == 0) {
                    mLogReport.addDeviceInfo("2", "2", null);
                } else if(state.value() == 1) {
                    mLogReport.addDeviceInfo("2", "1", "ok");
                }
                switch (error) {
                    case LOCAL_AUDIO_STREAM_ERROR_FAILURE: {
                        mLogReport.addDeviceInfo("2", "3", "generic");
                        break;
                    }
                    case LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION: {
                        mLogReport.addDeviceInfo("2", "3", "no_permission");
                        break;
                    }
                    case LOCAL_AUDIO_STREAM_ERROR_DEVICE_BUSY: {
                        mLogReport.addDeviceInfo("2", "3", "busy");
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        @Override
        public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo videoFrameInfo) {
            // After the base call, only a channel for the stream's room is told the new size and
            // rotation.
            super.onRemoteVideoSizeChanged(remoteStreamKey, videoFrameInfo);
            Logger.i("VolcEngine callback onRemoteVideoSizeChanged uid:" + remoteStreamKey.getUserId() + "  " + videoFrameInfo.toString());
            VolcChannel channel = mVolcChannelMap.get(remoteStreamKey.getRoomId());
            if (channel != null) {
                // Long.parseLong throws NumberFormatException for a non-numeric user id.
                channel.onVideoSizeChanged(Long.parseLong(remoteStreamKey.getUserId()), videoFrameInfo.getWidth(), videoFrameInfo.getHeight(), videoFrameInfo.rotation.value());
            }
        }

        @Override
        public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo videoFrameInfo) {
            super.onFirstLocalVideoFrameCaptured(streamIndex, videoFrameInfo);
            if (mLogReport != null) {
                mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_VIDEO.value);
                mLogReport.LogStaticLocalVideoIn(0, videoFrameInfo.getWidth(), videoFrameInfo.getHeight());
            }
        }

        @Override
        public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
            super.onFirstLocalAudioFrame(streamIndex);
            if (mLogReport != null) {
                mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_AUDIO.value);
                mLogReport.LogStaticLocalAudioIn(0);
            }
        }

        @Override
        public void onVideoDeviceStateChanged(String deviceId, VideoDeviceType deviceType, int deviceState, int deviceError) {
            super.onVideoDeviceStateChanged(deviceId, deviceType, deviceState, deviceError);
            Logger.i("VolcEngine callback call  onVideoDeviceStateChanged  deviceState:" + deviceState + ", deviceError:" + deviceError);
        }

        @Override
        public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer byteBuffer) {
            // The whole buffer capacity is copied, so this assumes the buffer holds exactly one
            // SEI payload. A 24-byte message that passes the timestamp check only updates the
            // receive maps. A longer message that passes the IRC check has its 24-byte header
            // stripped and the rest forwarded. For example, a 30-byte message forwards 6 bytes.
            // Any other message is only logged, and nothing is parsed while mObserver is null.
            super.onSEIMessageReceived(remoteStreamKey, byteBuffer);
            long uid = parseUserId(remoteStreamKey.getUserId());
            if (mObserver != null) {
                // The SEI bytes are read only when an observer is set. Channel forwarding below is
                // gated by the same check.
                int len = byteBuffer.capacity();
                byte[] msgBytes = new byte[len];
                byteBuffer.get(msgBytes);
                if (len == 24 && CommonUtils.isTSMsg(msgBytes)) {
                    // Both timestamp maps are written under mTimestampRecLock, so a reader holding
                    // the same lock sees the remote metadata time and the local receive time for a
                    // uid as one pair. The keys are the uid cast to int.
                    synchronized (mTimestampRecLock) {
                        mMetadataRecTimestampMap.put((int) uid, DataUtils.longFrom8Bytes(msgBytes, 16, false));
                        mRecTimestampMap.put((int) uid, System.currentTimeMillis());
                    }
                } else if (len > 24 && CommonUtils.isIRCMsg(msgBytes)) {
                    len = len - 24;
                    byte[] buffer = new byte[len];
                    System.arraycopy(msgBytes, 24, buffer, 0, len);
                    if (mObserver != null) {
                        mObserver.onStreamMessage(uid, buffer);
                    }

                    VolcChannel channel = mVolcChannelMap.get(remoteStreamKey.getRoomId());
                    if (channel != null) {
                        channel.onStreamMessage(uid, buffer);
                    }
                }
                Logger.i("VolcEngine onSEIMessageReceived -> mObserver.onStreamMessage rtcStream.uid:" + uid + ", msg:" + new String(msgBytes) + ", uid:" + uid + ", mObserver:" + mObserver);
            }

        }

        @Override
        public void onSysStats(SysStats sysStats) {
            super.onSysStats(sysStats);
            LogMemoryStatistics statistics = new LogMemoryStatistics();
            // The cast applies to memoryUsage before the multiplication. For example, 12.7 becomes
            // 12 * 1024 = 12288.
            statistics.memoryAppUsageInKbytes = (int) sysStats.memoryUsage * 1024;
            // memoryRatio is scaled to a fraction (42 becomes 0.42), while totalMemoryRatio is
            // passed on unchanged.
            statistics.memoryAppUsageRatio = sysStats.memoryRatio / 100.0;
            statistics.memoryTotalUsageRatio = sysStats.totalMemoryRatio;
            mLogReport.LogStatisticsMemoryStats(statistics);

            // The app CPU usage is kept for later reads, and every open channel gets the raw
            // stats.
            mAppCPU = sysStats.cpuAppUsage;
            for (VolcChannel channel : mVolcChannelMap.values()) {
                channel.reportMemStatistic(sysStats);
            }
        }

    };

}
