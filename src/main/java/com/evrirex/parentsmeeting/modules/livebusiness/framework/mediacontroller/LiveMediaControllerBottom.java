/*
 * Bottom bar of the live media controller that shows the elapsed lesson time against its scheduled
 * length and offers a screenshot button. setGetInfo feeds the server times to initData, which
 * fills in the total time and then starts a once-a-second tick on a private HandlerThread, either
 * at once or after the lesson's start delay. Each tick reposts itself while the activity is alive
 * and, only while the bar is shown, posts a label update to the main handler. onShow and onHide
 * keep mShow and the listener in step, and onDestroy cancels pending work and quits the thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.HashMap;

public class LiveMediaControllerBottom extends com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom implements ILiveControlBottom {
    String TAG = "LiveMediaControllerBottom";
    /**
     * Layout name sent in the debug event from onHide when the common word view is missing; set in
     * inflateLayout.
     */
    String id_2="";
    private FrameLayout flScreenShot;
    private Handler mMainHandler;
    private Handler mChildHandler;
    private HandlerThread mHandlerThread;
    private boolean mStartTiming;
    private View mView;
    private TextView tvPlayTime;
    private TextView tvTotalTime;
    /**
     * Seconds from the server's now time to the lesson start; negative when the lesson has already
     * begun.
     */
    private long mDelay;
    /**
     * Local clock in ms when the timing data arrived; elapsed time is measured from here with the
     * device clock only.
     */
    private long mEnterTime;
    /**
     * True between onShow and onHide; ticks keep running while hidden but skip the label update.
     */
    private boolean mShow;
    private ScreenShotSimple screenShotSimple;
    private PlayerService mVPlayer;
    /**
     * Guards against a second screenshot while one is pending; cleared by the capture runnable.
     */
    private boolean mSreenShoting = false;
    private LiveGetInfo mGetInfo;
    private Activity activity;
    private OnControlBottomListener mOnControlBottomListener;
    private Runnable mInitDelayRunnable, sreenShotRunnable;
    private View rl_bg;
    private int skinType;

    public LiveMediaControllerBottom(Context context, LiveMediaController controller, LiveMediaController.MediaPlayerControl mediaPlayerControl) {
        super(context, controller, mediaPlayerControl);
        rl_bg = findViewById(R.id.live_business_big_mediactr_bottom_rl_bg);
        initHandler();
    }

    /**
     * Only the first non-null info is kept; later calls return early so the timers are not started
     * twice. A null argument leaves the field empty and still runs initData.
     */
    public void setGetInfo(LiveGetInfo getInfo) {
        if (mGetInfo != null) {
            return;
        }
        mGetInfo = getInfo;
        initData();
    }

    public void setPlayService(PlayerService vPlayer) {
        mVPlayer = vPlayer;
    }

    private void initHandler() {
        // Bound to the looper of the thread that builds the view, so label updates posted to it
        // run there and not on the worker thread.
        mMainHandler = new Handler();
        mHandlerThread = new HandlerThread("LiveMediaControllerBottom");
        mHandlerThread.start();
        mChildHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (activity != null && !activity.isFinishing()) {
                    mChildHandler.sendEmptyMessageDelayed(1, 1000);
                }
                if (mShow) {
                    updateShowPlayTime();
                }
            }
        };
    }

    //计时方式：进入本界面后经过的时长减去延迟开始的时间mDelay
    private void initData() {
        tvPlayTime = (TextView) findViewById(R.id.live_business_media_bottom_time_tv);
        tvTotalTime = (TextView) findViewById(R.id.live_business_media_bottom_time_tv_2);
        if (mGetInfo != null) {
            //以下是服务器返回值
            tvTotalTime.setText(stringForTime(mGetInfo.geteTime() - mGetInfo.getsTime()));
            // Example: sTime 1000 and nowTime 940 give mDelay 60, so ticking starts 60 s after
            // entry; sTime 1000 and nowTime 1050 give mDelay -50, and ticking starts at once.
            // Server times are treated as seconds here and in the total-time label.
            mDelay = mGetInfo.getsTime() - mGetInfo.getNowTime();
            mEnterTime = System.currentTimeMillis();//本机时间
            if (mDelay <= 0) {
                //当前时间大于开始时间，从0开始，开始时间作为mDelay（延迟开始的时间）
                if (mChildHandler != null) {
                    mChildHandler.sendEmptyMessageDelayed(1, 1000);
                }
                mStartTiming = true;
            } else {
                if (mChildHandler != null) {
                    mInitDelayRunnable = new Runnable() {//延迟开始计时
                        @Override
                        public void run() {
                            mStartTiming = true;
                            mChildHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    };
                    // mDelay is in seconds, so it is scaled to ms for postDelayed; the runnable is
                    // kept so onDestroy can cancel it.
                    mChildHandler.postDelayed(mInitDelayRunnable, mDelay * 1000);
                }
            }
        }
        // The screenshot listener is attached only once timing data arrives, since initData runs
        // from setGetInfo.
        flScreenShot = (FrameLayout) findViewById(R.id.live_business_fl_screen_shot_container);
        doScreenShot();
    }

    private void doScreenShot() {
        if (flScreenShot != null) {
            flScreenShot.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A tap while a capture is pending only shows a toast and returns.
                    if (mSreenShoting) {//截屏进行中
                        BigLiveToast.showToast("正在截屏中", true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    mSreenShoting = true;
                    // Hides the controller first and waits 300 ms on the main handler before
                    // capturing, so the capture runs after the hide request.
                    onHide();
                    if (screenShotSimple == null) {
                        // Created at the first tap and reused afterwards; it takes the player
                        // given to setPlayService, so that call should come before the first tap.
                        screenShotSimple = new ScreenShotSimple(mContext, mVPlayer);
                    }
                    if (sreenShotRunnable == null) {
                        sreenShotRunnable = new Runnable() {
                            @Override
                            public void run() {
                                screenShotSimple.getScreenShortBitmap();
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

    @Override
    public View inflateLayout() {
        // Stores the activity that the tick loop checks; skinType 1 selects the ps layout, and any
        // other value or a missing extra selects the default one.
        activity = (Activity) mContext;
        skinType = activity.getIntent().getIntExtra("skinType", 0);
        id_2="layout_livemediacontroller_psbottom";
        if (1 == skinType) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.live_business_ps_mediactr_bottom, this);
        } else {
            mView = LayoutInflater.from(mContext).inflate(R.layout.live_business_mediactr_bottom, this);
        }
        return mView;
    }

    public View getCtrView() {
        if (mView != null) {
            // Null until a layout has been inflated.
            return mView.findViewById(R.id.live_business_shape_mediactr_bg_rl);
        }
        return null;
    }

    @Override
    protected void findViewItems() {
    }

    @Override
    public void onHide() {
        // If the common word view is absent from the inflated layout, a debug event with the
        // layout name and the searched id is sent instead; failures in that report are caught and
        // posted as a crash report.
        View view=findViewById(R.id.rl_livevideo_common_word);
        if (view!=null){
            view.setVisibility(GONE);
        }else {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("myid", "" + id_2);
                hashMap.put("findid", "" + "rl_livevideo_common_word" + "ps");
                UmsAgentManager.umsAgentDebug(mContext, TAG+"_onhide", hashMap);
            }catch (Exception e){
                LiveCrashReport.postCatchedException(new LiveException(TAG,e));
            }
        }

        // Closes the switch-flow popup along with the bar; mShow is cleared after the base hide,
        // then the listener is told false.
        if(switchFlowView!=null){switchFlowView.setSwitchFlowPopWindowVisible(false);}
        super.onHide();
        mShow = false;
        if (mOnControlBottomListener != null) {
            mOnControlBottomListener.onShow(false);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        mShow = true;
        // Refreshes the label at once instead of waiting up to a second for the next tick.
        updateShowPlayTime();
        if (mOnControlBottomListener != null) {
            mOnControlBottomListener.onShow(true);
        }
    }

    private void updateShowPlayTime() {
        // Does nothing until timing has started, the bar is shown and initData has found the
        // label.
        if (mShow && mStartTiming && tvPlayTime != null && mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Elapsed seconds since entry minus mDelay, clamped at 0. Example: mDelay 60
                    // and 90 s after entry gives 30, shown as 00:00:30; mDelay -50 and 10 s after
                    // entry gives 60, shown as 00:01:00.
                    long nowTime = (System.currentTimeMillis() - mEnterTime) / 1000 - mDelay;
                    nowTime = nowTime < 0 ? 0 : nowTime;
                    tvPlayTime.setText(stringForTime(nowTime));
                }
            });
        }
    }

    public View getBgView() {
        return rl_bg;
    }

    /**
     * Takes seconds despite the parameter name: 3725 gives 01:02:05; hours are not wrapped, so
     * 90000 gives 25:00:00.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);

    }

    /**
     * Removes the delayed start and pending ticks before quitting the thread, and drops a queued
     * capture; clearing mShow stops a tick still in flight from updating the label.
     */
    public void onDestroy() {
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
    }

    @Override
    public void setOnShowListener(OnControlBottomListener onControlBottomListener) {
        mOnControlBottomListener = onControlBottomListener;
    }

}
