/*
 * Wraps a BookVpVideoPlayer, found inside a layout that each subclass supplies, in a
 * RelativeLayout. Control calls are forwarded to that player, and its callbacks are routed into
 * protected or public hook methods that subclasses override. While media plays, it keeps stall
 * (loading) and seek counters, which each prepare call resets. On videoDestroy it sends one stall
 * summary event through BookVideoPlayerManager.track. Calls are expected in this order: construct,
 * set isOpenGlRender or isLocalFile if needed, call init, then prepare and videoStart, and finally
 * videoDestroy. Most forwarding methods do nothing, or return a default value, before init has
 * found the player.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.bean.LoadingInfoBean;
import com.garrora.publish.video.player.listener.BookVpChangeAudioTrackListener;
import com.garrora.publish.video.player.listener.BookVpChangeQualityListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorListener;
import com.garrora.publish.video.player.listener.BookVpInfoListener;
import com.garrora.publish.video.player.listener.BookVpLoadingBeginListener;
import com.garrora.publish.video.player.listener.BookVpLoadingEndListener;
import com.garrora.publish.video.player.listener.BookVpLoadingProgressListener;
import com.garrora.publish.video.player.listener.BookVpPlayingInfoListener;
import com.garrora.publish.video.player.listener.BookVpPreparedListener;
import com.garrora.publish.video.player.listener.BookVpRecordCatonListen;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.listener.BookVpSeekCompleteListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartListener;
import com.garrora.publish.video.player.listener.BookVpStateChangedListener;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.AppBackTimeUtil;
import com.garrora.publish.video.player.utils.BookVpPromptSwitchHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses must provide getViewLayoutId. They may override the empty bookVideo*, bookChange* and
 * bookSnapShot hooks to react to player events.
 */
public abstract class BookVpPlayerManager extends RelativeLayout {

    private static final String TAG = "BookVpPlayerManager";
    /**
     * Holds the speed samples and per-stall flags for the stall that is currently open. It is
     * created in bookVideoLoadingBegin and set back to null in bookVideoLoadingEnd, so a null
     * value means no stall is being sampled.
     */
    private LoadingInfoBean mLoadingInfo;

    /**
     * 返回播放器界面布局id
     */
    protected abstract int getViewLayoutId();

    /**
     * Wall-clock start of the open stall, or -1 when none is open. isLoading and receiveTcpSpeed
     * treat any value of 0 or more as an open stall.
     */
    private long startLoadingTime = -1;

    /**
     * Wall-clock time of the last seek start, set by bookVideoSeekStart. It stays -1 until the
     * first seek begins.
     */
    private long startSeekTime = -1;
    /**
     * True when the last seek target was at or past the playback position read when that seek
     * started.
     */
    private boolean seekDirection = true;

    /**
     * Count of stalls that passed the 1 s to 15 s filter in bookVideoLoadingEnd since the last
     * prepare.
     */
    private int mLoadingTimes = 0;
    private long mLoadingTotalDuration = 0;

    /**
     * Count of seeks that passed the 2 s to 15 s filter in bookVideoSeekComplete since the last
     * prepare.
     */
    private int mSeekTimes = 0;
    private long mSeekTotalDuration = 0;
    /**
     * Becomes true on the first rendering-start callback. Loading-begin and loading-end events are
     * ignored until then, so startup buffering is never counted as a stall.
     */
    private boolean isFirstFrame = false;

    public BookVpVideoPlayer bookVideoPlayer;
    /**
     * Set at the end of init. videoDestroy uses it as the start of the watch time it reports.
     */
    private long mInitTime = 0;
    protected BookVpPromptSwitchHelper bookVpPromptSwitchHelper;

    protected Window mWindow;

    /**
     * Same as init(decodeType, 0), which uses player type 0.
     */
    public void init(String decodeType) {
       init(decodeType,0);
    }

    private int  playerType = 0;

    protected String decodeType;

    /**
     * Must run before nearly every other method, because the layout must be inflated before
     * initVideoView can find the player. decodeType and type are stored first, since initVideoView
     * passes them on to the player's own init.
     */
    public void init(String decodeType,int type) {
        this.decodeType = decodeType;
        playerType=type;
        Log.e("INIT",getViewLayoutId()+"");
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this, true);
        initVideoView();
        mInitTime = System.currentTimeMillis();
    }


    /**
     * The inflated layout must contain a BookVpVideoPlayer with id imonkeyPlayer. If it is
     * missing, findViewById returns null and the next call throws a NullPointerException.
     * isOpenGlRender is read here, so it must be set before init. Listeners are attached last,
     * once the player has been set up.
     */
    protected void initVideoView() {
        bookVideoPlayer = (BookVpVideoPlayer) this.findViewById(R.id.imonkeyPlayer);
        bookVideoPlayer.setOpenGlRender(isOpenGlRender);
        bookVideoPlayer.init(decodeType,playerType);
        monkeyVideoPlayerListener();
    }

    protected boolean isLocalFile = true;

    protected void setIsLocalFile(boolean isLocalFile) {
        this.isLocalFile = isLocalFile;
    }

    protected boolean isOpenGlRender = false;

    public BookVpPlayerManager(Context context) {
        super(context);
    }

    public BookVpPlayerManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpPlayerManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpPlayerManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isHasPlayerView() {
        if (bookVideoPlayer != null) {
            return true;
        }
        return false;
    }

    /**
     * An Aliyun player is never reported as IJK, even if the player's own isPlayerIJK would say
     * so.
     */
    public boolean isPlayerIJK(){
        if(isPlayerAliyun()){
            return false;
        }
        if (isHasPlayerView() && bookVideoPlayer.isPlayerIJK()) {
            return true;
        }
        return false;
    }

    public boolean isPlayerPSVpIJK(){
        if (isHasPlayerView() && bookVideoPlayer.isPlayerPSVpIJK()) {
            return true;
        }
        return false;
    }

    public boolean isPlayerAliyun(){
        if (isHasPlayerView() && bookVideoPlayer.isPlayerAliyun()) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when there is no player yet, so callers can tell that apart from any real state
     * the player reports.
     */
    public int getPlayerState() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getPlayerState();
        }
        return -1;
    }

    /**
     * True once the first frame has been rendered (isFirstFrame).
     */
    public boolean hasVideoRenderStarted() {
        return isFirstFrame;
    }

    /**
     * True while a stall is open (startLoadingTime >= 0), as bookVideoLoadingBegin treats it.
     */
    public boolean isLoading() {
        return startLoadingTime >= 0;
    }

    /**
     * Has no null guard, so it throws a NullPointerException if called before init.
     */
    public void setPlayerState(int state) {
        bookVideoPlayer.setPlayerState(state);
    }

    protected boolean isFidUrl;

    public boolean isPlaying() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.isPlaying();
        }
        return false;
    }

    public void setIsFidUrl(boolean isFidUrl) {
        this.isFidUrl = isFidUrl;
    }


    /**
     * option自动播放,autoPlay:是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setAutoPlay(autoPlay);
        }
    }

    /**
     * option自动播放,autoPlay:是否自动播放
     */
    public boolean isAutoPlay() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.isAutoPlay();
        }
        return false;
    }


    /**
     * 设置播放倍速
     */
    public void setSpeed(float speed) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setSpeed(speed);
        }
    }


    /**
     * Returns 0 before init, as getCurrentVolume, getDuration and getCurrentPlayPosition do. A 0
     * from these can mean either "no player" or a real zero.
     */
    public float getSpeed() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getSpeed();
        }
        return 0;
    }


    public boolean isPlayStateIdle() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.isPlayStateIdle();
        }
        return false;
    }


    /**
     * Seeks to currentPosition in Accurate mode. The player's seek-start and seek-complete
     * callbacks then drive the seek timing in bookVideoSeekStart and bookVideoSeekComplete.
     */
    public void isAutoAccurate(long currentPosition) {
        BookLogger.d(getClass().getSimpleName(), "->开始seek position is " + currentPosition);
        if (bookVideoPlayer != null) {
            bookVideoPlayer.seekTo(currentPosition, BookVpALiSeekMode.Accurate);
        }
    }

    /**
     * 设置视频缩放模式
     *
     * @param scallingMode
     */
    public void setVideoScalingMode(BookVpScaleMode scallingMode) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setVideoScalingMode(scallingMode);
        }
    }


    public void setCurrentVolume(int volume) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setCurrentVolume(volume);
        }
    }


    public float getCurrentVolume() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getCurrentVolume();
        }
        return 0;
    }


    public int getDuration() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getDuration();
        } else {
            BookLogger.d(TAG, "Player null get Duration");
        }
        return 0;
    }


    public long getCurrentPlayPosition() {
        if (isHasPlayerView()) {
            return bookVideoPlayer.getCurrentPlayPosition();
        }
        return 0;
    }


    public BookVpMediaInfo getCurrentMediaInfo() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getCurrentMediaInfo();
        }
        return null;
    }


    public void setCoverUri(String coverImagePath) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setCoverUri(coverImagePath);
        }
    }

    public void setCoverResource(int resId) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setCoverResource(resId);
        }
    }


    public void hideCoverView() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.hideCoverView();
        }
    }


    public void showCoverView() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.showCoverView();
        }
    }


    /**
     * 设置播放地址和开始播放位置
     */
    public void prepare(long currentPosition, BookVpDataSource dataSource) {
        // Each prepare overload forwards to the player first and then resets the per-media
        // counters, but only when a player exists. Without a player, the counters are left as they
        // were.
        if (bookVideoPlayer != null) {
            bookVideoPlayer.prepare(currentPosition, dataSource);
            resetData();
        }
    }

    public void prepare(boolean autoPlay, long currentPosition, BookVpDataSource dataSource) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.prepare(autoPlay, currentPosition, dataSource);
            resetData();
        }
    }

    public void prepare(boolean autoPlay, BookVpDataSource dataSource) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.prepare(autoPlay, dataSource);
            resetData();
        }
    }


    public void prepare(BookVpDataSource dataSource) {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.prepare(dataSource);
            resetData();
        }
    }


    public void prepare() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.prepare();
            resetData();
        }
    }

    /**
     * Clears only the stall and seek counters. An open stall, the seek start time and isFirstFrame
     * are left unchanged.
     */
    private void resetData() {
        mLoadingTimes = 0;
        mLoadingTotalDuration = 0;
        mSeekTimes = 0;
        mSeekTotalDuration = 0;
    }


    public void videoStart() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.start();
        }
    }

    public void videoPause() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.pause();
        }
    }


    public void videoStop() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.stop();
        }
    }

    /**
     * Stops the helper and drops it, so the next rendering start in bookVideoRenderingStart
     * creates a fresh one.
     */
    private void stopPromptSwitchHelper() {
        if (bookVpPromptSwitchHelper != null) {
            bookVpPromptSwitchHelper.stopStatistics();
            bookVpPromptSwitchHelper = null;
        }
    }


    /**
     * Watch time is measured from init, not from prepare. Example: with duration 60000 ms, 3
     * stalls and 3000 ms of stall time, avg is 3000 / 60000 = 0.05 and the last argument is 0.05 *
     * 600 = 30. The report is skipped when duration is not positive, and the helper and player are
     * shut down afterwards either way.
     */
    public void videoDestroy() {
        long duration = System.currentTimeMillis() - mInitTime;
        if (duration > 0) {
            BookLogger.i(TAG, "videoDestroy 上报视频播放结束");
            reportIjkPlayerVideoFinished(mLoadingTimes * 1.0f / duration, mLoadingTotalDuration * 1.0f / (float) duration / 100,
                    duration);
            float avg = (mLoadingTotalDuration * 1.0f / (float) duration);
            reportIjkPlayerVideoFinishedForBook(mLoadingTimes, mLoadingTotalDuration, duration, avg, avg * 10 * 60);
        }
        stopPromptSwitchHelper();
        if (bookVideoPlayer != null) {
            bookVideoPlayer.onDestroy();
        }
    }

    /**
     * 获取缓存次数
     */
    public int getLoadingTimes() {
        return mLoadingTimes;
    }

    /**
     * 获取缓存总时长
     */
    public long getLoadingTotalDuration() {
        return mLoadingTotalDuration;
    }

    /**
     * 获取seek次数
     */
    public int getSeekTimes() {
        return mSeekTimes;
    }

    /**
     * 获取seek总时长
     */
    public long getSeekTotalDuration() {
        return mSeekTotalDuration;
    }

    /**
     * Only the first begin opens a stall. A repeated begin while one is open is ignored, which
     * keeps the original start time and its speed samples.
     */
    protected void bookVideoLoadingBegin() {
        BookLogger.i(TAG, "monkeyVideoLoadingBegin");
        if (startLoadingTime >= 0) {
            return;
        }
        startLoadingTime = System.currentTimeMillis();
        BookLogger.d("累计播放时长", "startLoadingTime：" + startLoadingTime);
        mLoadingInfo = new LoadingInfoBean();
    }

    /**
     * Uses AppBackTimeUtil to leave out time spent in the background. Only stalls longer than 1000
     * ms and shorter than 15000 ms are counted; for example, 3000 ms counts, while 800 ms or 20000
     * ms do not. The stall is closed in every case, even when it is not counted.
     */
    protected void bookVideoLoadingEnd() {
        BookLogger.i(TAG, "bookVideoLoadingEnd--");
        // Tests for > 0 rather than >= 0. Since the start time comes from currentTimeMillis, any
        // open stall passes this test.
        if (startLoadingTime > 0) {
            long myDuration = AppBackTimeUtil.getInstance().getTimeWithoutBack(startLoadingTime, System.currentTimeMillis());
            if (myDuration > 1000 && myDuration < 15 * 1000 && mLoadingInfo != null) {
                mLoadingTimes = mLoadingTimes + 1;
                mLoadingTotalDuration = mLoadingTotalDuration + myDuration;
                BookLogger.i(TAG, "bookVideoLoadingEnd report 卡顿结束--duration=" + myDuration
                        + ",mLoadingTotalDuration=" + mLoadingTotalDuration + ",mLoadingTimes=" + mLoadingTimes);
                reportIjkPlayerStalledThrough(mLoadingInfo.mSpeeds.toString(), myDuration);
            }
        }
        mLoadingInfo = null;
        startLoadingTime = -1;
    }


    protected void bookVideoLoadingProgress(int progress) {
    }

    protected void bookVideoPrepared(BookVpMediaInfo mediaInfo) {
    }

    protected void bookVideoError(BookVpErrorInfo errorInfo) {
    }

    protected void bookVideoStateChanged(int newState) {
    }

    protected void bookVideoCompletion(long currTime, long durationTime, int httpCode, int httpErrorCode) {
    }

    protected void bookVideoInfo(BookVpInfoBean infoBean) {
    }

    /**
     * The helper is created only once, because later rendering starts find it already set. This
     * hook runs before isFirstFrame is set, so an override sees false on the first call.
     */
    protected void bookVideoRenderingStart() {
        BookLogger.d("视频播放状态：", "视频第一帧开始显示");
        if (bookVpPromptSwitchHelper == null) {
            bookVpPromptSwitchHelper = new BookVpPromptSwitchHelper();
        }
    }

    /**
     * The direction is judged against the position read right now, so it must run before the
     * player moves to the new position.
     */
    protected void bookVideoSeekStart(long mark) {
        BookLogger.i(TAG, "monkeyVideoSeekStart");
        startSeekTime = System.currentTimeMillis();
        if (mark >= getCurrentPlayPosition()) {
            seekDirection = true;
        } else {
            seekDirection = false;
        }
    }

    /**
     * Time spent in the background is excluded. Only seeks longer than 2000 ms and shorter than
     * 15000 ms add to the counters, but reportIjkPlayerSeekEnd is called for every seek
     * completion.
     */
    protected void bookVideoSeekComplete() {
        BookLogger.i(TAG, "monkeyVideoSeekComplete");
        long myDuration = AppBackTimeUtil.getInstance().getTimeWithoutBack(startSeekTime, System.currentTimeMillis());
        if (myDuration > 2000 && myDuration < 15 * 1000) {
            mSeekTimes = mSeekTimes + 1;
            mSeekTotalDuration = mSeekTotalDuration + myDuration;
            BookLogger.d("累计seek时长", "monkeyVideoSeekComplete，duration：" + myDuration + " mSeekTotalDuration：" + mSeekTotalDuration
                    + " mSeekTimes：" + mSeekTimes);
        }
        reportIjkPlayerSeekEnd(myDuration, seekDirection);
    }


    private void reportIjkPlayerVideoFinished(float ijkPlayerStalledRate, float ijkPlayerStalledDurationAvg, long duration) {
        try {
            JSONObject param = new JSONObject();
            if (!isHasPlayerView()) {
                return;
            }
            BookLogger.i(TAG, "reportIjkPlayerVideoFinished start");
            String url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                url = bookVideoPlayer.currentUrl;
            }
            param.put("url", url);
            param.put("ijkPlayerStalledRate", ijkPlayerStalledRate);
            param.put("ijkPlayerStalledDurationAvg", ijkPlayerStalledDurationAvg);
            param.put("totalCourseTime", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the stall count, the total stall time in milliseconds and the watch time from
     * videoDestroy. playertype is "1" when isFidUrl is set and "0" otherwise. Any exception while
     * building or sending the event is caught and printed.
     */
    private void reportIjkPlayerVideoFinishedForBook(float ijkPlayerStalledRate, long ijkPlayerStalledDurationAvg, long duration, float p1,
                                                     float p2) {
        try {
            if (!isHasPlayerView()) {
                return;
            }
            JSONObject param = new JSONObject();
            BookLogger.i(TAG, "hmk_video_stalled_info start");
            String video_url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                video_url = bookVideoPlayer.currentUrl;
            }
            param.put("event_name", "hmk_video_stalled_info");
            param.put("event_displayname", "视频播放卡顿数据");
            param.put("video_url", video_url);
            param.put("stalledCount", ijkPlayerStalledRate);
            param.put("stalledDuration", ijkPlayerStalledDurationAvg);
            param.put("watchTime", duration);
            param.put("stalledPro", p1);
            param.put("stalledProFor10M", p2);
            param.put("playertype", isFidUrl ? "1" : "0");
            BookVideoPlayerManager.getInstance().track("hmk_video_stalled_info", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void reportIjkPlayerSeekEnd(long ijkPlayerSeekDuration, boolean ijkSeekDirection) {
        try {
            JSONObject param = new JSONObject();
            if (!isHasPlayerView()) {
                return;
            }
            String url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                url = bookVideoPlayer.currentUrl;
            }
            long currentPlayPosition = bookVideoPlayer.getCurrentPlayPosition();
            param.put("url", url);
            param.put("currentDuration", currentPlayPosition);
            param.put("ijkPlayerSeekDuration", ijkPlayerSeekDuration);
            param.put("ijkSeekDirection", ijkSeekDirection ? "forward" : "backWard");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void recordCaton() {
        try {
            JSONObject param = new JSONObject();
            if (!isHasPlayerView()) {
                return;
            }
            String url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                url = bookVideoPlayer.currentUrl;
            }
            long vTime = bookVideoPlayer.getCurrentPlayPosition();
            long totalDuration = bookVideoPlayer.getDuration();
            param.put("play_url", url);
            param.put("v_time", vTime);
            param.put("total_duration", totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportIjkPlayerStalledThrough(String speedlist, long ijkPlayerStalledDuration) {
        try {
            JSONObject param = new JSONObject();
            if (!isHasPlayerView()) {
                return;
            }
            String url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                url = bookVideoPlayer.currentUrl;
            }
            long currentPlayPosition = bookVideoPlayer.getCurrentPlayPosition();
            param.put("url", url);
            param.put("currentDuration", currentPlayPosition);
            param.put("ijkPlayerStalledDuration", ijkPlayerStalledDuration);
            param.put("speedlist", speedlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void reportIjkPlayerStalled(String speedlist) {
        try {
            JSONObject param = new JSONObject();

            if (!isHasPlayerView()) {
                return;
            }
            String url = "";
            if (!TextUtils.isEmpty(bookVideoPlayer.currentUrl)) {
                url = bookVideoPlayer.currentUrl;
            }
            long currentPlayPosition = bookVideoPlayer.getCurrentPlayPosition();
            param.put("url", url);
            param.put("currentDuration", currentPlayPosition);
            param.put("speedlist", speedlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches one listener per player event, and most of them simply forward to a hook. Two kinds
     * gate on isFirstFrame: loading begin and loading end. Rendering start sets isFirstFrame.
     * Playing-info speed samples go to receiveTcpSpeed.
     */
    private void monkeyVideoPlayerListener() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setOnVideoPlayerPreparedListener(new BookVpPreparedListener() {
                @Override
                public void onPrepared(BookVpMediaInfo infoBean) {
                    bookVideoPrepared(infoBean);
                }
            });
            bookVideoPlayer.setOnVideoPlayerErrorListener(new BookVpErrorListener() {
                @Override
                public void onError(BookVpErrorInfo code) {
                    bookVideoError(code);
                }
            });
            bookVideoPlayer.setOnVideoPlayerLoadingBeginListener(new BookVpLoadingBeginListener() {
                @Override
                public void onLoadingBegin() {
                    // Before the first frame, buffering is startup, not a stall, so it is not
                    // timed.
                    if (isFirstFrame) {
                        bookVideoLoadingBegin();
                    }
                }
            });
            bookVideoPlayer.setOnVideoPlayerLoadingProgressListener(new BookVpLoadingProgressListener() {
                @Override
                public void onLoadingProgress(int percent) {
                    bookVideoLoadingProgress(percent);
                }
            });
            bookVideoPlayer.setOnVideoPlayerLoadingEndListener(new BookVpLoadingEndListener() {
                @Override
                public void onLoadingEnd() {
                    if (isFirstFrame) {
                        bookVideoLoadingEnd();
                    }
                }
            });
            bookVideoPlayer.setOnVideoPlayerStateChangedListener(new BookVpStateChangedListener() {

                @Override
                public void onStateChanged(int newState) {
                    bookVideoStateChanged(newState);
                }
            });
            bookVideoPlayer.setOnVideoPlayerCompletionListener(new BookVpCompletionListener() {

                @Override
                public void onCompletion(long reportCurPosition, long reportTotalPosition, int what, int extra) {
                    bookVideoCompletion(reportCurPosition, reportTotalPosition, what, extra);
                }

            });

            bookVideoPlayer.setOnVideoPlayerInfoListener(new BookVpInfoListener() {
                @Override
                public void onInfo(BookVpInfoBean infoBean) {
                    bookVideoInfo(infoBean);
                }
            });

            bookVideoPlayer.setOnVideoPlayerRenderingStartListener(new BookVpRenderingStartListener() {

                @Override
                public void onRenderingStart() {
                    bookVideoRenderingStart();
                    // Set after the hook runs, so the hook can still see the value it had before
                    // this first frame.
                    isFirstFrame = true;
                }
            });

            bookVideoPlayer.setOnVideoPlayerSeekCompleteListener(new BookVpSeekCompleteListener() {

                @Override
                public void onSeekComplete() {
                    bookVideoSeekComplete();
                }
            });
            bookVideoPlayer.setOnRecordCatonListen(new BookVpRecordCatonListen() {
                @Override
                public void onRecordCaton() {
                    recordCaton();
                }
            });

            bookVideoPlayer.setOnPlayingInfoListen(new BookVpPlayingInfoListener() {
                @Override
                public void onPlayingInfo(String speed) {
                    receiveTcpSpeed(speed);
                }
            });

            bookVideoPlayer.setOnSeekStartListener(new BookVpSeekStartListener() {
                @Override
                public void onSeekStart(long mark) {
                    bookVideoSeekStart(mark);
                }
            });

            bookVideoPlayer.setChangeQualityListener(new BookVpChangeQualityListener() {
                @Override
                public void changeQualitySucceed(BookDefinitionFidBean codeItem) {
                    bookChangeQualitySucceed(codeItem);
                }

                @Override
                public void changeQualityFailed() {
                    bookChangeQualityFailed();
                }
            });

            bookVideoPlayer.setChangAudioTrackAListener(new BookVpChangeAudioTrackListener() {
                @Override
                public void changeAudioTrackSucceed(BookAudioTrackFidBean itemBean) {
                    bookChangeAudioTrackSucceed(itemBean);
                }

                @Override
                public void changeAudioTrackFailed() {
                    bookChangeAudioTrackFailed();
                }
            });

            bookVideoPlayer.setSnapShotListener((bitmap, width, height) -> bookSnapShot(bitmap, width, height));
        }
    }


    /**
     * Has no null guard. The resulting image comes back through the snapshot listener to
     * bookSnapShot.
     */
    public void snapShot() {
        bookVideoPlayer.snapShot();
    }

    public void bookSnapShot(Bitmap bitmap, int width, int height) {

    }

    /**
     * 切换流成功
     */
    public void bookChangeQualitySucceed(BookDefinitionFidBean codeItem) {

    }

    /**
     * 切换流失败
     */
    public void bookChangeQualityFailed() {

    }

    /**
     * 切换音轨成功
     */
    public void bookChangeAudioTrackSucceed(BookAudioTrackFidBean codeItem) {

    }

    /**
     * 切换音轨失败
     */
    public void bookChangeAudioTrackFailed() {

    }

    /**
     * Returns null, not an empty list, before init, as getAudioTrackList does.
     */
    public List<BookDefinitionFidBean> getDefinitionList() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getDefinitionList();
        }
        return null;
    }

    public List<BookAudioTrackFidBean> getAudioTrackList() {
        if (bookVideoPlayer != null) {
            return bookVideoPlayer.getAudioTrackList();
        }
        return null;
    }


    /**
     * 进入后台
     */
    public void viewPause() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.viewPause();
        }
    }

    /**
     * 进入前台
     */
    public void viewResume() {
        if (bookVideoPlayer != null) {
            bookVideoPlayer.viewResume();
        }
    }

    /**
     * Sampling happens only while a stall is open. A negative elapsed time, which can occur if the
     * clock moves backwards, is ignored. For the first 10 s, each sample is appended as ",speed",
     * so samples 120 and 80 add ",120,80". After 10 s, appending stops and mIsArriveMax is set
     * once. Once 2 s have passed, reportIjkPlayerStalled runs a single time per stall, guarded by
     * mIsReportLoading.
     */
    protected void receiveTcpSpeed(String speed) {
        if (startLoadingTime >= 0) {
            long duration = System.currentTimeMillis() - startLoadingTime;
            if (duration < 0) {
                return;
            }
            if (duration < 10 * 1000) {
                //卡顿在10s以内
                if (mLoadingInfo != null) {
                    mLoadingInfo.mSpeeds.append(",").append(speed);
                }
            } else {
                if (mLoadingInfo != null && !mLoadingInfo.mIsArriveMax) {
                    mLoadingInfo.mIsArriveMax = true;
                    BookLogger.i(TAG, ">10s卡顿");
                }
            }

            if (duration > 2000) {
                if (mLoadingInfo != null && !mLoadingInfo.mIsReportLoading) {
                    mLoadingInfo.mIsReportLoading = true;
                    BookLogger.i(TAG, ">2s卡顿上报");
                    reportIjkPlayerStalled(mLoadingInfo.mSpeeds.toString());
                }
            }
        }
    }
}
