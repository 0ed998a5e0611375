/*
 * Plays one live WebRTC stream. startPlay posts the stream id to a service for a list of play
 * addresses, and onResponse starts the RTC stream on the first one. onSetOfferSuccess posts the
 * local offer to the play endpoint, and onAnswerSuccess passes the returned SDP back to the stream
 * and stores the session id that stop requests need. Each decoded frame re-arms two main-thread
 * timers: a short one that reports buffering and a longer one that moves to the next address and
 * retries. While the service says the stream is offline, the list is polled until frames arrive or
 * the no-stream window ends; state changes and the address list reach listeners on the main
 * thread.
 */
package cc.dot.rtclive;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cc.dot.rtclive.adevice.DotAudioManager;
import cc.dot.rtclive.callback.FrameRenderListener;
import cc.dot.rtclive.logger.AndroidLogAdapter;
import cc.dot.rtclive.logger.Logger;
import cc.dot.rtclive.utils.ReportUtils;
import cc.dot.rtclive.utils.SyncObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.VideoFrame;

public class RtcMediaPlayer {
    /**
     * Receives a JSON body of the form {"streamid": ...} and answers with a status, an online
     * flag, a server timestamp and an address array.
     */
    public static final String SERVER_LIST_STREAM_URL = "http://rtcapi.example/rtclive/v1/services";


    public static final String STREAM_URL = "webrtc://live.example/live/test_stream";
    /**
     * 10 * 1000 = 10,000 ms, the delay onResponse uses to schedule serverListTimeoutChecker after
     * an offline answer.
     */
    public static final long NO_STREAM_INTERVAL = 10 * 1000; // 无流的时候轮询时间
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, counted from mBeginNoSteamTime by serverListTimeoutChecker.
     */
    public static final long NO_STREAM_TIME_OUT = 30 * 60 * 1000; // 无流的时候轮询超时时间
    /**
     * Seconds, passed to OkHttp's pingInterval.
     */
    public static final int HEARTBEAT_INTERVAL = 20; // 心跳
    /**
     * Seconds, passed to OkHttp's connectTimeout.
     */
    public static final int CONNECTION_TIMEOUT = 10; //10s
    /**
     * Milliseconds between a failed server-list request and the retry posted by onFailure.
     */
    public static final long SERVER_LIST_ERROR_RETRY_INTERVAL = 5000;
    public static final boolean NEED_TEST_URL = false;
    /**
     * onFailure retries while mServerListRetryCount < 3, and the count rises once per retry, so
     * after startPlay the request is sent at most four times (the first plus three retries) before
     * the error state is set.
     */
    public static final int MAX_SERVER_LIST_RETRY_COUNT = 3;
    /**
     * AppId, UDID and PsId are static, written by login and shared by every player; startPlay
     * passes them to mReportUtils.init.
     */
    public static String AppId;
    public static String UDID;
    public static String PsId;
    public int mServerListRetryCount;
    /**
     * Number of address rotations since the last frame; onFrame resets it and startTimeoutChecker
     * compares it with mPlayUrls.size().
     */
    protected int mTryCount;//播放中尝试重拉的次数
    public static final String PLAY_STREAM_URL = "http://rtcapi.example/rtclive/v1/play";
    public static final String STOP_STREAM_URL = "http://rtcapi.example/rtclive/v1/stop";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set only by onFrame; start, stop, line change and each start timeout clear it.
     */
    public boolean isRealPlay;
    /**
     * While set, clearResource keeps the polling timer alive and makeServerListJson is not called
     * from retries or line changes.
     */
    public boolean isInStreamNotFoundMode;
    protected SEIReceiver mSeiReceiver;
    protected ReportUtils mReportUtils;
    private RTCStream mRtcStream;
    private DotAudioManager mDotAudioManager;
    private OkHttpClient mOkHttpClient;
    private Context mContext;
    private ServerListListener mServerListListener;
    private PlayerStateListener mPlayerStateListener;
    private SEIListener mSEIListener;
    private VideoInfoListener mVideoInfoListener;
    /**
     * Guards mPlayUrls, mCurPlayIndex and mCurPlayUrl, which OkHttp callback threads and caller
     * threads both touch.
     */
    private Object lock = new Object();

    /**
     * Every timer runnable and listener callback goes through this main-looper handler.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUserName;
    private String mUserId;
    /**
     * Replaced as a whole from the "address" array of each server-list answer.
     */
    private final ArrayList<String> mPlayUrls = new ArrayList<>();
    /**
     * Zero-based index into mPlayUrls; refreshPlayUrl advances it modulo the list size.
     */
    protected int mCurPlayIndex = 0;
    protected String mCurPlayUrl;
    private String mSessionId;
    private String mStreamId;

    protected XESRTCView mView;

    protected SurfaceHolderWarpper mViewWarpper;

    private RtcLiveState mRtcLiveState = RtcLiveState.RTCLiveIdleState;


    protected String mErrorInfo;
    protected RtcLiveErrorCode mErrorCode = RtcLiveErrorCode.RTCLiveErrorNoError;
    /**
     * Wall-clock ms of the first report that the stream is missing, or -1. It is written only
     * while -1, so the 30-minute window counts from the first miss, not the latest.
     */
    protected long mBeginNoSteamTime = -1;
    /**
     * One EGL context shared by both render paths that getView and setView create.
     */
    protected EglBase rootEglBase;
    /**
     * Retry timeout in ms used by getTimeout before any frame has been played.
     */
    private int mStartTimeout = 10 * 1000;
    /**
     * Gap in ms after a frame before junkTimeoutChecker runs; setTimeoutConfig does not change it.
     */
    private int mJunkTime = 600;
    /**
     * Retry timeout in ms used by getTimeout once frames have been played.
     */
    private int mJunkTimeout = 10 * 1000;

    /**
     * Builds the collaborators through init; playback starts only with startPlay.
     */
    public RtcMediaPlayer(Context context) {
        mContext = context;
        init();
    }

    /**
     * Process-wide login flag, checked by changePlayLine.
     */
    private static boolean is_login;
    private static Lock login_lock = new ReentrantLock();

    /**
     * Forwards to the seven-argument overload with a null app sign.
     */
    public static void login(String appid, String appkey, String psid, String userid, String udid, LoginCallback callback)
            throws IllegalStateException, IllegalArgumentException {
        login(appid, appkey, psid, userid, udid, null, callback);
    }

    /**
     * tryLock means a call made while another thread holds login_lock returns at once without
     * calling the callback. While already logged in, further calls also return silently until
     * logout. The callback runs synchronously on the calling thread, and any Throwable is printed,
     * not rethrown.
     */
    public static void login(String appId, String appKey, String psId, String userId, String udid, String appSign, LoginCallback callback)
            throws IllegalStateException, IllegalArgumentException {
        if (login_lock.tryLock()) {
            try {
                if (!is_login) {
                    is_login = true;

                    AppId = appId;
                    PsId = psId;
                    UDID = udid;
                    String phone_model = Build.MODEL;
                    String android_version = android.os.Build.VERSION.RELEASE;

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                login_lock.unlock();
            }
        }
    }

    /**
     * Unlike login, this waits for the lock. The flag is cleared and onSuccess called only when a
     * login is in effect.
     */
    public static void logout(LogoutCallback callback) throws IllegalStateException {
        login_lock.lock();
        try {
            if (is_login) {
                is_login = false;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            login_lock.unlock();
        }
    }

    /**
     * mReportUtils and the SEI receiver are created before RTCStream, which receives this player.
     * The OkHttp client sends pings, caps connect time and retries failed connections.
     */
    private void init() {
        mReportUtils = new ReportUtils(mContext, this);
        mSeiReceiver = new SEIReceiver();

        // Back reference that lets the receiver reach this player.
        mSeiReceiver.mRtcMediaPlayer = this;
        rootEglBase = EglBase.create();
        mDotAudioManager = DotAudioManager.create(mContext);
        mRtcStream = new RTCStream(mContext, this);
        mOkHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(HEARTBEAT_INTERVAL, TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }

    /**
     * Used as "streamid" in the next server-list request, so it must be set before startPlay. It
     * is also copied to the reporter.
     */
    public void setStreamId(String streamid) {
        Logger.i("RtcMediaPlayer setStreamId " + streamid);
        mStreamId = streamid;
        mReportUtils.streamId = streamid;
    }

    /**
     * -1 means no volume has been requested.
     */
    protected double mUserVolume = -1;

    /**
     * 设置音量
     * @param volume
     */

    public void setVolume(double volume) {
        // The value is recorded even while mRtcStream is null, so mUserVolume always holds the
        // last requested level.
        Logger.i("RtcMediaPlayer setVolume ");
        mUserVolume = volume;
        if (mRtcStream != null) {
            mRtcStream.setVolume(volume);
        }

    }

    /**
     * Values are in ms and take effect the next time a timer is scheduled through getTimeout or
     * mStartTimeout.
     */
    public void setTimeoutConfig(int startTimeout, int junkTimeout) {
        Logger.i("RtcMediaPlayer setTimeoutConfig " + startTimeout + " " + junkTimeout);
        mStartTimeout = startTimeout;
        mJunkTimeout = junkTimeout;
    }

    /**
     * Applies only to a render path that already exists; when both are null the mode is not
     * stored, and getView later defaults to Fit.
     */
    public void setScaleMode(ScaleMode mode) {
        if (mView != null) {
            switch (mode) {
                case Fit:
                    mView.setScaleMode(XESRTCView.ScaleMode.ScaleModeFit);
                    break;
                case Fill:
                    mView.setScaleMode(XESRTCView.ScaleMode.ScaleModeFill);
                    break;
            }
        } else if (mViewWarpper != null) {
            switch (mode) {
                case Fit:
                    mViewWarpper.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
                case Fill:
                    mViewWarpper.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    break;
            }
        }
    }

    public RtcLiveErrorCode getErrorCode() {
        return mErrorCode;
    }

    /**
     * volatile because OkHttp callback threads and main-thread runnables read it; false makes each
     * of them return without acting.
     */
    private volatile boolean mNeedPlaying = true;

    /**
     * The flag is cleared first so that late HTTP callbacks and timers do nothing. Then timers are
     * cancelled, the session is stopped, views are released, state goes idle and the audio manager
     * is stopped.
     */
    public void stopPlay() {
        isRealPlay = false;
        mNeedPlaying = false;
        Logger.i("RtcMediaPlayer stopPlay ");
        mReportUtils.playStopTime = getCurTime();
        mReportUtils.sendPlayStop();
        // 清除计时
        mHandler.removeCallbacks(junkTimeoutChecker);
        mHandler.removeCallbacks(startTimeoutChecker);
        mHandler.removeCallbacks(serverListTimeoutChecker);
        mHandler.removeCallbacks(serverListErrorRetryChecker);
        if (mSessionId == null || mSessionId.equals("")) {
            Logger.i("session id is null");
        } else {
            sendStopSignal();
        }

        clearResource();

        if (mView != null)
            mView.release();

        if (mViewWarpper != null)
            mViewWarpper.release();

        setRtcLiveState(RtcLiveState.RTCLiveIdleState);
        mReportUtils.stop();

        // Audio is stopped on the main thread. From another thread the stop is posted and this
        // call blocks up to 300 ms waiting for hasFinished.
        if (SyncObject.isInMainThreaad()) {
            mDotAudioManager.stop();
        } else {
            SyncObject syncObject = new SyncObject();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDotAudioManager.stop();
                    syncObject.hasFinished = true;
                }

            });
            // If the posted stop has not finished within 300 ms, the error state is reported right
            // after idle.
            if (!SyncObject.wait(syncObject, 300L)) {
                mErrorInfo = "StartPlayError";
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorSystemError;
                setRtcLiveState(RtcLiveState.RTCLiveErrorState);
            }
        }
    }

    /**
     * Enabling replaces all adapters with one Android adapter; disabling removes them all.
     */
    public void enableLog(boolean enable) {
        if (enable) {
            Logger.clearLogAdapters();
            Logger.addLogAdapter(new AndroidLogAdapter());
        } else {
            Logger.clearLogAdapters();
        }
    }

    public void setUserInfo(String userName, String userId) {
        Logger.i("RtcMediaPlayer setUserInfo ");
        mUserName = userName;
        mUserId = userId;
        // The user id is also copied to the reporter.
        mReportUtils.mUid = userId;
    }

    /**
     * For lineIndex >= 0 this plays mPlayUrls.get(lineIndex % size). With three addresses,
     * lineIndex 1 picks index 1 and lineIndex 3 picks index 0. With an empty list, mCurPlayUrl is
     * left unchanged.
     */
    public void changePlayLine(int lineIndex) throws IllegalArgumentException, IllegalStateException {
        Logger.i("RtcMediaPlayer changePlayLine " + lineIndex);
        if (!is_login)
            throw new IllegalStateException("Not Login");

        isRealPlay = false;
        mTryCount = 0;
        mBeginNoSteamTime = -1;
        mReportUtils.playStopTime = getCurTime();
        mReportUtils.sendPlayStop();

        clearResource();
        // Runs before refreshPlayUrl so that the stop request names the old address with the old
        // session.
        sendStopSignal();
        synchronized (lock) {
            // Set one below the target because refreshPlayUrl increments before reading.
            mCurPlayIndex = lineIndex - 1;
            refreshPlayUrl();
        }
        // The next timeout then uses mStartTimeout, as for a fresh start.
        hasPlayed = false;
        if (!isInStreamNotFoundMode)
            makeServerListJson();

        mRtcStream.playStream();
    }

    public long getCurSeiTimeStamp() {
        return mSeiReceiver.curSEITimestamp;
    }

    // 用于判断是在开始阶段还是中途卡顿
    private boolean hasPlayed = false;

    // 用于服务器给的时间戳纠错
    public long mServerOffset = 0; // 本地时间减去服务器时间的差值
    /**
     * Stays -1 until an answer carrying a timestamp has been parsed.
     */
    public long mTimeError = -1; // 本次请求用时


    /**
     * Resets counters and the reporter, starts audio, tears down any previous stream and timers,
     * and then only requests the server list; playback continues asynchronously in that request's
     * onResponse.
     */
    public void startPlay() {
        Logger.i("RtcMediaPlayer startPlay");
        isRealPlay = false;
        setRtcLiveState(RtcLiveState.RTCLivePreparingState);
        mTryCount = 0;
        mServerListRetryCount = 0;
        mBeginNoSteamTime = -1;
        mNeedPlaying = true;
        hasPlayed = false;
        mReportUtils.init(AppId, PsId, UDID);
        mReportUtils.start();
        // Same main-thread hand-off as in stopPlay. On a 300 ms timeout the error state is set and
        // no server list is requested.
        if (SyncObject.isInMainThreaad()) {
            mDotAudioManager.start(null);
        } else {
            SyncObject syncObject = new SyncObject();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDotAudioManager.start(null);
                    syncObject.hasFinished = true;
                }
            });
            if (!SyncObject.wait(syncObject, 300L)) {
                mErrorInfo = "StartPlayError";
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorSystemError;
                setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                return;
            }
        }

        clearResource();
        // Uses the session id left from earlier playback and does nothing when there is none.
        sendStopSignal(); // for rts
        mHandler.removeCallbacks(startTimeoutChecker);
        mHandler.removeCallbacks(junkTimeoutChecker);
        mHandler.removeCallbacks(serverListTimeoutChecker);
        mHandler.removeCallbacks(serverListErrorRetryChecker);

        setRtcLiveState(RtcLiveState.RTCLiveReqServerList);
        sendServerListSignal(mStreamId);
    }

    /**
     * Throws if setView was used. Each call creates a new view and attaches the current video
     * track if the stream already has one, so it works before or after playback starts.
     */
    public SurfaceView getView() {
        Logger.i("RtcMobilePlayer getView");
        if (mViewWarpper != null) {
            throw new IllegalStateException();
        }
        mView = new XESRTCView(mContext, rootEglBase.getEglBaseContext());
        mView.setScaleMode(XESRTCView.ScaleMode.ScaleModeFit);
        mView.setFrameRenderListener(frameRenderListener);
        if(mRtcStream != null &&mRtcStream.mVideoTrack!=null) {
            mView.setVideoTrack(mRtcStream.mVideoTrack);
        }
        return mView;
    }

    /**
     * Mirror of getView for a caller-owned SurfaceHolder; throws if getView was used.
     */
    public void setView(SurfaceHolder holder) {
        Logger.i("RtcMobilePlayer setView");
        if (mView != null) {
            throw new IllegalStateException();
        }
        mViewWarpper = new SurfaceHolderWarpper(holder);
        mViewWarpper.init(rootEglBase.getEglBaseContext(), frameRenderListener);
        if(mRtcStream != null &&mRtcStream.mVideoTrack!=null) {
            mViewWarpper.setVideoTrack(mRtcStream.mVideoTrack);
        }
    }

    /**
     * Shared by both render paths; it drives the state machine from decoded frames.
     */
    private FrameRenderListener frameRenderListener = new FrameRenderListener() {
        @Override
        public void onFirstFrameRendered() {
        }

        @Override
        public void onFrame(VideoFrame frame) {
            // Every frame counts as recovery: retries and the no-stream clock are reset.
            // setRtcLiveState suppresses the repeated Playing state.
            isRealPlay = true;
            // 还原播放刷新次数
            mTryCount = 0;
            // 还原开始无流的时间戳
            mBeginNoSteamTime = -1;
            // The address list is not sent to the listener while in not-found mode, so it is sent
            // once when frames resume.
            if (isInStreamNotFoundMode) {
                makeServerListJson();
            }
            isInStreamNotFoundMode = false;

            hasPlayed = true;
            setRtcLiveState(RtcLiveState.RTCLivePlayingState);
            // 纪录每次 onFrame 时间
            mLastOnFrameTime = System.currentTimeMillis();
            // Nanoseconds to ms, e.g. 5,000,000,000 ns becomes 5,000 ms.
            mSeiReceiver.videoOnFrame(frame.getTimestampNs() / 1000000, frame.getTimestamp());

            mHandler.removeCallbacks(serverListTimeoutChecker);
            mHandler.removeCallbacks(junkTimeoutChecker);
            mHandler.removeCallbacks(startTimeoutChecker);
            // Both checkers are pushed back on every frame. At 40 ms between frames neither runs;
            // a gap over 600 ms lets the junk checker fire, and a gap over getTimeout lets the
            // start checker fire.
            mHandler.postDelayed(junkTimeoutChecker, mJunkTime);
            mHandler.postDelayed(startTimeoutChecker, getTimeout());

            // 报数Junk
            mReportUtils.sendPlayJunkEnd();
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            // Width and height are captured and delivered on the main thread; rotation is not
            // passed on.
            if (mVideoInfoListener != null)
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVideoInfoListener.onVideoInfo(RtcMediaPlayer.this, videoWidth, videoHeight);
                    }
                });
        }
    };

    public String getErrorInfo() {
        return mErrorInfo;
    }

    /**
     * Cancels the start and junk timers. The polling timer survives while in not-found mode, so
     * retries do not stop the offline polling.
     */
    private void clearResource() {
        mHandler.removeCallbacks(startTimeoutChecker);
        mHandler.removeCallbacks(junkTimeoutChecker);
        if (!isInStreamNotFoundMode) {
            mHandler.removeCallbacks(serverListTimeoutChecker);
        }

        mRtcStream.clearResource();
    }

    /**
     * 开始阶段与中途卡顿使用不同的超时时间
     */

    protected int getTimeout() {
        // With the defaults both branches give 10,000 ms; setTimeoutConfig can make them differ.
        return (hasPlayed ? mJunkTimeout : mStartTimeout);
    }

    /**
     * Runs when no frame arrived within getTimeout; each run moves to the next address.
     */
    protected Runnable startTimeoutChecker = new Runnable() {

        @Override
        public void run() {
            isRealPlay = false;
            if (!mNeedPlaying) {
                return;
            }
            // With three addresses the checker can rotate three times; a fourth run reports "Retry
            // failed". An empty list goes straight to the error state.
            if (mTryCount >= mPlayUrls.size()) {
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                mErrorInfo = "Retry failed";
                setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                return;
            }

            setRtcLiveState(RtcLiveState.RTCLiveTrying);
            mReportUtils.playBeginTime = getCurTime();
            mReportUtils.sendBeginPlayTimeout();
            mHandler.removeCallbacks(junkTimeoutChecker);
            mHandler.removeCallbacks(startTimeoutChecker);
            mHandler.postDelayed(this, mStartTimeout);
            // The old session is stopped with the old address before refreshPlayUrl replaces
            // mCurPlayUrl.
            clearResource();
            sendStopSignal();
            refreshPlayUrl();
            if (!isInStreamNotFoundMode)
                makeServerListJson();
            mRtcStream.playStream();
            mTryCount++; // 这里还是把重试计数加上
        }
    };

    private long mLastOnFrameTime = -1;

    /**
     * 如果 mJunkTime 内未进 onFrame，判断为卡顿
     */
    protected Runnable junkTimeoutChecker = new Runnable() {

        @Override
        public void run() {
            if (!mNeedPlaying) {
                return;
            }
            // Example: last frame at 10,000 ms, check at 10,601 ms. The gap of 601 exceeds 600, so
            // Buffering is set and junkBeginTime becomes 10,001.
            if (System.currentTimeMillis() - mLastOnFrameTime > mJunkTime) {
                // 卡了！
                setRtcLiveState(RtcLiveState.RTCLiveBufferingState);
                // 上报卡顿开始事件并传参阈值(卡顿开始阈值) 但是上报的是卡顿开始时间
                mReportUtils.junkBeginTime = System.currentTimeMillis() - mJunkTime;
                mReportUtils.sendPlayJunkBegin();
            }
        }
    };

    /**
     * 请求服务列表出错过5秒后尝试重试
     */

    protected Runnable serverListErrorRetryChecker = new Runnable() {
        @Override
        public void run() {
            if (!mNeedPlaying) {
                return;
            }
            // Incremented before resending, so the count equals the number of retries sent; a
            // response resets it to 0.
            mServerListRetryCount++;
            Logger.i("RtcMeidiaPlayer serverListErrorRetryChecker " + mServerListRetryCount);
            sendServerListSignal(mStreamId);
        }
    };

    /**
     * 无流时每10秒轮询一次服务列表 直到有流
     */
    protected Runnable serverListTimeoutChecker = new Runnable() {
        @Override
        public void run() {
            if (!mNeedPlaying) {
                return;
            }
            // Polling ends by itself once an online answer or a frame clears not-found mode.
            if (!isInStreamNotFoundMode)
                return;
            // Error流中，如果时间超过30分钟，转Error，未超过30分钟，继续轮询
            if (mBeginNoSteamTime > 0 && mBeginNoSteamTime + NO_STREAM_TIME_OUT < getCurTime()) {
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                mErrorInfo = "Stream not found";
                setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                return;
            }
            sendServerListSignal(mStreamId);
        }
    };

    /**
     * Asynchronous JSON POST. Callbacks run on OkHttp's dispatcher threads, which is why state and
     * listener work is posted to mHandler.
     */
    private void sendHttpRequest(String url, String postJson, Callback callback) {
        Logger.i("RtcMediaPlayer sendHttpRequest " + url + " " + postJson);
        RequestBody body = RequestBody.create(JSON, postJson);
        Request req = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(req).enqueue(callback);
    }

    /**
     * 停止拉 rtc 流信号
     */
    private void sendStopSignal() {
        // Sends the current address and session id. Failures are ignored, and the response is
        // closed on success.
        Logger.i("RtcMobilePlayer req stop Play");
        Logger.i("RtcMediaPlayer sendStopSignal");
        // 停止播放需要sessionId
        if (mSessionId == null || mSessionId.isEmpty()) {
            return;
        }
        JSONObject j = new JSONObject();
        try {
            j.put("streamurl", mCurPlayUrl);
            j.put("sessionid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendHttpRequest(STOP_STREAM_URL, j.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.i("RtcMobilePlayer stop Play Success");
                response.close();
            }
        });
    }

    private void sendServerListSignal(String streamid) {
        // Start and finish times of the request are recorded for the reporter.
        mReportUtils.reqServerBeginTime = getCurTime();
        JSONObject j = new JSONObject();
        try {
            j.put("streamid", streamid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long beginReqTime = getCurTime();
        sendHttpRequest(SERVER_LIST_STREAM_URL, j.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A stop issued while the request was in flight wins over its late result.
                if (!mNeedPlaying) {
                    return;
                }
                mReportUtils.reqServerFinishTime = getCurTime();
                // Retries replace any pending retry, so at most one is queued.
                if (mServerListRetryCount < MAX_SERVER_LIST_RETRY_COUNT) {
                    mHandler.removeCallbacks(serverListErrorRetryChecker);
                    mHandler.postDelayed(serverListErrorRetryChecker, SERVER_LIST_ERROR_RETRY_INTERVAL);
                    return;
                }

                // A timeout is detected only by the text of the exception.
                if (e.toString().contains("timeout")) {
                    mReportUtils.sendServerListTimeout();
                }
                mErrorInfo = "ServerListError" + e.toString();
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                setRtcLiveState(RtcLiveState.RTCLiveErrorState);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!mNeedPlaying) {
                    return;
                }
                // Any HTTP response resets the retry budget, including one whose status marks an
                // error.
                mServerListRetryCount = 0;
                mReportUtils.reqServerFinishTime = getCurTime();
                String res = response.body().string();
                try {
                    JSONObject ret = new JSONObject(res);
                    int s = ret.getInt("s");
                    // Any status other than 10000 ends in the error state.
                    if (s != 10000) {
                        mErrorInfo = "ServerListError" + ret.getInt("s");
                        mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                        setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                        return;
                    }
                    JSONObject d = ret.getJSONObject("d");
                    boolean isOnline = d.getBoolean("online");
                    // Even when offline, processing continues below: if addresses are present,
                    // playback is still attempted.
                    if (!isOnline) {
                        isInStreamNotFoundMode = true;
                        if (mBeginNoSteamTime == -1) {
                            mBeginNoSteamTime = getCurTime();
                        }
                        mReportUtils.sendServerListNoStream();
                        mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                        mErrorInfo = "NoStreamFound";
                        // setRtcLiveState lets StreamNotExist repeat, so each offline poll
                        // notifies the listener again.
                        setRtcLiveState(RtcLiveState.RTCLiveStreamNotExist);
                        mHandler.postDelayed(serverListTimeoutChecker, NO_STREAM_INTERVAL);
                    } else {
                        isInStreamNotFoundMode = false;
                        mBeginNoSteamTime = -1;
                    }

                    // An online answer cancels any pending poll.
                    if (!isInStreamNotFoundMode) {
                        mHandler.removeCallbacks(serverListTimeoutChecker);
                    }

                    try {
                        // Dividing by 1,000,000 turns the nanosecond server time into ms. The
                        // offset is local now minus server time. A missing or malformed timestamp
                        // is ignored and leaves the previous values.
                        long serverTimeMs = d.getLong("timestamp") / 1000000;
                        long localTimeMs = getCurTime();
                        mTimeError = localTimeMs - beginReqTime;
                        mServerOffset = getCurTime() - serverTimeMs;
                    } catch (Exception e) {
                    }

                    // getServerslist
                    JSONArray addressArray = d.getJSONArray("address");
                    synchronized (lock) {
                        mPlayUrls.clear();
                        for (int i = 0; i < addressArray.length(); i++) {
                            JSONObject info = addressArray.getJSONObject(i);
                            mPlayUrls.add(info.getString("addr"));
                        }
                    }
                    // An empty list ends here without playback or an error; a poll scheduled above
                    // still runs.
                    if (mPlayUrls.size() == 0) {
                        return;
                    }

                    if (!isInStreamNotFoundMode)
                        mReportUtils.sendServerListSuccess();
                    synchronized (lock) {
                        // Each fresh list restarts from the first address.
                        mCurPlayIndex = 0;
                        mCurPlayUrl = mPlayUrls.get(0);
                    }

                    if (!isInStreamNotFoundMode)
                        makeServerListJson();

                    // Stops pending timers before the stream starts on mCurPlayUrl.
                    clearResource();// for stop timer
                    mRtcStream.playStream();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mErrorInfo = "ServerListError";
                    mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                }
            }
        });
    }

    /**
     * Example with three addresses: index 2 wraps to 0. An empty list leaves both fields
     * untouched.
     */
    private void refreshPlayUrl() {
        synchronized (lock) {
            if (mPlayUrls.size() == 0) {
                return;
            }
            mCurPlayIndex = (mCurPlayIndex + 1) % mPlayUrls.size();
            mCurPlayUrl = mPlayUrls.get(mCurPlayIndex);
        }
    }

    public SEIReceiver.SEIMode getSEIMode() {
        if (mSeiReceiver == null) {
            // NONE is returned when no receiver exists.
            return SEIReceiver.SEIMode.NONE;
        } else {
            return mSeiReceiver.mSEIMode;
        }
    }

    /**
     * Posts the current address and the local offer SDP to the play endpoint; the answer is
     * handled in onAnswerSuccess.
     */
    protected void onSetOfferSuccess(final SessionDescription description) {
if(!mNeedPlaying){
    return;
}
        JSONObject j = new JSONObject();
        try {
            j.put("streamurl", mCurPlayUrl);
            j.put("sdp", description.description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mReportUtils.reqPlayBeginTime = getCurTime();
        sendHttpRequest(PLAY_STREAM_URL, j.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!mNeedPlaying) {
                    return;
                }
                // 当前线路建连失败
                mReportUtils.reqPlayEndTime = getCurTime();
                mErrorInfo = "Play Failure " + e.toString();
                mErrorCode = RtcLiveErrorCode.RTCLiveErrorConnectLost;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onAnswerSuccess(call, response);
            }
        });
    }

    /**
     * A 403 is handled before the body is read, and the response is closed there. A body without
     * "d" is ignored.
     */
    private void onAnswerSuccess(Call call, Response response) throws IOException {
        if (!mNeedPlaying) {
            return;
        }
        int code = response.code();
        if (code == 403) {
            mErrorInfo = "Play Failure 403";
            mErrorCode = RtcLiveErrorCode.RTCLiveErrorServer403;
            setRtcLiveState(RtcLiveState.RTCLiveErrorState);
            response.close();
            return;
        }
        String res = response.body().string();
        Logger.i("RtcMobilePlayer Play Success = " + res);
        mReportUtils.reqPlayEndTime = getCurTime();

        try {
            JSONObject json = new JSONObject(res);
            if (json.has("d")) {
                JSONObject d = json.getJSONObject("d");
                int s = json.getInt("s");
                // 30004 is treated as a missing stream: the no-stream clock starts if idle,
                // retries reset and StreamNotExist is reported.
                if (s == 30004) {
                    if (mBeginNoSteamTime == -1) {
                        mBeginNoSteamTime = getCurTime();
                    }
                    mTryCount = 0;
                    mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                    mErrorInfo = "StreamNotFound";
                    setRtcLiveState(RtcLiveState.RTCLiveStreamNotExist);
                    return;
                } else if (s == 30001) {
                    mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                    mErrorInfo = "CodeArgError";
                    setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                    return;
                } else if (s == 30002) {
                    mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                    mErrorInfo = "CodeArgError";
                    setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                    return;
                } else if (s == 30003) {
                    mErrorCode = RtcLiveErrorCode.RTCLiveErrorStreamError;
                    mErrorInfo = "CodeArgError";
                    setRtcLiveState(RtcLiveState.RTCLiveErrorState);
                    return;
                }

                String sdp = d.getString("sdp");
                // Kept so that later stop requests can name this session.
                mSessionId = d.getString("sessionid");
                mReportUtils.mSessionId = mSessionId;

                mRtcStream.onSetAnswer(sdp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is stored while no listener is set, so mRtcLiveState tracks changes only after
     * setPlayerStateListener. Repeats are dropped except StreamNotExist. Delivery is posted to the
     * main thread.
     */
    protected void setRtcLiveState(final RtcLiveState state) {
        if (mPlayerStateListener == null)
            return;
        if (mRtcLiveState == state && state != RtcLiveState.RTCLiveStreamNotExist)
            return;

        mRtcLiveState = state;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerStateListener.onPlayerState(RtcMediaPlayer.this, state);
            }
        });

        Logger.i("RtcMeidiaPlayer setRtcLiveState " + state);
    }

    private long getCurTime() {
        // Wall-clock ms, used for every timing field in this class.
        return System.currentTimeMillis();
    }

    /**
     * Builds {"cur": index, "total": count, "addrs": [...]}, e.g.
     * {"cur":0,"total":2,"addrs":["a","b"]}, and delivers it on the main thread only when a
     * listener is set.
     */
    private void makeServerListJson() {
        final JSONObject j = new JSONObject();
        try {
            j.put("cur", mCurPlayIndex);
            j.put("total", mPlayUrls.size());
            JSONArray jsonArray = new JSONArray();
            for (String s : mPlayUrls) {
                jsonArray.put(s);
            }
            j.put("addrs", jsonArray);
            if (mServerListListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mServerListListener.onServerList(RtcMediaPlayer.this, j.toString());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setServerListListener(ServerListListener l) {
        mServerListListener = l;
    }

    /**
     * Set this before startPlay, since setRtcLiveState discards changes while it is null.
     */
    public void setPlayerStateListener(PlayerStateListener l) {
        mPlayerStateListener = l;
    }

    public void setSEIListener(SEIListener l) {
        mSEIListener = l;
    }

    public void setVideoInfoListener(VideoInfoListener l) {
        mVideoInfoListener = l;
    }

    public static String getVersion() {
        return "rtc_android_1.0.28";
    }

    /**
     * Set together with mErrorInfo and read through getErrorCode.
     */
    public enum RtcLiveErrorCode {
        RTCLiveErrorNoError, RTCLiveErrorSystemError, RTCLiveErrorStreamError,
        RTCLiveErrorConnectLost, RTCLiveErrorServer403
    }

    public enum ScaleMode {
        Fit, Fill
    }

    /**
     * States passed to PlayerStateListener; only StreamNotExist is delivered again when repeated.
     */
    public enum RtcLiveState {
        RTCLiveIdleState, RTCLiveTrying, // 重拉状态
        RTCLiveReqServerList, // 服务列表
        RTCLivePreparingState, RTCLiveStartedState,
        RTCLiveBufferingState, RTCLivePlayingState,
        RTCLiveComplatedState, RTCLiveErrorState, RTCLiveStreamNotExist
    }

    /**
     * Receives the JSON string built by makeServerListJson.
     */
    public interface ServerListListener {
        void onServerList(RtcMediaPlayer p, String serverList);
    }

    public interface PlayerStateListener {
        void onPlayerState(RtcMediaPlayer p, RtcLiveState state);
    }

    public interface SEIListener {
        void onSEIData(RtcMediaPlayer p, byte[] data);
    }

    /**
     * Receives the size reported by onFrameResolutionChanged.
     */
    public interface VideoInfoListener {
        void onVideoInfo(RtcMediaPlayer p, int width, int height);
    }

    /**
     * login calls onSuccess synchronously on the calling thread.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(int error, String info);
    }

    public interface LogoutCallback {
        void onSuccess();

        void onError(int error, String info);
    }
}
