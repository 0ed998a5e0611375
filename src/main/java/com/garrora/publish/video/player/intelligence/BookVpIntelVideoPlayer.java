/*
 * Concrete player that adds a gesture overlay and the rules for starting and resuming playback. It
 * keeps the control view's Playing/NotPlaying display in step with the base player's integer
 * state, where start() moves from state 2 or 4 to 3 and only state 3 shows as Playing on seek or
 * state change. While on a cellular connection the user has not agreed to, and the file is not
 * local, start, prepare and seek show a network-change tip instead of playing. Gestures and
 * seek-bar drags from the control view become base-class seek calls and play/pause clicks.
 */
package com.garrora.publish.video.player.intelligence;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpInfoBean;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.garrora.publish.video.player.views.GestureView;

public class BookVpIntelVideoPlayer extends BookVpIntelControlVideoPlayer implements GestureView.GestureListener {
    public BookVpIntelVideoPlayer(Context context) {
        super(context);
    }

    public BookVpIntelVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpIntelVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpIntelVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 手势捕获的View
     */
    private GestureView gestureView;


    @Override
    protected int getViewLayoutId() {
        return R.layout.video_view_player_intel;
    }

    protected void initView() {
        super.initView();
        // The layout from getViewLayoutId must contain this id; if it does not, the view is null
        // and setScreenClickViewIsShow becomes a no-op.
        gestureView = (GestureView) findViewById(R.id.player_gestureview);
        // Shows and enables the overlay right away and registers this player as its gesture
        // listener.
        setScreenClickViewIsShow(true);
    }


    /**
     * 主要是用于 外界主动 调用方法
     *
     * @param aliyunLocalSource
     */
    protected void prepareLocalSource(BookVpDataSource aliyunLocalSource) {
        BookLogger.d(getClass().getSimpleName(), "->prepareLocalSource");
        // Same cellular gate as in start and realySeekToFunction: until the user agrees, prepare
        // is never called and only the tip is shown.
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            // Controls are hidden and the loading tip is shown before prepare, so the loading
            // state is visible while the source opens.
            controlHide(BookVpViewAction.HideType.Normal);
            tipsShowNetLoadingTipView();
            prepare(aliyunLocalSource);
        }
    }

    /**
     * 主要是用于 重试播放的动作
     */
    protected void tipsRetryPlay() {
        // A retry is only attempted with a network; the error listener's onReTry fires after
        // reTry, and without a network the network-error tip is shown instead.
        if (hasNet()) {
            reTry();
            if (null != mOnErrorListener) {
                mOnErrorListener.onReTry();
            }
        } else {
            tipsShowNetErrorTipView();
        }
    }


    @Override
    public void rePlay() {
        super.rePlay();
        // Runs after the base replay so the control view returns to its initial state for the
        // restarted video.
        controlReset();
    }

    /**
     * 视频播放回归最初始状态
     */
    protected void reset() {
        // During a quality change the control view keeps its current state and only the base
        // player is reset.
        if (!isChangeQuality) {
            controlReset();
        }
        super.reset();
    }

    @Override
    public void showErrorTipView(int errorCode, String errorEvent, String message) {
        BookLogger.e(getClass().getSimpleName(), "->showErrorTipView");
        // pause and stop each already set NotPlaying; the explicit call keeps the display right
        // even if their overrides change. Controls are hidden with the End type and the cover is
        // hidden before the error tip is shown.
        pause();
        stop();
        controlSetPlayState(PlayState.NotPlaying);
        controlHide(BookVpViewAction.HideType.End);
        hideCoverView();
        tipsShowErrorTipView(errorCode, errorEvent, message);
    }

    public void onDestroy() {
        // The control view is released before the base player is destroyed.
        controlDestroy();
        super.onDestroy();
    }

    protected void stop() {
        super.stop();
        controlSetPlayState(PlayState.NotPlaying);
    }

    public void pause() {
        super.pause();
        controlSetPlayState(PlayState.NotPlaying);
    }

    public void onResume() {
        BookLogger.d(getClass().getSimpleName(), "->onResume");
        // Network watching restarts even when there is no player view; only states 4 and 2 resume,
        // through start(), which applies the cellular and dialog checks again.
        netWorkStartWatch();
        if (!isHasPlayerView()) {
            return;
        }
        int currentState = getPlayerState();
        BookLogger.d(getClass().getSimpleName(), "->onResume--currentState== " + currentState);
        if (currentState == 4 || currentState == 2) {
            start();
        }
    }

    @Override
    protected void realySeekToFunction(long mCurPosition) {
        // The loading tip is shown before the cellular check, so the network-change tip then
        // replaces it. The tip is posted with runOnUiThread on the context cast to Activity, so
        // this player must live in an Activity context.
        isAutoAccurate(mCurPosition);
        tipsShowNetLoadingTipView();
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tipsShowNetChangeTipView();
                }
            });
        } else {
            if (isHasPlayerView()) {
                BookLogger.d(getClass().getSimpleName(), "->realySeekToFunction: mPlayerState is " + getPlayerState());
                // Only state 3 marks the view as Playing and restarts the timer helper after a
                // seek.
                if (getPlayerState() == 3) {
                    controlSetPlayState(PlayState.Playing);
                    if (bookVpActionForTimeUtil != null) {
                        bookVpActionForTimeUtil.startTime();
                    }
                }
            }
        }
    }

    public void start() {
        if (!isHasPlayerView()) {
            return;
        }
        BookLogger.d(getClass().getSimpleName(), "CourseVideoPlayer->start: mPlayerState is " + getPlayerState());
        if (is4GConnected() && !isUserAgree4G && !isLocalFile) {
            tipsShowNetChangeTipView();
        } else {
            // The cellular toast is shown once per player instance, guarded by isShowed4G.
            if (is4GConnected() && isUserAgree4G && !isLocalFile && !isShowed4G) {
                isShowed4G = true;
                ToastUtils.show(getResources().getString(R.string.video_net_is_4G));
            }
            // While any entry is recorded in BookVpDialogStatistics, start returns before touching
            // the play state, so playback stays held behind the dialog.
            if (BookVpDialogStatistics.getInstance().getObjectHashSet() != null && BookVpDialogStatistics.getInstance().getObjectHashSet().size() >= 1) {
                return;
            }
            // The view is set to Playing before the state check. From state 2 or 4, videoStart
            // runs and the state becomes 3; from any other state only the display changes.
            controlSetPlayState(PlayState.Playing);
            if (getPlayerState() == 4 || getPlayerState() == 2) {
                videoStart();
                setPlayerState(3);
                if (bookVpActionForTimeUtil != null) {
                    bookVpActionForTimeUtil.startTime();
                }
            }
        }

    }

    @Override
    protected void sourceVideoPlayerInfo(BookVpInfoBean bkVpInfoBean) {
        // Info codes 3 and 4 switch the play-state display, code 1 carries the buffered position
        // and code 2 the current position, both read from getmExtraValue.
        if (3 == bkVpInfoBean.getInfoCode()) {
            controlSetPlayState(PlayState.Playing);
        } else if (4 == bkVpInfoBean.getInfoCode()) {
            controlSetPlayState(PlayState.NotPlaying);
        } else if (1 == bkVpInfoBean.getInfoCode()) {
            mVideoBufferedPosition = bkVpInfoBean.getmExtraValue();
            // The long position is cast to int for the view; values beyond the int range would
            // wrap.
            controlSetVideoBufferPosition((int) mVideoBufferedPosition);
        } else if (2 == bkVpInfoBean.getInfoCode()) {
            mCurrentPosition = bkVpInfoBean.getmExtraValue();
            long second = mCurrentPosition / 1000;
            long minute = second / 60;
            second = second % 60;
            // The control view gets position updates only in state 3, and the current inSeek flag
            // goes with them.
            if (isHasPlayerView() && getPlayerState() == 3) {
                controlSetVideoPosition((int) mCurrentPosition, inSeek);
            }
            // The position listener is called only when a source is set, because the source's URL
            // is passed with the position and duration.
            if (mOnReceiveCurrentPositionListener != null && mAliyunLocalSource != null) {
                mOnReceiveCurrentPositionListener.onReceiveCurrentPosition(mCurrentPosition, getDuration(), mAliyunLocalSource.getUrl());
            }
        }

    }

    @Override
    protected void bookVideoStateChanged(int newState) {
        super.bookVideoStateChanged(newState);
        // The base handling runs first; then only state 3 sets the display to Playing.
        if (newState == 3) {
            controlSetPlayState(PlayState.Playing);
        }
    }

    protected void controlSeekStart(int position) {
        super.controlSeekStart(position);
        // The parent hook is empty; the base-class seekBar methods do the actual seek work for
        // start, progress and end.
        seekBarSeekStart();
    }

    protected void controlProgressChanged(int position) {
        super.controlProgressChanged(position);
        seekBarSeekProgressChanged(position);
    }

    protected void controlSeekEnd(int position) {
        super.controlSeekEnd(position);
        BookLogger.d("指定位置监听", "拖拽结束");
        seekBarSeekEnd(position);
    }


    /**
     * 设置 播放器触摸事件失效 以及显示隐藏的开关
     *
     * @param isShow true ，显示显示隐藏的开关，允许触摸事件，操作播放器，false 设置 播放器触摸事件失效 以及显示隐藏的开关
     */
    public void setScreenClickViewIsShow(boolean isShow) {
        if (gestureView != null) {
            // Passing false hides and disables the overlay but leaves any listener registered
            // earlier in place.
            gestureView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            gestureView.setGestureEnable(isShow);
            if (isShow) {
                gestureView.setGestureListener(this);
            }
        }
    }

    @Override
    public void onDown() {

    }

    @Override
    public void onScrollGestureEnd() {


    }

    @Override
    public void onGestureSingleTap() {
        if (null != iBookVpControlView) {
            // A single tap toggles the control view's visibility, and it is ignored when no
            // control view is attached.
            iBookVpControlView.swichUiShowHide();
        }


    }

    @Override
    public void onGestureDoubleTap() {
        // A double tap acts like the play/pause button and reaches only the listener set by
        // setPlayStateClickListener.
        controlPlayStateClick();
    }

    @Override
    public void onGestureProgress(int progress, int duration) {

    }

    @Override
    public void onGestureProgressUp(int progress, int duration) {

    }

    @Override
    public void onGestureBrightness(float brightness) {

    }

    @Override
    public void onGestureVolume(int volume, int maxVolume) {

    }

    @Override
    public void showCoverView() {

    }

    @Override
    public int getCurrent() {
        // The long playback position is truncated to int for the gesture view.
        return (int) getCurrentPlayPosition();
    }

    @Override
    public Window getActivityWindow() {
        return null;
    }

}
