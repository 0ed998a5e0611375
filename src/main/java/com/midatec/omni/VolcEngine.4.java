package com.midatec.omni;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.realx.video.YuvHelper;
import com.midatec.omni.log.LOGErrorCode;
import com.midatec.omni.log.LogCommonInfo;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.log.bean.LogAudioLocalStatistics;
import com.midatec.omni.log.bean.LogAudioRemoteStatistics;
import com.midatec.omni.log.bean.LogVideoLocalStatistics;
import com.midatec.omni.log.bean.LogVideoRemoteStatistics;
import com.midatec.omni.logger.Logger;
import com.midatec.omni.utils.CommonUtils;
import com.midatec.omni.utils.DataUtils;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.SubscribeState;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.video.IVideoSink;
import com.ss.bytertc.engine.video.VideoFrame;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class adapts the RTCRoom and RTCVideo callbacks to the RtcEngineEventObserver and the
 * IRtcEngineEventListener list. All of its state is static, so there is one set shared by the
 * whole process.
 */
public class VolcEngine extends BaseRtcEngine{

	static {
		// If the library cannot be loaded, the Throwable is swallowed, so the class still loads
		// without it.
		try {
			System.loadLibrary("apm-plugin-raw-data");
		} catch (Throwable e) {
		}
	}

	private static long leaveRoomStartTime;
	private static LogReport mLogReport;
	protected static RTCEngine.RtcEngineEventObserver mObserver = null;
	private static volatile RTCRoom mRTCRoom;
	private static volatile RTCVideo mRTCVideo;
	private static long mUserid;
	private static List<RTCEngine.IRtcEngineEventListener> mListenerList = new ArrayList<>();
	private static final Object mLock = new Object();
	private static Map<String, VolcChannel> mVolcChannelMap = new HashMap();
	private static Map<Long, View> mRemoteViewMap = new HashMap();
	private static long mScreenStreamUid = 0;
	private static String mRoomid = "";
	private static String mOtherRoomId = "";
	private static long mLeaveRoomStartTime = 0;
	private static long mJoinRoomStartTime = 0;
	private static long mJoinRoomDelay = 0;
	private static long mJoinRoomEndTime = 0;
	private static double mAppCPU = 0.0;
	static Map<Long, Integer> mRemoteRenderModeMap = new HashMap<>();
	private static String mlostReasion = "disconnect by client";
	private static long mStartConnectime = 0;
	private static long lastEngineChangeNotifyTime = 0;
	private static int mMreCountNum = 0;
	protected static final ConcurrentHashMap<Long, AgoraEngine.DelayObject> delayMap = new ConcurrentHashMap<>();
	protected static Handler mHandler = new Handler(Looper.getMainLooper());
	protected static boolean mNeedJavaRemoteVideoData = true;
	protected static int mVideRemoteVideoCount = 0;
	protected static int mVolcChannelVideRemoteVideoCount = 0;
	public static HashMap<Integer, Long> mMetadataRecTimestampMap = new HashMap<>();
	public static HashMap<Integer, Long> mRecTimestampMap = new HashMap<>();
	private static Object mTimestampLock = new Object();
	private static Object mTimestampRecLock = new Object();
	private static Map<String, RTCStream> mStreamMap = new HashMap();
	private static Map<String, Boolean> mFirstRemoteVideoFrameMap = new HashMap<>();
	private static Map<String, String> mFirstRemoteVideoFrameUid2RoomIdMap = new HashMap<>();

	/**
	 * mRTCRoom 房间回调
	 */
	static final IRTCRoomEventHandler mRTCRoomEventHandler = new IRTCRoomEventHandler() {
		// State 0 is a join, -1011 posts an engine-change notice, and -1004 or -1006 are passed to
		// onKick. The token and app id states below are also reported as a failed join.
		@Override
		public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
			Logger.i("VolcEngine mRTCRoomEventHandler.onRoomStateChanged "
					+ " roomId:" + roomId
					+ ",uid:" + uid + " state: " + state + ", extraInfo:" + extraInfo);
			// User ids arrive as strings and go through parseUserId before being handed to
			// listeners, which take long ids.
			long volcUid = parseUserId(uid);
			if (state == 0) {
				String sessionId = "";
				if(mRTCRoom != null) {
					sessionId = mRTCRoom.getCallId();
				}
				// getCallId may return null, and setSessionId is only ever given a non-null
				// string.
				if(sessionId == null) {
					sessionId = "";
				}
				if (!TextUtils.isEmpty(extraInfo)) {
					try {
						JSONObject object = new JSONObject(extraInfo);
						// The local join is only reported when state is 0 and extraInfo is JSON
						// whose join_type is 0. Empty extraInfo or other join types report
						// nothing. Malformed JSON is only logged.
						if (object.optInt("join_type", -1) == 0) {
							mHandler.post(()->{
								// This loop runs on the main looper, not on the SDK callback
								// thread. Counting down by index means that a listener which
								// removes itself from mListenerList during the call does not cause
								// the next listener to be skipped.
								for (int i = mListenerList.size() - 1; i >= 0; --i) {
									RTCEngine.IRtcEngineEventListener listener = mListenerList.get(i);
									if (listener != null) {
										listener.localUserJoindWithUid(volcUid);
									}
								}
								Logger.i("VolcEngine callback call localUserJoindWithUid "
										+ " uid:" + uid);
							});
							int elapsed = object.optInt("elapsed");
							mJoinRoomEndTime = System.currentTimeMillis();
							// This is the join latency in wall-clock time. A start of 1000 and an
							// end of 1350 give 350 ms. The value reported in joinRoom is the SDK's
							// own "elapsed" field, not this one.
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
				if (mObserver != null) {
					mHandler.post(()->{
						// mObserver is checked again inside the posted task because it can be
						// cleared between posting and running. The time is taken with
						// uptimeMillis, so it does not follow wall-clock changes.
						if (mObserver != null) {
							Logger.i("VolcEngine callback onEngineChangeNotify"
									+ " Success");
							mObserver.onEngineChangeNotify();
							lastEngineChangeNotifyTime = SystemClock.uptimeMillis();
						}
					});
				}
			} else if (state == -1004 || state == -1006) {
				if (mObserver != null) {
					// Unlike the join and engine-change notices, onKick is called directly on the
					// SDK callback thread.
					Logger.i("VolcEngine callback onKick"
							+ " state:" + state);
					mObserver.onKick(state);
				}
			}
			String err_info = "";
			boolean up_fail = false;
			// This check runs after the branches above, and independently of them. Each of these
			// four states sends one engineError and one failed joinRoom with an elapsed time of 0.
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
					mLogReport.sendCommonError("engineError", mRoomid, state + " ",  err_info + "");
					mLogReport.joinRoom(0, mLogReport.getmUserid(),
							LOGErrorCode.LOG_Fail.value, "joined room fail", 0);
				}
			}
		}

		@Override
		public void onRoomStats(RTCRoomStats stats) {
			if (mLogReport != null) {
				mLogReport.LogLocalAudioSentBps(stats.txAudioKBitRate);
				// mAppCPU is a fraction and is sent as a percentage, so 0.235 becomes 23.
				mLogReport.setGateWayRttAndAppCpu(stats.rtt, (int)(mAppCPU * 100));
			}
			for (int i = mListenerList.size() - 1; i >= 0; --i) {
				RTCEngine.IRtcEngineEventListener listener = mListenerList.get(i);
				if (listener != null) {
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

		@Override
		public void onLeaveRoom(RTCRoomStats stats) {
			Logger.i("VolcEngine callback onLeaveRoom");
			// The start time is taken when this callback begins. The reported leave duration
			// therefore only covers onLeaveChannel and the delayMap cleanup below.
			leaveRoomStartTime = System.currentTimeMillis();
			if (mObserver != null) {
				mObserver.onLeaveChannel();
				Logger.i("VolcEngine callback call observer.onLeaveChannel");
			}
			// Only pending delay entries for the current room are dropped. Entries for other rooms
			// stay. Removing through the iterator is supported by ConcurrentHashMap while
			// iterating.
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
			// A first remote video frame can be recorded for a user before that user's join event
			// arrives. In that case the frame notice is replayed here, both to the listeners and
			// to the VolcChannel registered under the room id stored for that uid.
			Boolean firstRemoteVideoWithUid = mFirstRemoteVideoFrameMap.get(userInfo.getUid());
			if (firstRemoteVideoWithUid != null && firstRemoteVideoWithUid) {
				for (int i = mListenerList.size() - 1; i >= 0; --i) {
					RTCEngine.IRtcEngineEventListener mListener = mListenerList.get(i);
					if (mListener != null) {
						mListener.remotefirstVideoRecvWithUid(volcUid);
					}
				}
				Logger.i("VolcEngine callback onUserJoined -> call  mListener.remotefirstVideoRecvWithUid for uid: " + userInfo.getUid());
				String channelid = mFirstRemoteVideoFrameUid2RoomIdMap.get(userInfo.getUid());
				if (!TextUtils.isEmpty(channelid)) {
					VolcChannel volcChannel = mVolcChannelMap.get(channelid);
					if (volcChannel != null) {
						volcChannel.remotefirstVideoRecvWithUid(channelid, volcUid);
					}
				}
			}
		}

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
			if (mLogReport != null) {
				mLogReport.deleteUser(volcUid);
			}
			// Per-user render mode and view are forgotten when the user leaves. If this user owned
			// the screen stream, mScreenStreamUid goes back to 0.
			mRemoteRenderModeMap.remove(volcUid);
			mRemoteViewMap.remove(volcUid);
			if (mScreenStreamUid == volcUid) {
				mScreenStreamUid = 0L;
			}
		}

		@Override
		public void onUserPublishStream(String uid, MediaStreamType mediaStreamType) {
			long volcUid = parseUserId(uid);
			Logger.i("VolcEngine onUserPublishStream "
					+" uid:" + uid
					+ ", streamType:" + mediaStreamType);

			// Publishing is reported as an unmute. BOTH sends an audio notice followed by a video
			// notice to each listener.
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
			// A Java sink is only installed for the main stream in mRoomid. Frames from the other
			// room ids that this class stores are not copied here.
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
						int width = videoFrame.getWidth();
						int height = videoFrame.getHeight();
						// At 90 or 270 degrees the rotated output is transposed, so width and
						// height are swapped here. These swapped values are what
						// pushRemoteVideoRawData receives.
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
						// The output is a tightly packed I420 buffer: a Y plane of width*height
						// bytes, then U and V planes of a quarter of that each. A 640x360 frame
						// needs 640*360*3/2 = 345600 bytes.
						ByteBuffer dstBuffer = ByteBuffer.allocateDirect(width * height * 3 / 2);
						YuvHelper.I420Rotate(srcY,yStride, srcU, uStride, srcV,vStride,
								dstBuffer,videoFrame.getWidth(), videoFrame.getHeight(),
								videoFrame.getRotation().value());
						dstBuffer.rewind();
						int dstSize = videoFrame.getHeight() * videoFrame.getWidth() * 3 / 2;
						byte [] videoBuffers = new byte[dstSize];

						dstBuffer.get(videoBuffers, 0, videoBuffers.length);
						dstBuffer.clear();
						mVideRemoteVideoCount ++;
						// Frames are only logged when the shared counter reaches a multiple of
						// 100, so a busy stream does not flood the log. The counter goes back to 0
						// when a video stream is unpublished.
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
						// Because the planes are packed without padding, the strides passed here
						// are the rotated width for Y and half of it for U and V. For example,
						// 360, 180 and 180 for a 640x360 frame rotated by 90 degrees.
						pushRemoteVideoRawData(videoBuffers, volcUid,0, width, height,
								dstSize, width, width / 2, width / 2,
								0, 0);
					}
				}, 1);
				Logger.i("VolcEngine callback call onUserPublishStream-> setRemoteVideoSink "
						+" uid: " + uid + ", channelId:" + mRoomid);
			}
		}

		@Override
		public void onUserUnpublishStream(String uid, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {
			Logger.i("VolcEngine onUserUnpublishStream "
					+" uid:" + uid
					+ ", streamType:" + mediaStreamType);
			long volcUid = parseUserId(uid);

			// Unpublishing is reported as a mute, mirroring onUserPublishStream.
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
			switch (streamRemoveReason) {
				case STREAM_REMOVE_REASON_NORMAL:
					break;
				// Only a failed publish becomes an error for the listeners. A normal removal, or
				// any other reason, only produces the mute notices above.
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

			// This condition mirrors the one in onUserPublishStream, so the sink installed there
			// is detached with null when the same kind of stream goes away.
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

		@Override
        public void onLocalStreamStats(LocalStreamStats stats) {
        	if (mObserver != null) {
				RTCEngine.LocalVideoStats localVideoStats = new RTCEngine.LocalVideoStats();
				localVideoStats.captureFrameRate = stats.videoStats.inputFrameRate;
				localVideoStats.sentBitrate = (int) stats.videoStats.sentKBitrate;
				localVideoStats.sentFrameRate = stats.videoStats.sentFrameRate;
				// The target bitrate and frame rate are filled from the sent values, so they
				// always match sentBitrate and sentFrameRate.
				localVideoStats.targetBitrate = (int) stats.videoStats.sentKBitrate;
				localVideoStats.targetFrameRate = stats.videoStats.sentFrameRate;
				localVideoStats.encodedBitrate = stats.videoStats.encodedBitrate;
				localVideoStats.encodedFrameWidth = stats.videoStats.encodedFrameWidth;
				localVideoStats.encodedFrameHeight = stats.videoStats.encodedFrameHeight;
				// Loss rates arrive as fractions and are stored as integer percentages, so 0.05
				// becomes 5.
				localVideoStats.packetLossRate = (int) (stats.videoStats.videoLossRate * 100);
				localVideoStats.rtt = stats.videoStats.rtt;
				mObserver.onLocalVideoStats(localVideoStats);
			}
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

		@Override
		public void onRemoteStreamStats(RemoteStreamStats stats) {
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
				logAudioRemoteStatistics.audioLossRate = (int) stats.audioStats.audioLossRate;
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
				remoteAudioStats.audioLossRate = (int) stats.audioStats.audioLossRate;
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
				rtcAudioStats.audioLossRate = (int)stats.audioStats.audioLossRate;
				rtcAudioStats.jitterBufferDelay = 0;
				mObserver.onAudioStats(rtcAudioStats);
			}

			if (stats.audioStats != null) {
				// Each reported stall has 200 ms taken off, and the delay is only recorded if
				// something is left over. For example, a stallDuration of 900 with a stallCount of
				// 3 gives 900 - 600 = 300 ms, so a start backdated by 300 ms and an end at now are
				// recorded back to back.
				long audioSamllDelay = stats.audioStats.stallDuration - stats.audioStats.stallCount * 200L;
				if (audioSamllDelay > 0L) {
					long end = System.currentTimeMillis();
					long start = end - audioSamllDelay;
					audioRenderDelayStart(volcUid, start, mRoomid);
					audioRenderDelayEnd(volcUid, end, mRoomid, audioSamllDelay);
				}
			}
			if (stats.videoStats != null) {
				// Video uses 500 ms per stall. For example, 1700 ms over 2 stalls leaves 700 ms,
				// which is recorded as a delay ending now.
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
			// Streams are keyed by user id, so a later stream from the same user replaces the
			// earlier entry. onStreamRemove drops the entry for that user whichever stream it was.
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
			// The state arrives as an int and is compared with the ordinal of
			// SUBSCRIBE_STATE_SUCCESS, so this match depends on the declaration order of
			// SubscribeState. Only a successful subscription that includes video raises
			// remotefirstVideoRecvWithUid.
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

		@Override
		public void onRoomBinaryMessageReceived(String uid, ByteBuffer byteBuffer) {
			long volcUid = parseUserId(uid);
			int msgLen = byteBuffer.remaining();
			byte[] dataByte = new byte[msgLen];
			byteBuffer.get(dataByte, 0, msgLen);
			// The first 24 bytes are a header and the payload is everything after it, so a message
			// of 24 bytes or fewer carries no payload and is dropped along with any message that
			// CommonUtils.isAIMsg rejects. A 30-byte message yields 6 payload bytes.
			if (msgLen <= 24 || !CommonUtils.isAIMsg(dataByte)) {
				return;
			}
			int dataLen = msgLen - 24;
			byte[] respData = new byte[dataLen];
			System.arraycopy(dataByte, 24, respData, 0, dataLen);
			// The timestamp is taken from the 8 header bytes at offsets 16 to 23. It is passed to
			// onRTCMessage together with the payload decoded as UTF-8.
			long ts = DataUtils.longFrom8Bytes(dataByte, 16, false);
			String dataStr = "";
			try {
				dataStr = new String(respData, Charset.forName("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mObserver != null) {
				mObserver.onRTCMessage(volcUid, dataStr, ts);
			}
		}

		@Override
		public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
			// The local quality and each remote quality are forwarded as separate onNetworkQuality
			// calls, all on the SDK callback thread.
			if (localQuality != null) {
				if (mObserver != null) {
					mObserver.onNetworkQuality(parseUserId(localQuality.uid), localQuality.txQuality, localQuality.rxQuality);
				}
			}
			if (remoteQualities != null && remoteQualities.length > 0) {
				for (NetworkQualityStats remoteQuality : remoteQualities) {
					if (mObserver != null) {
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

		@Override
		public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfos) {
			super.onForwardStreamStateChanged(forwardStreamStateInfos);
			// One relay state callback is made per entry. Relay states map to 0, 2 and 3, and both
			// INVALID_ARGUMENT and RESPONSE map to error 1.
			if (forwardStreamStateInfos.length > 0) {
				int state = 0;
				int error = 0;
				for (ForwardStreamStateInfo info : forwardStreamStateInfos) {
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
			// Only the first event in the array is reported. Events are mapped to relay codes 0,
			// 1, 8 and 7.
			if (forwardStreamEventInfos.length > 0) {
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

}
