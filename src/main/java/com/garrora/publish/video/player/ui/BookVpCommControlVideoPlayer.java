/*
 * Abstract player layer on top of BookVpNoControlVideoPlayer that forwards UI calls to an optional
 * control view, iBookVpControlView. Each forwarding method first checks that view for null, so
 * calls made before it is assigned or after controlDestroy do nothing; the getters then return 0
 * or null. initControlView routes the control view's button and seek callbacks to protected hook
 * methods that are empty here for subclasses to fill in, and it must run after iBookVpControlView
 * is assigned. Seek callbacks also pause the inherited time tracker and notify an external
 * seekBarListener. isNoControlBarMode only blocks controlShowView from showing the bar.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.publish.video.player.bean.BookVpContentBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpCommonControlView;
import com.garrora.publish.video.player.control.BookVpTvProjectionView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConChangeAudioTrackListener;
import com.garrora.publish.video.player.control.listener.BookConDefinitionChangeListener;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnEyeProtectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookConOnTvProjectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConSpeedChangeListener;
import com.garrora.publish.video.player.control.listener.BookConVideoAnthologyListener;
import com.garrora.publish.video.player.control.listener.BookConVideoSwitchTeacherListener;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVpPlayStateClickListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;

import java.util.List;

public abstract class BookVpCommControlVideoPlayer extends BookVpNoControlVideoPlayer {

    /**
     * Container whose layout parameters setControlContainerViewLayoutParams replaces; while it is
     * null that call does nothing.
     */
    public RelativeLayout iBookVpContainerView;
    /**
     * Public and nullable: controlDestroy releases it and sets it to null, and a newly assigned
     * view gets no callbacks until initControlView runs again.
     */
    public BookVpCommonControlView iBookVpControlView;
    /**
     * Used only by exitTvProjection, which does nothing while this is null.
     */
    public BookVpTvProjectionView iTvProjectionView;
    /**
     * The seek callbacks read this field each time an event fires, so it can be set before or
     * after initControlView.
     */
    public BookVpSeekBarListener seekBarListener;
    private BookVpPlayStateClickListener playStateClickListener;

    /**
     * Written by setFromMobi, which also pushes the value to the control view.
     */
    private boolean isFromMobi;

    /**
     * 无控制条模式
     */
    public boolean isNoControlBarMode;

    public BookVpCommControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpCommControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpCommControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpCommControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initVideoView() {
        // Only delegates; wiring the control view is a separate step in initControlView.
        super.initVideoView();
    }

    /**
     * destroy
     */
    public void controlDestroy() {
        // The view is released before the reference is cleared, so a second call finds null and
        // does nothing.
        if (null != iBookVpControlView) {
            iBookVpControlView.release();
            iBookVpControlView = null;
        }
    }


    public void controlHideView() {
        if (null != iBookVpControlView) {
            // Always uses the Normal hide type and ignores isNoControlBarMode.
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }

    /**
     * Show control view
     */
    public void controlShowView() {
        // Shows the bar only when it is not already VISIBLE and no-control-bar mode is off, so in
        // that mode the bar stays hidden while hide calls still work.
        if (null != iBookVpControlView && iBookVpControlView.getVisibility() != View.VISIBLE) {
            if (!isNoControlBarMode) {
                iBookVpControlView.show();
            }
        }
    }

    /**
     * Control set the play position
     *
     * @param position Current play position
     */
    public void controlSetVideoPosition(int position) {
        if (null != iBookVpControlView) {
            iBookVpControlView.setVideoPosition(position);
        }
    }

    public int controlGetVideoPosition() {
        if (null != iBookVpControlView) {
            // Without a control view this returns 0, which callers cannot tell apart from position
            // 0.
            return iBookVpControlView.getVideoPosition();
        }
        return 0;
    }

    /**
     * Control reset
     */
    public void controlReset() {
        // controller reset
        if (null != iBookVpControlView) {
            iBookVpControlView.reset();
        }
    }

    /**
     * Display playback status
     *
     * @param playState Play state
     */
    public void controlSetPlayState(PlayState playState) {
        if (null != iBookVpControlView) {
            iBookVpControlView.setPlayState(playState);
        }
    }

    /**
     * Hide view
     *
     * @param hideType hide type
     */
    public void controlHide(BookVpViewAction.HideType hideType) {
        if (null != iBookVpControlView) {
            // Unlike controlHideView, the caller picks the hide type here.
            iBookVpControlView.hide(hideType);
        }
    }

    /**
     * Set content info
     *
     * @param bean ContentBean
     */
    public void controlSetContentInfo(BookVpContentBean bean) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setContentInfo(bean);
        }
    }

    /**
     * Set buffer position
     *
     * @param mVideoBufferPosition buffer position
     */
    public void controlSetVideoBufferPosition(int mVideoBufferPosition) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setVideoBufferPosition(mVideoBufferPosition);
        }
    }

    /**
     * Set hide type
     *
     * @param hideType hide type
     */
    public void controlSetHideType(BookVpViewAction.HideType hideType) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setHideType(hideType);
        }
    }

    /**
     * Set media info
     */
    public void controlSetMediaInfo(BookVpMediaInfo aliyunMediaInfo) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setMediaInfo(aliyunMediaInfo);
        }
    }

    /**
     * 设置速度的文本
     *
     * @param txt
     */
    public void controlSetSpeedText(String txt) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setSpeedText(txt);
        }
    }

    /**
     * 设置老师信息
     *
     * @param url       老师头像地址
     * @param name      老师名字
     * @param isTvClash 是否显示
     */
    public void controlSetTeacherInfo(String url, String name, boolean isTvClash) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setTeacherInfo(url, name, isTvClash);
        }
    }

    /**
     * 设置金币数
     *
     * @param coin      金币数文本
     * @param isTvClash 是否显示
     */
    public void controlSetCoinText(String coin, boolean isTvClash) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setCoinInfo(coin, isTvClash);
        }
    }

    /**
     * 设置视频主题
     *
     * @param videoTitle 视频主题
     */
    public void controlSetVideoTitle(String videoTitle) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setVideoTitle(videoTitle);
        }
    }

    /**
     * 设置视频选集控件显示
     *
     * @param isShow true 显示 false 不显示
     */
    public void controlSetAnthologyTvShow(boolean isShow) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setAnthologyTvShow(isShow);
        }
    }

    /**
     * 设置清晰度是否显示
     *
     * @param isShow show if false hide it
     */
    public void controlSetDefinitionShow(boolean isShow) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setDefinitionShow(isShow);
        }

    }

    public void controlSetDefinitionText(String name) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setDefinitionName(name);
        }
    }

    public ImageView getBackBtn() {
        if (null != iBookVpControlView) {
            // Returns null when no control view exists, so callers must check the result before
            // using it.
            return iBookVpControlView.getIvBack();
        }
        return null;
    }

    /**
     * 设置UI返回按钮事件
     */
    public void controlSetOnBackClickListener(BookConOnBackClickListener listener) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setOnBackClickListener(listener);
        }
    }

    /**
     * 设置音频进度条回调
     *
     * @param seekBarListener
     */
    public void setMonkeySeekBarListener(BookVpSeekBarListener seekBarListener) {
        // Only stores the listener; it is called from the seek callbacks wired in initControlView.
        this.seekBarListener = seekBarListener;
    }

    /**
     * 播放按钮
     *
     * @param playStateClickListener
     */
    public void setMonkeyPlayStateClickListener(BookVpPlayStateClickListener playStateClickListener) {
        this.playStateClickListener = playStateClickListener;
    }

    protected void controlPlayStateClick() {
        // The body runs only when a player view exists and getPlayerState() is none of 2, 3 or 4.
        if (isHasPlayerView() && getPlayerState() != 3 && getPlayerState() != 4 && getPlayerState() != 2) {
            getPlayerState();
        }
    }

    public void exitTvProjection() {
        if (iTvProjectionView != null) {
            iTvProjectionView.exitTvProjection();
        }
    }

    /**
     * Empty hooks from here to resetListener; initControlView calls the click, seek and progress
     * hooks, so subclasses override them to react to control view events.
     */
    protected void controlSwitchTeacherClick() {

    }

    /**
     * 清晰度改变
     */
    protected void controlDefinitionClick() {

    }

    /**
     * 选择音轨
     */
    protected void controlChangeAudioTrackClick() {

    }

    /**
     * 倍速改变
     */
    protected void controlSpeedClick() {

    }

    /**
     * 护眼模式
     */
    protected void controlEyeProtectionClick() {

    }

    protected void controlTvProjectionClick() {
    }

    protected void controlAnthologyClick() {
    }

    protected void controlQualityClick(String name) {
    }

    /**
     * Called during seek start after the time tracker is paused and before seekBarListener is
     * notified.
     */
    protected void controlSeekStart(int position) {
    }

    /**
     * Called during seek end after seekBarListener has been notified.
     */
    protected void controlSeekEnd(int position) {
    }

    /**
     * Called on every progress change from the control view, with no external listener involved.
     */
    protected void controlProgressChanged(int progress) {
    }

    public void resetListener() {
    }

    /**
     * 设置互动题的数据
     *
     * @param interactList 数据
     */
    public void setDotData(List<VideoDotListBean.InterActData> interactList) {
        if (iBookVpControlView != null) {
            // Passes the interaction list to the control view; clearDotData removes it again.
            iBookVpControlView.setDotData(interactList);
        }
    }

    /**
     * clear dot
     */
    public void clearDotData() {
        if (iBookVpControlView != null) {
            iBookVpControlView.clearDotData();
        }
    }

    /**
     * 设置上个位置的时间
     *
     * @param lastPositionTime
     */
    public void setLastPositionTime(long lastPositionTime) {
        if (iBookVpControlView != null) {
            // The value is ignored while no control view exists, and nothing stores it for later.
            iBookVpControlView.setLastPositionTime(lastPositionTime);
        }
    }

    /**
     * Does nothing while iBookVpControlView is null. Each call sets a new listener of each kind on
     * the view, and every anonymous listener keeps a reference to this player.
     */
    protected void initControlView() {
        if (null != iBookVpControlView) {
            // controller click play state
            iBookVpControlView.setOnPlayStateClickListener(new BookConOnPlayStateClickListener() {
                @Override
                public void onPlayStateClick() {
                    controlPlayStateClick();
                }
            });

            iBookVpControlView.setOnSpeedClickListener(new BookConSpeedChangeListener() {
                @Override
                public void onSpeedChange() {
                    controlSpeedClick();
                }
            });

            iBookVpControlView.setOnEyeProtectionClickListener(new BookConOnEyeProtectionClickListener() {
                @Override
                public void onClick() {
                    controlEyeProtectionClick();
                }
            });

            iBookVpControlView.setOnTvProtectionClickListener(new BookConOnTvProjectionClickListener() {
                @Override
                public void onClick() {
                    controlTvProjectionClick();
                }
            });

            iBookVpControlView.setOnConDefinitionChangeListener(new BookConDefinitionChangeListener() {
                @Override
                public void onDefinitionChange() {
                    controlDefinitionClick();
                }
            });

            iBookVpControlView.setOnConVideoSwitchTeacherListener(new BookConVideoSwitchTeacherListener() {
                @Override
                public void onClick() {
                    controlSwitchTeacherClick();
                }
            });

            iBookVpControlView.setOnConChangeAudioTrackListener(new BookConChangeAudioTrackListener() {
                @Override
                public void onClick() {
                    controlChangeAudioTrackClick();
                }
            });

            iBookVpControlView.setOnConVideoAnthologyListener(new BookConVideoAnthologyListener() {
                @Override
                public void onClick() {
                    controlAnthologyClick();
                }
            });


            // seek view handle
            iBookVpControlView.setOnSeekListener(new BookConOnSeekListener() {
                @Override
                public void onSeekStart(int position) {
                    // During a seek the tracker is paused first, then the subclass hook runs, then
                    // the external listener; bookVpActionForTimeUtil comes from the superclass and
                    // may be null.
                    if (null != bookVpActionForTimeUtil) {
                        bookVpActionForTimeUtil.pauseTime();
                    }
                    controlSeekStart(position);
                    if (seekBarListener != null) {
                        seekBarListener.onSeekStart(position);
                    }
                }

                @Override
                public void onSeekEnd(int position) {
                    // On seek end the order is reversed, so the external listener is told before
                    // the subclass hook runs.
                    if (seekBarListener != null) {
                        seekBarListener.onSeekEnd(position);
                    }
                    controlSeekEnd(position);
                }

                @Override
                public void onProgressChanged(int progress) {
                    controlProgressChanged(progress);
                }
            });

            // Hidden as the last step, so the bar starts hidden once all callbacks are wired.
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }


    public void setFromMobi(boolean isFromMobi) {
        // The field is stored first. The control view is then updated only if it already exists,
        // and initControlView does not apply this flag later.
        this.isFromMobi = isFromMobi;
        controlMonkeySeekBarShow(isFromMobi); // 是否显示 音频Seekbar
    }

    /**
     * 是不是无控制条模式
     *
     * @param isNoControlBarMode
     */
    public void setNoControlBarMode(boolean isNoControlBarMode) {
        // Only affects later controlShowView calls; a bar that is already visible is not hidden.
        this.isNoControlBarMode = isNoControlBarMode;
    }

    /**
     * 设置控制器是否显示 Monkey seekBar
     *
     * @param isFromMobi 是否显示 Monkey seekBar
     */
    public void controlMonkeySeekBarShow(boolean isFromMobi) {
        if (null != iBookVpControlView) {
            // Passes the flag to showWhichSeekBar, which picks the seek bar to display.
            iBookVpControlView.showWhichSeekBar(isFromMobi);
        }
    }

    public void startMoBiDotAnimation(int time, VideoDotListBean.InterActData actData) {
        if (iBookVpControlView != null) {
            // Forwards the time and interaction data unchanged; stopMoBiDotAnimation stops the
            // animation through stopMoBiDotAnimator.
            iBookVpControlView.startMoBiDotAnimation(time, actData);
        }
    }

    public void stopMoBiDotAnimation() {
        if (iBookVpControlView != null) {
            iBookVpControlView.stopMoBiDotAnimator();
        }
    }

    public void setControlContainerViewLayoutParams(ViewGroup.LayoutParams params) {
        if (iBookVpContainerView != null) {
            // Replaces the container's layout parameters and leaves the control view itself
            // untouched.
            iBookVpContainerView.setLayoutParams(params);
        }
    }
}
