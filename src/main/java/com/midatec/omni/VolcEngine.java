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

public class VolcEngine extends BaseRtcEngine{
    private static final String TAG = "VolcEngine";
    private static final boolean DEBUG = false; //是否是调试模式

    //stream
    protected static final ConcurrentHashMap<Long, AgoraEngine.DelayObject> delayMap;
    protected static Handler mHandler;
    protected static RTCEngine.RtcEngineEventObserver mObserver;

    /**
     * No connection state uses the value 3.
     */
    protected static final int CONNECT_STATE_CONNECTING = 0;//连接过程中
    protected static final int CONNECT_STATE_CONNECTED = 1;//已经连接
    protected static final int CONNECT_STATE_DISCONNECTED = 2;//已经断开连接
    protected static final int CONNECT_STATE_FAILED = 4;//连接失败
    private static volatile RTCVideo mRTCVideo;
    private static volatile RTCVideo mRTCVideoEx;
    private static volatile RTCRoom mRTCRoom;
    private static volatile RTCRoom mRTCRoomEx;
    private static String mAppId;
    private static long mUserid;
    private static String mToken;
    private static LogReport mLogReport;


    private ByteBuffer mCustomSendVideoFrameBuffer;
    private ByteBuffer mCustomSendVideoFrameBufferEx;


    private static final Object mLock;
    private static Map<String, VolcChannel> mVolcChannelMap;
    private static Map<Long, View> mRemoteViewMap;
    private static long mScreenStreamUid;//屏幕分享流uid
    private static String mRoomid;//roomid
    private static String mOtherRoomId;
    private static long mLeaveRoomStartTime;
    private static long mJoinRoomStartTime;
    private static long mJoinRoomDelay;
    private static long mJoinRoomEndTime;
    private static double mAppCPU;
    static Map<Long, Integer> mRemoteRenderModeMap;

    private static String mlostReasion;//丢失reason
    private static long mStartConnectime;
    private static long lastEngineChangeNotifyTime;
    private static int mMreCountNum;//播放音乐次数

    private boolean mCameraDisconnect = false;
    private boolean mPublishVideo = true;
    private boolean mPublishAudio = true;
    private int mFps = 15;
    private static final int LOCAL_VIDEO_STREAM_ERROR_OK = 0;//正常
    private static final int LOCAL_VIDEO_STREAM_ERROR_FAILURE = 1;//失败
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION = 2;//没有权限
    private static final int LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY = 3;//采集设备被占用
    private static final int LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE = 4;//视频采集失败
    private static final int LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE = 5;//视频编码失败

    int mLocalRenderMode = 1;
    private boolean enableExternalVideo;
    private boolean mUseFontCamera = true;
    private boolean mLocalMirror = false;
    private boolean enableExternalAudio;
    private long mRenderExternalCachedTimeMs = 0;
    /**
     * Audio and video both start as unpublished until publishing begins.
     */
    private int mPublishAudioState = PUBLISH_STATE_UNPUBLISH;
    private int mPublishVideoState = PUBLISH_STATE_UNPUBLISH;
    protected static final int PUBLISH_STATE_IDLE = 0;
    protected static final int PUBLISH_STATE_UNPUBLISH = 1;
    protected static final int PUBLISH_STATE_PUBLISHING = 2;
    protected static final int PUBLISH_STATE_PUBLISHED = 3;
    /**
     * Keyed by stream, holding one of the SUBSCRIBE_AUDIO_STATE values.
     */
    private Map<String, Integer> mSubscribeAudioStateMap = new HashMap<>();
    private long mSubscribeAudioStateLastTime = System.currentTimeMillis();
    private static final int SUBSCRIBE_AUDIO_STATE_IDLE = 0;
    private static final int SUBSCRIBE_AUDIO_STATE_NO_SUBSCRIBE = 1;
    private static final int SUBSCRIBE_AUDIO_STATE_SUBSCRIBEING = 2;
    private static final int SUBSCRIBE_AUDIO_STATE_ALREADY_SUBSCRIBE = 3;
    /**
     * Keyed by stream, holding one of the SUBSCRIBE_VIDEO_STATE values.
     */
    private Map<String, Integer> mSubscribeVideoStateMap = new HashMap<>();
    private long mSubscribeVideoStateLastTime = System.currentTimeMillis();
    private static final int SUBSCRIBE_VIDEO_STATE_IDLE = 0;
    private static final int SUBSCRIBE_VIDEO_STATE_NO_SUBSCRIBE = 1;
    private static final int SUBSCRIBE_VIDEO_STATE_SUBSCRIBEING = 2;
    private static final int SUBSCRIBE_VIDEO_STATE_ALREADY_SUBSCRIBE = 3;
    private boolean mDefaultMuteAllVideoStream = false;
    private boolean mDefaultMuteAllAudioStream = false;
    private RTCEngine.IRTCAudioObserver mMediaAudioObserver = null;
    private RTCEngine.RTCRtmpConfig mRtmpConfig;
    private static List<RTCEngine.IRtcEngineEventListener> mListenerList;
    protected static boolean mNeedJavaRemoteVideoData;
    private static final boolean enableDataStream = true;
    private static final boolean useDataSteam = true;
    protected static int mVideRemoteVideoCount;
    protected static int mVolcChannelVideRemoteVideoCount;
    public static HashMap<Integer, Long> mMetadataRecTimestampMap;
    public static HashMap<Integer, Long> mRecTimestampMap;
    private static Object mTimestampLock;
    private static Object mTimestampRecLock;

    private boolean ismEnableDumpAudio = false;

    static final IRTCRoomEventHandler mRTCRoomEventHandler;
    
    /**
     * This has the same value as VIDEO_STATE_STARTING, so the two cannot be told apart by value.
     */
    static final int VIDEO_STATE_CHOPPERING_START = 1;//开始缓冲，连接丢失，
    private static final int VIDEO_STATE_STARTING = 1;
    private static final int VIDEO_STATE_CONNECTED = 2;//接收视频数据，
    private static final int VIDEO_STATE_FROZEN = 3;//视频帧冻结或者被阻塞
    private static final int VIDEO_STATE_FAILED = 4;//连接失败

    /**
     * Buffering states use their own numbering, starting at 0, separate from the video states.
     */
    private static final int VIDEO_BUFFERING_STATE_START = 0;//开始缓冲，连接丢失，
    private static final int VIDEO_BUFFERING_STATE_END = 1;//结束缓冲

    protected boolean mNeedJavaLocalVideoData = true;
    public long mUserSetTimestamp = 0;
    public long mSetTimestamp = 0;
    private static Map<String, RTCStream> mStreamMap;
    private static Map<String, Boolean> mFirstRemoteVideoFrameMap;
    private static Map<String, String> mFirstRemoteVideoFrameUid2RoomIdMap;

    private ConcurrentHashMap<Long, Long> mSetSnapshotViewTasks = new ConcurrentHashMap<>();
    private boolean mEnableDumpVideo = false;



    private AudioFormat mAudioFormat;
    private AudioFormat mPlaybackFormat;


    private int sampleRate;
    private int channels;
    private View mLocalRenderView;

    private RTCEngine.IRTCMediaAudioProcess mediaAudioProcessListener;
    private RTCEngine.IRTCMediaVideoProcess mediaVideoProcessListener;
    private RTCEngine.ContentInspectListener mContentInspectListener;
    private RTCEngine.RawAudioFrameOpMode mPlaybackMode;
    private AudioMixingType mMixingType;


    private int mSendCustomVideoFrameCount = 0;

    private static long leaveRoomStartTime;
    /**
     * Converts every local frame to an upright, tightly packed I420 array before handing it on, so
     * receivers never have to deal with rotation or stride padding.
     */
    private IVideoSink mLocalVideoSink = new IVideoSink() {
        @Override
        public void onFrame(VideoFrame videoFrame) {
            // Null frames are dropped without notifying anyone.
            if (videoFrame == null) return;
            int tempWidth = videoFrame.getWidth();
            int tempHeight = videoFrame.getHeight();
            // At 90 or 270 degrees the output is transposed, so width and height swap; a 640x480
            // frame rotated 90 is delivered as 480x640.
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

            // I420 takes width*height bytes of Y plus two quarter-size chroma planes, so 640x480
            // needs 460800 bytes. A fresh direct buffer is allocated for every frame.
            ByteBuffer outputByteBuffer = ByteBuffer.allocateDirect(
                    tempWidth * tempHeight * 3 / 2);

            YuvHelper.I420Rotate(byteBufferY, strideY, byteBufferU, strideU, byteBufferV, strideV,
                    outputByteBuffer, videoFrame.getWidth(), videoFrame.getHeight(), videoFrame.getRotation().value());
            ((Buffer) outputByteBuffer).rewind();
            // Uses the unrotated dimensions, but the product is the same as for the swapped ones,
            // so the length matches the buffer.
            int length = videoFrame.getHeight() * videoFrame.getWidth() * 3 / 2;
            byte[] currentData = new byte[length];
            outputByteBuffer.get(currentData, 0, length);
            ((Buffer) outputByteBuffer).clear();
            // The output has no padding, so the Y stride equals the width and each chroma stride
            // is half of it. The rotation passed is 0 because the pixels are already upright.
            transLocalVideoRawData(currentData, 0, tempWidth, tempHeight, length, tempWidth, tempWidth / 2, tempWidth / 2, 0, 0);
        }

        @Override
        public int getRenderElapse() {
            return 0;
        }
    };

    private AppLifecycleObserver.AppStateListener mAppStateListener = new AppLifecycleObserver.AppStateListener() {
        @Override
        public void onAppStateChanged(boolean isActive) {
            // The flag is cleared before the restart, so one camera loss triggers at most one
            // capture restart.
            if (mCameraDisconnect) {
                Logger.i("VolcEngine restart video capture when app state active");
                mCameraDisconnect = false;
                startVideoCapture();
            }
        }
    };
    private ISnapshotResultCallback mSnapshotResultCallback = new ISnapshotResultCallback() {
        @Override
        public void onTakeLocalSnapshotResult(long id, StreamIndex streamIndex, Bitmap bitmap, int error) {
            long uid = mUserid;
            // A snapshot id found in mSetSnapshotViewTasks is reported to the observer. Any other
            // local snapshot is handled as a pre-encode content-inspection capture.
            if (mSetSnapshotViewTasks.contains(id)) {
                if (mObserver != null) {
                    // The bitmap is passed to the observer without being recycled, so the observer
                    // owns it from here.
                    mObserver.onTakeLocalViewSnapshot(bitmap);
                    Logger.i("VolcEngine mObserver.onTakeLocalViewSnapshot , bitmap = " + bitmap + ", uid:" + uid);
                }
            } else {
                if (mContentInspectListener!=null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is encoded as JPEG at quality 100, and the bitmap is recycled only
                    // after the bytes have been taken.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    mContentInspectListener.onTakePreEncodeSnapshot(byteArray);
                    bitmap.recycle();
                }
            }
        }

        @Override
        public void onTakeRemoteSnapshotResult(long id, RemoteStreamKey remoteStreamKey, Bitmap bitmap, int error) {
            // The SDK reports user ids as strings, and they are turned into the long uids used by
            // the observer.
            long uid = parseUserId(remoteStreamKey.getUserId());
            if (mObserver != null) {
                mObserver.onTakeRemoteViewSnapshot(uid, bitmap);
                Logger.i("VolcEngine mObserver.onTakeRemoteViewSnapshot uid = " + remoteStreamKey.getUserId() + ", bitmap = " + bitmap);
            }
        }
    };

    IMediaPlayerEventHandler mMediaPlayerEventHandler = new IMediaPlayerEventHandler() {
        @Override
        public void onMediaPlayerPlayingProgress(int mediaPlayerId, long progressInMs) {

        }
        @Override
        public void onMediaPlayerStateChanged(int mediaPlayerId, PlayerState state, PlayerError error) {
            if (mObserver != null) {
                // The state is mapped to observer codes: 0 playing, 1 paused, 2 stopped, 3 failed
                // with a positive error. Every other case stays -1, including FAILED with an error
                // of 0 or less, and is still reported.
                int tempState = -1;
                if (state == PlayerState.PLAYING) {
                    tempState = 0;
                } else if (state == PlayerState.PAUSED) {
                    tempState = 1;
                } else if (state == PlayerState.STOPPED) {
                    tempState = 2;
                } else if (state == PlayerState.FAILED && error.value() > 0) {
                    tempState = 3;
                    // Only real failures are sent to the log report, and only when a reporter has
                    // been set.
                    if(mLogReport!=null) mLogReport.sendCommonError("musicError",mRoomid,""+state,""+error);
                }
                mObserver.onPlayMusicSateChanged(tempState, error.value());
                Logger.i("VolcEngine mObserver.onPlayMusicSateChanged" + tempState + ", error:" +error);
            }
        }
    };
}
