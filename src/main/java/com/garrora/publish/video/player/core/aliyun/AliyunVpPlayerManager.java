/*
 * Adapts the Aliyun AliPlayer SDK to the app's IMonKeyVpPlayerInterface. A caller stores a data
 * source, a surface and a BookVpCommCallBackListener, then calls prepare, which stops and replaces
 * the AliPlayer, reapplies stored settings, registers the SDK listeners and hands the source to
 * AliyunVpPlayerUtil. SDK callbacks for prepared, rendering start, seek complete, completion,
 * errors and track changes become integer state codes and listener calls, mostly run on the main
 * thread. The info listener writes the play position and the progress timer reads it. The
 * definition track picked on first render is kept until the next prepare.
 */
package com.garrora.publish.video.player.core.aliyun;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.core.IMonKeyVpPlayerInterface;
import com.garrora.publish.video.player.listener.BookVpCommCallBackListener;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.BookVpLoadHelper;
import com.garrora.publish.video.player.utils.BookVpProgressHelper;
import com.garrora.publish.video.player.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里播放器
 */
public class AliyunVpPlayerManager implements IMonKeyVpPlayerInterface {

    private static final String TAG = "AliyunVpPlayerManager";

    /**
     * Replaced on every prepare and set to null by release. Each public method checks it for null,
     * so calls made before prepare only update the stored settings.
     */
    private AliPlayer aliPlayer;
    /**
     * The main-thread handler, assigned in prepare. runOnUiThread uses it from other threads, and
     * progressEndCallBack uses it for its delayed post. While it is null, both drop their work.
     */
    private Handler handler;

    /**
     * At most one of mSurfaceHolder and mSurface is non-null: setDisplay clears mSurface and
     * setSurface clears this field. prepare reattaches whichever was set last.
     */
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private boolean isEnableLog;
    /**
     * Stays -1 until the first setState. After that it holds the last code passed to setState; it
     * is updated on the calling thread before the listener is told.
     */
    private int currentState = -1;// 当前播放状态
    private boolean isHardDecode;//是否硬解码
    private final long timeDefault = -1;
    /**
     * -1 (timeDefault) means no seek is pending. seekTo stores the target, and the seek-complete
     * listener resets it after sending onSeekComplete.
     */
    private long seekToPosition = timeDefault;
    /**
     * Updated only by the info listener. It is the value getCurrentPosition and the progress timer
     * report.
     */
    private long currentPlayPosition;// 当前播放进度

    /**
     * 0 means the user has set no speed, so initAliPlayer leaves the new player's default speed.
     * release resets it to 0.
     */
    private float userSpeed;

    protected BookVpLoadHelper loadHelper;// 加载计时器
    protected BookVpProgressHelper progressHelper;// 进度条计时器
    private BookVpDataSource mVpDataSource;
    /**
     * Makes onRenderingStart fire once per prepare. prepare and release clear it, and the first
     * rendering start sets it.
     */
    private boolean isFirstStart;
    /**
     * Set by prepare(long) in seconds. prepare() resets it to -1 as it begins loading.
     */
    private long startTime = -1;

    private IPlayer.ScaleMode mContentMode = BookVpScaleMode.getAliyunMode(BookVpScaleMode.SCALE_ASPECT_FIT);

    private BookVpCommCallBackListener mCommCallBackListener;
    private boolean autoPlay = true;
    /**
     * Kept across release, so a later prepare restores the same volume on the new player.
     */
    private int volumeProgress = 1;

    //视频音轨
    private BookAudioTrackFidBean mCurrentAudioTrack;
    /**
     * Null until the SDK reports sub tracks. It is rebuilt from scratch on each onSubTrackReady.
     */
    private List<BookAudioTrackFidBean> audioTrackList;
    /**
     * The definition track confirmed for the current source. While it is null, the rendering-start
     * listener picks and selects a definition. prepare clears it.
     */
    private TrackInfo trackInfo;

    public AliyunVpPlayerManager() {
        BookLogger.i(TAG, "AliyunVpPlayerManager 构造方法");
    }

    /**
     * Removes pending posts from the previous handler, such as a delayed onLoadingEnd, so they
     * cannot fire for the new source. Then it takes the main handler again.
     */
    private void initHandler() {
        BookLogger.i(TAG, "initHandler");
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.handler = ThreadUtils.getMainHandler();
    }

    private void initAliPlayer() {
        BookLogger.i(TAG, "initAliPlayer");
        // Every prepare gets a fresh player, and any old one is released first. Volume, scale mode
        // and auto-play live in fields and are reapplied because the new instance starts without
        // them. A speed set by the user is reapplied as well.
        if (aliPlayer == null) {
            aliPlayer = AliPlayerFactory.createAliPlayer(ContextManager.getApplication());
            setVolume(volumeProgress);
            setScaleMode(mContentMode);
            aliPlayer.setAutoPlay(autoPlay);
        } else {
            aliPlayer.release();
            aliPlayer = AliPlayerFactory.createAliPlayer(ContextManager.getApplication());
            setVolume(volumeProgress);
            setScaleMode(mContentMode);
            aliPlayer.setAutoPlay(autoPlay);
        }
        if (userSpeed > 0) {
            aliPlayer.setSpeed(userSpeed);
        }
        // The trace id is sent only when a data source and a non-empty trace id are both present.
        if (aliPlayer != null && ObjectUtils.isNotEmpty(mVpDataSource) && ObjectUtils.isNotEmpty(mVpDataSource.getUserTraceId())) {
            BookLogger.i(TAG, "AliPlayer setTraceId : " + mVpDataSource.getUserTraceId());
            aliPlayer.setTraceId(mVpDataSource.getUserTraceId());
        }
    }

    /**
     * Must run after initAliPlayer, because each new AliPlayer instance starts with no listeners.
     * The loading-status listener is not registered here.
     */
    private void setListener() {
        BookLogger.d(TAG, "setListener");
        if (aliPlayer != null) {
            aliPlayer.setOnPreparedListener(preparedListener);
            aliPlayer.setOnTrackChangedListener(trackChangedListener);
            aliPlayer.setOnTrackReadyListener(trackReadyListener);
            aliPlayer.setOnSubTrackReadyListener(subTrackReadyListener);
            aliPlayer.setOnRenderingStartListener(renderingStartListener);// 画面显示
            aliPlayer.setOnCompletionListener(completionListener);// 完成
            aliPlayer.setOnSeekCompleteListener(seekCompleteListener);// 拖动进度完成
            // The config is read, changed and written back, so the player's other config values
            // are kept.
            PlayerConfig config = aliPlayer.getConfig();
            // 进度回调间隔100ms
            config.mPositionTimerIntervalMs = 100;
            aliPlayer.setConfig(config);
            aliPlayer.setOnInfoListener(infoListener);
            aliPlayer.setOnErrorListener(errorListener);
            aliPlayer.setOnSnapShotListener(snapShotListener);
        }
    }

    @Override
    public void setVideoCommCallBackListener(BookVpCommCallBackListener callBackListener) {
        BookLogger.i(TAG, "setVideoCommCallBackListener");
        mCommCallBackListener = callBackListener;
    }

    @Override
    public void enableLog(boolean isEnable) {
        BookLogger.i(TAG, "enableLog== " + isEnable);
        isEnableLog = isEnable;
    }

    /**
     * A null holder is ignored. Otherwise it is remembered for the next prepare, and the surface
     * alternative is dropped.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        BookLogger.i(TAG, "setDisplay--surfaceHolder== " + surfaceHolder);
        if (surfaceHolder != null) {
            mSurfaceHolder = surfaceHolder;
            if (aliPlayer != null) {
                aliPlayer.setDisplay(surfaceHolder);
            }
            mSurface = null;
        }
    }

    /**
     * Mirror of setDisplay for a raw Surface. A null surface is ignored, and a stored holder is
     * dropped.
     */
    @Override
    public void setSurface(Surface surface) {
        BookLogger.i(TAG, "setSurface--surface== " + surface);
        if (surface != null) {
            mSurface = surface;
            if (aliPlayer != null) {
                aliPlayer.setSurface(surface);
            }
            mSurfaceHolder = null;
        }
    }

    @Override
    public void redraw(Surface surface) {

    }

    @Override
    public void redraw(SurfaceHolder surfaceHolder) {

    }

    /**
     * Forwards only when a player exists. With no player it does nothing, and no size change is
     * remembered.
     */
    @Override
    public void surfaceChanged() {

        if (aliPlayer != null) {
            aliPlayer.surfaceChanged();
        }
    }

    /**
     * Detaches the player from the surface but keeps mSurface, so the next prepare attaches the
     * same Surface object again.
     */
    @Override
    public void surfaceDestoryed() {
        if (aliPlayer != null) {
            aliPlayer.setSurface(null);
        }
    }

    /**
     * The value is stored even when no player exists. initAliPlayer calls this to apply it to each
     * new instance.
     */
    @Override
    public void setVolume(int progress) {
        BookLogger.i(TAG, "setVolume--progress== " + progress);
        volumeProgress = progress;
        if (aliPlayer != null) {
            BookLogger.i(TAG, "setVolume--progress--mPsMediaPlayer== " + progress);
            aliPlayer.setVolume(volumeProgress);
        }
    }

    @Override
    public float getVolume() {
        return volumeProgress;
    }

    @Override
    public void setDefaultAudioTrack() {

    }

    /**
     * Converts the app's mode to the Aliyun enum and stores it. initAliPlayer reapplies it through
     * the IPlayer.ScaleMode overload below.
     */
    @Override
    public void setScaleMode(BookVpScaleMode scallingMode) {
        BookLogger.i(TAG, "setScaleMode");
        mContentMode = BookVpScaleMode.getAliyunMode(scallingMode);
        if (aliPlayer != null) {
            aliPlayer.setScaleMode(mContentMode);
        }
    }

    public void setScaleMode(IPlayer.ScaleMode scallingMode) {
        BookLogger.i(TAG, "setScaleMode");
        mContentMode = scallingMode;
        if (aliPlayer != null) {
            aliPlayer.setScaleMode(mContentMode);
        }
    }

    /**
     * Stored so that each new player gets it in initAliPlayer. onPlayerStateForPrepared also reads
     * it to choose the code it reports.
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (aliPlayer != null) {
            aliPlayer.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void setDataSource(BookVpDataSource dataSource) {
        BookLogger.i(TAG, "setDataSource:" + (dataSource == null));
        mVpDataSource = dataSource;
    }

    @Override
    public BookVpMediaInfo getMediaInfo() {
        BookLogger.d(TAG, "getMediaInfo");
        if (aliPlayer != null) {
            return new BookVpMediaInfo(getDuration());
        }
        return null;
    }

    protected void startLoadTimer() {
        // Stops any running load timer before starting again, so two timers never run at once.
        // Only the stall callback is forwarded; onArrive does nothing.
        BookLogger.i(TAG, "startLoadTimer");
        if (loadHelper == null) {
            loadHelper = new BookVpLoadHelper();
        }
        //防止重复开启
        loadHelper.stopLoadPlay();
        loadHelper.start(1000, new BookVpLoadHelper.IPlayerLoadHelperListener() {
            @Override
            public void onArrive() {

            }

            @Override
            public void onRecordLoadingCaton() {
                if (mCommCallBackListener != null) {
                    BookLogger.i(TAG, "onRecordLoadingCaton");
                    mCommCallBackListener.onRecordLoadingCaton();
                }
            }
        });
    }

    @Override
    public void prepare() {
        // Cleared even when no data source is set, so the next first render reports
        // onRenderingStart again.
        isFirstStart = false;
        if (mVpDataSource != null) {
            boolean isTryLookAgain = (startTime < 0 ? -1 : (startTime == 0 ? 0 : 1)) < 0;
            startTime = -1;
            // Clearing trackInfo makes the rendering-start listener pick a definition afresh, and
            // clearing the position keeps the old source's progress from showing.
            trackInfo = null;
            currentPlayPosition = 0;
            try {
                // stop calls setState(5) only when a player exists. So on a repeat prepare the
                // listener sees state 5, then state 1.
                stop();
                initHandler();
                setState(1);
                startLoadTimer();
                progressStartCallBack();
                initAliPlayer();
                setListener();
                if (aliPlayer != null) {
                    // If neither a holder nor a surface was set, preparation goes on without a
                    // display and only a log entry is written.
                    if (mSurfaceHolder != null) {
                        setDisplay(mSurfaceHolder);
                    } else if (mSurface != null) {
                        setSurface(mSurface);
                    } else {
                        BookLogger.i(TAG, "播放点播异常，缺少画面展现 surface");
                    }
                    AliyunVpPlayerUtil.INSTANCE.prepare(aliPlayer, mVpDataSource);
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "播放点播异常:" + GsonUtil.getInstance().objToJson(mVpDataSource));
                stopLoadTimer();
                progressEndCallBack();
                setState(7);
            }
        }
    }

    @Override
    public void prepare(long startTime) {
        // Converts milliseconds to whole seconds by integer division, so 5500 becomes 5.
        this.startTime = startTime / 1000L;
        prepare();
    }

    @Override
    public void release() {
        BookLogger.i(TAG, "release");
        stop();
        stopLoadTimer();
        if (aliPlayer != null) {
            BookLogger.i(TAG, "aliyun player release");
            String oldSourcePath = "";
            if (mVpDataSource != null) {
                oldSourcePath = mVpDataSource.getUrl();
            }
            if (mCommCallBackListener != null) {
                // Gets the URL of the source being torn down, or an empty string when there is
                // none, before the player is released.
                mCommCallBackListener.beforePlayerRelease(oldSourcePath);
            }
            aliPlayer.setSurface(null);
            aliPlayer.release();
            aliPlayer = null;
        }
        // The handler is not cleared here, so runOnUiThread and progressEndCallBack still work for
        // posts made after release.
        mSurfaceHolder = null;
        mSurface = null;
        mVpDataSource = null;

        isFirstStart = false;
        userSpeed = 0;

        autoPlay = true;
    }

    @Override
    public void stop() {
        BookLogger.i(TAG, "stop");
        if (aliPlayer != null) {
            try {
                aliPlayer.stop();
            } catch (Exception e) {
                BookLogger.e(TAG, "stop-exception:" + GsonUtil.getInstance().objToJson(mVpDataSource));
            }
            setState(5);
        }
        stopProgressTimer();
    }

    @Override
    public void pause() {
        BookLogger.i(TAG, "pause");
        if (aliPlayer != null) {
            try {
                aliPlayer.pause();
            } catch (Exception e) {
                BookLogger.e(TAG, "pause-exception:" + GsonUtil.getInstance().objToJson(mVpDataSource));
            }
            setState(4);
            // 暂停 停止进度条计时器
            stopProgressTimer();
        }
    }

    @Override
    public void start() {
        BookLogger.i(TAG, "start");
        if (aliPlayer != null) {
            try {
                aliPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                BookLogger.e(TAG, "start-exception:" + GsonUtil.getInstance().objToJson(mVpDataSource));
            }
            // 启动 进度条计时器
            startProgressTimer();
            setState(3);
        }
    }

    @Override
    public void setSpeed(float speed) {
        BookLogger.i(TAG, "setSpeed");
        if (aliPlayer != null) {
            userSpeed = speed;
            aliPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        BookLogger.i(TAG, "getSpeed--userSpeed== " + userSpeed);
        return userSpeed;
    }

    @Override
    public void seekTo(long index, BookVpALiSeekMode seekMode) {
        BookLogger.i(TAG, "seekTo:");
        BookLogger.i(TAG, "index== " + index);
        BookLogger.i(TAG, "seekMode== " + seekMode);
        seekTo(index);
    }

    @Override
    public void seekTo(long index) {
        if (aliPlayer != null) {
            if (index >= 0) {
                int duration = getDuration();
                BookLogger.i(TAG, "seekTo--index=" + index + ",currentState=" + currentState + ",duration=" + duration);
                // Stored before the end-of-media check, so the seek-complete listener also sends
                // onSeekComplete for the pulled-back seek.
                seekToPosition = index;
                if (getDuration() > 0 && index >= getDuration()) {//seek到末尾时退回2秒，时长过短则直接完成
                    if (duration > 2000) {
                        startLoadTimer();
                        progressStartCallBack();
                        aliPlayer.seekTo(duration - 2000, IPlayer.SeekMode.Accurate);
                    } else {
                        onPlayerStateForCompleted();
                    }
                } else {
                    startLoadTimer();
                    progressStartCallBack();
                    aliPlayer.seekTo(seekToPosition, IPlayer.SeekMode.Accurate);
                }
            }
        }
    }

    @Override
    public int getDuration() {
        int duration = 0;
        if (aliPlayer != null) {
            duration = (int) aliPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public void HardDecode(boolean isHardDecode) {
        this.isHardDecode = isHardDecode;
    }

    @Override
    public long getCurrentPosition() {
        return currentPlayPosition;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public List<BookDefinitionFidBean> getDefinitionList() {
        return AliyunVpPlayerUtil.INSTANCE.getDefinitionList(aliPlayer);
    }

    @Override
    public List<BookAudioTrackFidBean> getAudioTrackList() {
        return audioTrackList;
    }

    @Override
    public void changeAliQuality(int index) {
        if (aliPlayer != null) {
            aliPlayer.selectTrack(index);
        }
    }

    @Override
    public void changeAudioTrack(BookAudioTrackFidBean trackInfo) {
        if (aliPlayer != null) {
            aliPlayer.selectTrack(trackInfo.getIndex());
            BookLogger.e(TAG, "Ali视频音轨信息-逻辑设置成功回调-设置音轨成功: " + GsonUtil.getInstance().objToJson(trackInfo));
            //保存本地记录
            if (mVpDataSource.getContext() != null) {
                SharedPreferencesUtil.INSTANCE.putString(mVpDataSource.getContext(), "video_player_audio_track", trackInfo.getListShowName());
            }
            mCurrentAudioTrack = trackInfo;
            if (mCommCallBackListener != null) {
                mCommCallBackListener.changeAudioTrackSucceed(trackInfo);
            }
        }
    }

    @Override
    public void snapShot() {
        if (aliPlayer != null) {
            aliPlayer.snapshot();
        }
    }

    @Override
    public void onGetSnapShot(Bitmap bm, int with, int height) {
        if (mCommCallBackListener != null) {
            mCommCallBackListener.onGetSnapShot(bm, with, height);
        }
    }

    private void setState(final int state) {

        setCurrentState(state);
        // 在UI线程中回调
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onStateChanged()==" + state);
                mCommCallBackListener.onStateChanged(state);
            }
        });
    }

    public void setCurrentState(int currentState) {
        BookLogger.i(TAG, "setCurrentState");
        this.currentState = currentState;
    }

    /**
     * 停止进度条计时器
     */
    protected void stopProgressTimer() {
        // Nulls the helper so the next startProgressTimer creates a fresh one.
        BookLogger.i(TAG, "stopProgressTimer");
        if (progressHelper != null) {
            progressHelper.stopProgressPlay();
            progressHelper = null;
        }
    }

    /**
     * 启动 进度条计时器
     */
    protected void startProgressTimer() {
        BookLogger.i(TAG, "startProgressTimer");
        // Reports the cached position every tick, with 500 as the interval argument. The SDK
        // refreshes that value on its own 100 ms timer, so each report shows the latest info
        // callback.
        if (progressHelper == null) {
            progressHelper = new BookVpProgressHelper();
        }
        //防止重复开启
        progressHelper.stopProgressPlay();
        progressHelper.start(500, new BookVpProgressHelper.IPlayerProgressHelperListener() {
            @Override
            public void onRun() {
                // 循环获取播放进度
                long playerCurrPosition = getCurrentPosition();
                if (mCommCallBackListener != null) {
                    mCommCallBackListener.onInfo(new BookVpInfoBean(2, playerCurrPosition));
                }
            }
        });
    }

    /**
     * 关闭 加载进度条计时器
     */
    protected void stopLoadTimer() {
        // Called on prepare, rendering start, seek completion, completion and error paths. It
        // nulls the helper so startLoadTimer creates a new one.
        BookLogger.i(TAG, "stopLoadTimer");
        if (loadHelper != null) {
            loadHelper.stopLoadPlay();
            loadHelper = null;
        }
    }

    private void progressStartCallBack() {
        // Runs in place when called on the main thread. It is paired with progressEndCallBack,
        // which ends the loading UI.
        BookLogger.i(TAG, "progressStartCallBack");
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onLoadingBegin()");
                mCommCallBackListener.onLoadingBegin();
            }
        });
    }

    private void progressEndCallBack() {
        BookLogger.i(TAG, "progressEndCallBack");
        // Posted about 50 ms later even when called on the main thread, so onLoadingEnd follows
        // onPrepared or onSeekComplete. While no handler exists, nothing is sent.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCommCallBackListener != null) {
                        BookLogger.e(TAG, "onLoadingEnd()");
                        mCommCallBackListener.onLoadingEnd();
                    }
                }
            }, 50);
        }
    }

    private void onPlayerStateForCompleted() {
        // Used both for the SDK's completion and for a seek into media 2000 ms long or shorter.
        // Position and duration are captured before the timers stop.
        BookLogger.i(TAG, "onPlayerStateForCompleted");
        // 播放完成
        final long playerCurrPosition = getCurrentPosition();
        final long duration = getDuration();
        // 上报进度
        if (aliPlayer != null) {
            runOnUiThread(() -> {
                if (getDuration() != 0) {
                    if (mCommCallBackListener != null) {
                        mCommCallBackListener.onInfo(new BookVpInfoBean(2, playerCurrPosition));
                    }
                }
            });
        }
        stopProgressTimer();
        stopLoadTimer();
        setState(6);
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onCompletion()");
                mCommCallBackListener.onCompletion(playerCurrPosition, duration, 3002, 3003);
            }
        });
    }

    private void onPlayerStateForPrepared() {
        // The listener sees state 2 and onPrepared, then an onInfo whose code depends on autoPlay.
        // About 50 ms later it gets onLoadingEnd.
        BookLogger.i(TAG, "onPlayerStateForPrepared");
        // 播放 准备好播放
        stopLoadTimer();
        setState(2);

        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onPrepared()");
                mCommCallBackListener.onPrepared();
            }
        });
        progressEndCallBack();

        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                mCommCallBackListener.onInfo(new BookVpInfoBean(autoPlay ? 3 : 4, 0L));
            }
        });
    }

    private void renderingStartCallBack() {
        // 在UI线程中回调
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onRenderingStart()");
                mCommCallBackListener.onRenderingStart();
            }
        });
    }

    private void onPlayerSeekCompleted() {
        // Sends onSeekComplete on the main thread, followed about 50 ms later by onLoadingEnd.
        BookLogger.e(TAG, "准确seekTo已完成== " + seekToPosition);
        // 准确seekTo已完成
        runOnUiThread(() -> {
            if (mCommCallBackListener != null) {
                BookLogger.e(TAG, "onSeekComplete()");
                mCommCallBackListener.onSeekComplete();
            }
        });
        progressEndCallBack();
    }

    //播放出错回调
    private void onPlayerError(ErrorInfo errorInfo) {
        // The state is set before the checks, so state 7 is reported even when errorInfo or its
        // code is null. In those cases onError is not called.
        setState(7);
        // 在UI线程中回调
        runOnUiThread(() -> {
            if (errorInfo == null) {
                return;
            }
            ErrorCode errorCode = errorInfo.getCode();
            if (errorCode != null) {
                int errorCodeValue1;
                String errorMsg1;
                String errorExtra1;
                errorCodeValue1 = errorCode.getValue();
                errorExtra1 = errorInfo.getExtra();
                errorMsg1 = errorInfo.getMsg();
                BookLogger.e(TAG, "onPlayerError--errorCodeValue=" + errorCodeValue1 + ",errorMsg=" + errorMsg1 + ",errorExtra=" + errorExtra1);
                if (mCommCallBackListener != null) {
                    BookVpErrorInfo errorInfo1 = new BookVpErrorInfo(errorCodeValue1, errorMsg1, errorExtra1);
                    if (mVpDataSource != null) {
                        errorInfo1.setUrl(mVpDataSource.getUrl());
                    }
                    mCommCallBackListener.onError(errorInfo1);
                }
            }
        });
    }

    /**
     * 阿里云播放器监听
     */
    private IPlayer.OnPreparedListener preparedListener = () -> {
        // Runs when the SDK reports the source is prepared.
        onPlayerStateForPrepared();
    };
    private IPlayer.OnRenderingStartListener renderingStartListener = () -> {
        // Every rendering start calls start(), which sets state 3 again and restarts the progress
        // timer. It also closes the loading UI.
        BookLogger.e(TAG, String.valueOf(AliyunVpPlayerManager.this) + "== OnRenderingStartListener -- onRenderingStart");
        setState(3);
        start();
        stopLoadTimer();
        progressEndCallBack();
        if (!isFirstStart) {
            isFirstStart = true;
            renderingStartCallBack();
        }

        // 已选中清晰度则直接返回
        if (trackInfo != null) {
            return;
        }

        // 播放器可能已被释放
        if (aliPlayer == null) {
            return;
        }

        // Picks the highest definition allowed by the source's vod definition from the media's
        // tracks. This needs mVpDataSource to still be set.
        TrackInfo maxDefinition = AliyunVpPlayerUtil.INSTANCE.getMaxDefinition(aliPlayer.getMediaInfo().getTrackInfos(), mVpDataSource.getVodDefinition());
        // 未取到可用清晰度则直接返回
        if (maxDefinition == null) {
            return;
        }

        TrackInfo currentTrackInfo = aliPlayer.currentTrack(maxDefinition.mType);
        BookLogger.i(TAG, "onRenderingStart:currentTrackInfo=" + GsonUtil.getInstance().objToJson(currentTrackInfo));
        // If the player already plays that track, it is recorded and reported at once. Otherwise
        // selectTrack switches, and trackChangedListener records the result, so later rendering
        // starts return early.
        if (currentTrackInfo != null && currentTrackInfo.index == maxDefinition.index) {
            BookLogger.d(TAG, "onRenderingStart:不切换清晰度");
            trackInfo = maxDefinition;
            mCommCallBackListener.changeQualitySuccess(AliyunVpPlayerUtil.INSTANCE.getDefinitionBean(trackInfo));
        } else {
            BookLogger.d(TAG, "onRenderingStart:切换清晰度");

            aliPlayer.selectTrack(maxDefinition.index);
        }
    };
    private IPlayer.OnTrackChangedListener trackChangedListener = new IPlayer.OnTrackChangedListener() {
        @Override
        public void onChangedSuccess(TrackInfo tInfo) {
            BookLogger.e(TAG, "Ali视频音轨信息-sdk成功回调: " + GsonUtil.getInstance().objToJson(tInfo));
            if (!ObjectUtils.isEmpty(tInfo) && !ObjectUtils.isEmpty(tInfo.getType())) {
                if (tInfo.getType() == TrackInfo.Type.TYPE_VOD) {
                    trackInfo = tInfo;
                    BookLogger.i(TAG, "清晰度切换成功 onChangedSuccess：" + GsonUtil.getInstance().objToJson(trackInfo));
                    mCommCallBackListener.changeQualitySuccess(AliyunVpPlayerUtil.INSTANCE.getDefinitionBean(trackInfo));
                } else if (tInfo.getType() == TrackInfo.Type.TYPE_AUDIO) {
                    BookLogger.e(TAG, "Ali视频音轨信息-sdk成功回调-设置音轨成功: " + GsonUtil.getInstance().objToJson(tInfo));
                    mCurrentAudioTrack = AliyunVpPlayerUtil.INSTANCE.getAudioTrackBean(tInfo);
                    if (mCommCallBackListener != null) {
                        mCommCallBackListener.changeAudioTrackSucceed(mCurrentAudioTrack);
                    }
                }
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            BookLogger.i(TAG, "清晰度切换失败 onChangedFail");
        }
    };
    private final IPlayer.OnTrackReadyListener trackReadyListener = new IPlayer.OnTrackReadyListener() {
        @Override
        public void onTrackReady(MediaInfo info) {
        }
    };
    private IPlayer.OnSubTrackReadyListener subTrackReadyListener = new IPlayer.OnSubTrackReadyListener() {
        @Override
        public void onSubTrackReady(MediaInfo mediaInfo) {
            BookLogger.e(TAG, "onSubTrackReady: " + GsonUtil.getInstance().objToJson(mediaInfo));
            if (ObjectUtils.isEmpty(mediaInfo)) {
                return;
            }
            // The old list is dropped first. If the new media has no audio tracks,
            // mCurrentAudioTrack keeps its earlier value.
            if (ObjectUtils.isNotEmpty(audioTrackList)) {
                audioTrackList.clear();
                audioTrackList = null;
            }

            if (ObjectUtils.isNotEmpty(mediaInfo.getTrackInfos())) {
                BookLogger.e(TAG, "整体视频轨道信息：" + GsonUtil.getInstance().objToJson(mediaInfo.getTrackInfos()));
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                if (ObjectUtils.isNotEmpty(trackInfos)) {
                    List<TrackInfo> audioList = new ArrayList<>();
                    // Only tracks of type TYPE_AUDIO are kept. Video and subtitle tracks are left
                    // out before the conversion to app beans.
                    for (TrackInfo tInfo : trackInfos) {
                        if (ObjectUtils.isNotEmpty(tInfo.getType()) && tInfo.getType() == TrackInfo.Type.TYPE_AUDIO) {
                            audioList.add(tInfo);
                        }
                    }
                    audioTrackList = new ArrayList<>();
                    audioTrackList = AliyunVpPlayerUtil.INSTANCE.getAudioTrackList(audioList);
                    if (ObjectUtils.isNotEmpty(audioTrackList)) {
                        // The first converted track becomes the current one and is announced to
                        // the listener. The player's actual audio track is only logged.
                        mCurrentAudioTrack = audioTrackList.get(0);//默认选中第0个
                    }
                    if (ObjectUtils.isNotEmpty(mCommCallBackListener) && ObjectUtils.isNotEmpty(mCurrentAudioTrack)) {
                        BookLogger.e(TAG, "onCurrentAudioReady: track " + GsonUtil.getInstance().objToJson(aliPlayer.currentTrack(TrackInfo.Type.TYPE_AUDIO)));
                        BookLogger.e(TAG, "Ali视频音轨信息-默认音轨 " + GsonUtil.getInstance().objToJson(mCurrentAudioTrack));
                        mCommCallBackListener.changeAudioTrackSucceed(mCurrentAudioTrack);
                    }
                }
            }
        }
    };
    private IPlayer.OnCompletionListener completionListener = () -> {
        onPlayerStateForCompleted();
    };
    private IPlayer.OnSeekCompleteListener seekCompleteListener = () -> {
        BookLogger.d(TAG, "加载状态---seekToPosition== " + seekToPosition);
        // Only a seek started through seekTo sends onSeekComplete, because seekToPosition is -1
        // otherwise. The reset keeps a second completion from sending it again.
        if (seekToPosition >= 0) {
            seekToPosition = timeDefault;
            // 回调
            onPlayerSeekCompleted();
        }
        // This runs after every seek completion. seekTo sends onLoadingBegin when the seek starts;
        // here the listener sees onSeekComplete and about 50 ms later the delayed onLoadingEnd.
        stopLoadTimer();
    };
    private IPlayer.OnLoadingStatusListener loadingStatusListener = new IPlayer.OnLoadingStatusListener() {
        @Override
        public void onLoadingBegin() {
        }

        @Override
        public void onLoadingEnd() {
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {

        }

    };
    private IPlayer.OnSnapShotListener snapShotListener = new IPlayer.OnSnapShotListener() {
        // Forwards SDK snapshots to onGetSnapShot, which passes them on to the listener.
        @Override
        public void onSnapShot(Bitmap bm, int with, int height) {
            onGetSnapShot(bm, with, height);
        }
    };
    private IPlayer.OnErrorListener errorListener = info -> onPlayerError(info);
    private IPlayer.OnInfoListener infoListener = bean -> {
        InfoCode infoCode = bean.getCode();
        String msg = bean.getExtraMsg();
        long v = bean.getExtraValue();
        // Only CurrentPosition info updates the position. getCurrentPosition returns this last
        // value; prepare resets it to 0, while stop and release do not reset it.
        if (infoCode == InfoCode.CurrentPosition) {
            currentPlayPosition = v;
        }
    };

    private void runOnUiThread(final Runnable runnable) {
        // 如果当前是主线程，则直接调用Runnable
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // 不是主线程，则将Runnable放在主线程的消息队列里运行
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }
}
