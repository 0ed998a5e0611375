/*
 * Manages a video player view that has no controls of its own: it ties the backend player's
 * callbacks to tip views, network state and optional listeners. A source enters through
 * setLocalSource, which calls reset and then prepareLocalSource; that step prepares at once only
 * when the network is not 4G, the file is local or the user has agreed to 4G. The playback
 * callbacks update the shared position and seek flags (inSeek, isSeekFromUser,
 * mDisplayCurrentPosition) and pass events on to the registered listeners. Errors re-prepare the
 * same URL at mDisplayCurrentPosition through changeQuality, at most five times in a row. On the
 * next prepared callback, changeQuadlityOnNext restores the speed and the position.
 */
package com.garrora.publish.video.player.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.NetWatchdog;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpActionTimeBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener;
import com.garrora.publish.video.player.listener.BookVpActionTimeListener;
import com.garrora.publish.video.player.listener.BookVpBeforeReleaseListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorViewListener;
import com.garrora.publish.video.player.listener.BookVpOnDisagress4GListener;
import com.garrora.publish.video.player.listener.BookVpPreparedListener;
import com.garrora.publish.video.player.listener.BookVpReceiveCurrentPositionListener;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.listener.BookVpSeekCompleteSetListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartSetListener;
import com.garrora.publish.video.player.listener.BookVpStartPrepareListener;
import com.garrora.publish.video.player.listener.BookVpTouchControlVideoPlaybackListener;
import com.garrora.publish.video.player.listener.PlayerChangeAudioTrackListener;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.utils.BookVpActionForTimeUtil;
import com.garrora.publish.video.player.views.BookVpSeekThumbView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 无UI播放器
 */
public abstract class BookVpNoControlVideoPlayer extends BookVpTipsManager implements View.OnClickListener {
    /**
     * 获取class单名
     **/
    private final String TAG = getClass().getSimpleName();
    /**
     * 同清晰度切换标记
     **/
    protected boolean isChangeQuality = false;
    /**
     * 同清晰度切换进度
     **/
    protected long changeQualityPostion = 0;
    /**
     * 暂停时保存的播放器状态
     **/
    protected int mPauseState = 0;
    /**
     * seek标志
     **/
    protected boolean inSeek = false;
    /**
     * seek标志
     **/
    protected boolean isSeekFromUser = false;
    /**
     * 打点时是seek到终点而产生的监听标志
     **/
    protected boolean isActionTimeForComplete = false;
    /**
     * 播放是否完成
     **/
    public boolean isCompleted = false;
    /**
     * 最大重试次数
     **/
    protected final static int PLAYER_MAX_RETRY_COUNT = 5;
    /**
     * Last buffered position, taken from info code 1 in sourceVideoPlayerInfo; reset sets it back
     * to 0.
     */
    protected long mVideoBufferedPosition = 0;
    /**
     * Raw position from the latest info code 2 event, written even while a seek is running;
     * getPosition returns it. mDisplayCurrentPosition, by contrast, is not updated during a seek
     * and serves as the resume point for retries.
     */
    public long mCurrentPosition = 0;
    /**
     * 播放资源
     **/
    protected BookVpDataSource mAliyunLocalSource;
    /**
     * 播放完成监听
     **/
    protected BookVpCompletionListener mOutCompletionListener = null;
    /**
     * 接收播放进度监听
     **/
    protected BookVpReceiveCurrentPositionListener mOnReceiveCurrentPositionListener = null;
    /**
     * 视频播放准备完成监听
     **/
    protected BookVpPreparedListener mOutPreparedListener = null;
    /**
     * Notified from bookVideoRenderingStart.
     */
    protected BookVpRenderingStartListener mOutFirstFrameStartListener = null;
    /**
     * 错误状态监听
     **/
    protected BookVpErrorViewListener mOnErrorListener;
    /**
     * 是否4G网络是否弹出过提示
     **/
    protected boolean isShowed4G = false;
    /**
     * Seek开始时监听
     **/
    protected BookVpSeekStartSetListener mOnSeekStartListener;
    /**
     * Seek执行完成监听
     **/
    protected BookVpSeekCompleteSetListener mOnSeekCompleteListener;
    /**
     * 触屏操作
     **/
    private BookVpTouchControlVideoPlaybackListener mOnTouchControlVideoPlaybackListener;
    /**
     * 是否在拖动缩略图
     **/
    protected boolean seekThumbnailing = false;
    /**
     * 控制栏预览图
     **/
    protected String thumbUrl;
    /**
     * 播放器布局
     **/
    public RelativeLayout rootView;
    /**
     * 当前播放器播放进度
     **/
    public long mDisplayCurrentPosition = 0;
    /**
     * 播放出错次数
     **/
    protected int mErrorCount = 0;
    /**
     * 打点管理类
     **/
    public BookVpActionForTimeUtil bookVpActionForTimeUtil;
    /**
     * 是否设置过打点数据
     **/
    public boolean isSetActionTimeList = false;

    /**
     * 打点听监听
     **/
    private BookVpActionTimeListener actionTimeListener;
    /**
     * 拖动预览缩略图
     **/
    public BookVpSeekThumbView bookVpSeekThumbView;
    /**
     * 视频播放状态切换监听
     **/
    protected BookVideoStateChangedListener mOnStateChangedListener;
    /**
     * 语音轨道切换
     **/
    private PlayerChangeAudioTrackListener mChangeAudioTrackListener;
    /**
     * 视频播放监听
     **/
    private BookVpVideoPlayerListener videoPlayerListener;
    /**
     * 拒绝使用4G网络播放监听
     **/
    protected BookVpOnDisagress4GListener mOnDisagress4GListener;

    /**
     * Each constructor only passes its arguments to the parent; the view lookups happen in
     * initVideoView, not here.
     */
    public BookVpNoControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpNoControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpNoControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpNoControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化View
     **/
    @Override
    protected void initVideoView() {
        super.initVideoView();
        // The order matters: initActionView hides bookVpSeekThumbView, which initView assigns. If
        // the two were swapped, the null check would skip the hide.
        initView();
        initActionView();
    }

    protected void initView() {
        // Both lookups give null if the layout lacks these ids; every use of bookVpSeekThumbView
        // in this class checks it for null first.
        rootView = findViewById(R.id.rl_root);
        bookVpSeekThumbView = findViewById(R.id.seekThumbView);
    }

    protected void initActionView() {
        if (null != bookVpSeekThumbView) {
            bookVpSeekThumbView.setVisibility(GONE);
        }
    }

    /**
     * Clicks are accepted here but do nothing at this level.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void tipsContinuePlay() {
        super.tipsContinuePlay();
        // Runs when the user chooses to continue on the net-change tip. States 4 and 2 go straight
        // to start(); in any other state, the stored source is prepared again, with the loading
        // tip shown first. If no source is stored, only the tip is hidden.
        if (isHasPlayerView()) {
            tipsHideNetChangeTipView();
            if (getPlayerState() == 4 || getPlayerState() == 2) {
                start();
            } else if (mAliyunLocalSource != null) {
                tipsShowNetLoadingTipView();
                prepareLocalSource(mAliyunLocalSource);
            }
        }
    }

    @Override
    protected void tipsStopPlay() {
        super.tipsStopPlay();
        // All tips are hidden before stopping, so none is left over a stopped player.
        tipsHideAll();
        stop();
    }

    @Override
    protected void tipsRetryPlay() {
        super.tipsRetryPlay();
        // Both retry and replay check connectivity first; when offline they show the net error tip
        // instead of preparing a source that cannot load.
        if (hasNet()) {
            reTry();
        } else {
            tipsShowNetErrorTipView();
        }
    }

    @Override
    protected void tipsReplay() {
        super.tipsReplay();
        if (hasNet()) {
            // rePlay prepares again from position 0, while reTry resumes from
            // mDisplayCurrentPosition.
            rePlay();
        } else {
            tipsShowNetErrorTipView();
        }
    }

    @Override
    protected void tipsRefreshSts() {
        super.tipsRefreshSts();
    }

    @Override
    protected void tipsAgress4G(boolean agree) {
        super.tipsAgress4G(agree);
        // This consent flag gates start, prepareLocalSource, realySeekToFunction and
        // networkWifiTo4G. A refusal is reported to the listener; an acceptance is recorded
        // through saveAgress4GTime.
        isUserAgree4G = agree;
        if (!agree) {
            if (mOnDisagress4GListener != null) {
                mOnDisagress4GListener.onDisagress4G();
            }
        }
        if (agree) {
            saveAgress4GTime();
        }
    }

    @Override
    protected void tipsErrorClick() {
        super.tipsErrorClick();
        if (mOnErrorListener != null) {
            mOnErrorListener.onErrorClick();
        }
    }

    public String getCurrentUri() {
        // Returns the empty string instead of null when no source is set.
        if (mAliyunLocalSource != null) {
            return mAliyunLocalSource.getUrl();
        } else {
            return "";
        }
    }

    @Override
    protected void networkWifiTo4G() {
        super.networkWifiTo4G();
        // A local file needs no mobile-data consent, so a switch from WiFi to 4G is ignored for
        // it; past this return, the !isLocalFile check below is always true.
        if (isLocalFile) {
            return;
        }
        BookLogger.d(getClass().getSimpleName(), "->onWifiTo4G"
                + "---isLocalFile:" + isLocalFile
                + ",isUserAgree4G:" + isUserAgree4G);
        if (!isLocalFile) {
            // Without prior consent, playback pauses and the net-change tip asks the user; with
            // consent, only a toast is shown.
            if (!isUserAgree4G) {
                pause();
                tipsShowNetChangeTipView();
            } else {
                ToastUtils.show(getResources().getString(R.string.video_net_is_4G));
            }
        }
    }

    @Override
    protected void network4GToWifi() {
        super.network4GToWifi();
        BookLogger.d(getClass().getSimpleName(), "->on4GToWifi");
        // Back on WiFi the net-change tip is hidden, but playback is not resumed here.
        tipsHideNetChangeTipView();
    }

    @Override
    protected void networkDisconnected() {
        super.networkDisconnected();
    }

    /**
     * 视频Seek结束
     **/
    public void seekBarSeekEnd(int progress) {
        // Once playback has completed, releasing the drag does not seek; it only clears the flags
        // that seekBarSeekStart and seekBarSeekProgressChanged set. Otherwise seekTo keeps inSeek
        // true until bookVideoSeekComplete clears it.
        if (isCompleted) {
            inSeek = false;
            isSeekFromUser = false;
        } else {
            seekTo(progress);
            hideSeekThumb();
        }
        // Cleared in both branches.
        seekThumbnailing = false;
    }

    /**
     * 视频Seek开始
     **/
    public void seekBarSeekStart() {
        // While inSeek is true, bookVideoInfo stops updating mDisplayCurrentPosition, so the
        // displayed position does not jump during the drag.
        inSeek = true;
        seekThumbnailing = true;
        if (mOnTouchControlVideoPlaybackListener != null) {
            mOnTouchControlVideoPlaybackListener.onTouchControl();
        }
    }

    /**
     * 拖动播放进度
     **/
    public void seekBarSeekProgressChanged(int progress) {
        // Marks the coming seek as user-driven; bookVideoSeekComplete passes this on to the seek
        // listener and the action-time util, then clears it.
        isSeekFromUser = true;
        // A preview appears only if setThumbUrl gave a non-empty URL and the thumb view exists.
        if (!TextUtils.isEmpty(thumbUrl) && bookVpSeekThumbView != null) {
            bookVpSeekThumbView.setVisibility(VISIBLE);
            bookVpSeekThumbView.showPreView(thumbUrl, progress);
        }
    }

    /**
     * 播放错误后用当前地址和进度重新拉流重试
     **/
    public void retryAndPlay() {
        // Defaults for when no source is stored: empty URL, type 1, module 0. The position is
        // mDisplayCurrentPosition; for example, an error shown at 42000 ms re-prepares with
        // changeQualityPostion 42000.
        String uri = "";
        int module = 0;
        int urlType = 1;
        if (mAliyunLocalSource != null) {
            uri = mAliyunLocalSource.getUrl();
            urlType = mAliyunLocalSource.getUrlType();
            module = mAliyunLocalSource.getModule();
        }
        changeQuality(uri, mDisplayCurrentPosition, urlType, module);
    }

    /**
     * 视频清晰度切换
     **/
    public void changeQuality(String url, String quaHeight) {
        BookLogger.i(TAG, "清晰度切换--changeQuality--url== " + url + "  --tips== " + quaHeight);
        // The tip text is the loading string followed directly by quaHeight.
        tipsShowChangeQuality(getResources().getString(R.string.video_tip_quality_loading_new) + quaHeight);
        int urlType = 1;
        int module = 0;
        // The type defaults to 3 for the Aliyun backend and to 1 otherwise. A stored source
        // overrides both type and module, so these defaults apply only when no source is set.
        if (isPlayerAliyun()) {
            urlType = 3;
        }
        if (null != mAliyunLocalSource) {
            urlType = mAliyunLocalSource.getUrlType();
            module = mAliyunLocalSource.getModule();
        }
        changeQuality(url, mDisplayCurrentPosition, urlType, module);
    }

    /**
     * 同清晰度播放粗异常进行重新拉流，重新定位
     **/
    private void changeQuality(String url, long currentPosition, int urlType, int module) {
        // The flag is set before reset so that reset keeps mDisplayCurrentPosition. It also tells
        // changeQuadlityOnNext, on the next prepared callback, to restore speed and position.
        isChangeQuality = true;
        changeQualityPostion = currentPosition;
        // reset sets mAliyunLocalSource to null and stops playback, so the new source is built
        // after it. Every caller reads the old source's fields before calling this method.
        reset();
        mAliyunLocalSource = new BookVpDataSource(getContext(), url, urlType, module);
        // The IJK path prepares without a start position and depends on the seek in
        // changeQuadlityOnNext; the other path hands the position to prepare.
        if (isPlayerIJK()) {
            prepare(true, mAliyunLocalSource);
        } else {
            prepare(true, changeQualityPostion, mAliyunLocalSource);
        }
    }

    /**
     * 同清晰度进行重新定位seek 操作
     **/
    private void changeQuadlityOnNext() {
        // Does something only after changeQuality; a normal prepare leaves the position alone. A
        // speed of 0 becomes 1.0; any other speed is set again after the re-prepare.
        if (isChangeQuality) {
            if (getSpeed() == 0) {
                setSpeed(1.0F);
            } else {
                setSpeed(getSpeed());
            }

            // Position 0 skips the seek; for example, rePlay passes 0, so playback starts from the
            // beginning.
            if (changeQualityPostion > 0 && isPlayerIJK()) {
                seekTo(changeQualityPostion);
            }

            if (bookVideoPlayer != null) {
                /**
                 *  只处理的阿里云的seek
                 **/
                if (changeQualityPostion > 0 && isPlayerAliyun()) {
                    // The Aliyun seek calls bookVideoPlayer directly in accurate mode, bypassing
                    // seekTo(long), so neither inSeek nor mDisplayCurrentPosition changes here.
                    bookVideoPlayer.seekTo(changeQualityPostion, BookVpALiSeekMode.Accurate);
                }
            }
            // Cleared last; any reset that comes before the next changeQuality zeroes
            // mDisplayCurrentPosition again.
            isChangeQuality = false;
        }
    }

    /**
     * 视频清晰度切换
     **/
    public void changeQuality(int index) {
        if (bookVideoPlayer != null) {
            // The backend switches by index; the result comes back through
            // bookChangeQualitySucceed or bookChangeQualityFailed.
            bookVideoPlayer.changeAliQuality(index);
        }
    }

    public void reTry() {
        BookLogger.i(getClass().getSimpleName(), "reTry");
        retryAndPlay();
    }

    public void rePlay() {
        String url = "";
        int module = 0;
        int urlType;
        if (isPlayerAliyun()) {
            urlType = 3;
        } else {
            urlType = 1;
        }
        if (null != mAliyunLocalSource) {
            url = mAliyunLocalSource.getUrl();
            urlType = mAliyunLocalSource.getUrlType();
            module = mAliyunLocalSource.getModule();
        }
        // Same URL, type and module as the stored source, but starting at 0.
        changeQuality(url, 0, urlType, module);
    }

    /**
     * 重置播放器状态
     */
    protected void reset() {
        // A quality change keeps the display position, so a later retryAndPlay still resumes from
        // it; any other reset starts at 0.
        if (!isChangeQuality) {
            mDisplayCurrentPosition = 0;
        }
        isCompleted = false;
        inSeek = false;
        mCurrentPosition = 0;
        mVideoBufferedPosition = 0;
        // Callers that need a source again, such as setLocalSource and changeQuality, assign it
        // after this call.
        mAliyunLocalSource = null;
        isSetActionTimeList = false;
        if (videoPlayerListener != null) {
            videoPlayerListener.resetStatus(true);
        }
        // stop also stops the action-time timer before stopping the video.
        stop();
    }

    /**
     * 停止播放并展示错误提示
     **/
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        BookLogger.e(getClass().getSimpleName(), "->showErrorTipView");
        // Pauses, stops and hides the cover before the error tip is shown with the given code,
        // event and message.
        pause();
        stop();
        hideCoverView();
        tipsShowErrorTipView(errorCode, errorEvent, errorMsg);
    }

    public void switchPlayerState() {
        if (isHasPlayerView()) {
            // Works as a toggle. State 0 prepares the stored source; state 3 pauses and reports 8
            // to the state listener. States 4, 2 and 6 resume, except that an Aliyun player at or
            // past the duration seeks to 0 instead. The touch listener hears only about the resume
            // branch.
            if (getPlayerState() == 0) {
                if (mAliyunLocalSource != null) {
                    prepareLocalSource(mAliyunLocalSource);
                }
            } else if (getPlayerState() == 3) {
                pause();
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChanged(8);
                }
            } else if (getPlayerState() == 4
                    || getPlayerState() == 2
                    || getPlayerState() == 6) {
                BookLogger.e(TAG, "播放器状态变更：" + getPlayerState());
                if (isPlayerAliyun() && isCompletionState()) {
                    /**
                     * seek到0秒位置
                     **/
                    bookVideoPlayer.seekTo(0, BookVpALiSeekMode.Accurate);
                } else {
                    start();
                }
                if (mOnTouchControlVideoPlaybackListener != null) {
                    mOnTouchControlVideoPlaybackListener.onTouchControl();
                }
            }
        }
    }

    /**
     * 是否播放结束
     **/
    public boolean isCompletionState() {
        boolean isCompletion = false;
        if (bookVideoPlayer != null) {
            // For example, position 60000 with duration 60000 gives true; a duration of 0 gives
            // true at any position of 0 or more.
            isCompletion = bookVideoPlayer.getCurrentPlayPosition() >= bookVideoPlayer.getDuration();
        }
        return isCompletion;
    }

    /**
     * 设置播放源并准备播放
     **/
    public void setLocalSource(BookVpDataSource vidSts) {
        // Without a player view the call is dropped and the current source stays.
        if (!isHasPlayerView()) {
            return;
        }
        // reset must come before the assignment, because reset sets the source to null.
        reset();
        this.mAliyunLocalSource = vidSts;
        if (mAliyunLocalSource != null) {
            // A null source skips the fid flag but is still passed to prepareLocalSource.
            setIsFidUrl(mAliyunLocalSource.isFidPlayUrl());
        }
        prepareLocalSource(vidSts);
    }

    /**
     * 设置时间预览图地址
     **/
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        preloadThumb(thumbUrl);
    }

    /**
     * 预加载预览图
     **/
    private void preloadThumb(String thumbUrl) {
        // The target size is 145 by 90 dp in pixels. frame(1000000L) asks Glide for the frame at
        // 1,000,000 microseconds (one second) when the URL is a video. The ImageView is local and
        // never added to a layout, so nothing is shown here.
        int width = ScreenUtil.dip2px(getContext(), 145F);
        int height = ScreenUtil.dip2px(getContext(), 90F);
        ImageView img = new ImageView(getContext());
        ImageLoadingUtil.loadImg(getContext().getApplicationContext(), thumbUrl,
                new RequestOptions().frame(1000000L).override(width, height).dontAnimate().centerCrop(), img);
    }

    protected void prepareLocalSource(BookVpDataSource localSource) {
        BookLogger.d(getClass().getSimpleName(), "->prepareLocalSource");
        // On 4G, a remote source without consent gets only the net-change tip and is not prepared;
        // tipsContinuePlay comes back here once the user continues. In every other case the
        // loading tip is shown, then prepare runs.
        if (is4GConnected()) {
            if (!isUserAgree4G && !isLocalFile) {
                tipsShowNetChangeTipView();
            } else {
                tipsShowNetLoadingTipView();
                prepare(localSource);
            }
        } else {
            tipsShowNetLoadingTipView();
            prepare(localSource);
        }
    }

    /**
     * 播放器Resume操作
     **/
    public void onResume() {
        // Network watching starts again before the state saved by onPause is restored.
        netWorkStartWatch();
        resumePlayerState();
    }

    /**
     * 播放器Pause操作
     **/
    public void onPause() {
        netWorkStopWatch();
        // savePlayerState records the state and also pauses.
        savePlayerState();
    }

    public void onDestroy() {
        // Teardown order: network watch and tips, then the action-time util, then the play-time
        // ticker, then a stop, and the backend is destroyed last.
        netWorkDestroy();
        tipsDestroy();
        if (null != bookVpActionForTimeUtil) {
            bookVpActionForTimeUtil.release();
        }
        clearPlayTimeDisposable();
        stop();
        videoDestroy();
    }

    protected void stop() {
        if (null != bookVpActionForTimeUtil) {
            // The action-time timer is stopped along with the video.
            bookVpActionForTimeUtil.stopTime();
        }
        videoStop();
    }

    /**
     * 设置seek的位置
     **/
    public void seekTo(long pos) {
        BookLogger.d("指定位置监听", "seekTo_position==" + pos + "===isHasPlayerView()===" + isHasPlayerView());
        BookLogger.d("seek方法调用", "seekTo_position==" + pos);
        if (!isHasPlayerView()) {
            BookLogger.d("seek方法调用", "seekTo_无播放器拦截");
            return;
        }
        // The display position jumps to the target at once, and inSeek stays true until
        // bookVideoSeekComplete. Without a player view, neither one changes.
        mDisplayCurrentPosition = pos;
        inSeek = true;
        realySeekToFunction(pos);
    }

    public void seekTo(long pos, boolean fromUserDrag) {
        // The flag is set before delegating, so the seek-complete callback can report whether the
        // seek came from a drag.
        isSeekFromUser = fromUserDrag;
        seekTo(pos);
    }

    protected void realySeekToFunction(long pos) {
        // The 4G branch casts the context to Activity to post the tip to the UI thread, so the
        // view's context must be an Activity whenever that branch runs.
        isAutoAccurate(pos);
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BookLogger.d("seek方法调用", "realySeekToFunction_wifi提醒");
                    tipsShowNetChangeTipView();
                }
            });
        } else if (!isHasPlayerView()) {
            BookLogger.d(getClass().getSimpleName(), "->realySeekToFunction: mPlayerState is " + getPlayerState());
            // In this branch the video starts directly only when pos lies in [0, duration) and the
            // state is 3.
            if (pos >= 0 && pos < getDuration()
                    && getPlayerState() == 3) {
                BookLogger.d("seek方法调用", "realySeekToFunction_播放过，直接调用播放");
                videoStart();
            }
        }
    }

    /**
     * 获取真实播放时长
     **/
    public long getPlayDuration() {
        if (null != bookVpActionForTimeUtil) {
            // Returns 0 when no action-time util exists.
            return bookVpActionForTimeUtil.getPlayDuration();
        }
        return 0;
    }

    /**
     * 获取当前播放位置
     **/
    public long getPosition() {
        // The raw position from the latest info event; see mCurrentPosition.
        return mCurrentPosition;
    }

    protected void resumePlayerState() {
        BookLogger.d(getClass().getSimpleName(), "->resumePlayerState");
        if (!isHasPlayerView()) {
            return;
        }
        // Resumes only if the state saved at pause was 3 or 4. start() itself acts only when the
        // current state is 4, 2 or 6.
        if (mPauseState == 3 || mPauseState == 4) {
            start();
        }
    }

    protected void savePlayerState() {
        BookLogger.d(getClass().getSimpleName(), "->savePlayerState");
        if (!isHasPlayerView()) {
            return;
        }
        BookLogger.d(getClass().getSimpleName(), "->savePlayerState mPauseState is " + mPauseState + ", mPlayerState is " + getPlayerState());
        // Read before pause(), so the saved value is the state from before onPause.
        mPauseState = getPlayerState();
        pause();
    }

    public void start() {
        if (!isHasPlayerView()) {
            return;
        }
        BookLogger.d(getClass().getSimpleName(), "CourseVideoPlayer->start: mPlayerState is " + getPlayerState());
        // On 4G without consent for a remote source, only the tip is shown. With consent, the 4G
        // toast appears once per view, guarded by isShowed4G. Playback starts only from states 4,
        // 2 or 6, and state 3 is set right after videoStart.
        if (is4GConnected()) {
            if (!isUserAgree4G && !isLocalFile) {
                tipsShowNetChangeTipView();
            } else {
                if (isUserAgree4G && !isLocalFile && !isShowed4G) {
                    isShowed4G = true;
                    ToastUtils.show(getResources().getString(R.string.video_net_is_4G));
                }
                if (getPlayerState() == 4
                        || getPlayerState() == 2
                        || getPlayerState() == 6) {
                    videoStart();
                    setPlayerState(3);
                }
            }
        } else {
            if (getPlayerState() == 4
                    || getPlayerState() == 2
                    || getPlayerState() == 6) {
                videoStart();
                setPlayerState(3);
            }
        }
    }

    public void pause() {
        if (null != bookVpActionForTimeUtil) {
            // The action-time timer pauses together with the video.
            bookVpActionForTimeUtil.pauseTime();
        }
        videoPause();
    }

    protected void sourceVideoPlayerInfo(BookVpInfoBean infoBean) {
        // Info code 3 is ignored here; code 1 carries the buffered position and code 2 the current
        // time.
        if (infoBean.getInfoCode() != 3) {
            if (infoBean.getInfoCode() == 1) {
                mVideoBufferedPosition = infoBean.getmExtraValue();// 缓冲位置
            } else if (infoBean.getInfoCode() == 2) {// 视频当前播放的时间
                mCurrentPosition = infoBean.getmExtraValue();
                long min = mCurrentPosition / 1000 / 60;
                long sec = mCurrentPosition / 1000 % 60;
                if (isHasPlayerView()) {
                    BookLogger.d(getClass().getSimpleName(), "sourceVideoPlayerInfo: inSeek is " + inSeek
                            + ", mPlayerState is " + getPlayerState() + ", mCurrentPosition is " + mCurrentPosition);
                    if (!inSeek) {
                        getPlayerState();
                    }
                }
                // Forwarded with the duration and the URL, but only while a source is stored.
                if (mOnReceiveCurrentPositionListener != null && mAliyunLocalSource != null) {
                    mOnReceiveCurrentPositionListener.onReceiveCurrentPosition(mCurrentPosition, getDuration(), mAliyunLocalSource.getUrl());
                }
            }
        }
    }

    @Override
    protected void bookVideoPrepared(BookVpMediaInfo mediaInfo) {
        super.bookVideoPrepared(mediaInfo);
        // The listener gets getCurrentMediaInfo() rather than the mediaInfo argument. It is called
        // before changeQuadlityOnNext, so it runs before the position is restored.
        if (mOutPreparedListener != null && isHasPlayerView()) {
            mOutPreparedListener.onPrepared(getCurrentMediaInfo());
        }
        tipsHideNetLoadingTipView();
        changeQuadlityOnNext();
    }

    @Override
    protected void bookVideoError(BookVpErrorInfo errorInfo) {
        super.bookVideoError(errorInfo);
        if (NetWatchdog.isNetAvailable(ContextManager.getContext())) {
            // For example, the first through fifth errors raise mErrorCount from 1 to 5 and each
            // retries. A sixth error finds 5, is not under the limit, and falls through to the
            // error tip.
            if (mErrorCount < PLAYER_MAX_RETRY_COUNT) {
                mErrorCount++;
                BookLogger.e("播放失败", "BookVideoError 重试次数=" + mErrorCount);
                retryAndPlay();
                return;
            } else {
                // Set back to 0, so the next error after the tip starts a new budget of five
                // retries.
                mErrorCount = 0;
                BookLogger.e("播放失败", "BookVideoError 重试次数> 5 提示用户");
            }
        } else {
            BookLogger.e("播放失败", "BookVideoError 没有网络");
        }

        // Reached when offline or when retries are used up. The listener gets errorInfo even if it
        // is null, but the tip needs a non-null one. The event string is the code in hex; for
        // example, 4008 gives "fa8".
        tipsHideAll();
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(errorInfo);
        }
        if (errorInfo != null) {
            showErrorTipView(errorInfo.getmCode(), Integer.toHexString(errorInfo.getmCode()), errorInfo.getmMsg());
        }
    }

    @Override
    protected void bookVideoLoadingBegin() {
        super.bookVideoLoadingBegin();
        tipsShowNetLoadingTipView();
    }

    @Override
    protected void bookVideoLoadingProgress(int percent) {
        super.bookVideoLoadingProgress(percent);
        tipsUpdateLoadingPercent(percent);
        // At 100 percent the buffering tip is hidden; bookVideoLoadingEnd hides it as well.
        if (percent == 100) {
            tipsHideBufferLoadingTipView();
        }
    }

    @Override
    protected void bookVideoLoadingEnd() {
        super.bookVideoLoadingEnd();
        tipsHideBufferLoadingTipView();
        // The error tip is hidden only when the player reports that it is playing.
        if (isPlaying()) {
            tipsHideErrorTipView();
        }
    }

    @Override
    protected void bookVideoStateChanged(int newState) {
        super.bookVideoStateChanged(newState);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(newState);
        }
        // 100 ms after any state change, both loading tips are hidden on the UI thread. A tip
        // shown within that delay is hidden too.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                tipsHideBufferLoadingTipView();
                tipsHideNetLoadingTipView();
            }
        }, 100);
    }

    @Override
    protected void bookVideoCompletion(long currTime, long durationTime, int httpCode, int httpErrorCode) {
        super.bookVideoCompletion(currTime, durationTime, httpCode, httpErrorCode);
        BookLogger.d("拖动最后监听", "bookVideoCompletion--currTime==    " + currTime
                + " --durationTime== " + durationTime
                + " --httpCode==" + httpCode
                + " --httpErrorCode==" + httpErrorCode);
        if (isPlayerIJK()) {
            boolean isTurn = false;
            // For IJK, a completion with currTime below durationTime, httpCode 0 and a negative
            // httpErrorCode is treated as an error and goes through the retry path. For example,
            // 30000 of 60000 with code -5 becomes an error whose message is "-5".
            if (currTime < durationTime && httpCode == 0 && httpErrorCode < 0) {
                isTurn = true;
                bookVideoError(new BookVpErrorInfo(httpCode, "Completion错误", String.valueOf(httpErrorCode)));
            }
            if (!isTurn) {
                long el = getDuration();
                // If a dot exists at the duration, completion is put off: the util is reset to the
                // end and isActionTimeForComplete is set, and the completion listener is not
                // called from here.
                if (null != bookVpActionForTimeUtil && bookVpActionForTimeUtil.isHasTime(el)) {
                    isActionTimeForComplete = true;
                    bookVpActionForTimeUtil.seekResetData(el, isSeekFromUser);
                } else {
                    inSeek = false;
                    isSeekFromUser = false;
                    isActionTimeForComplete = false;
                    if (mOutCompletionListener != null) {
                        mOutCompletionListener.onCompletion(currTime, durationTime, httpCode, httpErrorCode);
                    }
                }
            }
        } else {
            // Any other backend always clears the seek flags and passes the completion on.
            inSeek = false;
            isSeekFromUser = false;
            if (mOutCompletionListener != null) {
                mOutCompletionListener.onCompletion(currTime, durationTime, httpCode, httpErrorCode);
            }
        }

    }

    @Override
    protected void bookVideoInfo(BookVpInfoBean infoBean) {
        super.bookVideoInfo(infoBean);
        // The display position follows the player only outside a seek and in state 3.
        if (infoBean.getInfoCode() == 2 && isHasPlayerView()
                && !inSeek && getPlayerState() == 3) {
            mDisplayCurrentPosition = infoBean.getmExtraValue();
        }
        // Raw position handling runs for every info event.
        sourceVideoPlayerInfo(infoBean);
    }

    @Override
    protected void bookVideoRenderingStart() {
        super.bookVideoRenderingStart();
        if (mOutFirstFrameStartListener != null) {
            mOutFirstFrameStartListener.onRenderingStart();
        }
    }

    @Override
    protected void bookVideoSeekStart(long position) {
        super.bookVideoSeekStart(position);
        if (mOnSeekStartListener != null) {
            mOnSeekStartListener.onSeekStart(position, getDuration());
        }
    }

    @Override
    protected void bookVideoSeekComplete() {
        super.bookVideoSeekComplete();
        // Cleared before the listener runs.
        inSeek = false;
        tipsHideNetLoadingTipView();
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(isSeekFromUser);
        }
        BookLogger.d("拖动最后监听", "isActionTimeForComplete== " + isActionTimeForComplete);
        if (null != bookVpActionForTimeUtil && isPlayerIJK()) {
            // IJK only: the util is reset to the duration if this seek came from completion, and
            // to the current position otherwise.
            bookVpActionForTimeUtil.seekResetData(isActionTimeForComplete ? getDuration() : getCurrentPlayPosition(), isSeekFromUser);
            isActionTimeForComplete = false;
        }
        // Cleared last, so both the listener and the util still see the drag flag.
        isSeekFromUser = false;
    }

    /**
     * 视频播放完成监听
     **/
    public void setOnCompletionListener(BookVpCompletionListener onCompletionListener) {
        this.mOutCompletionListener = onCompletionListener;
    }

    /**
     * 隐藏拖动预览图
     **/
    protected void hideSeekThumb() {
        if (null != bookVpSeekThumbView) {
            bookVpSeekThumbView.setVisibility(GONE);
        }
    }

    /**
     * 设置播放外部文件
     **/
    @Override
    public void setIsLocalFile(boolean localFile) {
        // A plain assignment; callers set it before preparing, since 4G gating reads it.
        this.isLocalFile = localFile;
    }

    /**
     * 视屏准备完成监听
     **/
    public void setOnPreparedListener(BookVpPreparedListener onPreparedListener) {
        this.mOutPreparedListener = onPreparedListener;
    }

    /**
     * 视凭准备时监听
     **/
    public void setOnStartPreparedListener(BookVpStartPrepareListener onStartPrepareListener) {
        // Passed straight to the backend; if no backend exists yet, the listener is dropped and
        // not kept.
        if (bookVideoPlayer != null) {
            bookVideoPlayer.setOnVideoPlayerStartPrepareListener(onStartPrepareListener);
        }
    }

    /**
     * 获取视频当前播放进度
     **/
    public void setOnReceiveCurrentPositionListener(BookVpReceiveCurrentPositionListener l) {
        this.mOnReceiveCurrentPositionListener = l;
    }

    public void setOnDisagress4GListener(BookVpOnDisagress4GListener l) {
        this.mOnDisagress4GListener = l;
    }

    /**
     * 第一帧显示监听
     **/
    public void setOnFirstFrameStartListener(BookVpRenderingStartListener onFirstFrameStartListener) {
        this.mOutFirstFrameStartListener = onFirstFrameStartListener;
    }

    /**
     * seek开始监听
     **/
    public void setOnSeekStartListener(BookVpSeekStartSetListener l) {
        this.mOnSeekStartListener = l;
    }

    public void setTouchControlVideoPlaybackListener(BookVpTouchControlVideoPlaybackListener l) {
        this.mOnTouchControlVideoPlaybackListener = l;
    }

    /**
     * seek结束监听
     **/
    public void setOnSeekCompleteListener(BookVpSeekCompleteSetListener l) {
        this.mOnSeekCompleteListener = l;
    }

    /**
     * 展示view错误监听
     **/
    public void setOnErrorListener(BookVpErrorViewListener l) {
        mOnErrorListener = l;
    }

    /**
     * 设置播放器状态变化监听
     **/
    public void setOnStateChangedListener(BookVideoStateChangedListener l) {
        mOnStateChangedListener = l;
    }

    /**
     * 设置播放器时间打点
     **/
    public void setOnVideoPlayerActionTimeListener(BookVpActionTimeListener l) {
        this.actionTimeListener = l;
    }

    /**
     * 播放语音轨道切换
     **/
    public void setOnChangeAudioTrackListener(PlayerChangeAudioTrackListener l) {
        this.mChangeAudioTrackListener = l;
    }

    /**
     * 设置视频播放状态监听
     **/
    public void setVideoPlayerListener(BookVpVideoPlayerListener l) {
        this.videoPlayerListener = l;
    }

    /**
     * 释放播放器前监听
     **/
    public void setBeforeReleaseListener(BookVpBeforeReleaseListener l) {
        // Passed straight to the backend player.
        bookVideoPlayer.setBeforeReleaseListener(l);
    }

    /**
     * 设置打点时间集合
     **/
    public void setActionTimeList(List<BookVpActionTimeBean> actionTimeList) {
        if (null == bookVpActionForTimeUtil) {
            // Created on the first call and bound to the current bookVideoPlayer. Each dot
            // callback is passed on with the current source URL, and dropped if no listener or no
            // source is set. Later calls reuse the util and replace its list.
            bookVpActionForTimeUtil = new BookVpActionForTimeUtil(bookVideoPlayer, (index, time, first, second, third) -> {
                if (actionTimeListener != null) {
                    if (mAliyunLocalSource != null) {
                        actionTimeListener.onActionTime(index, time, first, second, third, mAliyunLocalSource.getUrl());
                    }
                }
            });
        }
        if (null != bookVpActionForTimeUtil) {
            // reset sets this flag back to false.
            isSetActionTimeList = true;
            bookVpActionForTimeUtil.setActionTimeList(actionTimeList);
        }
    }

    /**
     * 播放视频切换化视频，不需要打点回调
     **/
    public void resetNoneActionTimeList() {
        if (null != bookVpActionForTimeUtil) {
            // Clears the list on an existing util but creates none.
            bookVpActionForTimeUtil.setActionTimeList(null);
        }
    }

    public void setActionForTime() {
        if (null != bookVpActionForTimeUtil) {
            bookVpActionForTimeUtil.startActionForTime();
        }
    }

    /**
     * 清除打点上报数据
     **/
    public void clearDotDataTag() {
        if (null != bookVpActionForTimeUtil) {
            bookVpActionForTimeUtil.clearDotDataTag();
        }
    }

    public void againStartActionTime() {
        if (null != bookVpActionForTimeUtil) {
            List<BookVpActionTimeBean> timeBeanList = bookVpActionForTimeUtil.getActionTimeList();
            // Restarts only when a non-empty list is set.
            if (timeBeanList != null && timeBeanList.size() > 0) {
                bookVpActionForTimeUtil.startActionForTime();
            }
        }
    }

    /**
     * Wall-clock time of the first tick seen in state 3; 0 means no span is open.
     */
    private long startPlayTime;
    /**
     * 播放时长
     **/
    private long playTime;

    /**
     * Subscription of the 500 ms ticker, kept so it can be disposed.
     */
    private Disposable playTimeDisposable = null;

    /**
     * 释放时间计时
     **/
    private void clearPlayTimeDisposable() {
        // Clears the start time but keeps playTime, so getPlayTime still returns the last span.
        startPlayTime = 0;
        /**
         * 停止计时
         **/
        if (playTimeDisposable != null) {
            playTimeDisposable.dispose();
            playTimeDisposable = null;
        }
    }

    public void initPlayTime() {
        clearPlayTimeDisposable();
        // Ticks every 500 ms on the main thread. For example, in state 3 at ticks 0, 500 and up to
        // 3000, the first tick records the start and the last gives playTime 3000. Leaving state 3
        // clears the start, and the next span overwrites playTime. Errors are swallowed.
        Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> playTimeDisposable = disposable)
                .subscribe(aLong -> {
                    if (getPlayerState() == 3) {
                        if (startPlayTime == 0) {
                            startPlayTime = System.currentTimeMillis();
                        } else {
                            playTime = System.currentTimeMillis() - startPlayTime;
                        }
                    } else {
                        startPlayTime = 0;
                    }
                }, throwable -> {

                });
    }

    public long getPlayTime() {
        // The length of the current or last span, not a total.
        return playTime;
    }

    // 切换清晰度回调成功
    @Override
    public void bookChangeQualitySucceed(BookDefinitionFidBean bookDefinitionFidBean) {
        ToastUtils.show(getResources().getString(R.string.video_definition_change_failure));
    }

    // 切换清晰度回调失败
    @Override
    public void bookChangeQualityFailed() {
        ToastUtils.show(getResources().getString(R.string.video_definition_change_failure));
    }

    @Override
    public void bookChangeAudioTrackSucceed(BookAudioTrackFidBean bookAudioTrackFidBean) {
        // Success goes to the listener; failure only shows a toast.
        if (mChangeAudioTrackListener != null) {
            mChangeAudioTrackListener.changeTrackSucceed(bookAudioTrackFidBean);
        }
    }

    // 语音轨道切换失败
    @Override
    public void bookChangeAudioTrackFailed() {
        ToastUtils.show(getResources().getString(R.string.video_audio_track_change_failure));
    }

    /**
     * Does nothing here.
     */
    public void setScreenClickViewIsShow(boolean isShow) {
    }
}
