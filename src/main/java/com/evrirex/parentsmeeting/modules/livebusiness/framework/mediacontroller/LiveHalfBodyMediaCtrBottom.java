/*
 * Bottom media control bar for the half-body live mode, with a class clock and a screenshot
 * button. onModeChange rebuilds it: it stores the room data and mode, re-inflates the layout for
 * that mode, rebinds the views, starts the clock once and notifies registered UI listeners. The
 * clock runs on a private HandlerThread that sends itself message 1 every second to count elapsed
 * seconds, and text updates are posted to the main handler. Show and hide go to the base class
 * unless interception is on, but they still reach the state and bottom listeners. onDestroy
 * removes pending work and quits the thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveUIStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveUIStateReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.ArrayList;

public class LiveHalfBodyMediaCtrBottom extends BaseLiveMediaControllerBottom implements LiveUIStateReg, ILiveControlBottom {
    private Activity activity;
    private TextView tvPlayTime;
    private TextView tvTotalTime;
    private FrameLayout flScreenShot;
    /**
     * Only "in-class" selects the half-body layout; this default and any other value select the ps
     * layout.
     */
    private String mode = "in-training";
    ArrayList<LiveUIStateListener> liveUIStateListeners = new ArrayList<>();
    private Handler mMainHandler;
    private Handler mChildHandler;
    private HandlerThread mHandlerThread;
    private boolean mStartTiming;
    private long mDelay;
    private Runnable mInitDelayRunnable;
    /**
     * Seconds counted by the child handler since ticking began, one per handled message.
     */
    private long mPlayVideoTime;//播放视频的时间

    private boolean mShow;
    private LiveGetInfo mRoomInintData;
    private String mTotlaTimeStr;

    private ScreenShotSimple screenShotSimple;

    private PlayerService mVPlayer;

    private OnControlBottomListener mOnControlBottomListener;

    /**
     * Set while a capture is pending. Until the delayed capture clears it, further taps only show
     * a toast.
     */
    private boolean mSreenShoting = false;

    /**
     * 用于判断是否在播放前端控制此视图时,避免错误拦截隐藏控制
     */
    boolean interceptBtmMediaCtrHide;
    private Runnable sreenShotRunnable;
    ControllerStateListener controllerStateListener;

    public interface ControllerStateListener {
        void onSHow();

        void onHide();
    }

    public LiveHalfBodyMediaCtrBottom(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl player) {
        super(context, controller, player);
        initHandler();
    }

    @Override
    public View inflateLayout() {
        // The context must be an Activity or this cast fails. The base layout is used until
        // onModeChange has supplied room data.
        activity = (Activity) mContext;
        if (mRoomInintData == null) {
            return super.inflateLayout();
        }
        return initMediaCtr();
    }

    public void setmVPlayer(PlayerService mVPlayer) {
        this.mVPlayer = mVPlayer;
    }

    private View initMediaCtr() {
        View root;
        if ("in-class".equals(mode)) {
            root = LayoutInflater.from(mContext).inflate(R.layout.live_business_halfboyd_mediactr_bottom, this,
                    false);
            addView(root);
        } else {
            root = LayoutInflater.from(mContext).inflate(R.layout.live_business_ps_mediactr_bottom, this,
                    false);
            addView(root);
        }
        return root;
    }

    /**
     * Makes initPlayTime start the clock only once across mode changes; onDestroy resets it.
     */
    boolean playTimeInited = false;

    /**
     * 设置播放时间和经过时间
     */
    private void initPlayTime() {
        if (mRoomInintData != null && !playTimeInited) {
            playTimeInited = true;
            // stringForTime treats its argument as seconds, so eTime - sTime = 5400 gives
            // 01:30:00. The * 1000 below also relies on these times being in seconds.
            mTotlaTimeStr = stringForTime(mRoomInintData.geteTime() - mRoomInintData.getsTime());
            tvTotalTime.setText(mTotlaTimeStr);
            // A positive mDelay means the class starts mDelay seconds from now. Zero or negative
            // means it started -mDelay seconds ago.
            mDelay = mRoomInintData.getsTime() - mRoomInintData.getNowTime();
            if (mDelay <= 0) {
                if (mChildHandler != null) {
                    mChildHandler.sendEmptyMessageDelayed(1, 1000);

                }
                mStartTiming = true;
            } else {
                if (mChildHandler != null) {
                    mInitDelayRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mStartTiming = true;
                            mChildHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    };
                    // Ticking begins at the class start, so mPlayVideoTime then equals the seconds
                    // since the start.
                    mChildHandler.postDelayed(mInitDelayRunnable, mDelay * 1000);
                }
            }
        }
    }

    /**
     * Hours are not wrapped, so 90000 gives 25:00:00.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public void onModeChange(String mode, LiveGetInfo data) {
        mRoomInintData = data;
        this.mode = mode;
        interceptBtmMediaCtrHide = false;
        // Drops the old views before inflating the layout for the new mode, so findViewItems binds
        // the fresh views and doScreenShot attaches its listener to the new button.
        removeAllViewsInLayout();
        inflateLayout();
        findViewItems();
        // Only the first call that has room data starts the clock; later mode changes keep the
        // running count.
        initPlayTime();
        noticeUIChange();
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        tvPlayTime = (TextView) findViewById(R.id.live_business_media_bottom_time_tv);
        tvTotalTime = (TextView) findViewById(R.id.live_business_media_bottom_time_tv_2);
        flScreenShot = (FrameLayout) findViewById(R.id.live_business_fl_screen_shot_container);
        doScreenShot();
    }

    private void doScreenShot() {
        if (flScreenShot != null) {
            flScreenShot.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mSreenShoting) {
                        BigLiveToast.showToast("正在截屏中", true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    mSreenShoting = true;
                    // Hides the controls first. The capture is delayed 300 ms, so it runs after
                    // the hide has had time to take effect.
                    onHide();
                    if (screenShotSimple == null) {
                        // Created once, with the player that was set at that moment.
                        screenShotSimple = new ScreenShotSimple(mContext, mVPlayer);
                    }
                    if (sreenShotRunnable == null) {
                        sreenShotRunnable = new Runnable() {
                            @Override
                            public void run() {
                                screenShotSimple.getScreenShortBitmap();
                                // Cleared on the main handler after the capture call returns,
                                // which allows the next tap.
                                mSreenShoting = false;
                            }
                        };
                    }
                    if (screenShotSimple != null && sreenShotRunnable != null) {
                        mMainHandler.postDelayed(sreenShotRunnable, 300);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    protected void noticeUIChange() {
        for (LiveUIStateListener listener : liveUIStateListeners) {
            listener.onViewChange(this);
        }
    }

    @Override
    public void addLiveUIStateListener(LiveUIStateListener listener) {
        // contains uses equals, so a listener registered twice is still notified once.
        if (!liveUIStateListeners.contains(listener)) {
            liveUIStateListeners.add(listener);
        }
    }

    @Override
    public void onShow() {
        // With interception on, the base bar is neither shown nor hidden here, but mShow and the
        // listeners are still updated.
        if (!interceptBtmMediaCtrHide) {
            super.onShow();
        }
        if (controllerStateListener != null) {
            controllerStateListener.onSHow();
        }
        mShow = true;
        updateShowPlayTime();
        if (mOnControlBottomListener != null) {
            mOnControlBottomListener.onShow(true);
        }
    }

    @Override
    public void onHide() {
        if (!interceptBtmMediaCtrHide) {
            super.onHide();
        }
        if (controllerStateListener != null) {
            controllerStateListener.onHide();
        }
        mShow = false;
        if (mOnControlBottomListener != null) {
            mOnControlBottomListener.onShow(false);
        }
    }

    /**
     * 设置是否拦截底部控制栏的隐藏
     */
    public void interceptHideBtmMediaCtr(boolean hide) {
        this.interceptBtmMediaCtrHide = hide;
    }

    public void setControllerStateListener(ControllerStateListener controllerStateListener) {
        this.controllerStateListener = controllerStateListener;
    }

    private void initHandler() {
        // Bound to the looper of the thread that constructs this bar. Its runnables set text and
        // take the screenshot, so construction belongs on the UI thread.
        mMainHandler = new Handler();
        mHandlerThread = new HandlerThread("LiveMediaControllerBottom");
        mHandlerThread.start();
        mChildHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Re-arms the one-second tick while the activity is alive. Once the activity is
                // finishing or null, the chain stops after this message.
                if (activity != null && !activity.isFinishing()) {
                    mChildHandler.sendEmptyMessageDelayed(1, 1000);
                }
                // Counts the tick even while the bar is hidden; the text is refreshed only while
                // it is shown.
                mPlayVideoTime += 1;
                if (mShow) {
                    updateShowPlayTime();
                }
            }
        };
    }


    private void updateShowPlayTime() {
        if (mShow && mStartTiming && tvPlayTime != null && mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Adds back the seconds that had already passed when the clock started.
                    // Example: the class began 120 s before init, so mDelay = -120, and after 5
                    // ticks the text shows 00:02:05.
                    long playTime = mDelay <= 0 ? (mPlayVideoTime - mDelay) : mPlayVideoTime;
                    tvPlayTime.setText(stringForTime(playTime));
                    if (!TextUtils.isEmpty(mTotlaTimeStr)) {
                        tvTotalTime.setText(mTotlaTimeStr);
                    }
                }
            });
        }
    }

    public void onDestroy() {

        // Removes the pending start runnable and the queued ticks before the thread is quit.
        if (mChildHandler != null) {
            if (mInitDelayRunnable != null) {
                mChildHandler.removeCallbacks(mInitDelayRunnable);
            }
            mChildHandler.removeMessages(1);
        }
        if (mMainHandler != null && sreenShotRunnable != null) {
            mMainHandler.removeCallbacks(sreenShotRunnable);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        mShow = false;
        // Resetting this lets a later onModeChange with room data run initPlayTime's setup again.
        playTimeInited = false;
    }

    @Override
    public void setOnShowListener(OnControlBottomListener showListener) {
        this.mOnControlBottomListener = showListener;
    }
}
