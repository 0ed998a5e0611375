/*
 * Builds a touch overlay for video playback that shows and hides controller panels with slide
 * animations and a timed auto-hide. It turns gestures into volume, brightness, zoom and seek
 * actions, and handles media and volume keys. Gesture callbacks, seek-bar callbacks and the
 * progress refresh loop share mCurrentPosition, mDuration, mDragging and mShowing. Delayed work
 * goes through MHandler messages: fade-out, progress refresh, re-hiding system UI and hiding the
 * operation overlays. The bottom bar is plugged in through ControllerBottomInter, and show/hide
 * are forwarded to it and posted to registered visibility listeners.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.player.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaController2 extends FrameLayout implements IPlayBackMediaCtr {
    String TAG = "MediaController2";
    private static final int TIME_TICK_INTERVAL = 1000;
    /**
     * Seek-bar scale: progress p maps to mDuration * p / 1000, so progress 250 on an 80000 ms
     * video means 20000 ms.
     */
    static final int DEFAULT_SEEKBAR_VALUE = 1000;
    /**
     * 120000 ms (two minutes), used by showLong() and by pause() while playing.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 1000 * 60 * 2;
    /**
     * 3000 ms, used both as the default auto-hide delay and as the delay before system UI is
     * hidden again.
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    /**
     * Message codes dispatched by MHandler's switch.
     */
    private static final int MSG_SHOW_PROGRESS = 2;
    protected static final int MSG_FADE_OUT = 1;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;

    /**
     * Created in initResources with the no-argument Handler constructor, so it runs on the looper
     * of the thread that builds the controller.
     */
    protected Handler mHandler;

    /**
     * Set at the end of the first show() and cleared by hide() before any slide-out animation
     * finishes.
     */
    private boolean mShowing;
    /**
     * True during a seek gesture or seek-bar drag; while set, the progress loop does not
     * reschedule itself.
     */
    private boolean mDragging;

    protected TextView mTvMessage;

    protected TextView mOperationInfo;
    private View mOperationVolLum;
    protected View mOperationSeekQuick;
    private ImageView mVolLumBg;
    private ImageView mVolLumNum;
    private TextView mTvSeekIncrement;
    protected TextView mTvSeekCurrentTime;
    protected BackMediaPlayerControl mPlayer;
    private SpannableStringBuilder mBuilderMessage;
    private boolean mIsShowMessage = false;
    protected TextView mFileName;
    /**
     * Refreshed from the player by setProgress() and onGestureBegin(); seek gestures move it as a
     * preview, and onSeekTo() commits it.
     */
    protected long mCurrentPosition;
    protected long mDuration;
    private Animation mAnimSlideInBottom;

    private Animation mAnimSlideOutTop;
    private Animation mAnimSlideOutBottom;
    private Animation mAnimSlideInTop;
    protected View mSystemInfoLayout;
    private ImageView mBack;

    /**
     * 拖动进度条时是否即时跳转. <br/>
     * 默认否
     */
    private boolean mInstantSeeking = false;
    /**
     * Volume is read and set on STREAM_MUSIC; mMaxVolume is the upper clamp in setVolume().
     */
    private AudioManager mAM;
    private int mMaxVolume;
    /**
     * Brightness and volume baselines captured in onGestureBegin(). Slides add to these baselines,
     * so each event sets an absolute value instead of accumulating per event.
     */
    private float mBrightness = 0.01f;
    private int mVolume = 0;

    protected CommonGestures mGestures;

    private boolean isDrawHeight = false;
    private View mMessageLayout;
    private View mMediaController;
    /**
     * Optional bottom bar; every call to it is null-checked, so the controller works without one.
     */
    protected ControllerBottomInter controllerBottom;
    /**
     * The constructors cast the context, so it must be an Activity; its window and system services
     * are used throughout.
     */
    public Activity mContext;
    /**
     * When false, onTouchEvent() returns false and no gesture sees the event.
     */
    private boolean mGestureEnable = true;
    /**
     * Returned to CommonGestures through mTouchListener.canSeek().
     */
    private boolean canSeek = true;
    private int mVideoMode;

    protected String aaaa = "dsfadf";
    boolean isBackDismiss = true;

    private int mAnchorLocation = Gravity.TOP;

    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop iterates.
     */
    private List<onVisibleChanedListener> onVisibleChangeListeners = new CopyOnWriteArrayList<>();


    /**
     * Duplicates are ignored, so each listener is notified once per show or hide.
     */
    public void addOnVisibleChangeListener(onVisibleChanedListener onVisibleChanedListener) {
        if (!onVisibleChangeListeners.contains(onVisibleChanedListener)) {
            onVisibleChangeListeners.add(onVisibleChanedListener);
        }
    }

    public void removeVisibleChangeListener(onVisibleChanedListener onVisibleChanedListener) {
        onVisibleChangeListeners.remove(onVisibleChanedListener);
    }

    /**
     * updatePausePlay() has an effect here only if an overridden initResources() has already set
     * controllerBottom; otherwise the bar is updated later by show().
     */
    public MediaController2(Context context, BackMediaPlayerControl player) {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        initResources();
        updatePausePlay();
    }

    public MediaController2(Context context, BackMediaPlayerControl player, boolean isDrawHeight) {
        super(context);
        // Assigned before initResources() so that overridden inflate or lookup hooks can see it.
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        mPlayer = player;
        initResources();
        updatePausePlay();
    }

    /**
     * Disabling in the middle of a gesture first runs onGestureEnd(), which hides the
     * volume/brightness and seek overlays and clears mDragging. mTouchListener is a field
     * initializer, so it is already set when this runs.
     */
    public void setGestureEnable(boolean gestureEnable) {
        if (null != mTouchListener && !gestureEnable) {
            mTouchListener.onGestureEnd();
        }
        mGestureEnable = gestureEnable;
    }

    /**
     * Order matters: the handler is made first because showSystemUi and the listeners use it, and
     * findViewItems() must follow inflateLayout(). Field initializers such as mTouchListener run
     * before the constructor body, so the listener passed to mGestures is non-null.
     */
    protected void initResources() {
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);

        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        showSystemUi(false);
        mAnimSlideOutBottom.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(
                    Animation animion) {
            }

            public void onAnimationRepeat(
                    Animation animion) {
            }

            // With an initialized player, the controller view is set GONE only when this slide-out
            // finishes, and the hide listeners are told only then. mShowing was already cleared
            // when hide() ran.
            public void onAnimationEnd(
                    Animation animion) {
                mMediaController.setVisibility(View.GONE);
                showButtons(false);
                mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
                notifyMediaControllerHide();
            }
        });
        // Clearing children first means a repeated call replaces the inflated layout instead of
        // stacking a second copy.
        removeAllViews();
        inflateLayout();
        findViewItems();
        setFocusableInTouchMode(true);
        // System UI visibility callbacks exist only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // 导航栏重新显示时，延时再次隐藏系统UI
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        mHandler
                                .sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    protected View inflateLayout() {
        // Landscape selects the landscape layout. On a pad, the activity's own full-screen flag
        // decides instead, and the activity must then implement PadAdaptionPage or the cast fails.
        boolean isFull = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            isFull = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int pop_mediacontroller = R.layout.pop_mediacontroller;
        if (isFull)
            pop_mediacontroller = R.layout.pop_mediacontroller_land;
        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to the controller and returns the
        // controller itself.
        return inflate.inflate(pop_mediacontroller,
                MediaController2.this);
    }

    /**
     * Both layouts must contain these IDs; the share and back buttons get listeners without a null
     * check.
     */
    protected void findViewItems() {
        mMediaController = findViewById(R.id.rl_video_mediacontroller);
        mSystemInfoLayout = findViewById(R.id.rl_video_mediacontroller_info_panel);
        mFileName = (TextView) findViewById(R.id.tv_video_mediacontroller_filename);
        mControlsLayout = ((ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls));
        mMessageLayout = findViewById(R.id.ll_video_mediacontroller_message);
        mTvMessage = (TextView) findViewById(R.id.tv_video_mediacontroller_message);
        mOperationInfo = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_info);
        mOperationVolLum = findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
        mVolLumBg = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
        mVolLumNum = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_percent);
        imgBtnVideoShare = (ImageButton) findViewById(R.id.imgbtn_course_video_share);
        imgBtnVideoShare.setOnClickListener(onShareClick);
        mOperationSeekQuick = findViewById(R.id.icde_video_mediacontroller_operation_seek_quick);
        mTvSeekIncrement = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_increment);
        mTvSeekCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_current_time);
        mBack = (ImageView) findViewById(R.id.iv_video_mediacontroller_back);
        mBack.setOnClickListener(mBackClickListener);
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1f, 1f, 1.2f, 1.2f));
    }

    public void setControllerBottom(ControllerBottomInter controllerBottom) {
        setControllerBottom(controllerBottom, true);
    }

    /**
     * controllerBottom is replaced even when its view is not added. The view is added only if it
     * is a View, mControlsLayout exists and is still empty, so the first attached bar stays in
     * place. A view can have only one parent, so it is detached from any old one before adding.
     */
    public void setControllerBottom(ControllerBottomInter controllerBottom, boolean addView) {
        this.controllerBottom = controllerBottom;
        if (addView && controllerBottom instanceof View) {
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
            if (parent != null) {
                Loger.i(TAG, "setControllerBottom:parent.removeView");
                parent.removeView(view);
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            mControlsLayout.addView(view, params);
        }
    }

    @Override
    public View getTitleRightBtn() {
        return imgBtnVideoShare;
    }

    /**
     * 是否可以拖动，true:可以拖动<br>
     * false:不可以拖动
     */
    public void setCanSeek(boolean isSeek) {
        canSeek = isSeek;
    }

    @Override
    public void release() {
        // Removes the controller from its parent; a controller that has no parent is left as is.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(MediaController2.this);
        }
    }

    /**
     * 手势控制指示信息.
     */
    private void setOperationInfo(String info, long timeout) {
        // Removing the pending hide message restarts the timer, so repeated calls within the
        // timeout keep the text visible.
        mOperationInfo.setText(info);
        mOperationInfo.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, timeout);
    }

    protected int brightnessIconResid = R.drawable.ic_video_brightness_bg;
    protected int volumnIconId = R.drawable.ic_video_volumn_bg;

    /**
     * 设置手势控制 \"亮度\" (progress - 0.0f-1.0f).
     *
     * @param scale the scale
     */
    protected void setBrightnessScale(float scale) {
        // Used by onLeftSlide with the window's clamped brightness value.
        setGraphicOperationProgress(brightnessIconResid, scale);
    }

    /**
     * 设置手势控制 \"音量\" (progress - 0.0f-1.0f).
     *
     * @param scale the scale
     */
    protected void setVolumeScale(float scale) {
        setGraphicOperationProgress(volumnIconId, scale);
    }

    /**
     * 设置手势控制的 \"亮度\" 或 \"音量\" (progress - 0.0f-1.0f).
     *
     * @param bgID  the bg id
     * @param scale the scale
     */
    private void setGraphicOperationProgress(int bgID, float scale) {
        mVolLumBg.setImageResource(bgID);
        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = mVolLumNum.getLayoutParams();
        layoutParams.width = (int) (findViewById(
                R.id.iv_video_mediacontroller_operation_volume_brightness_full)
                .getLayoutParams().width * scale);
        mVolLumNum.setLayoutParams(layoutParams);
    }

    /**
     * Hides the text overlay and fills the quick-seek overlay with the offset and the
     * "current/total" time strings.
     */
    private void setSeekQuickOperationProgress(String strIncrement, String strCurrentTime) {
        mOperationInfo.setVisibility(View.GONE);
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        mTvSeekIncrement.setText(strIncrement);
        mTvSeekCurrentTime.setText(strCurrentTime);
    }

    @Override
    public void setFileName(String name) {
        mFileName.setText(name);
    }

    @Override
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    /**
     * 长时间显示，120秒
     */
    @Override
    public void showLong() {
        show(DEFAULT_LONG_TIME_SHOW);
    }

    /**
     * A timeout of 0 schedules no new fade-out; any other value cancels the pending one and
     * restarts it. The full show sequence runs only when hidden; while showing, only a pending
     * message is refreshed.
     */
    public void show(int timeout) {
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            if (null != controllerBottom) {
                controllerBottom.onShow();
            }
            notifyMediaControllerShow();
            // The info panel is shown and animated only once the player is initialized; hide()
            // uses the same test to choose between the animated and the immediate path.
            if (mPlayer.isPlayInitialized()) {
                mSystemInfoLayout.setVisibility(View.VISIBLE);
                mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
            } else {
                mSystemInfoLayout.setVisibility(View.GONE);
            }
            if (mIsShowMessage) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
                mTvMessage.setText(mBuilderMessage);
            } else {
                mMessageLayout.setVisibility(View.GONE);
            }
            mMediaController.setVisibility(View.VISIBLE);
            updatePausePlay();
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            // Starts the progress loop, which MHandler keeps rescheduling while shown and not
            // dragging.
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            // Set last, so the calls above still see the hidden state.
            mShowing = true;
        } else if (mIsShowMessage) {
            // A message arriving while already shown slides in only if its layout was hidden, and
            // its text is always updated.
            if (mMessageLayout.getVisibility() == View.GONE) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
            }
            mTvMessage.setText(mBuilderMessage);
        }
    }

    /**
     * hide() clears mIsShowMessage, so a message stays only for the current visible period.
     */
    public void showMessage(SpannableStringBuilder builderMessage) {
        mIsShowMessage = true;
        mBuilderMessage = builderMessage;
        show(DEFAULT_TIME_OUT);
    }

    public void hide() {
        if (mShowing) {
            // Stops the progress loop first so no refresh runs during the hide.
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (null != controllerBottom) {
                    controllerBottom.onHide();
                }
                if (mPlayer.isPlayInitialized()) {
                    // The view goes GONE later, in the slide-out listener; the else branch does
                    // the same steps at once because no animation runs.
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                } else {
                    mMediaController.setVisibility(View.GONE);
                    showButtons(false);
                    mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                    mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
                    notifyMediaControllerHide();
                }
                if (mMessageLayout.getVisibility() == View.VISIBLE) {
                    // The slide-out is started and the layout set GONE right away.
                    mMessageLayout.startAnimation(mAnimSlideOutTop);
                    mMessageLayout.setVisibility(View.GONE);
                }
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
            mIsShowMessage = false;
        }
    }

    /**
     * Posted to the view's queue, so listeners run after the current show() call has returned.
     */
    private void notifyMediaControllerShow() {
        post(new Runnable() {
            @Override
            public void run() {
                for (onVisibleChanedListener onVisibleChanedListener : onVisibleChangeListeners) {
                    if (onVisibleChanedListener != null) {
                        onVisibleChanedListener.onShow();
                    }
                }
            }
        });
    }

    /**
     * Posted like the show notification; on the animated path it is called from the slide-out
     * listener.
     */
    private void notifyMediaControllerHide() {
        post(new Runnable() {
            @Override
            public void run() {
                for (onVisibleChanedListener onVisibleChanedListener : onVisibleChangeListeners) {
                    if (onVisibleChanedListener != null) {
                        onVisibleChanedListener.onHide();
                    }
                }
            }
        });
    }

    /**
     * Reads position and duration from the player into the shared fields, then clamps and pushes
     * them to the bar.
     */
    private long setProgress() {
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    /**
     * Negative positions become 0, and positions within 800 ms of the end snap to the duration.
     * For example, with duration 60000, position 59300 gives 60100 > 60000, so 60000 is shown. The
     * returned position drives the next refresh delay.
     */
    private long setProgress(long duration, long position) {
        if (position < 0) {
            position = 0;
        }
        if (800 + position > duration) {
            position = duration;
        }
        int percent = mPlayer.getBufferPercentage();
        mDuration = duration;
        if (null != controllerBottom) {
            controllerBottom.setProgress(duration, position);
        }
        return position;
    }

    /**
     * Only logs on API 11 and above; no system UI flags are changed here.
     */
    @Override
    public void showSystemUi(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Loger.d(TAG, "showSystemUi:visible=" + visible);
        }
    }

    /**
     * Clamps mCurrentPosition to [0, mDuration], then formats its offset from mSeekBeginPosition.
     * For example, a begin of 30000 and a current of 45000 give "+" and 15000 ms formatted; an
     * offset of zero also gets "+". mSeekBeginPosition is set only in onGestureBegin().
     */
    protected void seekControlByPosition() {
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        float floatSeek = mCurrentPosition - mSeekBeginPosition;
        String strIncrement;
        if (floatSeek >= 0.0f) {
            strIncrement = "+" + XesTimerUtils.generateTime((long) Math.abs(floatSeek));
        } else {
            strIncrement = "-" + XesTimerUtils.generateTime((long) Math.abs(floatSeek));
        }
        setSeekQuickOperationProgress(strIncrement,
                XesTimerUtils.generateTime(mCurrentPosition) + "/"
                        + XesTimerUtils.generateTime(mDuration));
    }

    /**
     * Receives the callbacks that CommonGestures derives from the events passed in onTouchEvent().
     */
    protected CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener() {
        @Override
        public void onSingleTap() {// 单击，隐藏/显示
            if (mShowing) {
                hide();
            } else {
                show();
            }
            // At full buffering, a tap also removes the player's loading view.
            if (mPlayer.getBufferPercentage() >= 100) {
                mPlayer.removeLoadingView();
            }
        }

        @Override
        public void onDoubleTap() {
            doPauseResume();
        }

        @Override
        public void onScale(float factor, int state) {
            if (state == 0) {
                mVideoMode = 4;
                mPlayer.toggleVideoMode(mVideoMode);
            } else if (state == 1) {
                float perent = mPlayer.scale(factor);
                setOperationInfo((int) (perent * 100) + "%", 500);
            }
        }

        @Override
        public void onGestureEnd() {
            mOperationVolLum.setVisibility(View.GONE);
            mOperationSeekQuick.setVisibility(View.GONE);
            mDragging = false;
            if (mShowing) {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }
        }

        @Override
        public void onSeekControl(float distanceX) {
            if (mPlayer.isPlayInitialized()) {
                mDragging = true;
                float a = (mDuration * distanceX / 5);
                int direction = 0;
                if (a < 0) {
                    direction = -1;
                } else if (a == 0) {
                    direction = 0;
                } else {
                    direction = 1;
                }
                mCurrentPosition = mPlayer.getCurrentPosition();
                mCurrentPosition += a;
                setProgress(mDuration, mCurrentPosition);
                seekControlByPosition();
            }
        }

        @Override
        public void onRightSlide(float percent) {
            int voiceResult = (int) (percent * mMaxVolume) + mVolume;
            setVolume(voiceResult);
        }

        @Override
        public void onLeftSlide(float percent) {
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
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
        public void onSeekTo() {
            mPlayer.seekTo(mCurrentPosition);
        }

        @Override
        public boolean canSeek() {
            return canSeek;
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2,
                             float distanceX, float distanceY) {

        }
    };

    /**
     * 设置音量.
     *
     * @param voiceResult the new volume
     */
    private void setVolume(int voiceResult) {
        if (voiceResult > mMaxVolume)
            voiceResult = mMaxVolume;
        else if (voiceResult < 0)
            voiceResult = 0;
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, voiceResult, 0);
        setVolumeScale((float) voiceResult / mMaxVolume);
    }

    /**
     * Clamps to [0.01, 1.0] before writing the attributes back, so the window brightness never
     * drops below 0.01 through this path.
     */
    private void setBrightness(float brightness) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return (mGestureEnable && (mGestures.onTouchEvent(event) || super
                .onTouchEvent(event)));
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
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            int voiceResult = mVolume
                    + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
            setVolume(voiceResult);
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        }

        // Play/pause keys act only on the first down event, so holding the key does not toggle
        // repeatedly.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(DEFAULT_TIME_OUT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPlayer.stop();
            return true;
        }
        // Every other key re-shows the controller before normal dispatch.
        show(DEFAULT_TIME_OUT);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Holds the controller weakly, so queued messages do not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    private static class MHandler extends Handler {
        private WeakReference<MediaController2> mc;

        public MHandler(MediaController2 mc) {
            this.mc = new WeakReference<MediaController2>(mc);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaController2 m = mc.get();
            if (m == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    m.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = m.setProgress();
                    if (!m.mDragging && m.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Delay to the next whole unit of 1000, so refreshes land on second
                        // boundaries: at pos 12345 the next refresh comes after 655. The loop
                        // stops while dragging or hidden and is restarted by show() or by the end
                        // of a drag.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        m.updatePausePlay();
                    }
                    break;
                case MSG_HIDE_SYSTEM_UI:
                    // System UI is hidden again only while the controller is hidden.
                    if (!m.mShowing)
                        m.showSystemUi(false);
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    m.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    m.mOperationVolLum.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private static long clickCurrentTime;
    /**
     * The back icon stops the player, like the back key.
     */
    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPlayer.stop();
        }
    };

    /**
     * Shared by the IPlayBackMediaCtr seek-bar callbacks below. wasStopped remembers, between
     * start and stop, whether playback was paused when the drag began.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // 3600000 ms (one hour) keeps the controller from fading during the drag, and the
            // progress loop is stopped so it does not move the bar under the finger.
            show(3600000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            wasStopped = !mPlayer.isPlaying();
            // With instant seeking, audio is muted and paused playback is started so frames update
            // while dragging.
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {
                    mPlayer.start();
                }
            }
        }

        public void onProgressChanged(SeekBar bar, int progress,
                                      boolean fromuser) {
            if (!fromuser) {
                return;
            }
            // For example, duration 90000 ms and progress 400 give 36000 ms, which is previewed in
            // the quick-seek overlay.
            long newposition = (mDuration * progress)
                    / DEFAULT_SEEKBAR_VALUE;
            XesTimerUtils.generateTime(newposition);

            if (mInstantSeeking) {
                mPlayer.seekTo(newposition);
            }
            mCurrentPosition = newposition;
            seekControlByPosition();
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking, one seek is done at release; with it, playback that was
            // paused before the drag is paused again.
            if (!mInstantSeeking) {
                mPlayer.seekTo((mDuration * bar.getProgress()) / DEFAULT_SEEKBAR_VALUE);
            } else if (wasStopped) {
                mPlayer.pause();
            }
            // onGestureEnd() hides the overlays and may restart the loop at once; the removal
            // below replaces that restart with one 1000 ms later.
            mTouchListener.onGestureEnd();
            show(DEFAULT_TIME_OUT);

            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            // Unmutes every time, whether or not the drag muted the stream.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);

            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };
    protected ViewGroup mControlsLayout;
    public ImageButton imgBtnVideoShare;
    private OnClickListener onShareClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mPlayer.onShare();
        }

    };
    /**
     * The baseline for the "+/-" offset text, taken at gesture start.
     */
    private long mSeekBeginPosition = 0;

    @Override
    public void doPauseResume(boolean doPlaying) {
        if (doPlaying) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
        updatePausePlay();
    }


    @Override
    public void setAutoOrientation(boolean isAutoOrientation) {
        if (null != controllerBottom) {
            controllerBottom.setAutoOrientation(isAutoOrientation);
        }
    }

    @Override
    public void pause() {
        if (mPlayer.isPlaying()) {
            show(DEFAULT_LONG_TIME_SHOW);
        } else {
            show();
        }
        doPauseResume();
    }

    /**
     * Sets WindowManager.LayoutParams.buttonBrightness through reflection: -1 (the default) when
     * showing, 0 when hiding. Any failure is ignored, and the attributes are written back either
     * way.
     */
    private void showButtons(boolean show) {
        Window w = mContext.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        float value = -1;
        if (!show)
            value = 0;
        try {
            Field i = lp.getClass().getField("buttonBrightness");
            i.set(lp, value);
        } catch (Exception e) {
            // Ignore; the button brightness setting may not be supported.
        }
        w.setAttributes(lp);
    }


    public boolean isShow() {
        return mShowing;
    }


    @Override
    public void setPlayNextVisable(boolean visable) {
        if (null != controllerBottom) {
            controllerBottom.setPlayNextVisable(visable);
        }
    }

    /**
     * 更新播放暂停按钮显示状态
     */
    private void updatePausePlay() {
        if (null != controllerBottom) {
            controllerBottom.updatePausePlay(mPlayer.isPlaying());
        }
    }

    /**
     * Toggles: pauses when playing, starts otherwise.
     */
    private void doPauseResume() {
        doPauseResume(!mPlayer.isPlaying());
    }


    @Override
    public void setVideoStatus(int componentState, int developStatus,
                               String courseReserch) {
        if (controllerBottom != null) {
            controllerBottom.setVideoStatus(componentState, developStatus, courseReserch);
        }
    }

    @Override
    public void setSetSpeedVisable(boolean setSpeedVisable) {
        if (null != controllerBottom) {
            controllerBottom.setSetSpeedVisable(setSpeedVisable);
        }
    }

    /**
     * These three forward to mSeekListener, so all seek-bar entry points share its wasStopped
     * state.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        mSeekListener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStopTrackingTouch(seekBar);
    }

    public void setShareVisible(boolean isShareShow) {
        if (isShareShow) {
            imgBtnVideoShare.setVisibility(View.VISIBLE);
        } else {
            imgBtnVideoShare.setVisibility(View.GONE);
        }
    }

    public int getmAnchorLocation() {
        return mAnchorLocation;
    }

    public void setmAnchorLocation(int mAnchorLocation) {
        this.mAnchorLocation = mAnchorLocation;
    }

    /**
     * Only stored; no code shown here reads it.
     */
    public void setDrawHeight(boolean drawHeight) {
        isDrawHeight = drawHeight;
    }

    /**
     * Notified through post() from show() and hide().
     */
    public interface onVisibleChanedListener {
        void onHide();

        void onShow();
    }

}
