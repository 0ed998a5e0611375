/*
 * Draws an overlay of playback controls on top of a video player and turns touches, keys and
 * timers into player, volume and brightness changes. The constructor inflates a portrait or
 * full-screen layout and wires a CommonGestures detector, whose callbacks adjust window
 * brightness, the music and voice-call streams and seeking through a MediaPlayerControl.
 * show(timeout) notifies the optional top, bottom and right control parts and the visibility
 * listener, then schedules a fade-out message, and hide() reverses the notifications. All timed
 * work goes through MHandler, which holds the controller weakly and first lets an overriding
 * handleMessage consume each message. The context passed in must be an Activity, because its
 * window attributes are read and written directly.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.math.MathUtils;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.player.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 播放器控制器
 */
public class LiveMediaController extends FrameLayout {
    String TAG = "LiveMediaController";

    protected Activity mContext;
    protected MediaPlayerControl mPlayer;
    protected AudioManager mAM;
    protected Handler mHandler;
    /**
     * True from a show() that found the controls hidden until the next hide(); it stops repeated
     * notifications and ends the progress loop once cleared.
     */
    protected boolean mShowing;
    /**
     * Maximum indexes of the music and voice-call streams, read once in getSystemMaxVolume; volume
     * levels are mapped proportionally from one stream to the other.
     */
    protected int mMaxVolume;
    protected int mMaxVoiceVolume;
    /**
     * Position and duration as last read from the player by a gesture start or a progress tick.
     */
    protected long mDuration;

    protected CommonGestures mGestures;

    private ViewGroup mControlsLayout;
    protected View mMediaController;
    protected View mOperationVolLum;
    protected TextView mTvMessage;
    private ImageView mVolLumBg;
    private ImageView mVolLumNum;
    protected View contentView;

    /**
     * Message codes for MHandler; MSG_TIME_TICK is sent on show and removed on hide, but it
     * reaches no case in MHandler's switch, so it has effect only if handleMessage is overridden
     * to consume it.
     */
    private static final int MSG_FADE_OUT = 1;
    protected static final int MSG_SHOW_PROGRESS = 2;
    public static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    protected static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    /**
     * Set while the seek bar thumb is dragged; while true the MSG_SHOW_PROGRESS loop does not
     * reschedule itself.
     */
    private boolean mDragging;
    /**
     * Three seconds is the normal auto-hide delay; DEFAULT_LONG_TIME_SHOW keeps the controls up
     * for two minutes.
     */
    protected static final int DEFAULT_TIME_OUT = 3000;
    protected static final int DEFAULT_LONG_TIME_SHOW = 120000;

    private MediaControllerVisibleListener mMediaControllerVisibleListener;
    protected long mCurrentPosition;
    /**
     * When false, onSeekTo ignores the gesture's seek; changed through setmSeekSwitch.
     */
    private boolean mSeekSwitch = true;
    /**
     * When true, dragging the seek bar mutes music and plays through instead of seeking once on
     * release.
     */
    private boolean mInstantSeeking = false;
    ControllerBottomInter controllerBottom;
    ControllerTopInter controllerTop;
    ControllerRightInter controllerRight;


    String fileName = "";

    /**
     * Baseline brightness and volume captured at each gesture start; slides add a relative change
     * to these, not to the running value.
     */
    private float mBrightness = 0.01f;
    private int mVolume = 0;
    /**
     * canSeek is what the gesture detector is told through canSeek(); canSeekTo separately gates
     * the onReal hooks at gesture end and during seek control.
     */
    private boolean canSeek = true;
    private boolean canSeekTo;

    /**
     * Drawable ids for the overlay icon; protected so subclasses can swap the artwork.
     */
    protected int brightnessIconResid = R.drawable.ic_video_brightness_bg;
    protected int volumnIconId = R.drawable.ic_video_volumn_bg;

    /**
     * Receives callbacks from CommonGestures; onGestureBegin must run first in each gesture so
     * later slides have baselines to offset from.
     */
    private CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener() {

        public void onGestureBegin() {
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            try {
                // If reading the stream volume throws, the error is reported and the maximum is
                // assumed, so a slide starts from the top.
                mVolume = getSystemVolume();
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                mVolume = mMaxVolume;
            }
            // Position and duration are snapshot here so onSeekTo and the seek hooks start from
            // the gesture's starting point.
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            // screenBrightness is negative when the window follows the system setting, so such
            // values fall back to mid brightness 0.5; values between 0 and 0.01 are raised to the
            // 0.01 floor that setBrightness also uses.
            if (mBrightness <= 0)
                mBrightness = 0.5f;
            if (mBrightness < 0.01f)
                mBrightness = 0.01f;
            if (mVolume < 0)
                mVolume = 0;
        }

        public void onGestureEnd() {
            // Hides the volume/brightness overlay and clears the drag flag; the subclass hook runs
            // only when seeking was enabled with setCanSeekTo.
            mOperationVolLum.setVisibility(View.GONE);
            mDragging = false;
            if (canSeekTo) {
                onRealGestureEnd();
            }
        }

        public void onSeekControl(float percent) {
            if (canSeekTo) {
                onRealSeekControl(percent);
            }
        }

        public void onDoubleTap() {

        }

        // Toggles the controls, then tells the player the negation of the updated flag; if
        // buffering has reached 100 percent, the loading view is also removed.
        public void onSingleTap() {
            if (mShowing) {
                hide();
            } else {
                show();
            }
            if (mPlayer != null) {
                mPlayer.onTitleShow(!mShowing);
            }
            if (mPlayer.getBufferPercentage() >= 100) {
                mPlayer.removeLoadingView();
            }
        }

        public void onLeftSlide(float percent) {
            // Percent is added to the brightness captured at gesture start, so a slide of 0.25
            // from 0.5 asks for 0.75; the overlay then shows the clamped value actually written to
            // the window.
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        public void onRightSlide(float persent) {
            // Percent is scaled to stream steps and added to the start volume: with a maximum of
            // 15, a start of 5 and a slide of 0.2, the request is 3 + 5 = 8, which setVolume then
            // clamps.
            int v = ((int) (persent * mMaxVolume)) + mVolume;
            setVolume(v);
        }

        public void onSeekTo() {
            // Seeks to the last stored mCurrentPosition, and only while the seek switch is on.
            if (mSeekSwitch) {
                mPlayer.seekTo(mCurrentPosition);
            }
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        }

        @Override
        public void onScale(float scaleFactor, int direction) {

        }

        public boolean canSeek() {
            return canSeek;
        }
    };
    /**
     * Hides the overlay after key-driven volume changes; controlVolume reposts it, so each press
     * restarts the 500 ms wait.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mOperationVolLum.setVisibility(View.GONE);
        }
    };
    /**
     * Last index requested by setVolume, before clamping; -1 lets the first call through.
     */
    private int preV = -1;

    /**
     * The context is cast to Activity, so another Context type throws here; initResources then
     * builds all views and helpers.
     */
    public LiveMediaController(Context context, MediaPlayerControl player) {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        initResources();
    }

    /**
     * Seek bar listener that treats progress as thousandths of the duration.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // An hour-long timeout keeps the controls up for the whole drag, and the progress loop
            // is stopped so it cannot move the thumb meanwhile.
            show(3600000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            // Records whether playback was stopped, so an instant-seek drag can start playback and
            // pause it again on release.
            wasStopped = !mPlayer.isPlaying();
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {
                    mPlayer.start();
                }
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking) {
                // Maps progress to a position: a duration of 60000 and progress 250 give 15000.
                long newPos = (mDuration * bar.getProgress()) / 1000;
                mPlayer.seekTo((newPos));
            } else {
                if (wasStopped) {
                    mPlayer.pause();
                }
            }
            // Ends any gesture state, restores the normal auto-hide, unmutes music and restarts
            // the progress loop one second later.
            mTouchListener.onGestureEnd();

            show(DEFAULT_TIME_OUT);

            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    protected void initResources() {
        // Order matters: the handler and audio manager must exist before gestures and layout code
        // use them, and views are looked up only after inflation.
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        getSystemMaxVolume();
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);
        showSystemUi(false);
        // Clears earlier children so a repeated call leaves a single inflated layout.
        removeAllViews();
        inflateLayout();
        findViewItems();
        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the navigation bar becomes visible, a hide request is queued for three
                    // seconds later; MHandler acts on it only while the controls are hidden.
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    protected void getSystemMaxVolume() {
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mMaxVoiceVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public void setMediaControllerVisibleListener(MediaControllerVisibleListener mMediaControllerVisibleListener) {
        this.mMediaControllerVisibleListener = mMediaControllerVisibleListener;
    }


    protected View inflateLayout() {
        // Chooses the land layout when full screen; on devices the pad rules support, the activity
        // must implement PadAdaptionPage and decides, otherwise landscape orientation decides.
        // Inflating with this as root attaches the layout to the controller.
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        boolean tempLandspace = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean fullScreen;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            fullScreen = ((PadAdaptionPage) mContext).isPadFullScreen();
        } else {
            fullScreen = tempLandspace;
        }
        int layout = R.layout.pop_live_mediacontroller;
        if (fullScreen) {
            layout = R.layout.pop_live_mediacontroller_land;
        }
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, this);
    }

    /**
     * 初始化
     */
    protected void findViewItems() {
        mMediaController = findViewById(R.id.rl_video_mediacontroller);
        // If the view is not a ViewGroup the cast fails and mControlsLayout stays null, which
        // later makes setControllerBottom skip adding the bottom bar.
        try {
            mControlsLayout = (ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvMessage = (TextView) findViewById(R.id.tv_video_mediacontroller_message);
        mOperationVolLum = findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
        mVolLumBg = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
        mVolLumNum = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_percent);
    }

    public void setControllerRight(ControllerRightInter rightMediaController) {
        this.controllerRight = rightMediaController;
    }

    public void setControllerTop(ControllerTopInter controllerTop) {
        this.controllerTop = controllerTop;
        if (controllerTop != null) {
            // The stored name is pushed at once, so setFileName may be called before or after the
            // top part is attached; the stored name is the untruncated one.
            controllerTop.setFileName(fileName);
        }
    }

    /**
     * Stores the bottom part and, when add is true and it is a View, places it in the controls
     * container; the add is skipped if the container is missing or already has a child, so this
     * method puts at most one view there.
     */
    public void setControllerBottom(ControllerBottomInter controllerBottom, boolean add) {
        this.controllerBottom = controllerBottom;
        if (add && controllerBottom instanceof View) {
            if (mControlsLayout == null) {
                Loger.i(TAG, "setControllerBottom:mControlsLayout=null");
                return;
            }
            if (mControlsLayout.getChildCount() > 0) {
                Loger.i(TAG, "setControllerBottom:getChildCount>0");
                return;
            }
            View view = (View) controllerBottom;
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so it is detached from any previous container
            // before being added here.
            if (parent != null) {
                Loger.i(TAG, "setControllerBottom:parent.removeView");
                parent.removeView(view);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mControlsLayout.addView(view, params);
        }
    }

    protected void setBrightnessScale(float scale) {
        setGraphicOperationProgress(brightnessIconResid, scale);
    }

    /**
     * 设置音量亮手势操作的界面
     *
     * @param resId     语音或亮度的小图标
     * @param scale     当前的百分比
     */
    private void setGraphicOperationProgress(int resId, float scale) {
        // The filled bar's width is the full bar's width times scale: with a full bar 200 px wide
        // and scale 0.5, the filled bar is 100 px.
        mVolLumBg.setImageResource(resId);
        mOperationVolLum.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams lp = mVolLumNum.getLayoutParams();
        lp.width = (int) (findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_full)
                .getLayoutParams().width * scale);
        mVolLumNum.setLayoutParams(lp);
    }

    protected void setVolumeScale(float scale) {
        setGraphicOperationProgress(volumnIconId, scale);
    }

    public void setFileName(String fileName) {
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        boolean tempLandspace = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean fullScreen;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            fullScreen = ((PadAdaptionPage) mContext).isPadFullScreen();
        } else {
            fullScreen = tempLandspace;
        }
        // Full-screen state is decided as in inflateLayout. The field keeps the full name, while
        // in the small layout the top part gets at most 12 characters: a 15-character name becomes
        // its first 9 characters plus "...".
        this.fileName = fileName;
        if (fullScreen) {
            if (controllerTop != null) {
                controllerTop.setFileName(fileName);
            }
        } else {
            if (fileName != null) {
                if (fileName.length() > 10) {
                    fileName = fileName.substring(0, 9) + "...";
                }
                if (controllerTop != null) {
                    controllerTop.setFileName(fileName);
                }
            } else {
                if (controllerTop != null) {
                    controllerTop.setFileName(fileName);
                }
            }
        }
    }

    /**
     * Holds the controller through a WeakReference so queued messages do not keep it alive; once
     * it is collected, incoming messages are dropped.
     */
    public static class MHandler extends Handler {
        private WeakReference<LiveMediaController> mc;

        public MHandler(LiveMediaController mc) {
            this.mc = new WeakReference<LiveMediaController>(mc);
        }

        @Override
        public void handleMessage(Message msgE) {
            LiveMediaController mediaController = mc.get();
            if (mediaController == null) {
                return;
            }
            // A true result means the controller's handleMessage consumed the message and the
            // default handling is skipped.
            if (mediaController.handleMessage(msgE)) {
                return;
            }
            long pos;
            switch (msgE.what) {
                case MSG_FADE_OUT:
                    mediaController.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = mediaController.setProgress();
                    if (!mediaController.mDragging && mediaController.mShowing) {
                        msgE = obtainMessage(MSG_SHOW_PROGRESS);
                        // Reschedules to land on the next whole second of playback: at position
                        // 12345 the delay is 1000 - 345 = 655 ms. The loop stops once dragging
                        // starts or the controls hide.
                        sendMessageDelayed(msgE, 1000 - (pos % 1000));
                    }
                    break;
                case MSG_HIDE_SYSTEM_UI:
                    if (!mediaController.mShowing) {
                        mediaController.showSystemUi(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hook for subclasses; returning true consumes a message before MHandler's own switch.
     */
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * 显示控制器
     */
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    public void showLong() {
        show(DEFAULT_LONG_TIME_SHOW);
    }

    /**
     * 显示控制器，可自设显示时间
     */
    public void show(int timeout) {
        // A timeout of 0 schedules no fade-out, so the controls stay until hide() is called; any
        // other value replaces a pending fade-out. The block below runs only on the
        // hidden-to-shown change, so repeated calls just extend the timer.
        Loger.d(TAG, "show:timeout=" + timeout + ",mShowing=" + mShowing);
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            if (controllerBottom != null) {
                controllerBottom.onShow();
            }
            if (controllerTop != null) {
                controllerTop.onShow();
            }
            if (controllerRight != null) {
                controllerRight.onShow();
            }
            mMediaController.setVisibility(View.VISIBLE);
            // Starts the tick and progress loops; hide removes both.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            mShowing = true;
            if (mMediaControllerVisibleListener != null) {
                mMediaControllerVisibleListener.onMediaControllerShow(this);
            }
        }
    }

    public void hide() {
        Loger.d(TAG, "hide:mShowing=" + mShowing);
        // The IllegalArgumentException catch covers only the message removal and part callbacks;
        // the flag and listener are updated either way, and the parts hide themselves in their
        // onHide callbacks.
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (controllerBottom != null) {
                    controllerBottom.onHide();
                }
                if (controllerTop != null) {
                    controllerTop.onHide();
                }
                if (controllerRight != null) {
                    controllerRight.onHide();
                }
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
            if (mMediaControllerVisibleListener != null) {
                mMediaControllerVisibleListener.onMediaControllerHide(this);
            }
        }
    }

    /**
     * Expose the internal handler so outside code can cancel or trigger these message codes, such
     * as MSG_HIDE_SYSTEM_UI.
     */
    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    public void sendEmptyMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }

    private long setProgress() {
        // Refreshes the cached position and duration from the player before clamping.
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    /**
     * @param duration 总时长
     * @param pos      当前时长
     *
     * @return long
     */
    private long setProgress(long duration, long pos) {
        // Clamps pos into 0..duration, so -5 becomes 0, and 70000 with a duration of 60000 becomes
        // 60000; the result drives the next tick delay.
        if (pos < 0) {
            pos = 0;
        }
        long progressPos = pos > duration ? duration : pos;
        mPlayer.getBufferPercentage();
        mDuration = duration;
        return progressPos;
    }

    public void setAutoOrientation(boolean enable) {
        if (controllerTop != null) {
            controllerTop.setAutoOrientation(enable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch pushes the system-UI hide request three seconds out, then the gesture
        // detector gets the first chance to consume the event.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestures.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    protected int getSystemVolume() {
        return mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Returns false so the trackball event keeps propagating after the controls show.
        show(DEFAULT_TIME_OUT);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The parent's result is computed first and returned for mute and for keys not handled
        // here.
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        Loger.i(TAG, "onKeyDown:keyCode=" + keyCode + ",onKeyDown=" + onKeyDown);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return onKeyDown;
        }
        // Only the first press counts for headset, play/pause and space, so holding a key does not
        // toggle repeatedly.
        boolean uniqueDown = event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE);
        if (uniqueDown) {
            doPauseResume();
            show(DEFAULT_TIME_OUT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPlayer.stop();
            return true;
        } else {
            // Any other key just shows the controls and returns the parent's result.
            show(DEFAULT_TIME_OUT);
        }
        return onKeyDown;
    }

    /**
     * Only logs the requested state.
     */
    public void showSystemUi(boolean isShow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Loger.d(TAG, "showSystemUi:visible=" + isShow);
        }
    }


    /**
     * Steps music volume by one, clamped to 0..mMaxVolume, then sets the voice-call stream to the
     * same proportion: at music 8 of 15 with a voice maximum of 5, voice becomes (int)(8*5/15) =
     * 2. The overlay then shows 8/15.
     */
    public void controlVolume(boolean flags) {
        final int offset = flags ? 1 : -1;
        int index = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        index = MathUtils.clamp(index + offset, 0, mMaxVolume);
        float persent = 1f * index;
        int indexVoice = (int) (persent * mMaxVoiceVolume / mMaxVolume);
        mAM.setStreamVolume(AudioManager.STREAM_VOICE_CALL, indexVoice, 0);
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        persent /= mMaxVolume;
        setVolumeScale(persent);
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 500);
    }

    protected void setVolume(int index) {
        // Continuous slides repeat the same value, so identical requests skip the audio calls; the
        // comparison uses the unclamped value.
        if (index == preV) {
            return;
        }
        preV = index;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        float persent = 1f * index;
        int indexVoice = (int) (persent * mMaxVoiceVolume / mMaxVolume);
        mAM.setStreamVolume(AudioManager.STREAM_VOICE_CALL, indexVoice, 0);
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // The assignment inside the call only recomputes the divisor; the overlay gets index
        // divided by the maximum, for example 8/15.
        setVolumeScale(index / (persent = 1f * mMaxVolume));
    }

    private void setBrightness(float brightness) {
        // Writes brightness to this activity's window only, clamped to 0.01..1.0, leaving the
        // system setting untouched.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1.0f)
            lp.screenBrightness = 1.0f;
        else if (lp.screenBrightness < 0.01f)
            lp.screenBrightness = 0.01f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Hides only the root controls view; mShowing and the control parts are not changed.
     */
    public void hiderl_video_mediacontroller() {
        mMediaController.setVisibility(GONE);
    }

    /**
     * Sets the hardware button backlight through reflection, where -1 follows the default and 0
     * turns it off. If the field is missing, the exception is swallowed and the attributes are
     * reapplied unchanged.
     */
    public void showButtons(boolean bBright) {
        final Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float buttonBrightness = (bBright ? -1.0f : 0.0f);
        try {
            Field buttonBrightnessField = lp.getClass().getField("buttonBrightness");
            buttonBrightnessField.set(lp, Float.valueOf(buttonBrightness));
        } catch (Exception e) {
        }

        window.setAttributes(lp);
    }

    private void doPauseResume() {
        boolean isPaused = !mPlayer.isPlaying();
        doPauseResume(isPaused);
    }

    /**
     * true starts playback and false pauses, so the argument means the player is currently paused.
     */
    public void doPauseResume(boolean isPaused) {
        if (isPaused) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
    }

    /**
     * When playing, the controls are shown for two minutes because the player is about to pause;
     * otherwise they show for three seconds before it resumes.
     */
    public void pause() {
        if (mPlayer.isPlaying()) {
            show(DEFAULT_LONG_TIME_SHOW);
        } else {
            show();
        }
        doPauseResume();
    }


    public boolean isShow() {
        return mShowing;
    }

    public void setmSeekSwitch(boolean mSeekSwitch) {
        this.mSeekSwitch = mSeekSwitch;
    }

    public void setCanSeekTo(boolean canSeekTo) {
        this.canSeekTo = canSeekTo;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Operations the controller needs from the player; positions and durations share one unit,
     * which the one-second progress tick treats as milliseconds.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        void onTitleShow(boolean isShow);

        /**
         * 缩放
         */
        float scale(float f);

        void stop();

        void next();

        void removeLoadingView();

        void changeLOrP();

        boolean isLandSpace();

        int getVideoHeight();
    }

    /**
     * Implementation that does nothing and returns zero or false from every query, for when a
     * controller needs a player that ignores commands.
     */
    public static class SampleMediaPlayerControl implements MediaPlayerControl {

        @Override
        public void start() {

        }

        @Override
        public void pause() {

        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            return 0;
        }

        @Override
        public void seekTo(long pos) {

        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public void onTitleShow(boolean isShow) {

        }

        @Override
        public float scale(float scale) {
            return 0;
        }

        @Override
        public void stop() {

        }

        @Override
        public void next() {

        }

        @Override
        public void removeLoadingView() {

        }

        @Override
        public void changeLOrP() {

        }

        @Override
        public boolean isLandSpace() {
            return false;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }
    }

    /**
     * Empty hooks for subclasses, reached from the gesture listener only after setCanSeekTo(true).
     */
    public void onRealGestureEnd() {
    }

    public void onRealSeekControl(float percent) {
    }

}
