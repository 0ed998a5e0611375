/*
 * Adapts the RTC SDK's RTCVideo and RTCRoom to the app's RTC engine interface. Public methods turn
 * joins, mutes, render setup, custom frame pushes, CDN mixing and media relay into SDK calls; the
 * handler objects turn SDK callbacks back into listener, observer, VolcChannel and LogReport
 * calls. Most engine, room, listener and room-id state is static, so the static room handler, the
 * per-instance video handler and every VolcChannel read the same values, and INSTANCE points
 * static code at the last constructed engine. The constructor creates the main RTCVideo once;
 * joinRoom builds mRTCRoom, leaveRoom and destory tear things down, and startChannelMediaRelay may
 * add a second engine and room fed with copies of local media.
 */
package com.midatec.omni;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import com.bytedance.realx.video.YuvHelper;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.video.ISnapshotResultCallback;
import com.ss.bytertc.engine.video.IVideoSink;
import com.ss.bytertc.engine.video.VideoFrame;
import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import android.text.TextUtils;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.midatec.omni.listener.RtcConnectReason;
import com.midatec.omni.log.LOGErrorCode;
import com.midatec.omni.log.LOGMediaType;
import com.midatec.omni.log.LogCommonInfo;
import com.midatec.omni.log.bean.LogMemoryStatistics;
import com.midatec.omni.utils.CommonUtils;
import com.midatec.omni.utils.DataUtils;
import com.ss.bytertc.engine.SysStats;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.LocalAudioStreamError;
import com.ss.bytertc.engine.data.LocalAudioStreamState;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import android.content.Context;
import com.midatec.omni.log.IncreasingStats;
import com.ss.bytertc.engine.IAudioFrameObserver;
import com.ss.bytertc.engine.IAudioFrameProcessor;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.utils.IAudioFrame;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import android.os.Looper;
import android.os.SystemClock;
import com.midatec.omni.log.bean.LogAudioLocalStatistics;
import com.midatec.omni.log.bean.LogAudioRemoteStatistics;
import com.midatec.omni.log.bean.LogVideoLocalStatistics;
import com.midatec.omni.log.bean.LogVideoRemoteStatistics;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.SubscribeState;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import java.nio.charset.Charset;
import org.json.JSONException;
import org.json.JSONObject;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.AudioProcessorMethod;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.LocalLogLevel;
import com.ss.bytertc.engine.data.RTCLogConfig;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import android.view.SurfaceView;
import android.view.TextureView;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.MirrorType;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.utils.AudioFrame;
import io.agora.rtc.Constants;
import java.util.concurrent.TimeUnit;
import android.util.Pair;
import com.midatec.omni.jwt.Claim;
import com.midatec.omni.jwt.JWT;
import com.ss.bytertc.engine.data.RemoteVideoConfig;
import com.ss.bytertc.engine.live.ByteRTCStreamMixingEvent;
import com.ss.bytertc.engine.live.ByteRTCTranscoderErrorCode;
import com.ss.bytertc.engine.live.IMixedStreamObserver;
import com.ss.bytertc.engine.live.MixedStreamConfig;
import com.ss.bytertc.engine.live.MixedStreamType;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioSourceType;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.SEICountPerFrame;
import com.wushuangtech.expansion.bean.ChannelMediaInfo;
import com.wushuangtech.expansion.bean.ChannelMediaRelayConfiguration;

// RTC engine backed by the Volc SDK. The event handler forwards remote video, remote audio,
// network and device callbacks to listeners, channels and log reporting.
public class VolcEngine extends BaseRtcEngine {
    private static final String TAG = "VolcEngine";
    private static final boolean DEBUG = false; //是否是调试模式
	//stream
	protected static final ConcurrentHashMap<Long, AgoraEngine.DelayObject> delayMap = new ConcurrentHashMap<>();
	/**
	 * Handler bound to the main looper. Runnables posted through it reach listeners on the main
	 * thread in post order, while postDelayed ones, such as the first-video notice, run later than
	 * plain posts made at the same moment.
	 */
	protected static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The one app observer, shared by the static room handler and all instance code. setObserver
	 * sets it; code that uses it checks for null first because it can be unset, and posted
	 * runnables check again when they run.
	 */
	protected static RTCEngine.RtcEngineEventObserver mObserver = null;

    protected static final int CONNECT_STATE_CONNECTING = 0;//连接过程中
    protected static final int CONNECT_STATE_CONNECTED = 1;//已经连接
    protected static final int CONNECT_STATE_DISCONNECTED = 2;//已经断开连接
    protected static final int CONNECT_STATE_FAILED = 4;//连接失败
    /**
     * Main SDK engine, created once under mLock by the first constructor and shared by every
     * instance. destory sets it to null; methods that check for null then return early or -1.
     */
    private static volatile RTCVideo mRTCVideo = null;
    /**
     * Second engine, present only between a single-destination startChannelMediaRelay and
     * stopChannelMediaRelay or destory. The frame hooks read it into a local before use so a
     * concurrent reset to null cannot slip between the check and the push.
     */
    private static volatile RTCVideo mRTCVideoEx = null;
    /**
     * Room for mRoomid joined by joinRoom. Each joinRoom destroys and replaces it; leaveRoom
     * destroys it and sets it to null, after which room-based methods return -1 or do nothing.
     */
    private static volatile RTCRoom mRTCRoom = null;
    /**
     * Room of the second engine, joined as the relay destination user. leaveRoom,
     * stopChannelMediaRelay and destory each leave and destroy it with its handler detached first.
     */
    private static volatile RTCRoom mRTCRoomEx = null;
    /**
     * App id, local uid and token are static so the static room handler can report with them; each
     * construction overwrites them, and setToken and switchRoomWithToken replace the token.
     */
    private static String mAppId;
    private static long mUserid;
    private static String mToken;
    /**
     * Log sink shared by all handlers and methods. It is optional: most report calls are wrapped
     * in a null check and are skipped when it is absent.
     */
    private static LogReport mLogReport;


    /**
     * Direct buffer reused across sendCustomVideoData calls; each frame is copied in and sliced
     * into planes. It is reallocated only when the incoming array length differs from its
     * capacity.
     */
    private ByteBuffer mCustomSendVideoFrameBuffer;
    /**
     * Separate copy for the second engine. The plane builders move the position and limit of the
     * buffer they slice, so one buffer cannot back the frames of both engines at once.
     */
    private ByteBuffer mCustomSendVideoFrameBufferEx;
	/**
	 * Guards the one-time creation and configuration of mRTCVideo in the constructor.
	 */
	private static final Object mLock = new Object();
	/**
	 * Channels from createChannel keyed by room id. Handlers look up an event's room id here to
	 * forward it to the channel; when nothing matches and the room is mRoomid, they log for the
	 * main room instead. Iteration is done over copies taken from the synchronized wrapper.
	 */
	private static Map<String, VolcChannel> mVolcChannelMap = Collections.synchronizedMap(new HashMap<>());
	// local接受其他人的时候，操作的remote_view
	private static Map<Long, View> mRemoteViewMap = new HashMap();
	//屏幕分享流uid
	private static long mScreenStreamUid = 0;
	//roomid
	private static String mRoomid = "";
	private static String mOtherRoomId = "";
	private static long mLeaveRoomStartTime = 0;
	/**
	 * Set by joinRoom; the join delay and the first remote video and audio times are measured from
	 * it.
	 */
	private static long mJoinRoomStartTime = 0;
	private static long mJoinRoomDelay = 0;
	private static long mJoinRoomEndTime = 0;
	/**
	 * Latest app CPU usage from onSysStats; onRoomStats sends it to the log multiplied by 100 and
	 * truncated, so 0.237 becomes 23.
	 */
	private static double mAppCPU = 0.0;
	/**
	 * Render mode per remote uid, 1 for hidden and 2 for fit as mapped by setRemoteRenderMode.
	 * setupRemoteVideo falls back to 1 for uids absent here, and onUserLeave removes the uid's
	 * entry.
	 */
	static Map<Long, Integer> mRemoteRenderModeMap = new HashMap<>();
	//丢失reason
	private static String mlostReasion = "disconnect by client";
	/**
	 * Set when CONNECTING is reported; the next CONNECTED or RECONNECTED report sends the span
	 * from it to now to roomReconnect.
	 */
	private static long mStartConnectime = 0;
	/**
	 * Uptime of the last onEngineChangeNotify delivered for room state -1011.
	 */
	private static long lastEngineChangeNotifyTime = 0;
	//播放音乐次数
	private static int mMreCountNum = 0;

    /**
     * Set when the SDK reports the camera as disconnected; mAppStateListener restarts capture
     * while it is up, and both capture helpers clear it.
     */
    private boolean mCameraDisconnect = false;

    /**
     * Desired publish state for video; the mute methods set it even when no room exists, and
     * joinRoom publishes or unpublishes the media by it.
     */
    private boolean mPublishVideo = true;
    /**
     * Desired publish state for audio, kept and applied the same way as mPublishVideo.
     */
    private boolean mPublishAudio = true;
    /**
     * Frame rate for the encoder config without an fps argument and for setPreviewResolution; the
     * fps overload of setVideoEncoderConfiguration updates it.
     */
    private int mFps = 15;
    private static final int LOCAL_VIDEO_STREAM_ERROR_OK = 0;//正常
    /**
     * These are the local error codes given to the observer from onLocalVideoStateChanged, not the
     * SDK's own values.
     */
    //Generic error
    private static final int LOCAL_VIDEO_STREAM_ERROR_FAILURE = 1;//失败
    //No permission
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION = 2;//没有权限
    //The camera is occupied
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY = 3;//采集设备被占用
    //Capture failure
    private static final int LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE = 4;//视频采集失败
    //Encoding error
    private static final int LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE = 5;//视频编码失败

    /**
     * Local render mode, 1 hidden or 2 fit as mapped by setLocalRenderMode; every local
     * VideoCanvas built afterwards uses it.
     */
    int mLocalRenderMode = 1;
    /**
     * Gate for sendCustomVideoData, set by enableExternalVideo.
     */
    private boolean enableExternalVideo = false;
    /**
     * true selects the front camera. switchCamera flips it, setCameraPosition sets it, and
     * getCameraPosition reports 0 for true and 1 for false.
     */
    private boolean mUseFontCamera = true;
    private boolean mLocalMirror = false;
    private boolean enableExternalAudio;
    private long mRenderExternalCachedTimeMs = 0;
    /**
     * Last publish state handed to the observer as the new value; the next report passes it as the
     * old value. It moves only while an observer is set.
     */
    private int mPublishAudioState = PUBLISH_STATE_UNPUBLISH;
    private int mPublishVideoState = PUBLISH_STATE_UNPUBLISH;
    /**
     * joinRoom and the mute methods write the literals 1 and 3, which equal
     * PUBLISH_STATE_UNPUBLISH and PUBLISH_STATE_PUBLISHED.
     */
    protected static final int PUBLISH_STATE_IDLE = 0;
    protected static final int PUBLISH_STATE_UNPUBLISH = 1;
    protected static final int PUBLISH_STATE_PUBLISHING = 2;
    protected static final int PUBLISH_STATE_PUBLISHED = 3;
    /**
     * Last subscribe audio state per "roomId-userId" key, 1 after STOPPED and 3 after STARTING;
     * keys not seen yet read as 1.
     */
    private Map<String, Integer> mSubscribeAudioStateMap = new HashMap<>();
    /**
     * Time base for the remote audio-in delay logged when an audio stream starts.
     */
    private long mSubscribeAudioStateLastTime = System.currentTimeMillis();
    private static final int SUBSCRIBE_AUDIO_STATE_IDLE = 0;
    private static final int SUBSCRIBE_AUDIO_STATE_NO_SUBSCRIBE = 1;
    private static final int SUBSCRIBE_AUDIO_STATE_SUBSCRIBEING = 2;
    private static final int SUBSCRIBE_AUDIO_STATE_ALREADY_SUBSCRIBE = 3;
    /**
     * Last subscribe video state per "roomId-userId" key, with the same values and default as the
     * audio map.
     */
    private Map<String, Integer> mSubscribeVideoStateMap = new HashMap<>();
    /**
     * Reset on video STARTING and STOPPED; the delay logged on a repeated STARTING is measured
     * from it.
     */
    private long mSubscribeVideoStateLastTime = System.currentTimeMillis();
    private static final int SUBSCRIBE_VIDEO_STATE_IDLE = 0;
    private static final int SUBSCRIBE_VIDEO_STATE_NO_SUBSCRIBE = 1;
    private static final int SUBSCRIBE_VIDEO_STATE_SUBSCRIBEING = 2;
    private static final int SUBSCRIBE_VIDEO_STATE_ALREADY_SUBSCRIBE = 3;
    /**
     * joinRoom passes the negation of each default-mute flag as the third and fourth RTCRoomConfig
     * arguments, so they only take effect on the next join.
     */
    private boolean mDefaultMuteAllVideoStream = false;
    private boolean mDefaultMuteAllAudioStream = false;
    /**
     * Receives playback audio from iAudioFrameProcessor; while it is set,
     * setMediaAudioProcessListener keeps the frame observer registered even with a null process
     * listener.
     */
    private RTCEngine.IRTCAudioObserver mMediaAudioObserver = null;
    /**
     * Mixing layout and codec settings from setRtmpConfig; addPublishStreamUrl returns -1 until it
     * is set.
     */
    private RTCEngine.RTCRtmpConfig mRtmpConfig;
	/**
	 * Static listener list: each constructor appends its listener and destory clears it. Callbacks
	 * walk it by index from the last entry down and skip null entries.
	 */
	private static List<RTCEngine.IRtcEngineEventListener> mListenerList = new ArrayList<>();
	// 远端视频数据监听标志
	protected static boolean mNeedJavaRemoteVideoData = true;
    private static final boolean enableDataStream = true;
    private static final boolean useDataSteam = true;
	/**
	 * Frames seen by all remote sinks, used only to log every 100th frame; it is reset to 0 when a
	 * video stream is unpublished.
	 */
	protected static int mVideRemoteVideoCount = 0;
	protected static int mVolcChannelVideRemoteVideoCount = 0;
	/**
	 * Per uid, the sender timestamp carried by the last 24-byte timestamp SEI message received
	 * from that user.
	 */
	public static HashMap<Integer, Long> mMetadataRecTimestampMap = new HashMap<>();
	/**
	 * Per uid, the local wall-clock time at which that timestamp message arrived; getTimestamp
	 * combines both maps.
	 */
	public static HashMap<Integer, Long> mRecTimestampMap = new HashMap<>();
	private static Object mTimestampLock = new Object();
	/**
	 * Guards the two timestamp maps, written in onSEIMessageReceived and read in getTimestamp.
	 */
	private static Object mTimestampRecLock = new Object();

    /**
     * Gates creation, writing and closing of the PCM dump files.
     */
    private boolean ismEnableDumpAudio = false;

	/**
	 * mRTCRoom 房间回调
	 */
	static final IRTCRoomEventHandler mRTCRoomEventHandler = new IRTCRoomEventHandler() {
		// Room callbacks drive join reporting, kicks and engine-change notices, and separately
		// turn four error states into log reports.
		@Override
		public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
			Logger.i("VolcEngine mRTCRoomEventHandler.onRoomStateChanged "
					+ " roomId:" + roomId
					+ ",uid:" + uid + " state: " + state + ", extraInfo:" + extraInfo);
			// parseUserId turns a non-numeric id into -1, so the lambda below still receives a
			// value.
			long volcUid = parseUserId(uid);
			// Only state 0 reports a join, and only when extraInfo is JSON with join_type 0; other
			// join types log nothing more, and unparsable text is logged as an exception.
			if (state == 0) {
				String sessionId = "";
				// The room's call id becomes the log session id; a missing room or a null id
				// leaves it empty.
				if(mRTCRoom != null) {
					sessionId = mRTCRoom.getCallId();
				}
				if(sessionId == null) {
					sessionId = "";
				}
				if (!TextUtils.isEmpty(extraInfo)) {
					try {
						JSONObject object = new JSONObject(extraInfo);
						if (object.optInt("join_type", -1) == 0) {
							// Posted so listeners learn of the local join on the main thread; the
							// log report below runs immediately, before the posted loop.
							mHandler.post(()->{
								for (int i = mListenerList.size() - 1; i >= 0; --i) {
									RTCEngine.IRtcEngineEventListener listener = mListenerList.get(i);
									if (listener != null) {
										listener.localUserJoindWithUid(volcUid);
									}
								}
								Logger.i("VolcEngine callback call localUserJoindWithUid "
										+ " uid:" + uid);
							});
							// elapsed comes from the SDK text and is what the log receives; the
							// local span from the joinRoom start to now goes to mJoinRoomDelay,
							// e.g. started at 10000 and joined at 10450 gives 450.
							int elapsed = object.optInt("elapsed");
							mJoinRoomEndTime = System.currentTimeMillis();
							mJoinRoomDelay = mJoinRoomEndTime - mJoinRoomStartTime;//延时
							if (mLogReport != null) {
								mLogReport.setSessionId(sessionId);
								mLogReport.joinRoom(elapsed, volcUid,
										LOGErrorCode.LOG_Success.value, "joined room successfully",
										0);
							}
						}
					} catch (JSONException e) {
						Logger.e("VolcEngine mRTCRoomEventHandler.onRoomStateChanged "
								+ " got execption", e);
					}
				}
			} else if (state == -1011) {
				// State -1011 reaches the observer only through a post, and the observer is
				// checked again when the runnable runs because setObserver may have cleared it in
				// between.
				if (mObserver != null) {
					mHandler.post(()->{
						if (mObserver != null) {
							Logger.i("VolcEngine callback onEngineChangeNotify"
									+ " Success");
							mObserver.onEngineChangeNotify();
							// Stored in uptime, which does not jump with wall-clock changes.
							lastEngineChangeNotifyTime = SystemClock.uptimeMillis();
						}
					});
				}
			} else if (state == -1004 || state == -1006) {
				// States -1004 and -1006 call onKick directly on the callback's thread, unlike
				// -1011 which is posted.
				if (mObserver != null) {
					Logger.i("VolcEngine callback onKick"
							+ " state:" + state);
					mObserver.onKick(state);
				}
			}
			// This check runs for every state, including those above; the four codes below are
			// labelled by the code itself and turn into an engineError report plus a failed
			// joinRoom entry.
			String err_info = "";
			boolean up_fail = false;
			if (state == -1009) {
				err_info = "token_expired";
				up_fail = true;
			} else if (state == -1000) {
				err_info = "token_invalid";
				up_fail = true;
			} else if (state == -1005) {
				err_info = "app_id_is_null";
				up_fail = true;
			} else if (state == -1007) {
				err_info = "app_id_illegal";
				up_fail = true;
			}
			if (up_fail) {
				if (mLogReport != null) {
					// The state goes out as text with a trailing space, e.g. -1009 becomes "-1009
					// "; the failed join carries the log report's own user id.
					mLogReport.sendCommonError("engineError", mRoomid, state + " ",  err_info + "");
					mLogReport.joinRoom(0, mLogReport.getmUserid(),
							LOGErrorCode.LOG_Fail.value, "joined room fail", 0);
				}
			}
		}

		// Forwards room traffic stats to the log and to each listener as a fresh ReportRtcStats.
		@Override
		public void onRoomStats(RTCRoomStats stats) {
			if (mLogReport != null) {
				mLogReport.LogLocalAudioSentBps(stats.txAudioKBitRate);
				mLogReport.setGateWayRttAndAppCpu(stats.rtt, (int)(mAppCPU * 100));
			}
			for (int i = mListenerList.size() - 1; i >= 0; --i) {
				RTCEngine.IRtcEngineEventListener listener = mListenerList.get(i);
				if (listener != null) {
					// The room's single tx and rx byte totals are copied into both the audio and
					// the video byte fields, cast to int, so totals beyond Integer.MAX_VALUE wrap.
					RTCEngine.ReportRtcStats rtcStat = new RTCEngine.ReportRtcStats();
					rtcStat.txAudioBytes = (int)stats.txBytes;
					rtcStat.txVideoBytes = (int)stats.txBytes;
					rtcStat.rxAudioBytes = (int)stats.rxBytes;
					rtcStat.rxVideoBytes = (int)stats.rxBytes;
					rtcStat.txAudioKBitRate = stats.txAudioKBitRate;
					rtcStat.txVideoKBitRate = stats.txVideoKBitRate;
					rtcStat.rxAudioKBitRate = stats.rxAudioKBitRate;
					rtcStat.rxVideoKBitRate = stats.rxVideoKBitRate;
					rtcStat.cpuAppUsage = stats.cpuAppUsage;
					rtcStat.cpuTotalUsage = stats.cpuTotalUsage;
					rtcStat.txPacketsLostRate = stats.txLostrate;
					rtcStat.rxPacketsLostRate = stats.rxLostrate;
					rtcStat.gateWayRtt = stats.rtt;
					listener.reportRtcStats(rtcStat);
				}
			}
		}

		// Runs when the SDK reports leaving while this handler is attached; leaveRoom detaches the
		// handler before leaving, so its own reporting happens there instead.
		@Override
		public void onLeaveRoom(RTCRoomStats stats) {
			Logger.i("VolcEngine callback onLeaveRoom");
			leaveRoomStartTime = System.currentTimeMillis();
			if (mObserver != null) {
				// Called directly on the callback thread, not posted.
				mObserver.onLeaveChannel();
				Logger.i("VolcEngine callback call observer.onLeaveChannel");
			}
			// Only freeze entries whose roomId equals mRoomid are removed; entries tagged with
			// other rooms stay and can still end buffering later.
			Iterator<Map.Entry<Long, AgoraEngine.DelayObject>> iterator = delayMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Long, AgoraEngine.DelayObject> next = iterator.next();
				AgoraEngine.DelayObject value = next.getValue();
				if (TextUtils.equals(value.roomId, mRoomid)) {
					iterator.remove();
				}
			}
			if (mLogReport != null) {
				mLogReport.leaveRoom(mRoomid, mUserid,
						LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye",
						System.currentTimeMillis() - leaveRoomStartTime);
			}
		}

		@Override
		public void onRoomError(int error) {
			Logger.i("VolcEngine onRoomError error: " + error);
		}

		@Override
		public void onRoomWarning(int warn) {
		}

		@Override
		public void onRoomMessageSendResult(long msgid, int error) {
		}

		@Override
		public void onRoomMessageReceived(String uid, String message) {
		}

		@Override
		public void onUserMessageSendResult(long msgid, int error) {
		}

		@Override
		public void onUserMessageReceived(String uid, String message) {
		}

		// Announces a remote join and replays the first-video notice when the frame arrived before
		// the join event.
		@Override
		public void onUserJoined(UserInfo userInfo, int elapsed) {
			Logger.i("VolcEngine callback onUserJoined"
					+ " room: " + mRoomid + ", uid: " + userInfo.getUid());
			long volcUid = parseUserId(userInfo.getUid());
			for (int i = mListenerList.size() - 1; i >= 0; --i) {
				RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
				if (mListener != null) {
					mListener.remoteUserJoinWitnUid(volcUid);
				}
			}
			Logger.i("VolcEngine callback call  mListener.remoteUserJoinWitnUid :"
					+ " uid: " + userInfo.getUid());
			// mFirstRemoteVideoFrameMap is filled by onFirstRemoteVideoFrameDecoded; a true value
			// means the first frame was decoded before this join, so listeners get
			// remotefirstVideoRecvWithUid again here.
			Boolean firstRemoteVideoWithUid = mFirstRemoteVideoFrameMap.get(userInfo.getUid());
			if (firstRemoteVideoWithUid != null && firstRemoteVideoWithUid) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.remotefirstVideoRecvWithUid(volcUid);
					}
				}
				Logger.i("VolcEngine callback onUserJoined -> call  mListener.remotefirstVideoRecvWithUid for uid: " + userInfo.getUid());
				// The room recorded with that first frame selects the channel; uids seen only in
				// the main room find no channel and stop here.
				String channelid = mFirstRemoteVideoFrameUid2RoomIdMap.get(userInfo.getUid());
				if (!TextUtils.isEmpty(channelid)) {
					VolcChannel volcChannel = mVolcChannelMap.get(channelid);
					if (volcChannel != null) {
						volcChannel.remotefirstVideoRecvWithUid(channelid, volcUid);
					}
				}
			}
		}

		// Announces a remote departure to listeners and the observer, then clears the per-user
		// state kept for that uid.
		@Override
		public void onUserLeave(String uid, int reason) {
			Logger.i("VolcEngine "+"onUserLeave "
					+" uid:" + uid
					+",reason:" + reason);
			long volcUid = parseUserId(uid);
			for (int i = mListenerList.size() - 1; i >= 0; --i) {
				RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
				if (mListener != null) {
					mListener.didOfflineOfUid(volcUid);
				}
			}
			Logger.i("VolcEngine callback call  mListener.didOfflineOfUid :"
					+ " uid: " + volcUid);
			if (mObserver != null) {
				mObserver.didOfflineOfUid(volcUid, reason);
				Logger.i("VolcEngine callback call  mObserver.didOfflineOfUid :"
						+ " uid: " + volcUid);
			}
			// Per-user state is cleared after the notifications: the log entry, stored render mode
			// and view. If the uid was the screen-share source, mScreenStreamUid returns to 0 so
			// later setupRemoteVideo calls use the main stream index.
			if (mLogReport != null) {
				mLogReport.deleteUser(volcUid);
			}
			mRemoteRenderModeMap.remove(volcUid);
			mRemoteViewMap.remove(volcUid);
			if (mScreenStreamUid == volcUid) {
				mScreenStreamUid = 0L;
			}
		}

		// Turns a remote publish into unmute notices and, when Java frames are wanted, attaches a
		// sink that converts each remote frame for native code.
		@Override
		public void onUserPublishStream(String uid, MediaStreamType mediaStreamType) {
			long volcUid = parseUserId(uid);
			Logger.i("VolcEngine onUserPublishStream "
					+" uid:" + uid
					+ ", streamType:" + mediaStreamType);

			// Publishing maps to an unmute: audio, video or both become didAudioMuted and
			// didVideoMuted with false.
			if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didAudioMuted(volcUid, false);
					}
				}
				Logger.i("VolcEngine call mListener.didAudioMuted "
						+" uid:" + uid + ", muted: false");
			} else if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didVideoMuted(volcUid, false);
					}
				}
				Logger.i("VolcEngine call mListener.didVideoMuted "
						+" uid:" + uid + ", muted: false");
			} else if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didAudioMuted(volcUid, false);
						mListener.didVideoMuted(volcUid, false);
					}
				}
				Logger.i("VolcEngine call mListener.didAudioMuted "
						+" uid:" + uid + ", muted: false");
				Logger.i("VolcEngine call mListener.didVideoMuted "
						+" uid:" + uid + ", muted: false");
			}
			// A sink is attached only while Java remote frames are wanted and the stream has
			// video. The static flag is read now, so changing it later affects only streams
			// published afterwards, and the key uses mRoomid with the main stream index.
			if (mNeedJavaRemoteVideoData &&
					(mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH ||
							mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)) {
				RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, uid, StreamIndex.STREAM_INDEX_MAIN);
				mRTCVideo.setRemoteVideoSink(streamKey, new IVideoSink() {
					@Override
					public int getRenderElapse() {
						return 0;
					}
					@Override
					public void onFrame(VideoFrame videoFrame) {
						// For 90 and 270 degrees the output is upright, so width and height swap;
						// e.g. a 640x480 frame at 90 gives 480x640.
						int width = videoFrame.getWidth();
						int height = videoFrame.getHeight();
						if (videoFrame.getRotation().value() == 90 ||
								videoFrame.getRotation().value() == 270) {
							width = videoFrame.getHeight();
							height = videoFrame.getWidth();
						}
						ByteBuffer srcY = videoFrame.getPlaneData(0);
						ByteBuffer srcU = videoFrame.getPlaneData(1);
						ByteBuffer srcV = videoFrame.getPlaneData(2);

						int yStride = videoFrame.getPlaneStride(0);
						int uStride = videoFrame.getPlaneStride(1);
						int vStride = videoFrame.getPlaneStride(2);
						// Packed I420 needs width*height*3/2 bytes: 480*640*3/2 = 460800. A new
						// direct buffer and array are made for every frame.
						ByteBuffer dstBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
						// I420Rotate reads the source planes with their strides and writes packed,
						// rotated planes into dstBuffer using the source size and rotation.
						YuvHelper.I420Rotate(srcY,yStride, srcU, uStride, srcV,vStride,
								dstBuffer,videoFrame.getWidth(), videoFrame.getHeight(),
								videoFrame.getRotation().value());
						// Rewinding sets the position to 0 so the read below starts at the first Y
						// byte.
						dstBuffer.rewind();
						// Same byte count as the buffer above, since swapping width and height
						// keeps the product.
						int dstSize = videoFrame.getHeight() * videoFrame.getWidth() * 3 / 2;
						byte [] videoBuffers = new byte[dstSize];

						dstBuffer.get(videoBuffers, 0, videoBuffers.length);
						dstBuffer.clear();
						mVideRemoteVideoCount ++;
						// Logs once per 100 frames counted across all remote sinks, since the
						// counter is static.
						if (mVideRemoteVideoCount % 100 == 0) {
							Logger.i("VolcEngine mRemoteVideoSink.onFrame "
									+ "frame.width = " + videoFrame.getWidth()
									+ ", height:" + videoFrame.getHeight()
									+ ", rotation:" + 0
									+ ", y.length:" + srcY.capacity()
									+ ", uData.length:" + srcU.capacity()
									+ ", v.length:" + srcV.capacity()
									+ ", yStride:" + yStride
									+ ", uStride:" + uStride
									+ ", vStride:" + vStride
									+ ", rotation:" + videoFrame.getRotation().value());
						}
						// Hands the packed frame to native code through INSTANCE. After the data
						// and uid the values go in this order: 0, upright width, upright height,
						// byte count, width, width/2, width/2, 0 and 0.
						pushRemoteVideoRawData(videoBuffers, volcUid,0, width, height,
								dstSize, width, width / 2, width / 2,
								0, 0);
					}
				}, 1);
				Logger.i("VolcEngine callback call onUserPublishStream-> setRemoteVideoSink "
						+" uid: " + uid + ", channelId:" + mRoomid);
			}
		}

		// Turns a remote unpublish into mute notices, raises an error on publish failure, and
		// detaches the sink added on publish.
		@Override
		public void onUserUnpublishStream(String uid, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {
			Logger.i("VolcEngine onUserUnpublishStream "
					+" uid:" + uid
					+ ", streamType:" + mediaStreamType);
			long volcUid = parseUserId(uid);

			// Mirror of publish: audio, video or both become mute notices with true.
			if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didAudioMuted(volcUid, true);
					}
				}
				Logger.i("VolcEngine call mListener.didAudioMuted "
						+" uid:" + uid + ", muted: true");
			} else if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didVideoMuted(volcUid, true);
					}
				}
				Logger.i("VolcEngine call mListener.didVideoMuted "
						+" uid:" + uid + ", muted: true");
			} else if (mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.didAudioMuted(volcUid, true);
						mListener.didVideoMuted(volcUid, true);
					}
				}
				Logger.i("VolcEngine call mListener.didAudioMuted "
						+" uid:" + uid + ", muted: true");
				Logger.i("VolcEngine call mListener.didVideoMuted "
						+" uid:" + uid + ", muted: true");
			}
			// Only a publish-failed removal raises RTC_ERR_PUBLISH_FAILED to listeners; a normal
			// removal and other reasons add nothing.
			switch (streamRemoveReason) {
				case STREAM_REMOVE_REASON_NORMAL:
					break;
				case STREAM_REMOVE_REASON_PUBLISH_FAILED:
					for (int i = mListenerList.size() - 1; i >= 0; --i) {
						RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
						if (mListener != null) {
							mListener.didOccurError(RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
						}
					}
					Logger.i("VolcEngine call mListener.didOccurError "
							+" error:" + RTCEngine.RTCEngineErrorCode.RTC_ERR_PUBLISH_FAILED);
					break;
				default:
					break;
			}

			// Same condition as when the sink was attached; passing null detaches it, and the
			// shared frame counter restarts at 0.
			if (mNeedJavaRemoteVideoData &&
					(mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH ||
							mediaStreamType == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)) {
				RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, uid, StreamIndex.STREAM_INDEX_MAIN);
				mRTCVideo.setRemoteVideoSink(streamKey, null, 1);
				Logger.i("VolcEngine callback call onUserUnpublishStream-> setRemoteVideoSink "
						+" null " + " uid: " + uid);
				mVideRemoteVideoCount = 0;
			}
		}

		@Override
		public void onStreamPublishSuccess(String s, boolean success) {

		}

		// Splits the local stream stats into observer and log records for video and then audio.
		@Override
        public void onLocalStreamStats(LocalStreamStats stats) {
        	// Loss rates are fractions scaled to whole percent by truncation, e.g. 0.057 becomes
        	// 5; the target fields reuse the sent bitrate and sent frame rate.
        	if (mObserver != null) {
				RTCEngine.LocalVideoStats localVideoStats = new RTCEngine.LocalVideoStats();
				localVideoStats.captureFrameRate = stats.videoStats.inputFrameRate;
				localVideoStats.sentBitrate = (int) stats.videoStats.sentKBitrate;
				localVideoStats.sentFrameRate = stats.videoStats.sentFrameRate;
				localVideoStats.targetBitrate = (int) stats.videoStats.sentKBitrate;
				localVideoStats.targetFrameRate = stats.videoStats.sentFrameRate;
				localVideoStats.encodedBitrate = stats.videoStats.encodedBitrate;
				localVideoStats.encodedFrameWidth = stats.videoStats.encodedFrameWidth;
				localVideoStats.encodedFrameHeight = stats.videoStats.encodedFrameHeight;
				localVideoStats.packetLossRate = (int) (stats.videoStats.videoLossRate * 100);
				localVideoStats.rtt = stats.videoStats.rtt;
				mObserver.onLocalVideoStats(localVideoStats);
			}
			// The log copy goes to the LogCommonInfo singleton keyed by the local uid as text;
			// mLogReport only gates whether it is sent.
			if (mLogReport != null) {
				LogVideoLocalStatistics logVideoLocalStatistics = new LogVideoLocalStatistics();
				logVideoLocalStatistics.sentBitrate = (int) stats.videoStats.sentKBitrate;
				logVideoLocalStatistics.videoTargetBps = (int) stats.videoStats.sentKBitrate;
				logVideoLocalStatistics.sentFrameRate = stats.videoStats.sentFrameRate;
				logVideoLocalStatistics.videoTargetFps = stats.videoStats.sentFrameRate;
				logVideoLocalStatistics.videoEncoded = stats.videoStats.encoderOutputFrameRate;
				logVideoLocalStatistics.mVideoLossRate = (int) (stats.videoStats.videoLossRate * 100);
				logVideoLocalStatistics.vRtt = stats.videoStats.rtt;
				logVideoLocalStatistics.encodedFrameWidth = stats.videoStats.encodedFrameWidth;
				logVideoLocalStatistics.encodedFrameHeight = stats.videoStats.encodedFrameHeight;
				logVideoLocalStatistics.uid = mUserid;
				Logger.i("VolcEngine onLocalStreamStats call statistics:" + logVideoLocalStatistics);
				LogCommonInfo.getInstance()
						.LogStaticLocalVideoStats(String.valueOf(mUserid), logVideoLocalStatistics);
			}

			// Audio follows the same pattern; audioFps is the encode frame rate truncated to an
			// int.
			if (mObserver != null) {
				RTCEngine.LocalAudioStats localAudioStats = new RTCEngine.LocalAudioStats();
				localAudioStats.numChannels = stats.audioStats.numChannels;
				localAudioStats.sentSampleRate = stats.audioStats.sentSampleRate;
				localAudioStats.sentBitrate = (int) stats.audioStats.sendKBitrate;
				localAudioStats.txPacketLossRate = (int) (stats.audioStats.audioLossRate * 100);
				localAudioStats.audioFps = (int)stats.audioStats.encodeFrameRate;
				localAudioStats.rtt = stats.audioStats.rtt;
				mObserver.onLocalAudioStats(localAudioStats);
			}
			if (mLogReport != null) {
				LogAudioLocalStatistics logAudioLocalStatistics = new LogAudioLocalStatistics();
				logAudioLocalStatistics.audioLossRate = (int) (stats.audioStats.audioLossRate * 100);
				logAudioLocalStatistics.sentBitrate = (int) stats.audioStats.sendKBitrate;
				logAudioLocalStatistics.aRtt = stats.audioStats.rtt;
				logAudioLocalStatistics.audioEncoded = (int)stats.audioStats.encodeFrameRate;
				logAudioLocalStatistics.uid = mUserid;
				LogCommonInfo.getInstance()
						.LogStaticLocalAudioStats(String.valueOf(mUserid), logAudioLocalStatistics);
			}
        }

		// One report covers one remote user: the observer and log each get video and audio
		// records, then stall time is turned into delay events.
		@Override
		public void onRemoteStreamStats(RemoteStreamStats stats) {
			// The uid is parsed once and reused by every record below.
			long volcUid = parseUserId(stats.uid);
			if (mObserver != null) {
				RTCEngine.RemoteVideoStats remoteVideoStats = new RTCEngine.RemoteVideoStats();
				remoteVideoStats.uid = volcUid;
				remoteVideoStats.decoderOutputFrameRate = stats.videoStats.decoderOutputFrameRate;
				remoteVideoStats.height = stats.videoStats.height;
				remoteVideoStats.width = stats.videoStats.width;
				remoteVideoStats.rendererOutputFrameRate = stats.videoStats.rendererOutputFrameRate;
				remoteVideoStats.packetLossRate = (int) (stats.videoStats.videoLossRate * 100);
				remoteVideoStats.receivedBitrate = (int) stats.videoStats.receivedKBitrate;
				remoteVideoStats.avDiff = stats.videoStats.avSyncDiffMs;
				remoteVideoStats.rtt = stats.videoStats.rtt;
				mObserver.onRemoteVideoStats(remoteVideoStats);
			}
			if (mLogReport != null) {
				LogVideoRemoteStatistics logVideoRemoteStatistics = new LogVideoRemoteStatistics();
				logVideoRemoteStatistics.uid = volcUid;
				logVideoRemoteStatistics.decoderOutputFrameRate = stats.videoStats.decoderOutputFrameRate;
				logVideoRemoteStatistics.height = stats.videoStats.height;
				logVideoRemoteStatistics.width = stats.videoStats.width;
				logVideoRemoteStatistics.rendererOutputFrameRate = stats.videoStats.rendererOutputFrameRate;
				logVideoRemoteStatistics.receivedBitrate = (int) stats.videoStats.receivedKBitrate;
				// The log's latency field takes the audio end-to-end delay, while delay is fixed
				// at 0.
				logVideoRemoteStatistics.latency = (int) stats.audioStats.e2eDelay;
				logVideoRemoteStatistics.avDiff = stats.videoStats.avSyncDiffMs;
				logVideoRemoteStatistics.delay = 0;
				logVideoRemoteStatistics.packetLossRate = (int) (stats.videoStats.videoLossRate * 100);
				logVideoRemoteStatistics.vJitter = stats.videoStats.jitter;
				logVideoRemoteStatistics.vDecodeDur = stats.videoStats.codecElapsePerFrame;
				logVideoRemoteStatistics.vRtt = stats.videoStats.rtt;
				mLogReport.LogStaticRemoteVideoStats(logVideoRemoteStatistics);
				mLogReport.LogStaticRemoteVideoTransportStats(logVideoRemoteStatistics);
			}

			if (mLogReport != null) {
				LogAudioRemoteStatistics logAudioRemoteStatistics = new LogAudioRemoteStatistics();
				logAudioRemoteStatistics.uid = volcUid;
				logAudioRemoteStatistics.jitterBufferDelay = 0;
				logAudioRemoteStatistics.audioLossRate = (int) (stats.audioStats.audioLossRate * 100);
				logAudioRemoteStatistics.receivedBitrate = (int) stats.audioStats.receivedKBitrate;
				logAudioRemoteStatistics.audioDecFps = (int) stats.audioStats.decodeFrameRate;
				logAudioRemoteStatistics.aJitter = stats.audioStats.jitter;
				logAudioRemoteStatistics.aDecodeDur = stats.audioStats.decDuration;
				logAudioRemoteStatistics.aRtt = stats.audioStats.rtt;
				mLogReport.LogStaticRemoteAudioStats(logAudioRemoteStatistics);
			}
			if (mObserver != null) {
				RTCEngine.RemoteAudioStats remoteAudioStats = new RTCEngine.RemoteAudioStats();
				remoteAudioStats.uid = volcUid;
				remoteAudioStats.audioLossRate = (int) (stats.audioStats.audioLossRate * 100);
				remoteAudioStats.numChannels = stats.audioStats.numChannels;
				remoteAudioStats.receivedSampleRate = stats.audioStats.receivedSampleRate;
				remoteAudioStats.receivedBitrate = (int) stats.audioStats.receivedKBitrate;
				remoteAudioStats.audioFps = (int) stats.audioStats.decodeFrameRate;
				remoteAudioStats.avDiff = stats.videoStats.avSyncDiffMs;
				remoteAudioStats.rtt = stats.audioStats.rtt;
				mObserver.onRemoteAudioStats(remoteAudioStats);
			}

			if (mObserver != null) {
				RTCEngine.RTCAudioStats rtcAudioStats = new RTCEngine.RTCAudioStats();
				rtcAudioStats.uid = (int)volcUid;
				rtcAudioStats.audioLossRate = (int) (stats.audioStats.audioLossRate * 100);
				rtcAudioStats.jitterBufferDelay = 0;
				mObserver.onAudioStats(rtcAudioStats);
			}

			// Stall time beyond 200 ms per audio stall counts as delay. E.g. stallDuration 900
			// with 3 stalls gives 900 - 600 = 300, logged as a start 300 ms ago and an end now
			// with duration 300; 0 or less logs nothing.
			if (stats.audioStats != null) {
				long audioSamllDelay = stats.audioStats.stallDuration - stats.audioStats.stallCount * 200L;
				if (audioSamllDelay > 0L) {
					long end = System.currentTimeMillis();
					long start = end - audioSamllDelay;
					audioRenderDelayStart(volcUid, start, mRoomid);
					audioRenderDelayEnd(volcUid, end, mRoomid, audioSamllDelay);
				}
			}
			if (stats.videoStats != null) {
				// Video allows 500 ms per stall: stallDuration 1800 over 2 stalls gives 800 ms of
				// delay, logged the same way.
				long videoSamllDelay = stats.videoStats.stallDuration - stats.videoStats.stallCount * 500L;
				if (videoSamllDelay > 0L) {
					long end = System.currentTimeMillis();
					long start = end - videoSamllDelay;
					renderDelayStart(volcUid, start, mRoomid);
					renderDelayEnd(volcUid, end, mRoomid, videoSamllDelay);
				}
			}
		}

		@Override
		public void onStreamAdd(RTCStream rtcStream) {
			Logger.i("VolcEngine onStreamAdd"
					+ " rtcStream.uid:" + rtcStream);
			// Keyed by the SDK's user id string; getMaxStream and getMinStream look entries up
			// here.
			mStreamMap.put(rtcStream.userId, rtcStream);
		}

		@Override
		public void onAudioStreamBanned(String s, boolean b) {

		}

		@Override
		public void onVideoStreamBanned(String s, boolean b) {

		}

		@Override
		public void onStreamRemove(RTCStream rtcStream, StreamRemoveReason streamRemoveReason) {
			Logger.i("onStreamRemove"
					+ " rtcStream.uid:" + rtcStream.userId);
			mStreamMap.remove(rtcStream.userId);
		}

		@Override
		public void onStreamStateChanged(String s, String s1, int i, String s2) {

		}

		@Override
		public void onStreamSubscribed(int i, String s, SubscribeConfig subscribeConfig) {
			Logger.i("VolcEngine onStreamSubscribed"
					+ " uid:" + s + ", info:" + subscribeConfig + ", stateCode:" + i);
			// The int state is compared with the ordinal of SUBSCRIBE_STATE_SUCCESS; only a
			// successful subscription that includes video notifies listeners, each getting the uid
			// parsed again.
			if (i == SubscribeState.SUBSCRIBE_STATE_SUCCESS.ordinal()) {
				if (subscribeConfig.subVideo) {
					for (int i1 = mListenerList.size() - 1; i1 >= 0; --i1) {
						RTCEngine.IRtcEngineEventListener listener = mListenerList.get(i1);
						if (listener != null) {
							listener.remotefirstVideoRecvWithUid(parseUserId(s));
							Logger.i("VolcEngine onStreamSubscribed-> call mListener.remotefirstVideoRecvWithUid"
									+ " uid:" + s + ", listener:" + listener);
						}
					}
				}
			}
		}

		@Override
		public void onUserBinaryMessageReceived(String s, ByteBuffer byteBuffer) {

		}

		// Accepts room binary messages carrying a 24-byte header and forwards their text payload
		// and header timestamp to the observer.
		@Override
		public void onRoomBinaryMessageReceived(String uid, ByteBuffer byteBuffer) {
			long volcUid = parseUserId(uid);
			// Reads all remaining bytes, which advances the buffer's position to its limit.
			int msgLen = byteBuffer.remaining();
			byte[] dataByte = new byte[msgLen];
			byteBuffer.get(dataByte, 0, msgLen);
			// Messages of 24 bytes or fewer, or ones CommonUtils.isAIMsg rejects, are dropped; a
			// valid one needs payload after the 24-byte header.
			if (msgLen <= 24 || !CommonUtils.isAIMsg(dataByte)) {
				return;
			}
			// E.g. a 30-byte message yields a 6-byte payload copied from offset 24.
			int dataLen = msgLen - 24;
			byte[] respData = new byte[dataLen];
			System.arraycopy(dataByte, 24, respData, 0, dataLen);
			// The 8 header bytes at offsets 16 through 23 are read as a long and passed to the
			// observer as the message timestamp.
			long ts = DataUtils.longFrom8Bytes(dataByte, 16, false);
			String dataStr = "";
			try {
				// A decoding failure is only printed, and the observer then gets an empty string.
				dataStr = new String(respData, Charset.forName("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mObserver != null) {
				mObserver.onRTCMessage(volcUid, dataStr, ts);
			}
		}

		// Reports each quality entry to the observer with its own uid and tx and rx ratings.
		@Override
		public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
			// Local quality goes out under the parsed local uid.
			if (localQuality != null) {
				if (mObserver != null) {
					mObserver.onNetworkQuality(parseUserId(localQuality.uid), localQuality.txQuality, localQuality.rxQuality);
				}
			}
			if (remoteQualities != null && remoteQualities.length > 0) {
				for (NetworkQualityStats remoteQuality : remoteQualities) {
					if (mObserver != null) {
						// Each remote entry is reported separately; its uid goes through
						// Long.parseLong directly rather than parseUserId.
						mObserver.onNetworkQuality(Long.parseLong(remoteQuality.uid), remoteQuality.txQuality, remoteQuality.rxQuality);
					}
				}
			}
		}

		@Override
		public void onTokenWillExpire() {

		}

		@Override
		public void onUserPublishScreen(String s, MediaStreamType mediaStreamType) {

		}

		@Override
		public void onUserUnpublishScreen(String s, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {

		}

		@Override
		public void onAVSyncStateChange(AVSyncState avSyncState) {

		}

		// Maps forward-stream state and error enums to integer codes for the observer's relay
		// callback.
		@Override
		public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfos) {
			super.onForwardStreamStateChanged(forwardStreamStateInfos);
			// Each info is reported on its own; states and errors outside the listed cases stay 0.
			// E.g. SUCCESS with no listed error gives (2, 0), and FAILURE with INVALID_TOKEN gives
			// (3, 11).
			if (forwardStreamStateInfos.length > 0) {
				for (ForwardStreamStateInfo info : forwardStreamStateInfos) {
					int state = 0;
					int error = 0;
					if (info.state == ForwardStreamStateInfo.ForwardStreamState.FORWARD_STREAM_STATE_IDLE) {
						state = 0;
					}else if (info.state == ForwardStreamStateInfo.ForwardStreamState.FORWARD_STREAM_STATE_SUCCESS) {
						state = 2;
					}else if (info.state == ForwardStreamStateInfo.ForwardStreamState.FORWARD_STREAM_STATE_FAILURE) {
						state = 3;
					}
					if (info.error == ForwardStreamStateInfo.ForwardStreamError.FORWARD_STREAM_ERROR_INVALID_ARGUMENT) {
						error = 1;
					}else if (info.error == ForwardStreamStateInfo.ForwardStreamError.FORWARD_STREAM_ERROR_INVALID_TOKEN) {
						error = 11;
					}else if (info.error == ForwardStreamStateInfo.ForwardStreamError.FORWARD_STREAM_ERROR_RESPONSE) {
						error = 1;
					}else if (info.error == ForwardStreamStateInfo.ForwardStreamError.FORWARD_STREAM_ERROR_REMOTE_KICKED) {
						error = 2;
					}else if (info.error == ForwardStreamStateInfo.ForwardStreamError.FORWARD_STREAM_ERROR_NOT_SUPPORT) {
						error = 9;
					}
					Logger.i("VolcEngine onForwardStreamStateChanged"
							+ " -> mObserver.onChannelMediaRelayStateChanged state:" + state + ", code:" + error
							+ ", info.error:" + info.error + ", info.state:" + info.state);
					if (mObserver != null) {
						mObserver.onChannelMediaRelayStateChanged(state, error);
					}
				}
			}
		}

		@Override
		public void onForwardStreamEvent(ForwardStreamEventInfo[] forwardStreamEventInfos) {
			super.onForwardStreamEvent(forwardStreamEventInfos);
			if (forwardStreamEventInfos.length > 0) {
				// Only the first event is mapped and reported; unlisted events report 0, the same
				// code as DISCONNECTED, and an empty array reports nothing.
				ForwardStreamEventInfo event = forwardStreamEventInfos[0];
				int code = 0;
				if (event.event == ForwardStreamEventInfo.ForwardStreamEvent.FORWARD_STREAM_EVENT_DISCONNECTED) {
					code = 0;
				}else if (event.event == ForwardStreamEventInfo.ForwardStreamEvent.FORWARD_STREAM_EVENT_CONNECTED) {
					code = 1;
				}else if (event.event == ForwardStreamEventInfo.ForwardStreamEvent.FORWARD_STREAM_EVENT_INTERRUPT) {
					code = 8;
				}else if (event.event == ForwardStreamEventInfo.ForwardStreamEvent.FORWARD_STREAM_EVENT_DST_ROOM_UPDATED) {
					code = 7;
				}
				if (mObserver != null) {
					mObserver.onChannelMediaRelayEvent(code);
				}
				Logger.i("VolcEngine onForwardStreamEvent -> mObserver.onChannelMediaRelayEvent event:" + event.event);
			}
		}
	};
    
    static final int VIDEO_STATE_CHOPPERING_START = 1;//开始缓冲，连接丢失，
    private static final int VIDEO_STATE_STARTING = 1;
    private static final int VIDEO_STATE_CONNECTED = 2;//接收视频数据，
    private static final int VIDEO_STATE_FROZEN = 3;//视频帧冻结或者被阻塞
    private static final int VIDEO_STATE_FAILED = 4;//连接失败

    private static final int VIDEO_BUFFERING_STATE_START = 0;//开始缓冲，连接丢失，
    private static final int VIDEO_BUFFERING_STATE_END = 1;//结束缓冲

    // 本端视频数据监听标志
    protected boolean mNeedJavaLocalVideoData = true;
    public long mUserSetTimestamp = 0;
    public long mSetTimestamp = 0;
	private static Map<String, RTCStream> mStreamMap = new HashMap();
	private static Map<String, Boolean> mFirstRemoteVideoFrameMap = new HashMap<>();
	private static Map<String, String> mFirstRemoteVideoFrameUid2RoomIdMap = new HashMap<>();

    private ConcurrentHashMap<Long, Long> mSetSnapshotViewTasks = new ConcurrentHashMap<>();
    private boolean mEnableDumpVideo = false;



    private AudioFormat mAudioFormat;
    private AudioFormat mPlaybackFormat;


    private int sampleRate;
    private int channels;
    private View mLocalRenderView;;

    private RTCEngine.IRTCMediaAudioProcess mediaAudioProcessListener;
    private RTCEngine.IRTCMediaVideoProcess mediaVideoProcessListener;
    private RTCEngine.ContentInspectListener mContentInspectListener;
    private RTCEngine.RawAudioFrameOpMode mPlaybackMode;
    private AudioMixingType mMixingType;


    private int mSendCustomVideoFrameCount = 0;

    private static long leaveRoomStartTime;
    /**
     * Local capture sink attached by the constructor and setMediaVideoProcessOptions. It rotates
     * each frame upright into packed I420 and hands it to native code with the same argument
     * layout as the remote sinks.
     */
    private IVideoSink mLocalVideoSink = new IVideoSink() {
        @Override
        public void onFrame(VideoFrame videoFrame) {
            // A null frame is ignored.
            if (videoFrame == null) return;
            int tempWidth = videoFrame.getWidth();
            int tempHeight = videoFrame.getHeight();
            // 90 and 270 degrees swap the output size, e.g. 1280x720 at 270 becomes 720x1280.
            if (videoFrame.getRotation().value() == 90 || videoFrame.getRotation().value() == 270) {
                tempWidth = videoFrame.getHeight();
                tempHeight = videoFrame.getWidth();
            }
            ByteBuffer byteBufferY = videoFrame.getPlaneData(0);
            ByteBuffer byteBufferU = videoFrame.getPlaneData(1);
            ByteBuffer byteBufferV = videoFrame.getPlaneData(2);

            int strideY = videoFrame.getPlaneStride(0);
            int strideU = videoFrame.getPlaneStride(1);
            int strideV = videoFrame.getPlaneStride(2);

            // A new direct buffer per frame, 720*1280*3/2 = 1382400 bytes for that example.
            ByteBuffer outputByteBuffer = ByteBuffer.allocateDirect(
                    tempWidth * tempHeight * 3 / 2);

            YuvHelper.I420Rotate(byteBufferY, strideY, byteBufferU, strideU, byteBufferV, strideV,
                    outputByteBuffer, videoFrame.getWidth(), videoFrame.getHeight(), videoFrame.getRotation().value());
            ((Buffer) outputByteBuffer).rewind();
            int length = videoFrame.getHeight() * videoFrame.getWidth() * 3 / 2;
            byte[] currentData = new byte[length];
            outputByteBuffer.get(currentData, 0, length);
            ((Buffer) outputByteBuffer).clear();
            // After the data the values go as 0, upright width, upright height, byte count, width,
            // width/2, width/2, 0 and 0.
            transLocalVideoRawData(currentData, 0, tempWidth, tempHeight, length, tempWidth, tempWidth / 2, tempWidth / 2, 0, 0);
        }

        @Override
        public int getRenderElapse() {
            return 0;
        }
    };

    /**
     * Restarts capture on the next app state change after a camera disconnect, whether the app
     * became active or not; startVideoCapture clears the flag again.
     */
    private AppLifecycleObserver.AppStateListener mAppStateListener = new AppLifecycleObserver.AppStateListener() {
        @Override
        public void onAppStateChanged(boolean isActive) {
            if (mCameraDisconnect) {
                Logger.i("VolcEngine restart video capture when app state active");
                mCameraDisconnect = false;
                startVideoCapture();
            }
        }
    };
    /**
     * Routes snapshot results: local results whose task id takeLocalViewSnapshot stored go to the
     * observer as a Bitmap; other local results go to the content inspect listener as JPEG bytes;
     * remote results go to the observer with the parsed uid.
     */
    private ISnapshotResultCallback mSnapshotResultCallback = new ISnapshotResultCallback() {
        @Override
        public void onTakeLocalSnapshotResult(long id, StreamIndex streamIndex, Bitmap bitmap, int error) {
            long uid = mUserid;
            // ConcurrentHashMap.contains tests values, and the id is stored as both key and value,
            // so this finds the tasks from takeLocalViewSnapshot.
            if (mSetSnapshotViewTasks.contains(id)) {
                if (mObserver != null) {
                    mObserver.onTakeLocalViewSnapshot(bitmap);
                    Logger.i("VolcEngine mObserver.onTakeLocalViewSnapshot , bitmap = " + bitmap + ", uid:" + uid);
                }
            } else {
                if (mContentInspectListener!=null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Compressed at quality 100, handed over as bytes, and the bitmap recycled
                    // afterwards, so it must not be used again.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    mContentInspectListener.onTakePreEncodeSnapshot(byteArray);
                    bitmap.recycle();
                }
            }
        }

        @Override
        public void onTakeRemoteSnapshotResult(long id, RemoteStreamKey remoteStreamKey, Bitmap bitmap, int error) {
            long uid = parseUserId(remoteStreamKey.getUserId());
            if (mObserver != null) {
                mObserver.onTakeRemoteViewSnapshot(uid, bitmap);
                Logger.i("VolcEngine mObserver.onTakeRemoteViewSnapshot uid = " + remoteStreamKey.getUserId() + ", bitmap = " + bitmap);
            }
        }
    };

    /**
     * Maps player states to 0 playing, 1 paused, 2 stopped and 3 failed with a positive error
     * code; other states, or a failure with a non-positive code, give -1. Failures with positive
     * codes are also logged as musicError.
     */
    IMediaPlayerEventHandler mMediaPlayerEventHandler = new IMediaPlayerEventHandler() {
        @Override
        public void onMediaPlayerPlayingProgress(int mediaPlayerId, long progressInMs) {

        }
        @Override
        public void onMediaPlayerStateChanged(int mediaPlayerId, PlayerState state, PlayerError error) {
            if (mObserver != null) {
                int tempState = -1;
                if (state == PlayerState.PLAYING) {
                    tempState = 0;
                } else if (state == PlayerState.PAUSED) {
                    tempState = 1;
                } else if (state == PlayerState.STOPPED) {
                    tempState = 2;
                } else if (state == PlayerState.FAILED && error.value() > 0) {
                    tempState = 3;
                    if(mLogReport!=null) mLogReport.sendCommonError("musicError",mRoomid,""+state,""+error);
                }
                mObserver.onPlayMusicSateChanged(tempState, error.value());
                Logger.i("VolcEngine mObserver.onPlayMusicSateChanged" + tempState + ", error:" +error);
            }
        }
    };

    /**
     * Engine-level callbacks of the main RTCVideo: first frames, errors, connection, audio levels,
     * remote and local media state, SEI and system stats. Unlike the static room handler, it
     * reaches instance fields such as mCameraDisconnect and the subscribe state maps.
     */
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
            // These two maps let onUserJoined replay the first-video notice when the frame arrives
            // before the join event; destory clears them.
            mFirstRemoteVideoFrameMap.put(key.getUserId(), true);
            mFirstRemoteVideoFrameUid2RoomIdMap.put(key.getUserId(), key.getRoomId());
            // listeners are notified after a short delay
            mHandler.postDelayed(() -> {
                // After the 500 ms delay listeners are told first; then either the channel of that
                // room is told, or, for the main room with a log report, an important event and
                // the time since joinRoom started are logged.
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
                    // E.g. joinRoom at 10000 and this run at 12300 logs 2300; the figure includes
                    // the 500 ms post delay.
                    int firstVideoTimestamp = (int) (System.currentTimeMillis() - mJoinRoomStartTime);
                    mLogReport.LogStaticRemoteVideoIn(uid, firstVideoTimestamp);
                }
            }, 500);

            // Posted without delay, so the channel's own first-frame handler and the screen-stream
            // handling run before the delayed listener notice.
            mHandler.post(() -> {
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onFirstRemoteVideoFrameDecoded(key, info);
                }

                // A first frame on the screen stream index marks its uid as the screen source; if
                // a view was already set for it, setupRemoteVideo runs again so the canvas binds
                // to STREAM_INDEX_SCREEN instead of the main index.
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
            // Unlike video, the audio notice is posted without delay; channel forwarding or
            // main-room logging follows the same rule as for video.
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
            // -1000 and -1010 map to an invalid-token error, -1002 to publish failure, -1005 to an
            // engine creation error on the observer, and -1009 to token expiry plus a channelError
            // log; other codes are only logged above.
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
            // Each SDK state maps to one RTCConnectionStateType and a reason from
            // RtcConnectReason, posted to listeners on the main thread; log events are sent right
            // away, before those posts run.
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
                // Start of the reconnect span reported when CONNECTED or RECONNECTED follows.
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
                    // Sends the span from the last CONNECTING to now and the number of
                    // RECONNECTING reports since the last success; mStartConnectime is still 0 if
                    // no CONNECTING came first.
                    mLogReport.roomReconnect(mRoomid, mUserid, LOGErrorCode.LOG_Success.value, mStartConnectime, System.currentTimeMillis(), mMreCountNum);
                }
                // Reset so each successful connection counts its own reconnect attempts.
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
                // Each RECONNECTING adds one, so two in a row before CONNECTED report 2.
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
            // Every channel also receives the raw SDK state and reason. The key set is copied
            // first, under the synchronized map's lock, so the loop works on a fixed snapshot.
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
            // Local levels are reported with uid 0: each info goes to both observer overloads, the
            // second with the VAD value floored at 0 (e.g. -1 becomes 0), then to listeners, the
            // log report and LogCommonInfo under the key "0".
            if (infos == null || infos.length == 0) {
                return;
            }
            for (LocalAudioPropertiesInfo info : infos) {
                if (info != null) {
                    if (mObserver != null) {
                        mObserver.reportAudioVolumeOfSpeaker(mRoomid, 0L, info.audioPropertiesInfo.linearVolume);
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
            if (infos == null || infos.length == 0) {
                return;
            }
            for (RemoteAudioPropertiesInfo info : infos) {
                if (info != null) {
                    // Remote levels use the parsed uid everywhere except LogCommonInfo, which keys
                    // by the SDK's string id.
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
            // SDK video states map to 2 for decoding, 4 failed, 1 starting and 3 frozen for
            // listeners and the channel; STOPPED is reported instead as a subscribe state change
            // to 1.
            if (state == RemoteVideoState.REMOTE_VIDEO_STATE_DECODING) {
                for (int i = mListenerList.size() - 1; i >= 0; i--) {
                    RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                    if (mListener != null) {
                        mListener.onRemoteVideoStateChanged(uid, 2);
                    }
                }
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 2");
                // The channel lookup uses the event's room, while the delay bookkeeping below
                // matches on mRoomid.
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                if (channel != null) {
                    channel.onRemoteVideoStateChanged(uid, 2);
                }
                if (reason == RemoteVideoStateChangeReason.REMOTE_VIDEO_STATE_CHANGE_REASON_NETWORK_RECOVERY) {
                    // Buffering only ends on a recovery from network loss. The delay entry of this
                    // uid in the current room, if still marked as delayed, reports buffering state
                    // 1 to the observer and the channel. That entry is then dropped, delayed or
                    // not, so the next freeze starts a fresh entry.
                    Iterator<Map.Entry<Long, AgoraEngine.DelayObject>> iterator = delayMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        AgoraEngine.DelayObject delayItem = iterator.next().getValue();
                        if (delayItem.isDelay == 1 && delayItem.uid == uid && TextUtils.equals(delayItem.roomId, mRoomid)) {
                            long bufferEndTime = System.currentTimeMillis();
                            if (mObserver != null) {
                               mObserver.onVideoBufferingStateChanged(uid, 1, bufferEndTime);
                                Logger.i("VolcEngine callback mBuffer.onVideoBufferingStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 1");
                            }
                            if (channel != null) {
                                channel.onVideoBufferingStateChanged(uid, 1, bufferEndTime);
                            }
                        }
                        if (delayItem.uid == uid && TextUtils.equals(delayItem.roomId, mRoomid)) {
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
                // STARTING moves the cached subscribe state to 3 and reports the move to the
                // channel; the observer gets no subscribe report here.
                int fromState = getSubscribeVideoState(key.getRoomId(), key.getUserId());
                if (channel != null) {
                    channel.onSubscribeVideoStateChanged((int)uid, fromState, 3);
                }
                // A STARTING while already at 3 logs the time since the last subscribe change as a
                // remote video-in delay, e.g. last change at 5000 and now 5800 gives 800.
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
                    if (mListener != null) {
                        mListener.onRemoteVideoStateChanged(uid, 3);
                    }
                }
                Logger.i("VolcEngine callback Listener.onRemoteVideoStateChanged room: "+mRoomid+", uid: "+uid+",transfer ->  state: 3");
                VolcChannel channel = mVolcChannelMap.get(key.getRoomId());
                int fromState = getSubscribeVideoState(key.getRoomId(), key.getUserId());
                // A first freeze creates an entry marked delayed and tagged with mRoomid; a
                // repeated freeze for the same uid only moves its startTime to now.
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
                    // The observer sees buffering state 0 with the current time; state 1 comes
                    // later from the network-recovery branch above.
                    mObserver.onVideoBufferingStateChanged(uid, 0, System.currentTimeMillis());
                    Logger.i("VolcEngine callback mBuffer.onVideoBufferingStateChanged room: "+mRoomid+", uid: "+uid+", transfer -> state: 0");
                }
                if (channel != null) {
                    channel.onSubscribeVideoStateChanged((int)uid, fromState, 3);
                }
            } else if (state == RemoteVideoState.REMOTE_VIDEO_STATE_STOPPED) {
                // STOPPED moves the cached state to 1 and reports that move to both the observer
                // and the channel.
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

        // Keys join room and user with "-", e.g. room "r1" and user "1001" give "r1-1001"; an
        // unseen key reads as 1, the same value as stopped.
        private int getSubscribeVideoState(String rtcRoomId, String userId) {
            String key = rtcRoomId + "-" + userId;
            Integer cacheState = mSubscribeVideoStateMap.get(key);
            if (cacheState != null) {
                return cacheState.intValue();
            }
            return 1;
        }

        // Overwrites the state for the same key; entries stay after the user leaves.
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
            // Audio maps only STARTING (to 3) and STOPPED (to 1); both go to the observer and
            // channel with the cached previous state.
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
                // Measured from mSubscribeAudioStateLastTime, e.g. 2000 ms after it gives 2000.
                int timestamp = (int) (System.currentTimeMillis() - mSubscribeAudioStateLastTime);
                if (mLogReport != null) {
                    mLogReport.LogStaticRemoteAudioIn(uid, timestamp);
                }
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

        // Same key format and default of 1 as the video lookup.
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
            // Null info is ignored; otherwise the observer gets the new capture size.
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
            // Each listener gets the SDK quality 0 to 6 mapped onto RTC_LASTMILE_QUALITY from
            // UNKNOWN to DOWN; any other value is passed as null. Results follow
            // enableLastmileProbeTest.
            for (int i = mListenerList.size() - 1; i >= 0; i--) {
                RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
                if (mListener != null) {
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
            // Capture, encode and the two device-missing errors map to the local codes above;
            // every other error keeps its SDK value, e.g. DEVICE_NOT_FOUND becomes 1.
            int transferErr;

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
            // A disconnected camera raises the flag that mAppStateListener checks, so the next app
            // state change restarts capture.
            if (error == LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_DEVICE_DISCONNECTED) {
                mCameraDisconnect = true;
            }

            if (mObserver != null) {
                mObserver.onLocalVideoStateChanged(localVideoState.value(), transferErr);
                Logger.i("VolcEngine call mObserver.onLocalVideoStateChanged localVideoState = " + localVideoState.value() + ", error = " + transferErr);
            }
            if (mLogReport != null) {
                // States 1 and 2 count as video published in the log and any other state as
                // unpublished; the device info entries below use the same state values.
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
                // This switch matches the SDK error enum itself, not transferErr.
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
                // Same pattern as video, with "2" as the device kind in addDeviceInfo instead of
                // "1".
                if (state.value() == 2 ||
                        state.value() == 1) {
                    mLogReport.LogStaticLocalAudioIn(0);
                    mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_AUDIO.value);
                    mLogReport.setAudioPublished(true);
                } else {
                    mLogReport.setAudioPublished(false);
                }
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
            // Only channel rooms receive size changes; a size change in the main room is logged
            // and not forwarded.
            super.onRemoteVideoSizeChanged(remoteStreamKey, videoFrameInfo);
            Logger.i("VolcEngine callback onRemoteVideoSizeChanged uid:" + remoteStreamKey.getUserId() + "  " + videoFrameInfo.toString());
            VolcChannel channel = mVolcChannelMap.get(remoteStreamKey.getRoomId());
            if (channel != null) {
                channel.onVideoSizeChanged(Long.parseLong(remoteStreamKey.getUserId()), videoFrameInfo.getWidth(), videoFrameInfo.getHeight(), videoFrameInfo.rotation.value());
            }
        }

        @Override
        public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo videoFrameInfo) {
            // The first captured frame counts as a publish start in the log, with the frame's
            // size.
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

        // Splits incoming SEI into timestamp messages and stream messages by length and
        // CommonUtils checks; nothing is read while no observer is set.
        @Override
        public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer byteBuffer) {
            super.onSEIMessageReceived(remoteStreamKey, byteBuffer);
            long uid = parseUserId(remoteStreamKey.getUserId());
            if (mObserver != null) {
                int len = byteBuffer.capacity();
                byte[] msgBytes = new byte[len];
                byteBuffer.get(msgBytes);
                // A 24-byte message accepted by isTSMsg is a timestamp: the long at offset 16 and
                // the local arrival time are stored per uid under the lock for getTimestamp.
                if (len == 24 && CommonUtils.isTSMsg(msgBytes)) {
                    synchronized (mTimestampRecLock) {
                        mMetadataRecTimestampMap.put((int) uid, DataUtils.longFrom8Bytes(msgBytes, 16, false));
                        mRecTimestampMap.put((int) uid, System.currentTimeMillis());
                    }
                } else if (len > 24 && CommonUtils.isIRCMsg(msgBytes)) {
                    // Longer IRC messages lose their 24-byte header; e.g. 124 bytes leave a
                    // 100-byte payload for the observer and for the channel of that room.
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
            // memoryUsage is cast to int before multiplying by 1024, e.g. 12.7 becomes 12 and then
            // 12288.
            statistics.memoryAppUsageInKbytes = (int) sysStats.memoryUsage * 1024;
            // memoryRatio is divided by 100.0, so 35 becomes 0.35; the total ratio is passed
            // unchanged.
            statistics.memoryAppUsageRatio = sysStats.memoryRatio / 100.0;
            statistics.memoryTotalUsageRatio = sysStats.totalMemoryRatio;
            if (mLogReport != null) {
                mLogReport.LogStatisticsMemoryStats(statistics);
            }

            // Saved for onRoomStats, which sends it to the log with the gateway RTT.
            mAppCPU = sysStats.cpuAppUsage;
            // Each channel gets the raw stats; the values are copied to a list first, as in
            // onConnectionStateChanged.
            for (VolcChannel channel : new ArrayList<>(mVolcChannelMap.values())) {
                channel.reportMemStatistic(sysStats);
            }
        }

    };
    /**
     * Created in the constructor with mAppStateListener and cleaned in destory.
     */
    private AppLifecycleObserver mAppLifecycleObserver;
    private Context mContext;
    /**
     * Dump streams opened in the constructor only when their dump flag is set and closed in
     * destory under the same flag; createNewFile leaves them null on failure.
     */
    private FileOutputStream mFos;
    private FileOutputStream mFosProcessed;
    private FileOutputStream mFosAudio;
    private FileOutputStream mFosAudioProcessed;

    /**
     * Handler of the second engine; it only logs room creation results.
     */
    private final IRTCVideoEventHandler mRTCVideoEventHandlerEx = new IRTCVideoEventHandler() {
        @Override
        public void onCreateRoomStateChanged(String roomId, int errorCode) {
            super.onCreateRoomStateChanged(roomId, errorCode);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onCreateRoomStateChanged " + " roomId:" + roomId + ", errorCode:" + errorCode);
        }
    };

    /**
     * Handler of the relay room; it only logs, so relay room events do not reach listeners, the
     * observer or the log report.
     */
    private final IRTCRoomEventHandler mRTCRoomEventHandlerEx = new IRTCRoomEventHandler() {
        @Override
        public void onLeaveRoom(RTCRoomStats stats) {
            super.onLeaveRoom(stats);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onLeaveRoom " + " roomId:");
        }

        @Override
        public void onUserJoined(UserInfo userInfo, int elapsed) {
            super.onUserJoined(userInfo, elapsed);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onUserJoined " + " userInfo:" + (userInfo != null ? userInfo.getUid() : ""));
        }

        @Override
        public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo);
            Logger.i("VolcEngine " + " volcEngineEx" + "  " + " onRoomStateChanged " + " roomId:" + roomId + ", uid:" + uid + ", state:" + state);
        }
    };

    /**
     * Local video pre-processor, registered by setMediaVideoProcessListener or by a
     * single-destination relay. It copies each frame into one packed I420 array, lets the listener
     * read or change it, rebuilds a frame from the array, and pushes a copy to the second engine
     * when one exists.
     */
    IVideoProcessor mVideoProcessor = new IVideoProcessor() {

        @Override
        public VideoFrame processVideoFrame(VideoFrame videoFrame) {
                RTCEngine.RTCVideoData rtcVideoData = new RTCEngine.RTCVideoData();
                int strideY = videoFrame.getPlaneStride(0);
                int strideU = videoFrame.getPlaneStride(1);
                int strideV =  videoFrame.getPlaneStride(2);
                ByteBuffer dataY = videoFrame.getPlaneData(0);
                ByteBuffer dataU = videoFrame.getPlaneData(1);
                ByteBuffer dataV = videoFrame.getPlaneData(2);
                // Chroma planes round up for odd sizes; for 640x480 the chroma is 320x240 and
                // dataSize is 307200 + 320*2*240 = 460800.
                int chromaHeight = (videoFrame.getHeight() + 1) / 2;
                int chromaWidth = (videoFrame.getWidth() + 1) / 2;
                int dataSize = videoFrame.getWidth() * videoFrame.getHeight() + chromaWidth * 2 * chromaHeight;
                ByteBuffer byteBufferI420 = ByteBuffer.allocateDirect(dataSize);
                // I420Copy reads the planes with their strides and writes them back to back into
                // the packed buffer.
                YuvHelper.I420Copy(dataY, strideY, dataU, strideU, dataV, strideV, byteBufferI420, videoFrame.getWidth(), videoFrame.getHeight());
                byteBufferI420.position(0);
                byte[] dataByteI420 = new byte[dataSize];
                byteBufferI420.get(dataByteI420, 0, dataSize);
                rtcVideoData.data = dataByteI420;
                rtcVideoData.width = videoFrame.getWidth();
                rtcVideoData.height = videoFrame.getHeight();
                // The strides passed on are the packed widths, width for Y and width/2 for U and
                // V, not the source strides.
                rtcVideoData.yStride = videoFrame.getWidth();
                rtcVideoData.uStride = videoFrame.getWidth() / 2;
                rtcVideoData.vStride = videoFrame.getWidth() / 2;
                rtcVideoData.rotation = videoFrame.getRotation().value();
                // The frame's microsecond timestamp is copied as is into renderTimeMs.
                rtcVideoData.renderTimeMs = videoFrame.getTimeStampUs();
                // The listener works on rtcVideoData; whatever array data holds afterwards,
                // changed or replaced, feeds the rebuilt frame below.
                if (mediaVideoProcessListener != null) {
                    mediaVideoProcessListener.didCapturedVideoData(rtcVideoData);
                    IncreasingStats.VideoOutputCount++;
                }
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(rtcVideoData.data.length);
                byteBuffer.put(rtcVideoData.data);

                // Slices follow the packed layout: for 640x480, Y spans 0 to 307200, U 307200 to
                // 384000, a quarter of Y, and V 384000 to 460800.
                int uBeginPos = videoFrame.getWidth() * videoFrame.getHeight();
                byteBuffer.position(0);
                byteBuffer.limit(uBeginPos);
                ByteBuffer yBuffer = byteBuffer.slice();

                //u 等于帧宽 * 帧高 的1/4
                int vBeginPos = uBeginPos + (uBeginPos / 4);
                byteBuffer.position(uBeginPos);
                byteBuffer.limit(vBeginPos);
                ByteBuffer uBuffer = byteBuffer.slice();

                int vEndPos = videoFrame.getWidth()
                        * videoFrame.getHeight() * 3 / 2;
                byteBuffer.position(vBeginPos);
                byteBuffer.limit(vBeginPos + (vEndPos - vBeginPos));
                ByteBuffer vBuffer = byteBuffer.slice();
            // The rebuilt frame keeps the source format, colour space, size, rotation and
            // timestamp but uses the three slices with packed strides.
            VideoFrame videoFrameRealX =  new CpuBufferVideoFrameBuilder(videoFrame.getPixelFormat())
                        .setColorSpace(videoFrame.getColorSpace())
                        .setHeight(videoFrame.getHeight())
                        .setExternalDataInfo(videoFrame.getExternalDataInfo())
                        .setWidth(videoFrame.getWidth())
                        .setRotation(videoFrame.getRotation())
                        .setTimeStampUs(videoFrame.getTimeStampUs())
                        .setPlaneData(0, yBuffer)
                        .setPlaneData(1, uBuffer)
                        .setPlaneData(2, vBuffer)
                        .setPlaneStride(0, videoFrame.getWidth())
                        .setPlaneStride(1, videoFrame.getWidth() / 2)
                        .setPlaneStride(2, videoFrame.getWidth() / 2)
                        .build();
            // Read once into a local because stopChannelMediaRelay can null the field meanwhile;
            // the copies below give the second engine its own buffers, apart from the slices
            // returned to the SDK.
            RTCVideo videoEx = mRTCVideoEx;
            if (videoEx != null) {
                ByteBuffer  byteBuffer1 = ByteBuffer.allocateDirect(yBuffer.capacity());
                yBuffer.rewind();
                byteBuffer1.put(yBuffer);
                byteBuffer1.rewind();
                ByteBuffer uByteBuffer = ByteBuffer.allocateDirect(uBuffer.capacity());

                uBuffer.rewind();
                uByteBuffer.put(uBuffer);
                uByteBuffer.rewind();

                ByteBuffer vByteBuffer = ByteBuffer.allocateDirect(vBuffer.capacity());
                vBuffer.rewind();
                vByteBuffer.put(vBuffer);
                vByteBuffer.rewind();

                VideoFrame videoFrameForRtc = new CpuBufferVideoFrameBuilder(videoFrame.getPixelFormat())
                        .setColorSpace(videoFrame.getColorSpace())
                        .setHeight(videoFrame.getHeight())
                        .setExternalDataInfo(videoFrame.getExternalDataInfo())
                        .setWidth(videoFrame.getWidth())
                        .setRotation(videoFrame.getRotation())
                        .setTimeStampUs(videoFrame.getTimeStampUs())
                        .setPlaneData(0, byteBuffer1)
                        .setPlaneData(1, uByteBuffer)
                        .setPlaneData(2, vByteBuffer)
                        .setPlaneStride(0, videoFrame.getWidth())
                        .setPlaneStride(1, videoFrame.getWidth() / 2)
                        .setPlaneStride(2, videoFrame.getWidth() / 2)
                        .build();
                videoEx.pushExternalVideoFrame(videoFrameForRtc);
            }

            // The rebuilt frame is returned only while a listener is set; during a relay alone the
            // SDK keeps its own frame and the copy only feeds the second engine.
            if(mediaVideoProcessListener != null){
                return videoFrameRealX;
            }
            return videoFrame;

        }
    };


    /**
     * Audio processor registered by setPlayBackAudioObserver; only the playback hook does work,
     * and the other hooks return 0 with the frame untouched.
     */
    final IAudioFrameProcessor iAudioFrameProcessor = new IAudioFrameProcessor() {
        @Override
        public int onProcessRecordAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessRemoteUserAudioFrame(RemoteStreamKey remoteStreamKey, IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessScreenAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessEarMonitorAudioFrame(IAudioFrame iAudioFrame) {
            return 0;
        }

        @Override
        public int onProcessPlayBackAudioFrame(IAudioFrame iAudioFrame) {
            // Without mMediaAudioObserver the frame passes through unchanged.
            if (mMediaAudioObserver != null) {
                RTCEngine.RTCPlayBackAudioFrame rtcMixedAudioData = new RTCEngine.RTCPlayBackAudioFrame();
                // Copies up to the buffer limit, moving the frame buffer's position; the clear,
                // put and flip below put it back.
                byte[] dataByte = new byte[iAudioFrame.getDataBuffer().limit()];
                iAudioFrame.getDataBuffer().get(dataByte);
                rtcMixedAudioData.buffer = dataByte;
                rtcMixedAudioData.bufferLength = iAudioFrame.data_size();
                rtcMixedAudioData.bytesPerSample = 2;
                rtcMixedAudioData.channels = iAudioFrame.channel().value();
                rtcMixedAudioData.renderTimeMs = iAudioFrame.timestamp_us();
                rtcMixedAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
                // Samples per channel assume 16-bit data, e.g. 1920 bytes in stereo give 1920 /
                // (2*2) = 480.
                rtcMixedAudioData.samples = iAudioFrame.data_size() / (iAudioFrame.channel().value() * 2);

                mMediaAudioObserver.onPlaybackAudioData(rtcMixedAudioData);

                // write the (possibly modified) samples back into the playback frame
                iAudioFrame.getDataBuffer().clear();
                iAudioFrame.getDataBuffer().put(dataByte);
                // After the flip the position is 0 and the limit is the array length, so the SDK
                // reads exactly the bytes the observer left.
                iAudioFrame.getDataBuffer().flip();
            }
            return 0;
        }
    };

    /**
     * Raw audio observer registered by setMediaAudioProcessListener and by a single-destination
     * relay; recorded frames go to the process listener and the second engine, remote user frames
     * only to the listener.
     */
    final IAudioFrameObserver iAudioFrameObserver = new IAudioFrameObserver() {

        // Set to the wall clock on the first recorded frame and kept after that.
        private long currentTime = 0;
        @Override
        public void onRecordAudioFrame(IAudioFrame iAudioFrame) {
            RTCEngine.RTCAudioData rtcAudioData = new RTCEngine.RTCAudioData();
            // size is the buffer limit and the copy consumes the buffer, so the whole frame is
            // read when its position starts at 0.
            int size = iAudioFrame.getDataBuffer().limit();
            byte[] dataByte = new byte[size];
            iAudioFrame.getDataBuffer().get(dataByte);
            rtcAudioData.buffer = dataByte;
            rtcAudioData.bufferLength = iAudioFrame.data_size();
            rtcAudioData.bytesPerSample = 2;
            rtcAudioData.channels = iAudioFrame.channel().value();
            rtcAudioData.renderTimeMs = iAudioFrame.timestamp_us();
            rtcAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
            // samples is a 10 ms count, e.g. 16000 Hz gives 160, whatever the buffer size.
            rtcAudioData.samples = rtcAudioData.samplesPerSec / 100;
            if(currentTime == 0) {
                currentTime = System.currentTimeMillis();
            }

            RTCVideo videoEx = mRTCVideoEx;
            if (videoEx != null) {
                com.ss.bytertc.engine.utils.AudioFrame iAudioFrameFotRtc = new com.ss.bytertc.engine.utils.AudioFrame();
                iAudioFrameFotRtc.buffer = Arrays.copyOf(dataByte, size);
                iAudioFrameFotRtc.channel = iAudioFrame.channel();
                iAudioFrameFotRtc.sampleRate = iAudioFrame.sample_rate();
                // The second engine gets its own copy with a 20 ms sample count, e.g. 48000 Hz
                // gives 960.
                iAudioFrameFotRtc.samples = iAudioFrame.sample_rate().value() / 50;
                videoEx.pushExternalAudioFrame(iAudioFrameFotRtc);

            }
            if (mediaAudioProcessListener != null) {
                mediaAudioProcessListener.didCapturedAuidoData(rtcAudioData);
                IncreasingStats.AudioOutputCount++;
            }
        }

        @Override
        public void onPlaybackAudioFrame(IAudioFrame iAudioFrame) {

        }

        @Override
        public void onRemoteUserAudioFrame(RemoteStreamKey remoteStreamKey, IAudioFrame iAudioFrame) {
            if (mediaAudioProcessListener != null) {
                RTCEngine.RTCAudioData rtcAudioData = new RTCEngine.RTCAudioData();
                byte[] dataByte = new byte[iAudioFrame.getDataBuffer().limit()];
                iAudioFrame.getDataBuffer().get(dataByte);
                rtcAudioData.buffer = dataByte;
                rtcAudioData.bufferLength = iAudioFrame.data_size();
                rtcAudioData.bytesPerSample = 2;
                rtcAudioData.channels = iAudioFrame.channel().value();
                rtcAudioData.renderTimeMs = iAudioFrame.timestamp_us();
                rtcAudioData.samplesPerSec = iAudioFrame.sample_rate().value();
                rtcAudioData.samples = rtcAudioData.samplesPerSec / 100;
                // The uid is the SDK's string parsed with Long.parseLong.
                mediaAudioProcessListener.didRenderAudioData(Long.parseLong(remoteStreamKey.getUserId()), rtcAudioData);
            }
        }

        @Override
        public void onMixedAudioFrame(IAudioFrame iAudioFrame) {

        }
    };


	static {
		// If the native library fails to load, the error is swallowed here, and the native methods
		// below then throw UnsatisfiedLinkError when called.
		try {
			System.loadLibrary("apm-plugin-raw-data");
		} catch (Throwable e) {
		}
	}

    //==========================字段==========================
    private static volatile VolcEngine INSTANCE = null;

    /**
     * Stores the session values in static fields, adds the listener to the shared list and starts
     * watching app state. Under mLock the first construction creates mRTCVideo with the access
     * group and extra info, sets 320x240 capture at 15 fps with performance preference, a 240x320
     * encoder at 15 fps and audio property reports with VAD; later constructions reuse that
     * engine. Capture starts on every construction, the local sink is attached when Java local
     * data is wanted, dump files open when their flags are set, and INSTANCE then points at this
     * object.
     */
    public VolcEngine(Context context, String appId, RTCEngine.IRtcEngineEventListener l, String token, String roomId, long userId, LogReport logreport, String accessGroupId) {
        mContext = context;
        mAppId = appId;
        mToken = token;
        mRoomid = roomId;
        mUserid = userId;
        mLogReport = logreport;

        // The list is static, so listeners from earlier constructions stay until destory clears
        // it.
        mListenerList.add(l);
        Logger.i("VolcEngine", "VolcEngine init mListener:" + mListenerList);

        mAppLifecycleObserver = new AppLifecycleObserver(mContext, mAppStateListener);

        synchronized (mLock) {
            // Only the first construction configures the engine; the settings below are not
            // applied again.
            if (mRTCVideo == null) {
                JSONObject configMap = new JSONObject();
                JSONObject extra_info = new JSONObject();

                try {
                    configMap.put("rtc.access_group_id", accessGroupId);
                    extra_info.put("app_version", "3.26.3007");
                    configMap.put("rtc.common_extra_info", extra_info.toString());
                } catch (JSONException e) {
                }

                //param3：被观察者对象，配置事件处理 handler
                mRTCVideo = RTCVideo.createRTCVideo(mContext, mAppId, mRTCVideoEventHandler, mContext, configMap);


                VideoCaptureConfig videoCaptureConfig = new VideoCaptureConfig(320, 240, 15);
                videoCaptureConfig.capturePreference = VideoCaptureConfig.CapturePreference.AUTO_PERFORMANCE;
                mRTCVideo.setVideoCaptureConfig(videoCaptureConfig);
                VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig(240, 320, 15, 160, 0);
                mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);

                // VAD is enabled so the property reports carry the vad value that both audio
                // property callbacks forward.
                AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(300);
                audioPropertiesConfig.enableVad = true;
                mRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);


                Logger.i("VolcEngine init  -> RTCVideo.createRTCVideo  mRTCVideo:" + mRTCVideo);
            }
            // Inside the lock but outside the null check, so capture starts again on each
            // construction.
            mRTCVideo.startVideoCapture();
        }
        if (mNeedJavaLocalVideoData && mRTCVideo != null) {
            mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, mLocalVideoSink, 1);
        }

        if (mEnableDumpVideo) {
            mFos = createNewFile(mContext, "/video_dump.yuv");
            mFosProcessed = createNewFile(mContext, "/video_dump_2.yuv");
        }

        if (ismEnableDumpAudio) {
            mFosAudio = createNewFile(mContext, "/audio_before.pcm");
            mFosAudioProcessed = createNewFile(mContext, "/audio_after.pcm");
        }

        // Set last, after the engine and sink are in place; the static pushRemoteVideoRawData
        // routes through it.
        INSTANCE = VolcEngine.this;
    }

    /**
     * Builds the path under the external cache dir, deletes any old file and opens a new one for
     * appending; returns null when creating or opening fails.
     */
    private FileOutputStream createNewFile(Context mContext, String fileName) {
        String videoDumpPath = mContext.getExternalCacheDir() + "/" + fileName;

        File file = new File(videoDumpPath);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file, true);
        } catch (IOException e) {
            Logger.i("VolcEngine createNewFile error, e:" + e.toString());
        }
        return fos;
    }

    /**
     * Null-safe close that logs an IOException instead of throwing it.
     */
    private void closeFile(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.i("VolcEngine closeFile error, e:" + e.toString());
        }
    }

    /**
     * Writes the remaining bytes and then rewinds, so the buffer ends at position 0 rather than
     * where it started.
     */
    private void dumpAudio(FileOutputStream fosDump, ByteBuffer bytebuffer) {
        if (!ismEnableDumpAudio) return;

        try {
            int size = bytebuffer.remaining();
            byte[] data = new byte[size];
            bytebuffer.get(data, 0, size);
            fosDump.write(data, 0, size);
            bytebuffer.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump pcm file error, detail:" + e.toString());
        }
    }

    /**
     * Writes the remaining Y and U bytes, then width*height/4 bytes of the V data, rewinding each
     * buffer; e.g. 640x480 writes 76800 V bytes.
     */
    private void dumpYUV420(FileOutputStream fosDump, ByteBuffer byteBuffer_y, ByteBuffer byteBuffer_u, ByteBuffer byteBuffer_v, int width, int height) {
        if (!mEnableDumpVideo) return;

        try {
            int size_y = byteBuffer_y.remaining();
            byte[] data_y = new byte[size_y];
            byteBuffer_y.get(data_y, 0, size_y);
            fosDump.write(data_y, 0, size_y);
            byteBuffer_y.rewind();

            int size_u = byteBuffer_u.remaining();
            byte[] data_u = new byte[size_u];
            byteBuffer_u.get(data_u, 0, size_u);
            fosDump.write(data_u, 0, size_u);
            byteBuffer_u.rewind();

            int size_v = byteBuffer_v.remaining();
            byte[] data_v = new byte[size_v];
            byteBuffer_v.get(data_v, 0, size_v);
            fosDump.write(data_v, 0, width * height / 4);
            byteBuffer_v.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump yuv file error, detail:" + e.toString());
        }
    }

    /**
     * Writes the whole remaining buffer to the file as is and rewinds it.
     */
    private void dumpYUV420(FileOutputStream fosDump, ByteBuffer byteBuffer, int width, int height) {
        if (!mEnableDumpVideo) return;

        try {
            int size = byteBuffer.remaining();
            byte[] data = new byte[size];
            byteBuffer.get(data, 0, size);
            fosDump.write(data, 0, size);
            byteBuffer.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump yuv file error, detail:" + e.toString());
        }
    }

    @Override
    public int getEngineType() {
        Logger.i("VolcEngine", "VolcEngine getEngineType  -> RTCEngine.EngineType.VOLC:" + RTCEngine.EngineType.VOLC.getValue());
        return RTCEngine.EngineType.VOLC.getValue();
    }

    /**
     * Stores the listener and registers mVideoProcessor asking for I420 frames, or unregisters it
     * for null; mRTCVideo must exist. Unregistering also stops the copies mVideoProcessor pushes
     * to a relay engine.
     */
    @Override
    public void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess listener) {
        mediaVideoProcessListener = listener;
        Logger.i("VolcEngine setMediaVideoProcessListener listener:" + listener);
        if (listener != null) {
            // the local video processor receives frames in I420
            VideoPreprocessorConfig videoPreprocessorConfig = new VideoPreprocessorConfig();
            videoPreprocessorConfig.requiredPixelFormat = VideoPixelFormat.I420;

            mRTCVideo.registerLocalVideoProcessor(mVideoProcessor, videoPreprocessorConfig);
            Logger.i("VolcEngine setMediaVideoProcessListener registerLocalVideoProcessor new processor");
        } else {
            mRTCVideo.registerLocalVideoProcessor(null, null);
            Logger.i("VolcEngine setMediaVideoProcessListener registerLocalVideoProcessor null");
        }
    }

    /**
     * A null listener turns off the record and remote-user callbacks, and if the playback observer
     * is also null the frame observer is unregistered and nothing else runs. Otherwise the
     * remote-user callback is enabled in automatic format, the record callback at 16 kHz mono
     * unless setRecordingAudioParameters chose a format, and the frame observer is registered.
     */
    @Override
    public void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess listener) {
        Logger.i("VolcEngine setMediaAudioProcessListener listener:" + listener);
        this.mediaAudioProcessListener = listener;
        if (listener == null) {
            mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD);
            mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER);
        }

        // Checked after the callbacks are off, so a remaining playback observer keeps the frame
        // observer registered.
        if (mediaAudioProcessListener == null && this.mMediaAudioObserver == null) {
            mRTCVideo.registerAudioFrameObserver(null);
            return;
        }

        AudioFormat callbackFormat = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
        mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, callbackFormat);

        // A format from setRecordingAudioParameters takes precedence; its record callback was
        // enabled there.
        if (mAudioFormat == null) {

            AudioFormat format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_16000, AudioChannel.AUDIO_CHANNEL_MONO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, format);

            format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, format);
        }

        mRTCVideo.registerAudioFrameObserver(iAudioFrameObserver);
    }

    /**
     * Registers iAudioFrameProcessor whenever the engine exists, even for a null observer, in
     * which case playback frames pass through; frames reach it once
     * setPlaybackAudioFrameParameters enables the playback processor.
     */
    @Override
    public void setPlayBackAudioObserver(RTCEngine.IRTCAudioObserver observer) {
        Logger.i("VolcEngine setPlayBackAudioObserver");
        if (mRTCVideo != null) {
            mRTCVideo.registerAudioProcessor(iAudioFrameProcessor);
        }
        this.mMediaAudioObserver = observer;
        Logger.i("VolcEngine setPlayBackAudioObserver  iAudioFrameObserver:" + iAudioFrameObserver);
    }

    /**
     * Stores the format, including samplesPerCall, and enables the playback processor with it when
     * the engine exists; returns 0 in every case, and mode is only logged.
     */
    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall) {
        mPlaybackFormat = new AudioFormat(AudioSampleRate.fromId(sampleRate), AudioChannel.fromId(channel), samplesPerCall);
        if (mRTCVideo != null) {
            mRTCVideo.enableAudioProcessor(AudioProcessorMethod.AUDIO_FRAME_PROCESSOR_PLAYBACK, mPlaybackFormat);
        }
        Logger.i("VolcEngine setPlaybackAudioFrameParameters sampleRate:" + sampleRate + ", channel:" + channel + ", samplesPerCall:" + samplesPerCall + ", mode:" + mode);
        return 0;
    }

    @Override
    public int setRtcEngineLog(String fileFullPath, RTCEngine.RTCEngineLogLevel logLevel) {
        // DEBUG and INFO both map to INFO, ERROR to ERROR and OFF to NONE; any other level stays
        // at WARNING.
        LocalLogLevel byteLogLevel = LocalLogLevel.WARNING;
        if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_INFO) {
            byteLogLevel = LocalLogLevel.INFO;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_DEBUG) {
            byteLogLevel = LocalLogLevel.INFO;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_ERROR) {
            byteLogLevel = LocalLogLevel.ERROR;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_OFF) {
            byteLogLevel = LocalLogLevel.NONE;
        }

        // A static SDK call, so it can run before the engine exists; its result is returned.
        int ret = RTCVideo.setLogConfig(new RTCLogConfig(byteLogLevel, fileFullPath, 10, ""));
        Logger.i("VolcEngine setRtcEngineLog -> byteLogLevel:" + byteLogLevel + ", fileFullPath:" + fileFullPath);
        return ret;
    }

    /**
     * Stores the record format with a 10 ms sample count over all channels, e.g. 48000 Hz stereo
     * gives 48000*0.01*2 = 960, and enables the record and remote-user callbacks when the engine
     * exists; setMediaAudioProcessListener and the relay then keep this format.
     */
    @Override
    public int setRecordingAudioParameters(int sampleRate, int channel) {
        Logger.i("VolcEngine setRecordingAudioParameters -> sample:" + sampleRate + ", channel:" + channel);
        // samples per call: 10 ms of audio for all channels
        mAudioFormat = new AudioFormat(AudioSampleRate.fromId(sampleRate), AudioChannel.fromId(channel), (int) (sampleRate * 0.01 * channel));
        if (mRTCVideo != null) {
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, mAudioFormat);

            AudioFormat format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, format);
        }
        return 0;
    }

    /**
     * Starts SDK network detection; results arrive through onNetworkDetectionResult and the end
     * through onNetworkDetectionStopped. mRTCVideo must exist.
     */
    @Override
    public void enableLastmileProbeTest() {
        mRTCVideo.startNetworkDetection(true, 0, true, 0);
    }

    @Override
    public void disableLastmileProbeTest() {
        mRTCVideo.stopNetworkDetection();
    }

    /**
     * Updates the static room id used by later joins, render and snapshot keys, delay tagging and
     * log reports.
     */
    @Override
    protected void setRoomId(String roomid) {
        super.setRoomId(roomid);
        mRoomid = roomid;
        Logger.i("VolcEngine setRoomId roomId:" + mRoomid);
    }

    @Override
    protected void setToken(String token) {
        super.setToken(token);
        mToken = token;
        Logger.i("VolcEngine setToken");
    }

    /**
     * Tears down any previous room, creates and joins mRoomid as mUserid, then applies
     * mPublishAudio and mPublishVideo. Returns -1 if room creation fails, the SDK join result
     * otherwise with -2 turned into 0, and 0 without an engine.
     */
    @Override
    public int joinRoom() {
        int result = 0;
        Logger.i("VolcEngine joinRoom " + mRoomid + " " + mUserid + " with version: " + RTCVideo.getSDKVersion());
        if (mLogReport != null) {
            mLogReport.setRoomid(mRoomid);
        }

        // Start time for the join delay and the first-frame and first-audio times logged by the
        // handlers.
        mJoinRoomStartTime = System.currentTimeMillis();

        if (mRTCVideo != null) {
            if (mRTCRoom != null) {
                // The handler is detached first so the old room's leave does not run the room
                // handler's onLeaveRoom reporting.
                mRTCRoom.setRTCRoomEventHandler(null);
                mRTCRoom.leaveRoom();
                mRTCRoom.destroy();
                mRTCRoom = null;
            }
            // createRTCRoom may return null
            mRTCRoom = mRTCVideo.createRTCRoom(mRoomid);
            if (mRTCRoom != null) {
                mRTCRoom.setRTCRoomEventHandler(mRTCRoomEventHandler);
            }
            Logger.i("VolcEngine joinRoom  -> RTCVideo.createRTCRoom  with roomId:" + mRoomid + ",mRTCRoom:" + mRTCRoom);

            if (mRTCRoom == null) {
                Logger.i("VolcEngine joinRoom  -> RTCVideo.createRTCRoom  with roomId:" + mRoomid + " failed ,mRTCRoom:" + mRTCRoom);
                return -1;
            }

            UserInfo userInfo = new UserInfo(String.valueOf(mUserid), "");
            // The auto-subscribe arguments come from the default-mute settings: true there gives
            // false here.
            RTCRoomConfig config = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST, true,
                    mDefaultMuteAllAudioStream == false, mDefaultMuteAllVideoStream == false);
            result = mRTCRoom.joinRoom(mToken, userInfo, config);
            Logger.i("VolcEngine joinRoom result = " + result + " -> RTCRoom.joinRoom" + ", mPublishAudio:" + mPublishAudio + ", mPublishVideo:" + mPublishVideo);
            reportAudioPublished(mPublishAudio);
            reportVideoPublished(mPublishVideo);
            // Each media is published or unpublished by its desired flag; the observer gets the
            // old state and 3 or 1, and the stored state changes only while an observer is set.
            if (mPublishAudio) {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged" + " " + " oldState:" + mPublishAudioState + ", newState:3");
                    mPublishAudioState = 3;
                }
            } else {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged" + " " + " oldState:" + mPublishAudioState + ", newState:1");
                    mPublishAudioState = 1;
                }
            }
            if (mPublishVideo) {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged" + " " + " oldState:" + mPublishVideoState + ", newState:3");
                    mPublishVideoState = 3;
                }
            } else {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged" + " " + " oldState:" + mPublishVideoState + ", newState:1");
                    mPublishVideoState = 1;
                }
            }
        }

        if (result == -2) {
            // -2 is reported as success
            result = 0;
        }
        return result;
    }

    /**
     * Leaves and destroys both rooms with their handlers detached first, so the room handler's
     * onLeaveRoom does not run; the success log is written here instead, then the screen uid and
     * stored remote views reset. Channels from createChannel are not touched.
     */
    @Override
    public void leaveRoom() {

        leaveRoomStartTime = System.currentTimeMillis();
        if (mRTCRoom != null) {
            mRTCRoom.setRTCRoomEventHandler(null);
            mRTCRoom.leaveRoom();
            mRTCRoom.destroy();
            mRTCRoom = null;
            Logger.i("VolcEngine leaveRoom  -> RTCRoom.leaveRoom");
        }
        if (mRTCRoomEx != null) {
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
        }

        if (mLogReport != null) {
            mLogReport.leaveRoom(mRoomid, mUserid, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye", System.currentTimeMillis() - leaveRoomStartTime);
        }
        mScreenStreamUid = 0;
        mRemoteViewMap.clear();
    }

    //==========================方法==========================
    @Override
    public void destory() {
        // Teardown order: stop app-state watching, leave the relay room, destroy both engines,
        // then clear the static listener list, channels, first-frame maps and snapshot tasks; the
        // dump files close when enabled. These are static, so every instance loses them.
        if (mAppLifecycleObserver != null) {
            mAppLifecycleObserver.clean();
        }
        if (mRTCRoomEx != null) {
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
            Logger.i("VolcEngine mRTCRoomEx  destroy()");
        }
        RTCVideo.destroyRTCVideo();
        RTCVideo.destroyRTCVideoMulti(mRTCVideoEx);
        mRTCVideo = null;
        mRTCVideoEx = null;
        INSTANCE = null;
        mListenerList.clear();
        clearAllChannels();
        mFirstRemoteVideoFrameUid2RoomIdMap.clear();
        mFirstRemoteVideoFrameMap.clear();
        mSetSnapshotViewTasks.clear();

        if (mEnableDumpVideo) {
            closeFile(mFos);
            closeFile(mFosProcessed);
        }

        if (ismEnableDumpAudio) {
            closeFile(mFosAudio);
            closeFile(mFosAudioProcessed);
        }
        Logger.i("VolcEngine destory engine -> RTCVideo.destroyRTCVideo");
    }

    @Override
    public String getSdkVersion() {
        Logger.i("VolcEngine getSdkVersion -> RTCVideo.getSdkVersion");
        return RTCVideo.getSDKVersion();
    }

    /**
     * Starting capture clears mCameraDisconnect, so the app-state listener does not restart it
     * again.
     */
    private void startVideoCapture() {
        if (mRTCVideo != null) {
            mRTCVideo.startVideoCapture();
            mCameraDisconnect = false;
        }
    }

    /**
     * Stopping capture clears the same flag.
     */
    private void stopVideoCapture() {
        if (mRTCVideo != null) {
            mRTCVideo.stopVideoCapture();
            mCameraDisconnect = false;
        }
    }

    /**
     * Controls capture only; publishing is handled by the mute methods.
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        Logger.i("VolcEngine enableLocalVideo  enable:" + enable + (enable ? " -> RTCVideo.startVideoCapture" : " -> RTCVideo.stopVideoCapture"));
        if (mRTCVideo != null) {
            if (enable) {
                startVideoCapture();
            } else {
                stopVideoCapture();
            }
        }
    }

    /**
     * Starts or stops audio capture on the shared engine; publishing is separate.
     */
    @Override
    public void enableLocalAudio(boolean enable) {
        Logger.i("VolcEngine enableLocalAudio enable:" + enable + (enable ? " -> RTCVideo.startAudioCapture" : "-> RTCVideo.stopAudioCapture"));
        if (mRTCVideo != null) {
            if (enable) {
                mRTCVideo.startAudioCapture();
            } else {
                mRTCVideo.stopAudioCapture();
            }
        }
    }

    /**
     * Records the desired state first, so a later joinRoom applies it when no room exists now.
     * With a room it unpublishes or publishes video, reports the move to 1 or 3 to the observer,
     * updates the log and adds an important event; the relay room follows the same mute. Returns
     * 0.
     */
    @Override
    public int muteLocalVideo(boolean mute) {
        mPublishVideo = !mute;
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged  oldState:" + mPublishVideoState
                            + ", newState:1");
                    mPublishVideoState = 1;
                }
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged  oldState:" + mPublishVideoState
                            + ", newState:3");
                    mPublishVideoState = 3;
                }
            }
            reportVideoPublished(!mute);
            if (mLogReport != null) {
                if (mute) {
                    mLogReport.addImportantEvents("3", "5", null, -1L);
                } else {
                    mLogReport.addImportantEvents("3", "7", null, -1L);
                }
            }
        }
        if (mRTCRoomEx != null) {
            if (mute) {
                mRTCRoomEx.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoomEx.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        Logger.i("VolcEngine muteLocalVideo enable:" + mute + (mute ? " -> RTCRoom.unpublishStream" : " -> mRTCRoom.publishStream"));
        return 0;
    }

    /**
     * Same flow as muteLocalVideo for audio; muting also logs a stop of audio publishing.
     */
    @Override
    public int muteLocalAudio(boolean mute) {
        mPublishAudio = !mute;
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                reportAudioPublished(false);
                if (mLogReport != null) {
                    mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_AUDIO.value);
                }
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged  oldState:" + mPublishAudioState
                            + ", newState:1");
                    mPublishAudioState = 1;
                }
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                reportAudioPublished(true);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged  oldState:" + mPublishAudioState
                            + ", newState:3");
                    mPublishAudioState = 3;
                }
            }
            if (mLogReport != null) {
                if (mute) {
                    mLogReport.addImportantEvents("3", "6", null, -1L);
                } else {
                    mLogReport.addImportantEvents("3", "8", null, -1L);
                }
            }
        }
        if (mRTCRoomEx != null) {
            if (mute) {
                mRTCRoomEx.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoomEx.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        Logger.i("VolcEngine muteLocalAudio enable:" + mute + (mute ? " -> RTCRoom.unpublishStream" : " -> RTCRoom.publishStream"));
        return 0;
    }

    /**
     * Log-only bookkeeping of a video publish start or stop; it makes no SDK call and does nothing
     * without a log report.
     */
    public void reportVideoPublished(boolean published) {
        if (mLogReport == null) {
            return;
        }
        if (published) {
            mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_VIDEO.value);
            mLogReport.setVideoPublished(true);
        } else {
            mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_VIDEO.value);
            mLogReport.setVideoPublished(false);
        }
    }

    /**
     * Same log-only bookkeeping for audio.
     */
    public void reportAudioPublished(boolean published) {
        if (mLogReport == null) {
            return;
        }
        if (published) {
            mLogReport.LogStartPublish(LOGMediaType.LOG_MEDIA_AUDIO.value);
            mLogReport.setAudioPublished(true);
        } else {
            mLogReport.LogStopPublish(mUserid, LOGMediaType.LOG_MEDIA_AUDIO.value);
            mLogReport.setAudioPublished(false);
        }
    }

    /**
     * Unsubscribes or subscribes the uid's video in the main room; the log entries are written
     * even when no room exists.
     */
    @Override
    public void muteRemoteVideo(long uid, boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unsubscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.LogStopPlay(uid, LOGMediaType.LOG_MEDIA_VIDEO.value);
                mLogReport.addImportantEvents("3", "9", null, uid);
            } else {
                mLogReport.LogStaticRemoteVideoIn(uid, 0);
                mLogReport.addImportantEvents("3", "11", null, uid);
            }
        }
        Logger.i("VolcEngine muteRemoteVideo mute = " + mute + ", uid:" + uid);
    }

    /**
     * Same as muteRemoteVideo for the uid's audio.
     */
    @Override
    public void muteRemoteAudio(long uid, boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.unsubscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoom.subscribeStream(String.valueOf(uid), MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.LogStopPlay(uid, LOGMediaType.LOG_MEDIA_AUDIO.value);
                mLogReport.addImportantEvents("3", "10", null, uid);
            } else {
                mLogReport.LogStaticRemoteAudioIn(uid, 0);
                mLogReport.addImportantEvents("3", "12", null, uid);
            }
        }
        Logger.i("VolcEngine muteRemoteAudio mute = " + mute + ", uid:" + uid);
    }

    /**
     * Pauses or resumes every subscribed video stream in the main room without changing the
     * subscriptions themselves.
     */
    @Override
    public void muteAllRemoteVideo(boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.pauseAllSubscribedStream(PauseResumeControlMediaType.VIDEO);
            } else {
                mRTCRoom.resumeAllSubscribedStream(PauseResumeControlMediaType.VIDEO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.addImportantEvents("3", "1", null, -1L);
            } else {
                mLogReport.addImportantEvents("3", "3", null, -1L);
            }
        }
        Logger.i("VolcEngine muteAllRemoteVideo mute = " + mute + (mute ? " -> RTCRoom.pauseAllSubscribedStream" : " -> RTCRoom.resumeAllSubscribedStream"));
    }

    /**
     * Same pause and resume for audio.
     */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (mRTCRoom != null) {
            if (mute) {
                mRTCRoom.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO);
            } else {
                mRTCRoom.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO);
            }
        }
        if (mLogReport != null) {
            if (mute) {
                mLogReport.addImportantEvents("3", "2", null, -1L);
            } else {
                mLogReport.addImportantEvents("3", "4", null, -1L);
            }
        }
        Logger.i("VolcEngine muteAllRemoteAudio mute = " + mute);
    }


    /**
     * The base class gets the flag first; returns -2 without an engine, otherwise logs the app
     * state change and returns 0.
     */
    @Override
    public int setActivityState(int flag) {
        super.setActivityState(flag);
        if (mRTCVideo == null) {
            return -2;
        }
        if (mLogReport != null) {
            mLogReport.appStateChanged(flag);
        }
        return 0;
    }

    /**
     * Only TextureView and SurfaceView are accepted; any other type returns -1 without storing the
     * view. The stored view is reused by startPreview, and -1 is also returned without an engine.
     */
    @Override
    public int setupLocalVideo(View renderView) {
        int result = -1;
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas;
            if (renderView instanceof TextureView) {
                videoCanvas = new VideoCanvas((TextureView) renderView, mLocalRenderMode);
            } else if (renderView instanceof SurfaceView) {
                videoCanvas = new VideoCanvas((SurfaceView) renderView, mLocalRenderMode);
            } else {
                String errMessage = "setupLocalVideo local view is not SurfaceView!";
                Logger.e(errMessage);
                return -1;
            }

            mLocalRenderView = renderView;
            result = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
            Logger.i("VolcEngine setupLocalVideo with view: " + renderView + ", uid: " + mUserid + ", ret = " + result);
        }
        return result;
    }

    /**
     * TextureView form of setupLocalVideo; it also stores the view for startPreview.
     */
    @Override
    public int setupLocalVideo(TextureView renderView) {
        int result = -1;
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas(renderView, mLocalRenderMode);
            mLocalRenderView = renderView;
            result = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
            Logger.i("VolcEngine setupLocalVideo with TextureView: " + renderView + ", uid: " + mUserid + ", ret = " + result);
        }
        return result;
    }

    /**
     * Any mode other than fit, including hidden, becomes 1; the value is stored for later canvases
     * even when the engine is missing.
     */
    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode) {
        // 1 = hidden (default), 2 = fit
        int targetMode = 1;
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            mRTCVideo.updateLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, targetMode, 0);
        }
        Logger.i("VolcEngine setLocalRenderMode  mode:" + mode.getValue() + " -> RTCVideo.updateLocalVideoCanvas with targetMode:" + targetMode);
        mLocalRenderMode = targetMode;
    }

    /**
     * Binds a view to uid in the main room with the stored render mode or 1. The uid equal to
     * mScreenStreamUid uses the screen stream index. The view is remembered so
     * onFirstRemoteVideoFrameDecoded can rebind it when the screen stream appears.
     */
    @Override
    public void setupRemoteVideo(View renderView, long uid) {
        Logger.i("VolcEngine setupRemoteVideo uid = " + uid + " -> RTCVideo.setRemoteVideoCanvas");
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas();
            if (mRemoteRenderModeMap.containsKey(uid)) {
                videoCanvas.renderMode = mRemoteRenderModeMap.get(uid);
            } else {
                videoCanvas.renderMode = 1;
            }
            videoCanvas.renderView = renderView;
            StreamIndex streamIndex = (uid == mScreenStreamUid) ? StreamIndex.STREAM_INDEX_SCREEN : StreamIndex.STREAM_INDEX_MAIN;
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), streamIndex);
            mRTCVideo.setRemoteVideoCanvas(streamKey, videoCanvas);
            mRemoteViewMap.put(uid, renderView);
        }
    }

    /**
     * Same as the main-room form but keyed by channelId; the view goes into the same map keyed
     * only by uid, so a uid seen in two rooms keeps the last view.
     */
    @Override
    public void setupRemoteVideo(View renderView, long uid, String channelId) {
        Logger.i("VolcEngine setupRemoteVideo with channelId uid = " + uid + ", channelId:" + channelId + " -> RTCVideo.setRemoteVideoCanvas");
        if (mRTCVideo != null) {
            VideoCanvas videoCanvas = new VideoCanvas();
            if (mRemoteRenderModeMap.containsKey(uid)) {
                videoCanvas.renderMode = mRemoteRenderModeMap.get(uid);
            } else {
                videoCanvas.renderMode = 1;
            }
            videoCanvas.renderView = renderView;
            StreamIndex streamIndex = (uid == mScreenStreamUid) ? StreamIndex.STREAM_INDEX_SCREEN : StreamIndex.STREAM_INDEX_MAIN;
            RemoteStreamKey streamKey = new RemoteStreamKey(channelId, String.valueOf(uid), streamIndex);
            mRTCVideo.setRemoteVideoCanvas(streamKey, videoCanvas);
            mRemoteViewMap.put(uid, renderView);
        }
    }

    /**
     * Applies to the uid's main stream in mRoomid and stores the mode so later setupRemoteVideo
     * calls use it.
     */
    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        int targetMode = 1;
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
            mRTCVideo.updateRemoteStreamVideoCanvas(streamKey, targetMode, 0);
        }
        mRemoteRenderModeMap.put(uid, targetMode);
        Logger.i("VolcEngine setRemoteRenderMode  mode:" + mode.getValue() + ", uid:" + uid + " -> RTCVideo.updateRemoteStreamVideoCanvas targetMode:" + targetMode);
    }

    /**
     * Same mapping and storage as the two-argument form.
     */
    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode, int qualityIndex) {
        int targetMode = 1;
        if (mode != RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeHidden) {
            if (mode == RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit) {
                targetMode = 2;
            }
        }
        if (mRTCVideo != null) {
            RemoteStreamKey streamKey = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
            mRTCVideo.updateRemoteStreamVideoCanvas(streamKey, targetMode, 0);
        }
        mRemoteRenderModeMap.put(uid, targetMode);
        Logger.i("VolcEngine setRemoteRenderMode  mode:" + mode.getValue() + ", uid:" + uid + " -> RTCVideo.updateRemoteStreamVideoCanvas targetMode:" + targetMode);
    }


    /**
     * Profile and scenario are compared with the ordinals of Constants.AudioProfile and
     * Constants.AudioScenario. Unmatched profiles give the default profile; scenarios give music
     * except CHATROOM_ENTERTAINMENT (communication) and GAME_STREAMING (game streaming). Returns 0
     * even without an engine.
     */
    @Override
    public int setAudioProfile(int profile, int scenario) {
        Logger.i("VolcEngine setAudioProfile profile = "+profile + " scenario = "+ scenario);
        AudioProfileType audioProfileType = AudioProfileType.AUDIO_PROFILE_DEFAULT;
        if (profile == Constants.AudioProfile.SPEECH_STANDARD.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_STANDARD;
        } else if (profile == Constants.AudioProfile.MUSIC_STANDARD.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD_MONO;
        } else if (profile == Constants.AudioProfile.MUSIC_STANDARD_STEREO.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_STANDARD_STEREO;
        } else if (profile == Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD;
        } else if (profile == Constants.AudioProfile.MUSIC_HIGH_QUALITY.ordinal()) {
            audioProfileType = AudioProfileType.AUDIO_PROFILE_HD_MONO;
        }
        if (mRTCVideo != null) {
            mRTCVideo.setAudioProfile(audioProfileType);
        }
        AudioScenarioType audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        if (scenario == Constants.AudioScenario.CHATROOM_ENTERTAINMENT.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_COMMUNICATION;
        } else if (scenario == Constants.AudioScenario.EDUCATION.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.GAME_STREAMING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_GAME_STREAMING;
        } else if (scenario == Constants.AudioScenario.SHOWROOM.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.CHATROOM_GAMING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.IOT.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        } else if (scenario == Constants.AudioScenario.MEETING.ordinal()) {
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        }
        if (mRTCVideo != null) {
            mRTCVideo.setAudioScenario(audioScenarioType);
        }
        return 0;
    }
    /**
     * Builds a SurfaceView set as a media overlay; the setup methods accept it as a render view.
     */
    @Override
    public View createRendererView() {
        Logger.i("VolcEngine createRendererView");
        SurfaceView view = new SurfaceView(mContext);
        view.setZOrderMediaOverlay(true);
        return view;
    }

    /**
     * Rebinds the stored local view with the current render mode, then starts capture, which also
     * happens when no view was stored.
     */
    @Override
    public void startPreview() {
        if (mRTCVideo != null) {
            if(this.mLocalRenderView == null) {
                Logger.i("VolcEngine startPreview  mLocalRenderView is null");
            } else {
                VideoCanvas videoCanvas = null;
                if (mLocalRenderView instanceof TextureView) {
                    videoCanvas = new VideoCanvas((TextureView)mLocalRenderView, mLocalRenderMode);
                } else if (mLocalRenderView instanceof SurfaceView) {
                    videoCanvas = new VideoCanvas((SurfaceView)mLocalRenderView, mLocalRenderMode);
                } else {
                    Logger.e("startPreview is not SurfaceView!");
                }

                int ret = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, videoCanvas);
                Logger.i("VolcEngine startPreview setLocalVideoCanvas renderView: " +  mLocalRenderView +", uid: "+mUserid +", ret = " + ret+" -> RTCVideo.setLocalVideoCanvas");
            }
            startVideoCapture();
        }

    }

    /**
     * An empty VideoCanvas unbinds the local view before capture stops.
     */
    @Override
    public void stopPreview() {
        if (mRTCVideo != null) {
            int ret = mRTCVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, new VideoCanvas());
            Logger.i("VolcEngine stopPreview , uid: " +mUserid+ ", ret = " + ret+" -> RTCVideo.setLocalVideoCanvas");
            stopVideoCapture();
        }
    }
    /**
     * Flips between front and back camera and applies the result.
     */
    @Override
    public void switchCamera() {
        if (mRTCVideo != null) {
            mUseFontCamera = !mUseFontCamera;
            mRTCVideo.switchCamera(mUseFontCamera ? CameraId.CAMERA_ID_FRONT : CameraId.CAMERA_ID_BACK);
            Logger.i("VolcEngine switchCamera  mUseFontCamera:"+mUseFontCamera + " -> RTCVideo.switchCamera");
        }
    }
    /**
     * Mirroring covers both the preview and the encoded stream; false turns both off.
     */
    @Override
    public void setMirror(boolean isMirror) {
        if (mRTCVideo != null) {
            mLocalMirror = isMirror;
            mRTCVideo.setLocalVideoMirrorType(isMirror ? MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER : MirrorType.MIRROR_TYPE_NONE);
        }
        Logger.i("VolcEngine setMirror  isMirror:"+isMirror + " -> RTCVideo.setLocalVideoMirrorType");
    }

    /**
     * Uses the stored mFps, 15 unless set, and the enum's value as the maximum bitrate.
     */
    @Override
    public void setVideoEncoderConfiguration(int width, int height, RTCEngine.RTCEngineVideoBitrate bitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mRTCVideo != null) {
            VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig();
            videoEncoderConfig.width = width;
            videoEncoderConfig.height = height;
            videoEncoderConfig.frameRate = mFps;
            videoEncoderConfig.maxBitrate = bitrate.getValue();
            mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);
            VideoOrientation videoOrientation = VideoOrientation.ADAPTIVE;
            VideoOrientation portraitOrientation = VideoOrientation.PORTRAIT;
        }
        Logger.i("VolcEngine setVideoEncoderConfiguration width = %d height = %d bitrate = %d   -> RTCVideo.setVideoEncoderConfig, RTCVideo.setVideoOrientation", width, height, bitrate);
    }

    /**
     * Also stores fps in mFps, which later encoder and capture configs without an fps argument
     * use.
     */
    @Override
    public void setVideoEncoderConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE mode) {
        if (mRTCVideo != null) {
            VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig();
            videoEncoderConfig.width = width;
            videoEncoderConfig.height = height;
            videoEncoderConfig.frameRate = fps;
            videoEncoderConfig.maxBitrate = bitrate;
            mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);
            mFps = fps;
            VideoOrientation videoOrientation = VideoOrientation.ADAPTIVE;
            VideoOrientation portraitOrientation = VideoOrientation.PORTRAIT;
        }
        Logger.i("VolcEngine setVideoEncoderConfiguration width = %d height = %d bitrate = %d fps=%d -> RTCVideo.setVideoEncoderConfig, RTCVideo.setVideoOrientation", width, height, bitrate, fps);
    }
    /**
     * Like muteLocalVideo but without observer, log or relay-room updates.
     */
    @Override
    public void muteVideo(boolean muting) {
        mPublishVideo = !muting;
        if (mRTCRoom != null) {
            if (muting) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            }
        }
        Logger.i("VolcEngine muteVideo muting = "+muting+(muting ? " -> RTCRoom.unpublishStream" : " -> RTCRoom.publishStream"));
    }

    /**
     * Like muteLocalAudio but without observer, log or relay-room updates.
     */
    @Override
    public void muteAudio(boolean muting) {
        mPublishAudio = !muting;
        if (mRTCRoom != null) {
            if (muting) {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
        Logger.i("VolcEngine muteAudio muting = "+muting+(muting ? " -> RTCRoom.unpublishStream " : " -> RTCRoom.publishStream"));
    }
    /**
     * Switches the main stream between internal capture and frames pushed by sendCustomVideoData,
     * which checks the same flag.
     */
    @Override
    public void enableExternalVideo(boolean enable) {
        enableExternalVideo = enable;
        if (mRTCVideo != null) {
            mRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, enable ? VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL :VideoSourceType.VIDEO_SOURCE_TYPE_INTERNAL);
        }
        Logger.i("VolcEngine enableExternalVideo enable = "+enable+" -> mRTCVideo.setVideoSourceType");
    }
    /**
     * Output has the input's length; Y is copied as is and the interleaved chroma is split into U
     * and V planes. E.g. 4x2 gives Y bytes 0 to 7, then V from data[8] and data[10] and U from
     * data[9] and data[11].
     */
    private static byte[] nv21ToI420(byte[] data, int width, int height) {
        byte[] ret = new byte[data.length];
        int total = width * height;

        ByteBuffer bufferY = ByteBuffer.wrap(ret, 0, total);
        ByteBuffer bufferU = ByteBuffer.wrap(ret, total, total / 4);
        ByteBuffer bufferV = ByteBuffer.wrap(ret, total + total / 4, total / 4);

        bufferY.put(data, 0, total);

        // NV21 interleaves V and U after the Y plane
        for (int i = total; i < data.length; i += 2) {
            bufferV.put(data[i]);
            bufferU.put(data[i + 1]);
        }

        return ret;
    }
    /**
     * Slices one packed I420 buffer into three planes with rounded-up chroma, e.g. 5x3 gives
     * strides 5, 3, 3, sizes 15, 6, 6 and offsets 0, 15, 21. The buffer needs at least positionV +
     * sizeV bytes, or setting the limit throws IllegalArgumentException; it is left with its
     * window on the V plane.
     */
    private CpuBufferVideoFrameBuilder buildI420CpuBufferBuilder(ByteBuffer i420,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.I420);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        // TimeUnit.MILLISECONDS.toMicros(1) = 1 * 1000
        videoFrameBuilder.setTimeStampUs(System.currentTimeMillis() * TimeUnit.MILLISECONDS.toMicros(1));

        final int strideY = width;
        final int strideU = (width + 1) / 2;
        final int strideV = (width + 1) / 2;
        final int sizeY = height * strideY;
        final int sizeU = (height + 1) / 2 * strideU;
        final int sizeV = (height + 1) / 2 * strideV;

        final int positionY = 0;
        final int positionU = positionY + sizeY;
        final int positionV = positionU + sizeU;

        // Y plane
        i420.rewind();
        // Each plane starts where the previous limit ends, so setting the next position before
        // widening the limit never exceeds it.
        i420.limit(positionY + sizeY);
        videoFrameBuilder.setPlaneData(0, i420.slice());
        videoFrameBuilder.setPlaneStride(0, strideY);

        // U plane
        i420.position(positionU);
        i420.limit(positionU + sizeU);
        videoFrameBuilder.setPlaneData(1, i420.slice());
        videoFrameBuilder.setPlaneStride(1, strideU);

        // V plane
        i420.position(positionV);
        i420.limit(positionV + sizeV);
        videoFrameBuilder.setPlaneData(2, i420.slice());
        videoFrameBuilder.setPlaneStride(2, strideV);

        return videoFrameBuilder;
    }

    /**
     * Y plane plus one interleaved VU plane of half the Y size with stride width; e.g. 640x480
     * gives 307200 Y bytes and 153600 VU bytes at offset 307200.
     */
    private CpuBufferVideoFrameBuilder buildNV21CpuBufferBuilder(ByteBuffer nv21,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.NV21);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        videoFrameBuilder.setTimeStampUs(
                System.currentTimeMillis() * TimeUnit.MILLISECONDS.toMicros(1));

        final int strideY = width;
        final int sizeY = height * strideY;
        final int positionY = 0;

        final int strideVU = width;
        final int sizeVU = sizeY / 2;
        final int positionVU = sizeY;

        // Y plane
        nv21.rewind();
        nv21.limit(positionY + sizeY);
        videoFrameBuilder.setPlaneData(0, nv21.slice());
        videoFrameBuilder.setPlaneStride(0, strideY);

        // VU plane
        nv21.position(positionVU);
        nv21.limit(positionVU + sizeVU);
        videoFrameBuilder.setPlaneData(1, nv21.slice());
        videoFrameBuilder.setPlaneStride(1, strideVU);

        return videoFrameBuilder;
    }

    /**
     * One plane with 4 bytes per pixel, so width 640 gives stride 2560; the buffer is passed
     * whole, at its current position and limit.
     */
    private CpuBufferVideoFrameBuilder buildRGBACpuBufferBuilder(ByteBuffer rgba,
                                                                 int width,
                                                                 int height,
                                                                 VideoRotation rotation) {
        CpuBufferVideoFrameBuilder videoFrameBuilder = new CpuBufferVideoFrameBuilder(VideoPixelFormat.RGBA);

        videoFrameBuilder.setWidth(width);
        videoFrameBuilder.setHeight(height);
        videoFrameBuilder.setRotation(rotation);

        videoFrameBuilder.setTimeStampUs(
                System.currentTimeMillis() * TimeUnit.MILLISECONDS.toMicros(1));

        final int stride = width * 4;

        videoFrameBuilder.setPlaneData(0, rgba);
        videoFrameBuilder.setPlaneStride(0, stride);

        return videoFrameBuilder;
    }
    /**
     * Copies data into a direct buffer and pushes it to the main engine as I420 (1), NV21 (3) or
     * RGBA (4), and to the second engine from its own copy. Returns true only when the main push
     * returns 0, and false when external video is off or the format is unknown.
     */
    @Override
    public boolean sendCustomVideoData(byte[] data, int format, int w, int h, int rotation) {
        if (!enableExternalVideo) {
            return false;
        }
        // Logs once per 200 calls, counted before the increment, so the first call logs.
        if (mSendCustomVideoFrameCount % 200 == 0) {
            Logger.i("VolcEngine sendCustomVideoData format = "+format+", w = "+w +", h = "  + h + ", rotation = "+rotation + ", mSendCustomVideoFrameCount = " + mSendCustomVideoFrameCount);
        }
        mSendCustomVideoFrameCount++;
        // Reallocated only when the array length differs; equal sizes reuse the buffer.
        if (mCustomSendVideoFrameBuffer == null || mCustomSendVideoFrameBuffer.capacity() != data.length) {
            mCustomSendVideoFrameBuffer = ByteBuffer.allocateDirect(data.length);
        }
        mCustomSendVideoFrameBuffer.clear();
        mCustomSendVideoFrameBuffer.put(data);
        mCustomSendVideoFrameBuffer.flip();
        // After the flip the limit is the data length and the position 0; the rewind keeps that.
        mCustomSendVideoFrameBuffer.rewind();

        if (mRTCVideoEx != null) {
            if (mCustomSendVideoFrameBufferEx == null || mCustomSendVideoFrameBufferEx.capacity() != data.length) {
                mCustomSendVideoFrameBufferEx = ByteBuffer.allocateDirect(data.length);
            }
            mCustomSendVideoFrameBufferEx.clear();
            mCustomSendVideoFrameBufferEx.put(data);
            mCustomSendVideoFrameBufferEx.flip();
            mCustomSendVideoFrameBufferEx.rewind();
        }

        int ret = 1;
        // 0, 90 and 180 map directly; any other value, negative ones included, becomes 270.
        VideoRotation videoRotation = VideoRotation.VIDEO_ROTATION_0;
        if (rotation == 0) {
            videoRotation = VideoRotation.VIDEO_ROTATION_0;
        } else if (rotation == 90) {
            videoRotation = VideoRotation.VIDEO_ROTATION_90;
        } else if(rotation == 180){
            videoRotation = VideoRotation.VIDEO_ROTATION_180;
        } else {
            videoRotation = VideoRotation.VIDEO_ROTATION_270;
        }
        if (format == 1) { //I420
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildI420CpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                 CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildI420CpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                 mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else if (format == 3){ //NV21
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildNV21CpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildNV21CpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else if(format == 4) { //RGBA
            CpuBufferVideoFrameBuilder videoFrameBuilder = buildRGBACpuBufferBuilder(mCustomSendVideoFrameBuffer, w, h, videoRotation);
            ret = mRTCVideo.pushExternalVideoFrame(videoFrameBuilder.build());
            if (mRTCVideoEx != null) {
                CpuBufferVideoFrameBuilder videoFrameBuilder1 = buildRGBACpuBufferBuilder(mCustomSendVideoFrameBufferEx, w, h, videoRotation);
                mRTCVideoEx.pushExternalVideoFrame(videoFrameBuilder1.build());
            }
        } else {
            Logger.e("sendCustomVideoData format = " + format + " is not supported");
            return false;
        }
        return ret == 0;
    }

    /**
     * Stores the format and the flag that sendCustomPCMData reads.
     */
    @Override
    public void enableExternalAudio(boolean enable, int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        enableExternalAudio = enable;

    }

    /**
     * Pushes the PCM data to the main engine with a 10 ms sample count and, when a relay engine
     * exists, a copy with a 20 ms count; e.g. 48000 Hz gives 480 and 960. Does nothing while the
     * flag is off.
     */
    @Override
    public void sendCustomPCMData(byte[] data) {
        if (enableExternalAudio) {
            AudioSampleRate audioSampleRate = AudioSampleRate.fromId(this.sampleRate);
            AudioChannel audioChannel = AudioChannel.fromId(this.channels);
            AudioFrame audioFrame = new AudioFrame(data, sampleRate / 100, audioSampleRate, audioChannel);
            mRTCVideo.pushExternalAudioFrame(audioFrame);
            if (mRTCVideoEx != null) {
                AudioFrame audioFrameEx = new AudioFrame();
                audioFrameEx.buffer = Arrays.copyOf(data, data.length);
                audioFrameEx.channel = AudioChannel.fromId(this.channels);
                audioFrameEx.sampleRate = AudioSampleRate.fromId(this.sampleRate);
                audioFrameEx.samples = sampleRate / 50;
                mRTCVideoEx.pushExternalAudioFrame(audioFrameEx);
            }
        }
    }

    /**
     * Sets the uid's playback volume in the main room.
     */
    @Override
    public void setVolume(long uid, int volumeNum) {
        Logger.i("VolcEngine setVolume type1 uid = "+uid+" volumeNum = "+volumeNum + " -> RTCVideo.setRemoteAudioPlaybackVolume");
        if(mRTCVideo != null){
            mRTCVideo.setRemoteAudioPlaybackVolume(mRoomid, String.valueOf(uid), volumeNum);
        }
    }

    /**
     * Sets the uid's playback volume in the room named by channelId.
     */
    @Override
    public void setVolume(long uid, int volumeNum, String channelId) {
        Logger.i("VolcEngine setVolume with roomId uid = "+uid+" volumeNum = "+volumeNum + " -> RTCVideo.setRemoteAudioPlaybackVolume");
        if(mRTCVideo != null){
            mRTCVideo.setRemoteAudioPlaybackVolume(channelId, String.valueOf(uid), volumeNum);
        }
    }

    /**
     * Creates a room in the shared engine and wraps it in a VolcChannel registered under
     * channelId, so handler events carrying that room id reach it. Returns null without an engine
     * or room; a repeated channelId replaces the earlier map entry.
     */
    @Override
    public BaseRTCChannel createChannel(String channelId) {
        Logger.i("VolcEngine createChannel channelId = "+channelId);
        if (mRTCVideo == null) {
            Logger.i("VolcEngine createChannel mRTCVideo is null");
            return null;
        } else {
            RTCRoom rtcRoom = mRTCVideo.createRTCRoom(channelId);
            if (rtcRoom == null) {
                Logger.i("VolcEngine createChannel fail, rtcRoom is null");
                return null;
            }
            VolcChannel channel = new VolcChannel();
            channel.setEngine(mRTCVideo, this);
            channel.setRTCRoom(rtcRoom,channelId);
            mVolcChannelMap.put(channelId, channel);
            Logger.i("VolcEngine createChannel channelId = "+channelId+" -> mRTCVideo.createRTCRoom");
            return channel;
        }
    }

    /**
     * A broadcaster becomes visible in the room, log role 1, with video counted as published; an
     * audience member becomes invisible with role 2. Returns -1 for null and -10 without a room;
     * other roles change nothing and return 0.
     */
    @Override
    public int setRole(RTCEngine.RTCRole role) {
        int res = 0;
        if (role == null) {
            Logger.i("VolcEngine setRole role is null ");
            return -1;
        }

        if (mRTCRoom != null) {
            if (role == RTCEngine.RTCRole.RTCRoleBroadcaster) {
                reportVideoPublished(true);
                mRTCRoom.setUserVisibility(true);
                if (mLogReport != null) {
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

    /**
     * The capture config uses the stored mFps; returns the SDK result, or -1 without an engine.
     */
    @Override
    public int setPreviewResolution(int width, int height) {
        int res = 0;
        if (mRTCVideo != null) {
            VideoCaptureConfig config = new VideoCaptureConfig(width, height, mFps);
            res = mRTCVideo.setVideoCaptureConfig(config);
            Logger.i("VolcEngine setPreviewResolution width = " + width + ", height:" + height + " -> RTCVideo.setVideoCaptureConfig " + " ret:" + res);
        } else {
            res = -1;
        }
        return res;
    }

    /**
     * 0 selects the front camera and 1 the back; other values keep the current camera but still
     * apply it again.
     */
    @Override
    public int setCameraPosition(int position) {
        int res = 0;
        if (mRTCVideo != null) {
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
        if (mRTCVideo == null) {
            return -1;
        }
        return 0;
    }

    /**
     * Only stored; joinRoom reads it when building the room config, so it affects the next join.
     */
    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        mDefaultMuteAllAudioStream = mute;
        Logger.i("VolcEngine setDefaultMuteAllRemoteAudioStreams " + " muted:" + mute);
        return 0;
    }

    /**
     * Only stored, like the audio variant, and read by the next joinRoom.
     */
    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        mDefaultMuteAllVideoStream = mute;
        Logger.i("VolcEngine setDefaultMuteAllRemoteVideoStreams " + " muted:" + mute);
        return 0;
    }

    /**
     * The returned task id is stored so mSnapshotResultCallback sends this result to
     * onTakeLocalViewSnapshot; the id is returned narrowed to int.
     */
    @Override
    public int takeLocalViewSnapshot() {
        long snapshotResult = mRTCVideo.takeLocalSnapshot(StreamIndex.STREAM_INDEX_MAIN, mSnapshotResultCallback);
        Logger.i("VolcEngine takeLocalViewSnapshot " + " result:" + snapshotResult);
        mSetSnapshotViewTasks.put(snapshotResult, snapshotResult);
        return (int)snapshotResult;
    }

    /**
     * Listener for snapshots from takePreEncodeSnapshot, delivered as JPEG bytes.
     */
    @Override
    public void setContentInspectListener(RTCEngine.ContentInspectListener l) {
        mContentInspectListener = l;
    }

    /**
     * The task id is not stored, so the result goes to the content inspect listener as JPEG bytes.
     */
    @Override
    public int takePreEncodeSnapshot() {
        long snapshotResult = mRTCVideo.takeLocalSnapshot(StreamIndex.STREAM_INDEX_MAIN, mSnapshotResultCallback);
        Logger.i("VolcEngine takePreEncodeSnapshot " + " result:" + snapshotResult);
        return (int)snapshotResult;
    }

    /**
     * Snapshots the uid's main stream in mRoomid; the result reaches onTakeRemoteViewSnapshot.
     */
    @Override
    public int takeRemoteViewSnapshot(long uid) {
        RemoteStreamKey key = new RemoteStreamKey(mRoomid, String.valueOf(uid), StreamIndex.STREAM_INDEX_MAIN);
        long snapshotResult = mRTCVideo.takeRemoteSnapshot(key, mSnapshotResultCallback);
        Logger.i("VolcEngine takeRemoteViewSnapshot " + " result:" + snapshotResult + ", roomId:" + mRoomid + ", uid:" + uid);
        return (int)snapshotResult;
    }

    /**
     * 0 for the front camera, 1 for the back, from the flag kept by switchCamera and
     * setCameraPosition.
     */
    @Override
    public int getCameraPosition() {
        return mUseFontCamera ? 0 : 1;
    }

    /**
     * Leaves first, then reads the token's claims: roomStr becomes the room id, and attachToken,
     * or else token, the join token. A parse failure returns -1 after the room was already left;
     * otherwise it joins and returns 0 whatever joinRoom returned.
     */
    @Override
    public int switchRoomWithToken(String token) {
        leaveRoom();
        try {
            JWT jwt = new JWT(token);
            Map<String, Claim> claims = jwt.getClaims();
            Claim roomStrClaim = claims.get("roomStr");
            if (roomStrClaim != null) {
                mRoomid = roomStrClaim.asString();
            }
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

    /**
     * Both the base class and the static field get the observer; the static field is what the
     * handlers read.
     */
    @Override
    public void setObserver(RTCEngine.RtcEngineEventObserver rtcEngineEventObserver) {
        super.setObserver(rtcEngineEventObserver);
        mObserver = rtcEngineEventObserver;
        Logger.i("VolcEngine setObserver");
    }

    /**
     * Returns -1 for any id Long.parseLong rejects, null included; e.g. "abc" gives -1 and "1001"
     * gives 1001.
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
     * Static log forwarders used by onRemoteStreamStats for video delay; they do nothing without a
     * log report.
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

    /**
     * Audio counterparts of the video delay forwarders, with the same null guard.
     */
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

    /**
     * Sets uid as the AV sync source in the main room; mRTCRoom must exist. Returns 0.
     */
    @Override
    public int setAVSyncSource(long uid) {
        mRTCRoom.setMultiDeviceAVSync(String.valueOf(uid));
        return 0;
    }

    /**
     * Finds the channel by the decimal text of channelId and returns its result, or -1 when none
     * matches.
     */
    @Override
    public int setAVSyncSource(long channelId, long uid) {
        VolcChannel volcChannel = mVolcChannelMap.get(String.valueOf(channelId));
        if (volcChannel != null) {
            return volcChannel.setMultiDeviceAVSync(String.valueOf(uid));
        }
        return -1;
    }

    /**
     * Only empties the routing map; the channels themselves are not left or destroyed here.
     */
    protected void clearAllChannels() {
        Logger.i("VolcEngine clearAllChannels before mVolcChannelMap:" + mVolcChannelMap);
        mVolcChannelMap.clear();
        Logger.i("VolcEngine clearAllChannels after mVolcChannelMap:" + mVolcChannelMap);
    }

    /**
     * Drops the routing entry, so later events of that room fall back to main-room handling.
     */
    protected void removeChannel(String channelId) {
        mVolcChannelMap.remove(channelId);
        Logger.i("VolcEngine removeChannel " + " channelId:" + channelId + ", mVolcChannelMap:" + mVolcChannelMap);
    }

    /**
     * 0 subscribes video and audio with a 1920x1080 preference at 15 fps, 1 with 1280x720, and 2
     * drops video while keeping audio; other values change nothing. Returns -1 without a room,
     * else 0.
     */
    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int streamType) {
        if (mRTCRoom == null) {
            Logger.e("VolcEngine applyRemoteStreamSubscribeAdvice mRTCRoom is null, failed!");
            return -1;
        }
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

    /**
     * Same size preferences as applyRemoteStreamSubscribeAdvice but only for video; other bizType
     * values do nothing.
     */
    @Override
    public int setRemoteVideoStreamType(long uid, int bizType) {
        if (mRTCRoom == null) {
            Logger.e("VolcEngine setRemoteVideoStreamType mRTCRoom is null, failed!");
            return -1;
        }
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

    /**
     * Returns 1920x1080 whatever the stream map holds for uid.
     */
    protected Pair<Integer, Integer> getMaxStream(String uid) {
        RTCStream rtcStream = mStreamMap.get(uid);
        return new Pair<>(1920, 1080);
    }

    /**
     * Returns 1280x720 after logging the stream entry for uid.
     */
    protected Pair<Integer, Integer> getMinStream(String uid) {
        RTCStream rtcStream = mStreamMap.get(uid);
        Logger.i("VolcEngine getMinStream " + " rtcStream:" + rtcStream);
        return new Pair<>(1280, 720);
    }

    /**
     * Default and Music select the music scenario, Call the communication scenario, and other
     * modes leave it as it is; -1 without an engine.
     */
    @Override
    public int setAudioMode(RTCEngine.RTCAudioMode audioMode) {
        if (mRTCVideo == null) {
            Logger.w("warning: mRTCVideo=null!!!");
            return -1;
        }
        switch (audioMode) {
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
        return 0;
    }

    /**
     * Starts server-side mixing of the users in mRtmpConfig and pushes the result to url. Needs
     * setRtmpConfig first, an engine and a non-zero canvas, each failing check returning -1. The
     * SDK result is returned and logged with state "1000".
     */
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
        // A zero canvas dimension is rejected before any mixing config is built.
        if (mRtmpConfig.width == 0 || mRtmpConfig.height == 0) {
            Logger.e("VolcEngine addPublishStreamUrl mRtmpConfig width or height cant be 0");
            return -1;
        }

        RTCEngine.RTCRtmpConfig config = mRtmpConfig;
        MixedStreamConfig mixedStreamConfig = MixedStreamConfig.defaultMixedStreamConfig();
        mixedStreamConfig.setPushURL(url);
        mixedStreamConfig.setRoomID(mRoomid);
        mixedStreamConfig.setUserID(String.valueOf(mUserid));
        // Audio is AAC and video H.264; fps and GOP are set only when positive, so 0 keeps the
        // values from defaultMixedStreamConfig.
        mixedStreamConfig.getSyncControlConfig().setMaxCacheTimeMs(2000);
        mixedStreamConfig.getSyncControlConfig().setVideoNeedSdkMix(true);
        mixedStreamConfig.getAudioConfig().setChannels(config.audioChannel);
        mixedStreamConfig.getAudioConfig().setSampleRate(config.audioSampleRate);
        mixedStreamConfig.getAudioConfig().setAudioCodec(MixedStreamConfig.MixedStreamAudioConfig.MixedStreamAudioCodecType.MIXED_STREAM_AUDIO_CODEC_TYPE_AAC);
        mixedStreamConfig.getVideoConfig().setBitrate(config.videoBitrate);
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
        // Non-negative colours keep their low 24 bits as hex, e.g. 0x12AB34 gives "#12AB34" and
        // 0x7F12AB34 gives the same; negative values give black.
        if (config.backgroundColor >= 0) {
            String color = String.format("#%06X", 0xFFFFFF & config.backgroundColor);
            Logger.i("addPublishStreamUrl color:" + color);
            mixedStreamLayoutConfig.setBackgroundColor(color);
        } else {
            mixedStreamLayoutConfig.setBackgroundColor("#000000");
        }
        List<MixedStreamConfig.MixedStreamLayoutRegionConfig> mixedStreamLayoutRegionConfigList = new ArrayList<>();
        // One region per configured user, all in mRoomid; the region whose uid equals mUserid is
        // flagged local, and every region uses the main stream, fit rendering and both media.
        for (RTCEngine.RTCRtmpUser user : config.users) {
            MixedStreamConfig.MixedStreamLayoutRegionConfig mixedStreamLayoutRegionConfig = new MixedStreamConfig.MixedStreamLayoutRegionConfig();
            mixedStreamLayoutRegionConfig.setUserID(String.valueOf(user.uid));
            mixedStreamLayoutRegionConfig.setRoomID(mRoomid);
            mixedStreamLayoutRegionConfig.setZOrder(user.zorder);
            mixedStreamLayoutRegionConfig.setLocationX(user.x);
            mixedStreamLayoutRegionConfig.setLocationY(user.y);
            // Each region takes the user's own width and height, which also reach the watermark
            // config below.
            mixedStreamLayoutRegionConfig.setWidth(user.width);
            mixedStreamLayoutRegionConfig.setHeight(user.height);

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
        // Mixing progress: base and stop-success give state 0 and onStreamUnpublished, start 1,
        // start-success 2 and onStreamPublished, update 3, start failure or timeout 4, and stop 5;
        // other events are only logged.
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
        // The task id is empty; removePublishStreamUrl stops the same empty id.
        int res = mRTCVideo.startPushMixedStreamToCDN("", mixedStreamConfig, observer);
        Logger.i("VolcEngine addPublishStreamUrl" + " url:" + url + ", needTranscode:" + transcodingEnabled);
        if (mLogReport != null) {
            mLogReport.pushRtmpState(url, "1000", res + "");
        }
        return res;
    }

    /**
     * Stops the mixing task with the empty id used by addPublishStreamUrl; url is only logged and
     * sent with the "1001" log entry.
     */
    @Override
    public int removePublishStreamUrl(String url) {
        int result = -1;
        if (null == mRTCVideo) {
            Logger.e("VolcEngine removePublishStreamUrl mRTCVideo is null");
            return result;
        }
        result = mRTCVideo.stopPushStreamToCDN("");
        Logger.i("VolcEngine removePublishStreamUrl -> stopPushStreamToCDN url:" + url);
        if (null != mLogReport) {
            mLogReport.pushRtmpState(url, "1001", result + "");
        }


        return result;
    }

    /**
     * Stored by reference, so later changes to config are seen by the next addPublishStreamUrl.
     */
    @Override
    public int setRtmpConfig(RTCEngine.RTCRtmpConfig config) {
        mRtmpConfig = config;
        Logger.i("VolcEngine setRtmpConfig config:" + config);
        return 0;
    }

    /**
     * Plays once with loopback off, so the music is played locally and published.
     */
    @Override
    public int startPlayMusic(String filePath) {
        return startPlayMusic(filePath, false, false, 1);
    }

    /**
     * Uses media player 0. loopback true keeps the music local as playout only, while false also
     * publishes it. The mixing type is kept for playMusicVolume; the open result is only logged,
     * and start's result is returned.
     */
    @Override
    public int startPlayMusic(String filePath, boolean loopback, boolean replace, int cycle) {
        Logger.i("VolcEngine startPlayMusic" + filePath + ", loopback:" + loopback + ", replace:" + replace + ",cycle: " + cycle);
        if (null == mRTCVideo) {
            Logger.e("VolcEngine startPlayMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine startPlayMusic  player is null");
            return -1;
        }
        int result = -1;
        player.setEventHandler(mMediaPlayerEventHandler);
        mMixingType = loopback ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH;
        int openResult = player.open(filePath, new MediaPlayerConfig(mMixingType, cycle, 0, true, 0, false));
        result = player.start();
        Logger.i("VolcEngine startPlayMusic openResult:" + openResult + ", startResult:" + result);
        return result;
    }

    /**
     * Stops player 0 and then detaches the event handler set by startPlayMusic.
     */
    @Override
    public int stopPlayMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine stopPlayMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine stopPlayMusic  player is null");
            return -1;
        }
        int result = player.stop();
        player.setEventHandler(null);
        Logger.i("VolcEngine stopPlayMusic result:" + result);
        return result;
    }

    /**
     * Pauses player 0; -1 without an engine or player.
     */
    @Override
    public int pauseAudioMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine pauseAudioMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine pauseAudioMusic  player is null");
            return -1;
        }
        int result = player.pause();
        Logger.i("VolcEngine pauseAudioMusic result:" + result);
        return result;
    }

    /**
     * Resumes player 0; -1 without an engine or player.
     */
    @Override
    public int resumeAudioMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine resumeAudioMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine resumeAudioMusic  player is null");
            return -1;
        }
        int result = player.resume();
        Logger.i("VolcEngine resumeAudioMusic result:" + result);
        return result;
    }




    /**
     * Reads the position of player 0; -1 without an engine or player.
     */
    @Override
    public int getAudioMusicCurrentPosition() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine getAudioMusic CurrentPosition  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine getAudioMusic CurrentPosition  player is null");
            return -1;
        }
        int position = player.getPosition();
        Logger.i("VolcEngine getAudioMusic CurrentPosition position:" + position);
        return position;
    }

    /**
     * Reads the total duration of player 0; -1 without an engine or player.
     */
    @Override
    public int getAudioMusicDuration() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine getAudioMusicDuration  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine getAudioMusicDuration  player is null");
            return -1;
        }
        int position = player.getTotalDuration();
        Logger.i("VolcEngine getAudioMusicDuration position:" + position);
        return position;
    }

    /**
     * Seeks player 0 to pos; -1 without an engine or player.
     */
    @Override
    public int setAudioMusicPosition(int pos) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine setAudioMusicPosition  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine setAudioMusicPosition  player is null");
            return -1;
        }
        int result = player.setPosition(pos);
        Logger.i("VolcEngine setAudioMusicPosition result:" + result + ", pos:" + pos);
        return result;
    }

    /**
     * Applies to the mixing type chosen by the last startPlayMusic; before any start that type is
     * null.
     */
    @Override
    public int playMusicVolume(int volume) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine playMusicVolume  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine playMusicVolume  player is null");
            return -1;
        }
        int result = player.setVolume(volume, mMixingType);
        Logger.i("VolcEngine playMusicVolume result:" + result + ", volume:" + volume);
        return result;
    }

    /**
     * With exactly one destination whose uid differs from the local user and no relay engine yet,
     * it feeds local audio and video into a second engine that joins the destination room as that
     * user, returning that join result. Otherwise it forwards the main room's streams to every
     * destination with startForwardStreamToRooms. A missing room or an invalid or empty config
     * returns -1.
     */
    @Override
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine startChannelMediaRelay  mRTCRoom is null");
            return -1;
        }
        if (null == config || null == config.getDestChannelMediaInfos() || config.getDestChannelMediaInfos().length == 0) {
            Logger.e("VolcEngine startChannelMediaRelay param invalid");
            return -1;
        }
        int result = -1;
        ChannelMediaRelayConfiguration mediaRelayConfiguration =  OMNIEngine.ClassConverter.getCoreChannelMediaRelayConfigurationFromRTC(config);
        if (null == mediaRelayConfiguration) {
            Logger.e("VolcEngine startChannelMediaRelay  config is null");
            return -1;
        }
        Map<?, ChannelMediaInfo> infos = mediaRelayConfiguration.getDestChannelMediaInfos();
        if (null == infos || infos.size() == 0) {
            Logger.e("VolcEngine startChannelMediaRelay  config.infos is null or empty");
            return -1;
        }
        Logger.e("VolcEngine startChannelMediaRelay infos:" + infos);
        ChannelMediaInfo channelMediaInfo = null;
        if (infos.size() == 1) {
            Iterator<ChannelMediaInfo> it = infos.values().iterator();
            if (it.hasNext()) {
                channelMediaInfo = it.next();
            }
        }
        // A single destination with the local uid, or an existing relay engine, falls through to
        // forwarding below.
        if (infos.size() == 1 && null != channelMediaInfo && mUserid != channelMediaInfo.mUid) {
            // Record format: the one from setRecordingAudioParameters, or 48 kHz stereo with
            // 48000/100*2 = 960 samples.
            AudioFormat audioFormat = mAudioFormat;
            if (null == audioFormat) {
                audioFormat = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_48000, AudioChannel.AUDIO_CHANNEL_STEREO, AudioSampleRate.AUDIO_SAMPLE_RATE_48000.value() / 100 * 2);
            }
            // onRecordAudioFrame pushes each recorded frame to the relay engine once it exists.
            mRTCVideo.registerAudioFrameObserver(iAudioFrameObserver);
            // 录制
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, audioFormat);
            // 外部视频处理
            if(null == mediaVideoProcessListener) {
                // The video processor is registered only when setMediaVideoProcessListener has not
                // done so; processVideoFrame pushes copies to the relay engine.
                VideoPreprocessorConfig config1 = new VideoPreprocessorConfig();
                config1.requiredPixelFormat = VideoPixelFormat.I420;
                mRTCVideo.registerLocalVideoProcessor(mVideoProcessor, config1);
            }
            if (null == mRTCVideoEx) {


                // Config text for the second engine with the keys rtc.autoaudiocapture and
                // rtc.enable_play_aux set to false; a parse failure passes null instead.
                String rtcbiz = "{\"rtc.autoaudiocapture\":false,\"rtc.enable_play_aux\":false}";

                JSONObject bizJson = null;
                try {
                    bizJson = new JSONObject(rtcbiz);
                } catch (Exception e){
                    bizJson = null;
                }


                mRTCVideoEx = RTCVideo.createRTCVideoMulti(mContext, mAppId, mRTCVideoEventHandlerEx, null, bizJson);
                // Both media use external sources, so only frames pushed from the main engine's
                // hooks reach it; its encoder is 320x240 at 15 fps.
                mRTCVideoEx.setAudioSourceType(AudioSourceType.AUDIO_SOURCE_TYPE_EXTERNAL);
                mRTCVideoEx.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
                VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig(320, 240, 15, 160,0);
                mRTCVideoEx.setVideoEncoderConfig(videoEncoderConfig);
                mRTCRoomEx = mRTCVideoEx.createRTCRoom(channelMediaInfo.mChannelId);
                mRTCRoomEx.setRTCRoomEventHandler(mRTCRoomEventHandlerEx);
                UserInfo userInfo = new UserInfo(String.valueOf(channelMediaInfo.mUid), "");
                RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST, true, false, false);
                Logger.i("VolcEngine  createRTCVideoEx   joinRoom with uid:" + channelMediaInfo.mUid + ", roomId:" + channelMediaInfo.mChannelId);
                // Joins with the destination's channel, uid and token; the last two room config
                // flags are false, unlike joinRoom's, which follow the default-mute settings.
                result = mRTCRoomEx.joinRoom(channelMediaInfo.mToken, userInfo, roomConfig);
                return result;
            }
        }
        // Forwarding path: one ForwardStreamInfo per destination with its channel and token; the
        // uids are only logged.
        List<ForwardStreamInfo> forwardStreamInfoList = new ArrayList<>();
        for(ChannelMediaInfo info : infos.values()) {
            ForwardStreamInfo forwardStreamInfo = new ForwardStreamInfo(info.mChannelId, info.mToken);
            Logger.i("VolcEngine startChannelMediaRelay -> startForwardStreamToRooms info.mChannelId:" + info.mChannelId + ", uid:" + info.mUid);
            forwardStreamInfoList.add(forwardStreamInfo);
        }
        result = mRTCRoom.startForwardStreamToRooms(forwardStreamInfoList);
        Logger.i("VolcEngine startChannelMediaRelay -> startForwardStreamToRooms result:" + result + ", list:" + forwardStreamInfoList);
        return result;
    }

    /**
     * Undoes whichever path started the relay. With a relay room it removes the hooks added for it
     * and tears down the second room and engine, returning 0; otherwise it stops forwarding and
     * returns the SDK result. -1 without a main room.
     */
    @Override
    public int stopChannelMediaRelay() {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine stopChannelMediaRelay  mRTCRoom is null");
            return -1;
        }
        int result = -1;
        if (null != mRTCRoomEx) {
            // The record callback stays on when setRecordingAudioParameters set a format.
            if (null == mAudioFormat) {
                mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD);
            }
            VideoPreprocessorConfig config1 = new VideoPreprocessorConfig();
            config1.requiredPixelFormat = VideoPixelFormat.I420;
            // The processor stays registered while a video process listener uses it.
            if(null == mediaVideoProcessListener) {
                mRTCVideo.registerLocalVideoProcessor(null, config1);
                Logger.i("VolcEngine  VolcEngineEx registerLocalVideoProcessor  set processor to null.");
            }
            String roomId = mRTCRoomEx.getRoomId();
            Logger.i("VolcEngine  VolcEngineEx stopChannelMediaRelay  mRoomId:" + roomId);
            // The handler is detached before leaving so the second room's leave events are not
            // delivered. The room and the second engine are then destroyed and the references
            // cleared.
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
            RTCVideo videoEx = mRTCVideoEx;
            mRTCVideoEx = null;
            if (videoEx != null) {
                RTCVideo.destroyRTCVideoMulti(videoEx);
            }
            Logger.i("VolcEngine  VolcEngineEx stopChannelMediaRelay  mRTCRoomEx.leaveRoom mRoomId:" + roomId);
            return 0;
        }
        result = mRTCRoom.stopForwardStreamToRooms();
        Logger.i("VolcEngine stopChannelMediaRelay  result:" + result);
        return result;
    }

    /**
     * Sends data as SEI on the main stream: the 16-byte EngineConfig.SEI_IRC_UUID, streamId as 8
     * bytes, then the payload. Payloads over 4072 bytes return -114, which keeps a message within
     * 4096 bytes; e.g. 100 bytes give 124. Receivers strip the 24-byte header in
     * onSEIMessageReceived.
     */
    @Override
    public int sendStreamMessage(long streamId, byte[] data) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine sendStreamMessage  mRTCVideo is null");
            return -1;
        }
        if (data.length > 4072) {
            return -114;
        }
        byte[] sendBytes = new byte[24 + data.length];
        byte[] uidBytes = DataUtils.LongToBytes(streamId);
        System.arraycopy(EngineConfig.SEI_IRC_UUID, 0, sendBytes, 0, 16);
        System.arraycopy(uidBytes, 0, sendBytes, 16, 8);
        System.arraycopy(data, 0, sendBytes, 24, data.length);

        mRTCVideo.sendSEIMessage(StreamIndex.STREAM_INDEX_MAIN, sendBytes, 2, SEICountPerFrame.SEI_COUNT_PER_FRAME_SINGLE);

        Logger.e("VolcEngine sendStreamMessage -> sendRoomBinaryMessage msg.length:" + sendBytes.length);
        return 0;
    }



    /**
     * Sends a 24-byte SEI message whose last 8 bytes are ts behind a fixed 16-byte prefix;
     * receivers take 24-byte messages as timestamps and store them for getTimestamp.
     */
    @Override
    public int setTimestamp(long ts) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine setTimestamp  mRTCVideo is null");
            return -1;
        }
        byte[] sendBytes = {-88, 95, -28, -23, 27, 105, 17, -24, -123, -126, 0, 80, -62, 73, 0, 72, 0, 0, 0, 0, 0, 0, 0, 0};

        byte[] tsBytes = DataUtils.LongToBytes(ts);
        System.arraycopy(tsBytes, 0, sendBytes, 16, 8);
        Logger.e("VolcEngine setTimestamp -> sendRoomBinaryMessage sendBytes.length:" + sendBytes.length + ", timestamp:" + ts);

        mRTCVideo.sendSEIMessage(StreamIndex.STREAM_INDEX_MAIN, sendBytes, 2, SEICountPerFrame.SEI_COUNT_PER_FRAME_SINGLE);
        return 0;
    }

    /**
     * Estimates the sender's current timestamp as the last received value plus the time since it
     * arrived, e.g. 1000 received at 5000 and read at 5300 gives 1300. Returns 0 when either value
     * is missing or 0, and -1 without a room.
     */
    @Override
    public long getTimestamp(int uid) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine getTimestamp  mRTCRoom is null");
            return -1;
        }
        long timestamp = 0;
        synchronized(mTimestampRecLock) {
            if (null != mMetadataRecTimestampMap.get(uid) && mMetadataRecTimestampMap.get(uid) != 0 &&
                null != mRecTimestampMap.get(uid) && mRecTimestampMap.get(uid) != 0){
                timestamp = mMetadataRecTimestampMap.get(uid) + System.currentTimeMillis() - mRecTimestampMap.get(uid);
                Logger.e("VolcEngine getTimestamp timestamp:" + timestamp);
            }
        }

        return timestamp;
    }


    @Override
    public void setRemoteMirror(boolean bLocalMirror) {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public int disableVideo() {
        return 0;
    }

    /**
     * The local sink is attached or removed right away; the static remote flag is read in
     * onUserPublishStream, so it applies to streams published afterwards.
     */
    @Override
    public int setMediaVideoProcessOptions(boolean needJavaLocalVideoData, boolean needJavaRemoteVideoData) {
        Logger.i("VolcEngine setMediaVideoProcessOptions needJavaLocalVideoData = " + needJavaLocalVideoData
                + " needJavaRemoteVideoData = " + needJavaRemoteVideoData);

        mNeedJavaLocalVideoData = needJavaLocalVideoData;
        mNeedJavaRemoteVideoData = needJavaRemoteVideoData;
        if (mRTCVideo != null) {
            if (mNeedJavaLocalVideoData) {
                mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, mLocalVideoSink, 1);
            }else {
                mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, null, 1);
            }
            Logger.i("VolcEngine callback call  setLocalVideoSink   mLocalVideoSink:" + mLocalVideoSink + ", mNeedJavaLocalVideoData:" + mNeedJavaLocalVideoData);
        }

        return 0;
    }

    /**
     * Sets the playback volume of all remote audio in the main room; -1 without a room.
     */
    @Override
    public int setRemoteMixedVolume(int volume) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine setRemoteMixedVolume mRTCRoom is null");
            return -1;
        }
        int result = -1;
        result = mRTCRoom.setRemoteRoomAudioPlaybackVolume(volume);
        Logger.i("VolcEngine setRemoteMixedVolume-> setRemoteRoomAudioPlaybackVolume volume = " + volume + ", ret = " + result);
        return result;
    }


    /**
     * Posts onEngineChangeNotify to the main thread and reads mObserver again when it runs, so an
     * observer cleared in between is skipped.
     */
    public void onEngineNotify() {
        if (null != mObserver) {
            mHandler.post(()-> {
                RTCEngine.RtcEngineEventObserver observer = mObserver;
                if (null != observer) {
                    observer.onEngineChangeNotify();
                }
            });
        }
    }


    private native boolean  setVideoLocalRawDataBuffer(ByteBuffer buffer);

    private native boolean  setVideoRemoteRawDataBuffer(ByteBuffer buffer);
    private native void  transLocalVideoRawData(byte[] data, int w, int h, int format, int rotate, int displayw, int displayh, int duration, int cycle, long pts);
    private native void  transRemoteVideoRawData(byte[] data, long uid, int w, int h, int format, int rotate, int displayw, int displayh, int duration, int cycle, long pts);
    private native void releaseVideoRawDataBuffer();



    /**
     * Static bridge from the static remote sinks to the instance native method; frames are dropped
     * while INSTANCE is null, for example after destory.
     */
    protected static void pushRemoteVideoRawData(byte[] data, long uid, int w, int h, int format, int rotate, int displayw, int displayh,int duration, int cycle, long pts){
        if(INSTANCE != null) {
            INSTANCE.transRemoteVideoRawData(data, uid, w, h, format, rotate, displayw, displayh, duration, cycle, pts );
        }
    }
}
