/*
 * Implements the on-screen controller for playback video: an overlay that shows and auto-hides a
 * toolbar, turns touch gestures into brightness, volume, seek and zoom changes, and handles media
 * and volume keys. Showing and hiding go through show(int) and hide(), which flip mShowing and
 * notify the toolbar manager, the title listeners and the visibility listener. While shown, the
 * MHandler loop refreshes progress about once per second until a drag or hide() stops it. Gesture
 * seeks and seekbar drags share mCurrentPosition, mDuration and mDragging, and both end in the
 * gesture-end path that hides the overlays and restarts the loop.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.module.videoplayer.media.IPlayBackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructors cast the given Context to Activity, so it must be one. All window, audio and
 * player work goes through that Activity and the BackMediaPlayerControl passed in.
 */
public class BackMediaCtr extends FrameLayout implements IPlayBackMediaCtr {
    String TAG = "BackMediaCtr";
    /**
     * Message codes understood by MHandler; each is queued with a delay and removed before being
     * re-queued, so at most one of each is normally pending.
     */
    protected static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    /**
     * Progress refreshes are aligned to this 1000 ms step; the modulo in MHandler depends on it.
     */
    private static final int TIME_TICK_INTERVAL = 1 * 1000;

    protected Activity mContext;
    protected BackMediaPlayerControl mPlayer;

    protected TextView mOperationInfo;
    public View mOperationVolLum;
    protected View mOperationSeekQuick;

    private ImageView mVolLumBg;
    private ImageView mVolLumNum;

    private TextView mTvSeekIncrement;
    protected TextView mTvSeekCurrentTime;

    protected Handler mHandler;
    /**
     * Auto-hide delay for normal show() calls, also reused as the delay before re-hiding system
     * UI.
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    /**
     * Two-minute auto-hide used by showLong(), chosen by pause() when playback is being paused.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 120000;
    /**
     * Guards show() and hide() so the toolbar, title listeners and progress loop are started or
     * stopped once per transition.
     */
    private boolean mShowing;
    private View mMessageLayout;
    protected TextView mTvMessage;
    private SpannableStringBuilder mBuilderMessage;
    private Animation mAnimSlideOutTop, mAnimSlideInTop;
    private MediaControllerVisibleListener mMediaControllerVisibleListener;

    protected CommonGestures mGestures;
    /**
     * While true, the progress loop in MHandler does not re-arm, so the toolbar is not moved under
     * the user's finger.
     */
    private boolean mDragging;
    /**
     * Seekbar scale: progress 500 on a 60,000 ms video maps to 60,000 * 500 / 1000 = 30,000 ms.
     */
    static final int DEFAULT_SEEKBAR_VALUE = 1000;
    protected long mDuration;
    protected long mCurrentPosition;
    protected long mSeekPosition;
    /**
     * Position captured when a gesture begins; the seek overlay shows the signed distance from it.
     */
    private long mSeekBeginPosition = 0;
    private boolean mIsShowMessage = false;
    /**
     * When true, a drag mutes the music stream and seeks on every progress change instead of once
     * at release.
     */
    private boolean mInstantSeeking = false;// 是否拖动seekbar即seek
    private AudioManager mAM;
    private int mMaxVolume;

    /**
     * Window brightness captured at gesture start; left slides add their percent to this base
     * rather than to the live value.
     */
    private float mBrightness = 0.01f;
    /**
     * Music-stream volume captured at gesture start or read just before a volume key step.
     */
    private int mVolume = 0;

    private boolean isDrawHeight = false;

    private boolean canSeek = true;

    protected String aaaa = "dsfadf";

    boolean isBackDismiss = true;

    private boolean mGestureEnable = true;

    private int mAnchorLocation = Gravity.TOP;

    //回放缩放视频
    private int mVideoMode;

    /**
     * Receiver of all toolbar updates (name, progress, play state, show/hide); every use is
     * null-checked, so the controller runs without one.
     */
    protected IPlayBackTooBarManager playBackTooBarManager;

    /**
     * Protected icon ids so a subclass can change the brightness and volume overlay backgrounds
     * used by setGraphicOperationProgress.
     */
    protected int brightnessIconResid = R.drawable.ic_video_brightness_bg;
    protected int volumnIconId = R.drawable.ic_video_volumn_bg;

    public void setGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    public void setMediaControllerVisibleListener(MediaControllerVisibleListener mMediaControllerVisibleListener) {
        this.mMediaControllerVisibleListener = mMediaControllerVisibleListener;
    }

    /**
     * initResources must run before updatePausePlay; with no toolbar manager set yet, the latter
     * does nothing here.
     */
    public BackMediaCtr(Context context, BackMediaPlayerControl player) {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        initResources();
        updatePausePlay();
    }

    /**
     * isDrawHeight is stored before initResources so any override of it already sees the value.
     */
    public BackMediaCtr(Context context, BackMediaPlayerControl player, boolean isDrawHeight) {
        super(context);
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        mPlayer = player;
        initResources();
        updatePausePlay();
    }

    @SuppressLint("NewApi")
    protected void initResources() {
        // The handler is created first because the system-UI listener and gesture callbacks below
        // post to it.
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        showSystemUi(false);

        // Clearing children before inflating keeps a second call from stacking two copies of the
        // layout; findViewItems must follow inflateLayout because it looks up views in what was
        // just inflated.
        removeAllViews();
        inflateLayout();
        findViewItems();

        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // When the navigation bar comes back (its hide flag cleared), a hide of the system UI
            // is scheduled after DEFAULT_TIME_OUT.
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    boolean navigationShown = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
                    if (navigationShown) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    /**
     * 填充布局
     *
     * @return 填充后的根布局
     */
    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.pop_mediacontroller, this);
    }

    /**
     * Caches the overlay views; later methods use these fields without null checks.
     */
    protected void findViewItems() {
        mMessageLayout = findViewById(R.id.ll_video_mediacontroller_message);
        mTvMessage = (TextView) findViewById(R.id.tv_video_mediacontroller_message);
        mOperationInfo = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_info);
        mOperationVolLum = findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
        mVolLumBg = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
        mVolLumNum = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_percent);

        mOperationSeekQuick = findViewById(R.id.icde_video_mediacontroller_operation_seek_quick);
        mTvSeekIncrement = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_increment);
        mTvSeekCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_current_time);
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    @Override
    public void release() {

        ViewGroup mTerminalViewParent = (ViewGroup) getParent();
        if (mTerminalViewParent != null) {
            mTerminalViewParent.removeView(this);
        }
    }

    /**
     * Each call restarts the hide timer, so a run of pinch updates keeps the text visible until
     * inTime ms after the last one.
     */
    private void setOperationInfo(String info, long inTime) {// 显示扩大或者缩小数值帮助类
        mOperationInfo.setText(info);
        mOperationInfo.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, inTime);
    }

    /**
     * 设置亮度图像显示比例
     *
     * @param brightness
     */
    protected void setBrightnessScale(float brightness) {
        setGraphicOperationProgress(brightnessIconResid, brightness);
    }

    /**
     * 设置音量图像显示比例
     *
     * @param volume
     */
    protected void setVolumeScale(float volume) {
        setGraphicOperationProgress(volumnIconId, volume);
    }

    /**
     * The level bar's width is the full bar's layout width times v, for example 200 px * 0.4 = 80
     * px; this relies on the full bar having a fixed pixel width. The text info is hidden so the
     * two overlays never show together.
     */
    private void setGraphicOperationProgress(int bgResId, float v) {// 亮度音量条显示比例
        mVolLumBg.setImageResource(bgResId);
        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);

        View op = findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_full);
        ViewGroup.LayoutParams lp = mVolLumNum.getLayoutParams();
        lp.width = (int) (op.getLayoutParams().width * v);
        mVolLumNum.setLayoutParams(lp);
    }

    /**
     * Shows the quick-seek overlay; its visibility also serves as the "seek in progress" flag
     * checked by seekControlByPosition and onGestureEnd.
     */
    private void setSeekQuickOperationProgress(String increment, String currentTime) {
        mOperationInfo.setVisibility(View.GONE);
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        mTvSeekIncrement.setText(increment);
        mTvSeekCurrentTime.setText(currentTime);
    }

    @Override
    public void setFileName(String name) {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setVideoName(name);
        }
    }

    @Override
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    @Override
    public void showLong() {
        show(DEFAULT_LONG_TIME_SHOW);
    }

    /**
     * 显示视频播放控制
     *
     * @param timeout 自动隐藏的延时，为0时不自动隐藏
     */
    public void show(int timeout) {
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        // First show: the toolbar and title listeners are told only once the player is
        // initialized, and the listener list is copied so a listener may remove itself during the
        // callback.
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            if (playBackTooBarManager != null) {
                if (mPlayer.isPlayInitialized()) {
                    playBackTooBarManager.onShow();
                    if (ListUtil.isNotEmpty(onTitleShowListener)) {
                        for (OnTitleShowListener closeListener : new ArrayList<>(onTitleShowListener)) {
                            closeListener.onTitleShow(true);
                        }
                    }
                }
            }

            if (mIsShowMessage) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
                mTvMessage.setText(mBuilderMessage);
            } else {
                mMessageLayout.setVisibility(View.GONE);
            }
            updatePausePlay();
            // Both messages are sent at once so progress is drawn immediately instead of after a
            // tick.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            mShowing = true;
            if (mMediaControllerVisibleListener != null) {
                mMediaControllerVisibleListener.onMediaControllerShow(this);
            }
        } else {
            // Already showing: only the message banner is refreshed, and it slides in again only
            // if it had been hidden.
            if (mIsShowMessage) {
                if (mMessageLayout.getVisibility() == View.GONE) {
                    mMessageLayout.setVisibility(View.VISIBLE);
                    mMessageLayout.startAnimation(mAnimSlideInTop);
                }
                mTvMessage.setText(mBuilderMessage);
            }
        }
    }

    /**
     * The message stays in force until hide() clears mIsShowMessage, so a later show() shows it
     * again.
     */
    public void showMessage(SpannableStringBuilder message) {
        mIsShowMessage = true;
        mBuilderMessage = message;
        show(DEFAULT_TIME_OUT);
    }

    // "隐藏视频控制器"
    public void hide() {
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (playBackTooBarManager != null) {
                    if (mPlayer.isPlayInitialized()) {
                        playBackTooBarManager.onHide();
                        if (ListUtil.isNotEmpty(onTitleShowListener)) {
                            for (OnTitleShowListener closeListener : new ArrayList<>(onTitleShowListener)) {
                                closeListener.onTitleShow(false);
                            }
                        }
                    }
                }
                if (mMessageLayout.getVisibility() == View.VISIBLE) {
                    mMessageLayout.startAnimation(mAnimSlideOutTop);
                    mMessageLayout.setVisibility(View.GONE);
                }
                if (mMediaControllerVisibleListener != null) {
                    mMediaControllerVisibleListener.onMediaControllerHide(this);
                }
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
            mIsShowMessage = false;
        }
    }

    /**
     * Reads fresh position and duration from the player, stores them, and returns the clamped
     * position used by MHandler for tick alignment.
     */
    private long setProgress() {// 返回视频当前时间
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();

        return setProgress(mDuration, mCurrentPosition);
    }

    /**
     * Clamps negatives to 0 and snaps anything within 800 ms of the end to the duration: with
     * duration 60,000 and position 59,300, 60,100 > 60,000 gives 60,000, so the bar reads as
     * finished near the end.
     */
    private long setProgress(long duration, long currentPosition) {// 计算出当前进度
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        if (currentPosition + 800 > duration) {
            currentPosition = duration;
        }
        mPlayer.getBufferPercentage();
        this.mDuration = duration;
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setProgress(mDuration, currentPosition);
        }
        return currentPosition;
    }

    /**
     * Hook for subclasses, called once per seek gesture when the quick-seek overlay first appears.
     */
    protected void onSeekProgressStart(long currentPosition) {
    }

    /**
     * Hook for subclasses, called at gesture end only if a seek overlay was showing.
     */
    protected void onSeekProgressEnd(long currentPosition) {
    }

    /**
     * Hook for subclasses, called at the end of every gesture and seekbar release, seek or not.
     */
    public void onRealSeekControlEnd() {
    }

    /**
     * 滑动调整seek时的UI控制
     */
    protected void seekControlByPosition() {
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        if (mOperationSeekQuick.getVisibility() != View.VISIBLE) {
            onSeekProgressStart(mCurrentPosition);
        }
        float step = mCurrentPosition - mSeekBeginPosition;
        setSeekQuickOperationProgress((step >= 0 ? "+" : "-") + TimeUtils.generateTime((long) Math.abs(step)),
                TimeUtils.generateTime(mCurrentPosition) + "/" + TimeUtils.generateTime(mDuration));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Restart the delay before the system UI is hidden again
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestureEnable && (mGestures.onTouchEvent(event) || super.onTouchEvent(event));
    }

    /**
     * Callbacks from CommonGestures, which turn raw touches into taps, slides, seeks and scales.
     */
    protected CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener() {

        @Override
        public void onSingleTap() {
            if (mShowing) {
                hide();
            } else {
                show();
            }
            if (mPlayer.getBufferPercentage() >= 100) {
                mPlayer.removeLoadingView();
            }
        }

        @Override
        public void onLeftSlide(float percent) {
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        @Override
        public void onGestureEnd() {
            if (mOperationSeekQuick.getVisibility() == View.VISIBLE) {
                onSeekProgressEnd(mCurrentPosition);
            }
            mOperationVolLum.setVisibility(View.GONE);
            mOperationSeekQuick.setVisibility(View.GONE);
            mDragging = false;
            if (mShowing) {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }
            onRealSeekControlEnd();

        }

        @Override
        public void onGestureBegin() {
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();

            mSeekBeginPosition = mPlayer.getCurrentPosition();
            if (mBrightness <= 0.00f)
                mBrightness = 0.50f;
            if (mBrightness < 0.01f)
                mBrightness = 0.01f;
            if (mVolume < 0)
                mVolume = 0;
        }

        @Override
        public void onRightSlide(float percent) {
            int index = (int) (percent * mMaxVolume) + mVolume;
            setVolume(index);

        }

        @Override
        public void onSeekControl(float step) {
            onRealSeekControl(step);
        }

        @Override
        public void onSeekTo() {
            mPlayer.seekTo(mCurrentPosition);
        }

        @Override
        public boolean canSeek() {
            return canSeek;
        }

        /**
         * 双击时候触发
         */
        @Override
        public void onDoubleTap() {
            if (contextLiveAndBackDebug == null) {
                contextLiveAndBackDebug = ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
            }
            if (mPlayer != null) {
                LiveRoomLog.playBtnClick(contextLiveAndBackDebug, !mPlayer.isPlaying(), 1);
            }
            doPauseResume();
        }

        @Override
        public void onScale(float scaleFactor, int type) {
            switch (type) {
                case 0:
                    mVideoMode = 4;
                    mPlayer.toggleVideoMode(mVideoMode);
                    break;
                case 1:
                    float finalScale = mPlayer.scale(scaleFactor);
                    setOperationInfo((int) (finalScale * 100) + "%", 500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A step maps to a fifth of the duration: 0.1 on a 600,000 ms video is +12,000 ms. The offset
     * is added to the player's live position, not to the previous mCurrentPosition, so repeated
     * calls do not stack while the player stays put. Ignored until the player is initialized.
     */
    public void onRealSeekControl(float step) {
        if (mPlayer.isPlayInitialized()) {
            mDragging = true;
            float newposition = step * mDuration / 5;
            int d = newposition < 0 ? -1 : (newposition == 0 ? 0 : 1);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mCurrentPosition = (long) (mCurrentPosition + newposition);
            setProgress(mDuration, mCurrentPosition);
            seekControlByPosition();
        }

    }

    /**
     * Clamps to 0..mMaxVolume and sets the stream with no flags, so no system volume panel
     * appears; the overlay shows index/max, e.g. 9/15 = 0.6.
     */
    private void setVolume(int index) {
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        setVolumeScale((float) index / mMaxVolume);
    }

    /**
     * Clamps to 0.01..1.0 before applying, so the window never gets 0 or the -1 "follow system"
     * value from a slide.
     */
    private void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIME_OUT);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                int step = (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
                setVolume(mVolume + step);
                mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500);

                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doPauseResume();
                    show(DEFAULT_TIME_OUT);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    updatePausePlay();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                mPlayer.stop();
                return true;
            default:
                break;
        }
        show(DEFAULT_TIME_OUT);
        return super.dispatchKeyEvent(event);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSystemUi(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Loger.d(TAG, "showSystemUi:visible=" + visible);
        }
    }

    /**
     * Pushes the player's current playing state to the toolbar's play/pause button, if a manager
     * is set.
     */
    private void updatePausePlay() {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.updatePausePlay(mPlayer.isPlaying());
        }
    }

    /**
     * Holds the controller weakly so queued messages do not keep the view alive; messages that
     * arrive after it is collected are dropped.
     */
    private static class MHandler extends Handler {
        private WeakReference<BackMediaCtr> mc;

        public MHandler(BackMediaCtr activity) {
            mc = new WeakReference<BackMediaCtr>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BackMediaCtr rt = mc.get();
            if (rt == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    rt.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = rt.setProgress();
                    if (!rt.mDragging && rt.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Schedules the next refresh on the next whole second of playback. For
                        // example, at pos 12,345 ms the delay is 1000 - 345 = 655 ms. The loop
                        // only re-arms while the controller is showing and no drag is in progress,
                        // so hide() ends it and a drag pauses it until the drag ends.
                        sendMessageDelayed(msg, TIME_TICK_INTERVAL- pos % TIME_TICK_INTERVAL);
                        rt.updatePausePlay();
                    }
                    break;
                // System UI is hidden only while the controller itself is hidden.
                case MSG_HIDE_SYSTEM_UI:
                    if (!rt.mShowing) {
                        rt.showSystemUi(false);
                    }
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    rt.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    rt.mOperationVolLum.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the window's buttonBrightness field by reflection (-1 when showing, 0 otherwise). Any
     * failure, such as the field not existing, is ignored, and the attributes are re-applied
     * either way.
     */
    private void showButtons(boolean show) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        float f;
        if (show) {
            f = -1.0F;
        } else {
            f = 0.0F;
        }
        try {
            localLayoutParams.getClass().getField("buttonBrightness").set(localLayoutParams, Float.valueOf(f));
        } catch (Exception localException) {
        }
        window.setAttributes(localLayoutParams);
    }

    /**
     * Toggles based on the player's state at call time.
     */
    private void doPauseResume() {
        doPauseResume(!mPlayer.isPlaying());
    }

    @Override
    public void doPauseResume(boolean isPlay) {
        if (isPlay) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
        updatePausePlay();
    }

    @Override
    public void setAutoOrientation(boolean show) {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setAutoOrientation(show);
        }
    }

    public void setShareVisible(boolean visible) {
    }

    @Override
    public void pause() {
        if (mPlayer.isPlaying()) {
            showLong();
        } else {
            show();
        }
        doPauseResume();
    }

    public boolean isShow() {
        return mShowing;
    }

    @Override
    public void setPlayNextVisable(boolean visable) {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setPlayNextVisable(visable);
        }
    }

    @Override
    public void setVideoStatus(int fullScreen, int screenHight, String fileName) {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setVideoStatus(fullScreen, screenHight, fileName);
        }
    }


    @Override
    public void setSetSpeedVisable(boolean visable) {
        if (playBackTooBarManager != null) {
            playBackTooBarManager.setSetSpeedVisable(visable);
        }
    }

    /**
     * Seekbar callbacks from outside, such as the toolbar's seekbar, are forwarded to
     * mSeekListener so one path handles all drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSeekListener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStopTrackingTouch(seekBar);
    }

    /**
     * Handles seekbar drags; wasStopped remembers whether the player was paused at drag start, so
     * instant seeking can pause it again at release.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {// 开始拖动
            mDragging = true;
            show(3600000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);

            wasStopped = !mPlayer.isPlaying();
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {
                    mPlayer.start();
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {// 拖动过程
            if (!fromuser) {
                // Only changes triggered by the user are handled
                return;
            }

            long newposition = (mDuration * progress) / DEFAULT_SEEKBAR_VALUE;
            TimeUtils.generateTime(newposition);
            if (mInstantSeeking) {
                mPlayer.seekTo(newposition);
            }

            mCurrentPosition = newposition;
            seekControlByPosition();
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {// 拖动结束

            if (!mInstantSeeking) {
                mPlayer.seekTo((mDuration * seekBar.getProgress()) / 1000);
            } else {
                if (wasStopped) {
                    mPlayer.pause();
                }
            }
            mTouchListener.onGestureEnd();

            show(DEFAULT_TIME_OUT);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, TIME_TICK_INTERVAL);
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };
    /**
     * Resolved on first double tap and reused afterwards.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    private static long clickCurrentTime = 0;

    public int getmAnchorLocation() {
        return mAnchorLocation;
    }

    public void setmAnchorLocation(int mAnchorLocation) {
        this.mAnchorLocation = mAnchorLocation;
    }

    public void setDrawHeight(boolean drawHeight) {
        isDrawHeight = drawHeight;
    }

    /**
     * Told true when the toolbar is shown and false when it is hidden, but only while the player
     * is initialized and a toolbar manager is set.
     */
    public interface OnTitleShowListener {
        void onTitleShow(boolean isShow);
    }

    /**
     * Duplicates are allowed: a listener added twice is called twice, and each remove drops one
     * occurrence.
     */
    private List<OnTitleShowListener> onTitleShowListener = new ArrayList<>();

    public void addOnTitleShowListener(OnTitleShowListener onClose) {
        onTitleShowListener.add(onClose);
    }

    public void removeOnTitleShowListener(OnTitleShowListener onClose) {
        onTitleShowListener.remove(onClose);
    }

    /**
     * Stops the player and reports the click to analytics.
     */
    private View.OnClickListener mBackClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            mPlayer.stop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Forwards a share click to the player and reports it to analytics.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            mPlayer.onShare();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public View getTitleRightBtn() {
        return null;
    }
}
