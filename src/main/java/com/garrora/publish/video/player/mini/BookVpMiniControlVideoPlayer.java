/*
 * Abstract player base that adds an optional mini control bar, iBookVpControlView, on top of the
 * no-control player. Each control and tips method forwards to that view only when it is non-null,
 * so calls made before a subclass assigns it, or after controlDestroy, do nothing, and
 * controlGetVideoPosition returns 0. The click and progress hooks are empty here and are meant to
 * be overridden. The error tip installs a retry listener that hides the tip and calls
 * tipsRetryPlay.
 */
package com.garrora.publish.video.player.mini;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpMiniControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.ui.BookVpNoControlVideoPlayer;

public abstract class BookVpMiniControlVideoPlayer extends BookVpNoControlVideoPlayer {

    /**
     * Null until a subclass assigns it during view setup, and set back to null by controlDestroy;
     * every forwarding method below checks it first.
     */
    public BookVpMiniControlView iBookVpControlView;

    public BookVpMiniControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpMiniControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpMiniControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpMiniControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void initVideoView() {
        super.initVideoView();
        if (bookVideoPlayer != null) {
            // Runs after super.initVideoView, which is where bookVideoPlayer is expected to be
            // created; if it is still null, no background is applied.
            bookVideoPlayer.setRoundDrawble(R.drawable.video_vp_mini_help_bg);
        }
    }

    /**
     * 销毁播放器控件
     */
    public void controlDestroy() {
        if (iBookVpControlView != null) {
            iBookVpControlView.release();
            // Clearing the reference after release turns every later control call into a no-op,
            // and a second controlDestroy does nothing.
            iBookVpControlView = null;
        }

    }

    /**
     * 隐藏控制栏view
     */
    public void controlHideView() {
        if (iBookVpControlView != null) {
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }

    /**
     * 显示控制栏view
     */
    public void controlShowView() {
        if (iBookVpControlView != null) {
            // show is skipped when the bar is already visible, so repeated rendering callbacks do
            // not show it again.
            if (iBookVpControlView.getVisibility() != View.VISIBLE) {
                iBookVpControlView.show();
            }

        }
    }


    /**
     * 控制栏显示进度
     *
     * @param extraValue
     */
    public void controlSetVideoPosition(int extraValue) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setVideoPosition(extraValue);
        }
    }

    /**
     * 控制栏显示缓冲进度
     *
     * @param mVideoBufferPosition
     */
    public void controlSetVideoBufferPosition(int mVideoBufferPosition) {

    }


    public int controlGetVideoPosition() {
        if (iBookVpControlView != null) {
            return iBookVpControlView.getVideoPosition();
        } else {
            // Without a control view there is no position to report, so 0 is returned.
            return 0;
        }
    }

    /**
     * 控制栏重置方法
     */
    public void controlReset() {
        if (iBookVpControlView != null) {
            iBookVpControlView.reset();
        }
    }

    /**
     * 设置播放器状态
     *
     * @param playState
     */
    public void controlSetPlayState(PlayState playState) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setPlayState(playState);
        }
    }

    public void controlHide(BookVpViewAction.HideType hideType) {
        if (iBookVpControlView != null) {
            iBookVpControlView.hide(hideType);
        }
    }

    public void controlSetHideType(BookVpViewAction.HideType hideType) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setHideType(hideType);
        }
    }

    public void controlSetMediaInfo(BookVpMediaInfo aliyunMediaInfo) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setMediaInfo(aliyunMediaInfo);
        }
    }


    /**
     * Empty hooks for clicks and progress on the control bar; the base class ignores them, and a
     * subclass routes them to playback.
     */
    protected void controlAudioStateClick(boolean isPlayAudio) {
    }

    protected void controlPlayStateClick() {
    }

    protected void controlProgressChanged(int progress) {
    }


    /**
     * 显示网络loading
     */
    @Override
    public void tipsShowNetLoadingTipView() {
        if (iBookVpControlView != null) {
            iBookVpControlView.showLoading();
        }
    }

    @Override
    protected void bookVideoLoadingEnd() {
        // The superclass handles loading-end first, then the control bar's loading indicator is
        // hidden.
        super.bookVideoLoadingEnd();
        if (iBookVpControlView != null) {
            iBookVpControlView.hideLoading();
        }
    }

    /**
     * 隐藏网络loading
     */
    @Override
    public void tipsHideNetLoadingTipView() {
        if (iBookVpControlView != null) {
            iBookVpControlView.hideLoading();
        }
    }

    @Override
    public void tipsShowErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        if (iBookVpControlView != null) {
            // The retry view carries its own click listener, so retrying starts from the error tip
            // rather than from a separate button.
            iBookVpControlView.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty current URI the click does nothing and the retry tip stays
                    // visible; otherwise the tip is hidden before the retry so it does not stay on
                    // screen during reloading.
                    if (!TextUtils.isEmpty(getCurrentUri())) {
                        tipsHideErrorTipView();
                        tipsRetryPlay();
                    }
                }
            });
        }
    }

    /**
     * 失败隐藏或者视频重试
     */
    @Override
    public void tipsHideErrorTipView() {
        if (iBookVpControlView != null) {
            iBookVpControlView.hideRetry();
        }
    }


    /**
     * Starts the bar hidden with the Normal hide type; it has an effect only if iBookVpControlView
     * was assigned before this call.
     */
    protected void initControlView() {
        if (iBookVpControlView != null) {
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }
}
