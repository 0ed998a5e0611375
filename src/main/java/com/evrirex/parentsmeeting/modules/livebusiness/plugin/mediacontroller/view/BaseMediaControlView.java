package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.player.PlayerActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.MediaControlLiveBackDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.BaseBusinessAction;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base.IMediaControl;

/**
 * Media control bar of a live-room plugin: top bar with back, play/pause, seek bar with the play
 * time, shown for a while after a tap. The gesture layer under the bars stays when they hide.
 * The layout comes from the subclass; the bar views are looked up by their usual ids and may be
 * absent. The view is inflated once the driver and data are set.
 */
public abstract class BaseMediaControlView extends BaseLivePluginView implements IMediaControl {
    private static final int DEFAULT_TIMEOUT = 5000;

    protected BaseLivePluginDriver baseLivePluginDriver;
    protected ILiveRoomProvider mLiveRoomProvider;
    protected DataStorage mDataStorage;
    protected ILiveLogger ILiveLogger;
    protected BaseBusinessAction mClickListener;

    protected View topRoot;
    protected View rightRoot;
    protected View rlSeekBarLayout;
    protected View swFlow;
    protected View screenView;
    protected ImageView mPauseButton;
    protected SeekBar mProgress;
    protected TextView mCurrentTime;
    protected TextView mEndTime;
    /** The gesture layer: stays visible when the bars hide. */
    protected View gestureLayer;

    protected long mDuration;
    protected boolean mShowing = true;
    protected boolean mDragging;
    protected boolean playing;
    /** Another plugin took the bar over: it neither shows nor reacts. */
    protected boolean intercept;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseMediaControlView(Context context, BaseLivePluginDriver baseLivePluginDriver, DataStorage dataStorage) {
        super(context);
        this.baseLivePluginDriver = baseLivePluginDriver;
        this.mLiveRoomProvider = baseLivePluginDriver.getLiveRoomProvider();
        this.mDataStorage = dataStorage;
        this.ILiveLogger = baseLivePluginDriver.getDLLogger();
        super.inits();
    }

    @Override
    protected void inits() {
        // the layout is inflated from the constructor once the driver is known
        if (baseLivePluginDriver != null) {
            super.inits();
        }
    }

    @Override
    public void initViews() {
        topRoot = findViewById(R.id.live_business_rl_playback_top_toolbar_container);
        rlSeekBarLayout = findViewById(R.id.rl_seek_bar_layout);
        swFlow = findViewById(R.id.ll_swift_flow);
        screenView = findViewById(R.id.imgbtn_course_miracast_share);
        mPauseButton = findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mProgress = findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mCurrentTime = findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        mEndTime = findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        View back = findViewById(R.id.iv_video_mediacontroller_back);
        if (back != null) {
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseLivePluginDriver instanceof MediaControlLiveBackDriver) {
                        ((MediaControlLiveBackDriver) baseLivePluginDriver).onBackClick();
                    }
                }
            });
        }
        if (mPauseButton != null) {
            mPauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playing) {
                        PlayerActionBridge.pause(BaseMediaControlView.class);
                    } else {
                        PlayerActionBridge.replay(BaseMediaControlView.class);
                    }
                    updatePausePlay(!playing);
                    show();
                }
            });
        }
        if (mProgress != null) {
            mProgress.setMax(1000);
            mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    long position = mDuration * progress / seekBar.getMax();
                    if (mCurrentTime != null) {
                        mCurrentTime.setText(XesTimerUtils.generateTime(position));
                    }
                    if (mClickListener != null) {
                        mClickListener.onRealSeekControl(position, mDuration);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mDragging = true;
                    showLong();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mDragging = false;
                    long position = mDuration * seekBar.getProgress() / seekBar.getMax();
                    PlayerActionBridge.seekTo(BaseMediaControlView.class, position);
                    if (mClickListener != null) {
                        mClickListener.onRealSeekEnd();
                    }
                    show();
                }
            });
        }
    }

    public void setBusinessClickListener(BaseBusinessAction clickListener) {
        mClickListener = clickListener;
    }

    public void setGestureLayer(View gestureLayer) {
        this.gestureLayer = gestureLayer;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        if (intercept) {
            hide();
        }
    }

    /** Play time from the player, ms. */
    public void setPlayTime(long position, long duration) {
        mDuration = duration;
        if (mDragging) {
            return;
        }
        if (mProgress != null && duration > 0) {
            mProgress.setProgress((int) (position * mProgress.getMax() / duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(XesTimerUtils.generateTime(position));
        }
        if (mEndTime != null) {
            mEndTime.setText(XesTimerUtils.generateTime(duration));
        }
    }

    public void updatePausePlay(boolean play) {
        playing = play;
        if (mPauseButton != null) {
            mPauseButton.setSelected(play);
        }
    }

    public void setSwFlowVisible(boolean visible) {
        if (swFlow != null) {
            swFlow.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The screen-mirroring button. */
    public void setScreenVisible(boolean visible) {
        if (screenView != null) {
            screenView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setScreenShotVisible(boolean visible) {
    }

    /** Restores the danmu input of the current video; bars without danmu have none. */
    public void setDanmuInputVis() {
    }

    /** Label of the "everybody speaks" switch. */
    public abstract String getSpeakAllText();

    private void setBarsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != gestureLayer) {
                child.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    public void show() {
        showLong();
        postDelayed(hideRunnable, DEFAULT_TIMEOUT);
    }

    @Override
    public void showLong() {
        if (intercept) {
            return;
        }
        removeCallbacks(hideRunnable);
        setBarsVisible(true);
        mShowing = true;
    }

    @Override
    public void hide() {
        removeCallbacks(hideRunnable);
        setBarsVisible(false);
        mShowing = false;
    }

    @Override
    public void toggleMediaVisible() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void seekSeekBarTo(long timeMs) {
        if (mProgress != null && mDuration > 0) {
            mProgress.setProgress((int) (timeMs * mProgress.getMax() / mDuration));
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
    }
}
