/*
 * Abstract player base that holds a shop control view and forwards calls to it. Every forward is a
 * no-op while iBookVpControlView is null, which covers the time before a subclass assigns it and
 * the time after controlDestroy. initControlView must be called once the view is assigned. It
 * wires the controller's audio and seek events to protected hooks that are empty here and meant to
 * be overridden, and it also notifies an optional external seek listener. UI-mode queries and
 * switches first require isHasPlayerView.
 */
package com.garrora.publish.video.player.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpShopControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.bean.VideoPlayerUIMode;
import com.garrora.publish.video.player.control.listener.BookConOnPlayAudioClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.listener.BookVpPlayStateClickListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;
import com.garrora.publish.video.player.ui.BookVpNoControlVideoPlayer;

public abstract class BookVpShopControlVideoPlayer extends BookVpNoControlVideoPlayer {

    /**
     * This class never assigns it. The shop subclass looks it up in initView, and here it is only
     * read and cleared to null in controlDestroy.
     */
    public BookVpShopControlView iBookVpControlView;

    private BookVpPlayStateClickListener playStateClickListener;

    /**
     * Optional external seek listener, notified from the seek callbacks registered in
     * initControlView, and it may stay null.
     */
    private BookVpSeekBarListener seekBarListener;

    public BookVpShopControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpShopControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpShopControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpShopControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initVideoView() {
        super.initVideoView();
    }

    /**
     * 销毁控制view对应的东西
     */
    public void controlDestroy() {

        // The view is released before the reference is cleared, so later control calls become
        // no-ops and never touch a released view.
        if (iBookVpControlView != null) {
            iBookVpControlView.release();
            iBookVpControlView = null;
        }
    }


    /**
     * 控制器隐藏
     */
    public void controlHideView() {
        if (null != iBookVpControlView) {
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }

    /**
     * 控制器显示
     */
    public void controlShowView() {

        // The visibility check skips show() when the controller is already visible, so repeated
        // calls don't run it again.
        if (null != iBookVpControlView && iBookVpControlView.getVisibility() != View.VISIBLE) {
            iBookVpControlView.show();
        }

    }

    /**
     * 设置播放位置
     *
     * @param position 播放位置,毫秒
     */
    public void controlSetVideoPosition(int position) {

        if (null != iBookVpControlView)
            iBookVpControlView.setVideoPosition(position);
    }


    /**
     * 获取播放位置
     */
    public int controlGetVideoPosition() {

        // Returns 0 when there is no controller, which cannot be told apart from a real position
        // of 0 ms.
        return iBookVpControlView != null ? iBookVpControlView.getVideoPosition() : 0;
    }

    /**
     * 重置控制器
     */
    public void controlReset() {

        if (iBookVpControlView != null) {
            iBookVpControlView.reset();
        }
    }

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     */
    public void controlSetPlayState(PlayState playState) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setPlayState(playState);
        }
    }

    /**
     * 隐藏视图
     *
     * @param hideType 隐藏类型
     */
    public void controlHide(BookVpViewAction.HideType hideType) {

        if (iBookVpControlView != null) {
            iBookVpControlView.hide(hideType);
        }
    }

    /**
     * 设置缓冲位置
     *
     * @param mVideoBufferPosition 缓冲位置 毫秒
     */
    public void controlSetVideoBufferPosition(int mVideoBufferPosition) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setVideoBufferPosition(mVideoBufferPosition);
        }
    }

    /**
     * 设置隐藏类型
     *
     * @param hideType 隐藏类型
     */
    public void controlSetHideType(BookVpViewAction.HideType hideType) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setHideType(hideType);
        }
    }

    /**
     * 设置媒体信息
     *
     * @param aliyunMediaInfo 有关媒体的信息
     */
    public void controlSetMediaInfo(BookVpMediaInfo aliyunMediaInfo) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setMediaInfo(aliyunMediaInfo);
        }
    }


    /**
     * 控制器音频模式
     *
     * @param isPlayAudio 是否播放音频
     */
    public void controlSetAudioIvState(boolean isPlayAudio) {

        if (null != iBookVpControlView) {
            iBookVpControlView.setAudioIvState(isPlayAudio);
        }
    }


    /**
     * 切换控制器ui模式
     */
    public void switchPlayerUIMode(@VideoPlayerUIMode int mode) {

        // Without a player view nothing is switched, neither the controller nor the tips view.
        if (!isHasPlayerView()) {

            return;
        }

        // 切换ui
        if (iBookVpControlView != null) {

            iBookVpControlView.switchPlayerUIMode(mode);
        }
        // monKeyVpTipsView is inherited and gets the same mode, so tips and controls stay in the
        // same UI mode.
        if (monKeyVpTipsView != null) {

            monKeyVpTipsView.switchPlayerUIMode(mode);
        }
    }


    /**
     * 获取播放器的ui模式
     */
    @VideoPlayerUIMode
    public int getPlayerUIMode() {

        // Returns 0 both without a player view and without a controller, the same value a caller
        // gets for a real mode 0.
        if (!isHasPlayerView()) {

            return 0;
        }
        return iBookVpControlView != null ? iBookVpControlView.getUIMode() : 0;
    }

    /**
     * 设置拖动监听
     */
    public void setMonkeySeekBarListener(BookVpSeekBarListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    /**
     * 设置播放和暂停图标的监听
     */
    public void setMonkeyPlayStateClickListener(BookVpPlayStateClickListener seekBarListener) {
        this.playStateClickListener = seekBarListener;
    }


    /**
     * 初始化控制器的一些数据
     */
    protected void initControlView() {

        // This must run after iBookVpControlView is assigned. If it runs earlier it registers
        // nothing, and the hooks below are never reached.
        if (null != iBookVpControlView) {

            iBookVpControlView.setOnAudioStateClickListener(new BookConOnPlayAudioClickListener() {
                @Override
                public void onAudioStateClick(boolean isPlayAudio) {

                    controlAudioStateClick(isPlayAudio);

                }


            });

            iBookVpControlView.setOnSeekListener(new BookConOnSeekListener() {
                @Override
                public void onSeekStart(int position) {
                    // The inherited time helper is paused first. The subclass hook and then the
                    // external listener see the seek start after that.
                    if (bookVpActionForTimeUtil!=null){
                        bookVpActionForTimeUtil.pauseTime();
                    }
                    controlSeekStart(position);
                    if (seekBarListener != null)
                        seekBarListener.onSeekStart(position);

                }

                @Override
                public void onProgressChanged(int position) {
                    // Positions during a drag go only to the hook. The external listener hears
                    // about the start and the end but not the positions in between.
                    controlProgressChanged(position);

                }

                @Override
                public void onSeekEnd(int position) {
                    // The order is the reverse of the start. The external listener hears first,
                    // then the hook, which in the shop subclass moves the controller and finishes
                    // the seek.
                    if (seekBarListener != null)
                        seekBarListener.onSeekEnd(position);

                    controlSeekEnd(position);
                }
            });

            // 初始化隐藏
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }

    }


    // ========================================================================
    // ================================X 不同流程的业务方法================================
    // ========================================================================


    /**
     * 播放按钮点击
     */
    protected void controlPlayStateClick() {

    }


    /**
     * Empty hook called from the audio listener set in initControlView. Subclasses override it,
     * like the other control hooks below, to act on controller events.
     */
    protected void controlAudioStateClick(boolean isPlayAudio) {

    }

    protected void controlSeekStart(int position) {

    }
    protected void controlProgressChanged(int position) {

    }
    protected void controlSeekEnd(int position) {

    }

}
