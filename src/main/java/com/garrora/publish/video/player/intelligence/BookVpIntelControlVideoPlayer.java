/*
 * Abstract player layer between the base player and one attachable control view. It forwards
 * position, buffer, play-state, hide and reset calls to that view, and it hands the view's seek,
 * play-state click, quality-change and snapshot callbacks to overridable hooks or stored
 * listeners. initControlView must run first: every forwarding method and most listener setters do
 * nothing while iBookVpControlView is null, which is also the state after controlDestroy. Seek
 * events from the view go through controlSeekStart, controlProgressChanged and controlSeekEnd,
 * which subclasses override.
 */
package com.garrora.publish.video.player.intelligence;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.control.BookVpIntelControlView;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookChangeQualityListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.IntelOnForbidGestureListener;
import com.garrora.publish.video.player.control.listener.IntelOnItemClickListener;
import com.garrora.publish.video.player.control.listener.IntelOnReplayListener;
import com.garrora.publish.video.player.control.listener.IntelOnSnapShotListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.ui.BookVpNoControlVideoPlayer;

public abstract class BookVpIntelControlVideoPlayer extends BookVpNoControlVideoPlayer { //控制器父类

    public BookVpIntelControlVideoPlayer(Context context) {
        super(context);
    }

    public BookVpIntelControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpIntelControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpIntelControlVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 获取播放控制的View
     */
    public BookVpIntelControlView iBookVpControlView;

    //控制 暂停开始的 回调
    private BookConOnPlayStateClickListener mOnPlayStateClickListener = null;
    /**
     * Set through setChangeQualityListener and read only by bookChangeQualitySucceed; while it is
     * null, quality-change results are dropped.
     */
    private BookChangeQualityListener changeQualityListener;
    /**
     * Set through setSnapShotListener and read only by bookSnapShot; while it is null, snapshot
     * bitmaps are dropped.
     */
    private IntelOnSnapShotListener snapShotListener;

    /**
     * 初始化控制view
     */
    public void initControlView(BookVpIntelControlView controlView) {
        iBookVpControlView = controlView;
        // The listener is handed over at this moment, so setPlayStateClickListener must be called
        // before initControlView for the view to get it; a later call only changes the field used
        // by controlPlayStateClick.
        iBookVpControlView.setOnPlayStateClickListener(mOnPlayStateClickListener);
        // Each seek callback from the view is routed to a protected hook, so subclasses decide
        // what a drag does without touching the view.
        iBookVpControlView.setOnSeekListener(new BookConOnSeekListener() {
            @Override
            public void onSeekEnd(int position) {
                controlSeekEnd(position);
            }

            @Override
            public void onSeekStart(int position) {
                // The inherited timer helper, when present, is paused before the subclass hook
                // runs, so a drag in progress stops its timing; it is restarted elsewhere once
                // playback resumes.
                if (bookVpActionForTimeUtil != null) {
                    bookVpActionForTimeUtil.pauseTime();
                }
                controlSeekStart(position);
            }

            @Override
            public void onProgressChanged(int progress) {
                controlProgressChanged(progress);
            }
        });
    }

    /**
     * The three seek hooks are empty here and exist only to be overridden.
     */
    protected void controlSeekEnd(int position) {
    }

    protected void controlSeekStart(int position) {
    }

    protected void controlProgressChanged(int position) {
    }


    /**
     * Lets subclasses trigger the same play/pause callback the view would fire, for example from a
     * gesture; it does nothing while no listener is set.
     */
    protected void controlPlayStateClick() {
        if (null != mOnPlayStateClickListener) {
            mOnPlayStateClickListener.onPlayStateClick();
        }
    }

    /**
     * 销毁控制器
     */
    public void controlDestroy() {
        if (iBookVpControlView != null) {
            // The view is released and then the reference is cleared, so every later control call
            // becomes a no-op and a second controlDestroy does nothing.
            iBookVpControlView.release();
            iBookVpControlView = null;
        }

    }

    public void controlHideView() {
        if (iBookVpControlView != null) {
            // Same effect as controlHide with HideType.Normal.
            iBookVpControlView.hide(BookVpViewAction.HideType.Normal);
        }
    }

    /**
     * 主要用于代理给ControlView
     *
     * @param position
     * @param inSeek
     */
    public void controlSetVideoPosition(int position, boolean inSeek) {

        if (iBookVpControlView != null) {
            // inSeek is passed through unchanged, so the view can tell positions reported during a
            // drag from normal playback updates.
            iBookVpControlView.setVideoPosition(position, inSeek);
        }
    }

    public void controlSetNoRightsAboutData(int seeTryTime, boolean isHaveNoEquity) {

        if (iBookVpControlView != null) {
            // Both values go to the view unchanged; this class does not interpret them.
            iBookVpControlView.setNoRightsAboutData(seeTryTime, isHaveNoEquity);
        }
    }

    public void controlSetHideType(BookVpViewAction.HideType hideType) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setHideType(hideType);
        }
    }

    public void setChangeQualityListener(BookChangeQualityListener changeQualityListener) {
        this.changeQualityListener = changeQualityListener;
    }

    public void setSnapShotListener(IntelOnSnapShotListener snapShotListener) {
        this.snapShotListener = snapShotListener;
    }

    public void setPlayStateClickListener(BookConOnPlayStateClickListener listener) {
        this.mOnPlayStateClickListener = listener;
    }

    public void controlHide(BookVpViewAction.HideType hideType) {

        if (iBookVpControlView != null) {
            iBookVpControlView.hide(hideType);
        }
    }

    /**
     * 主要用于代理给ControlView
     */
    public void controlReset() {
        if (iBookVpControlView != null) {
            iBookVpControlView.reset();
        }
    }

    /**
     * 主要用于代理给ControlView
     */
    public void controlSetPlayState(PlayState playState) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setPlayState(playState);
        }
    }

    /**
     * 主要用于代理给ControlView
     */
    public void controlSetVideoBufferPosition(int mVideoBufferPosition) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setVideoBufferPosition(mVideoBufferPosition);
        }
    }

    /**
     * Unlike the quality and snapshot listeners, this one is not stored: a call made before
     * initControlView, or after controlDestroy, is lost. The same holds for the replay,
     * forbid-gesture, speed and definition setters below.
     */
    public void setIntelOnItemClickListener(IntelOnItemClickListener itemClickListener) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setIntelOnItemClickListener(itemClickListener);
        }
    }

    public void setIntelOnReplayListener(IntelOnReplayListener replayListener) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setIntelOnReplayListener(replayListener);
        }
    }

    public void setIntelForbidGestureListener(IntelOnForbidGestureListener intelForbidGestureListener) {

        if (iBookVpControlView != null) {
            iBookVpControlView.setIntelForbidGestureListener(intelForbidGestureListener);
        }
    }

    public void setSpeedClickListener(BookVpCommSpeedClickListener onSpeedClickListener) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setOnSpeedClickListener(onSpeedClickListener);
        }
    }

    public void setDefinitionClickListener(BookVpCommDefinitionClickListener clickListener) {
        if (iBookVpControlView != null) {
            iBookVpControlView.setOnDefinitionClickListener(clickListener);
        }
    }

    /**
     * Overrides the base player's callback and forwards the chosen definition to the registered
     * quality listener.
     */
    @Override
    public void bookChangeQualitySucceed(BookDefinitionFidBean bookDefinitionFidBean) {
        if (changeQualityListener != null) {
            changeQualityListener.changeQualitySucceed(bookDefinitionFidBean);
        }
    }

    @Override
    public void bookSnapShot(Bitmap bm, int with, int height) {
        if (snapShotListener != null) {
            snapShotListener.onGetSnapShot(bm, with, height);
        }
    }
}
