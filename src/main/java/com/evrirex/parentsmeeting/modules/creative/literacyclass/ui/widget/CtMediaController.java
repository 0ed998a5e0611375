/*
 * Builds an on-screen video control panel that is set as the content view of a PopupWindow over an
 * Activity, and turns taps, swipes, key presses and seek-bar drags into calls on a
 * BackMediaPlayerControl. Construction inflates a landscape or portrait layout into this
 * FrameLayout, binds its views and attaches a CtMediaControllerBottom bar, so view lookup and
 * setHaveBottom must run after inflateLayout. A single MHandler drives the timed work: auto-hide
 * after a timeout, a progress refresh aligned to whole seconds while the panel is visible, and
 * delayed hiding of the overlays. Gesture callbacks and the seek-bar listener share
 * mCurrentPosition, mDuration and mDragging, and mDragging pauses the progress loop so the
 * player's position does not overwrite a drag. Brightness and music-stream volume are changed
 * directly on the Activity window and the AudioManager.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerBottomInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.EmptyControllerBottomInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.FractionalTouchDelegate;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class CtMediaController extends FrameLayout {
    String TAG = "MediaController";
    /**
     * Auto-hide delay in milliseconds, used by show(), the system UI hide timer and key handling;
     * DEFAULT_LONG_TIME_SHOW below is 120000 ms and is used by showLong().
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    private static final int DEFAULT_LONG_TIME_SHOW = 1000 * 120;
    private ImageView mBack;
    /**
     * 是否展示
     */
    private boolean mShowing;
    /**
     * True while a swipe seek or seek-bar drag is in progress; while it is set, MHandler stops
     * rescheduling MSG_SHOW_PROGRESS so the player's position does not overwrite the dragged
     * position.
     */
    private boolean mDragging;
    /**
     * Set by showMessage and cleared by hide, so a message shows only until the next hide and must
     * be posted again afterwards.
     */
    private boolean mIsShowMessage = false;
    private CommonGestures mGestures;
    private AudioManager mAM;
    // 亮度
    private float mBrightness = 0.01f;
    // 音量
    private int mVolume = 0;
    // 最大音量
    private int mMaxVolume;
    // 播放时间 展示
    protected long mCurrentPosition;
    protected long mSeekPosition;
    /**
     * Player position captured at gesture start; seekControlByPosition subtracts it to show the
     * signed offset of the swipe.
     */
    private long mSeekBeginPosition = 0;
    protected long mDuration;
    protected TextView mFileName;
    /**
     * 音量 亮度操作
     */
    private TextView mOperationInfo;
    private View mOperationVolLum;
    private View mOperationSeekQuick;
    private ImageView mVolLumBg, mVolLumNum;
    /**
     * seek quick 操作
     */
    private TextView mTvSeekIncrement;
    private TextView mTvSeekCurrentTime;
    protected ControllerBottomInter controllerBottom;
    public ImageButton imgBtnVideoShare;
    private SpannableStringBuilder mBuilderMessage;

    /**
     * Popup that holds this view as its content; release() dismisses it and sets it to null, after
     * which release does nothing.
     */
    private PopupWindow mWindow;
    protected BackMediaPlayerControl mPlayer;
    protected ViewGroup mControlsLayout;
    private View mAnchor;
    private Activity mContext;
    /**
     * When true, the seek-bar listener seeks the player on every progress change with the music
     * stream muted; when false, it seeks once on release.
     */
    private boolean mInstantSeeking = false;
    protected static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    private View mMediaController;
    protected View mSystemInfoLayout;
    private View mMessageLayout;
    protected TextView mTvMessage;
    private Animation mAnimSlideOutBottom;
    private Animation mAnimSlideOutTop;
    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideInTop;
    private static final int TIME_TICK_INTERVAL = 1000;
    /**
     * Seek-bar scale: progress values are treated as thousandths of the duration, so progress 250
     * means a quarter of mDuration.
     */
    static final int DEFAULT_SEEKBAR_VALUE = 1000;
    /**
     * Only read in portrait: true gives the popup full height, false sizes it to
     * mPlayer.getVideoHeight().
     */
    private boolean isDrawHeight = false;
    /**
     * Returned to CommonGestures through the touch listener's canSeek().
     */
    private boolean canSeek = true;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException.
     * initFloatingWindow must come before initResources, because initResources sets this view as
     * the popup's content. updatePausePlay needs the controllerBottom that initResources creates.
     * Field initializers such as mTouchListener and isBackDismiss have already run at this point,
     * so the listeners handed out during setup are non-null.
     */
    public CtMediaController(Context context, BackMediaPlayerControl playerControl) {
        super(context);
        mContext = (Activity) context;
        this.mPlayer = playerControl;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    public CtMediaController(Context context, BackMediaPlayerControl playerControl, boolean isDrawHeight) {
        super(context);
        // isDrawHeight is assigned before initResources because that method reads it to size the
        // portrait popup.
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        this.mPlayer = playerControl;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);
        // Dismissing the popup forwards a back press to VideoActivity, unless release() cleared
        // isBackDismiss first; on other Activities nothing happens.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (isBackDismiss && mContext instanceof VideoActivity) {
                    ((VideoActivity) mContext).onBackPressed();
                }
            }
        });
        mWindow.setIgnoreCheekPress();
    }

    protected void initResources() {
        // The handler is created first because the animation and system UI listeners registered
        // below post to it.
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        // showSystemUi only writes a log line, so this call and the one in portrait change no
        // window flags.
        showSystemUi(false);
        mAnimSlideOutBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMediaController.setVisibility(GONE);
                showButtons(false);
                mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
            }
        });

        // Clearing children before inflating keeps a repeated initResources from stacking a second
        // layout into this FrameLayout.
        removeAllViews();
        inflateLayout();
        mWindow.setContentView(this);
        mWindow.setWidth(LayoutParams.MATCH_PARENT);
        // In landscape the popup fills the screen and is focusable so it can take focus; in
        // portrait its height comes from the video unless isDrawHeight asks for full height.
        if (mPlayer.isLandSpace()) {
            mWindow.setFocusable(true);
            mWindow.setHeight(LayoutParams.MATCH_PARENT);

        } else {
            showSystemUi(true);
            if (isDrawHeight) {
                mWindow.setHeight(LayoutParams.MATCH_PARENT);
            } else {
                mWindow.setHeight(mPlayer.getVideoHeight());
            }
        }
        // View lookups run after inflateLayout so the ids exist, and before setHaveBottom, which
        // adds the bottom bar to mControlsLayout.
        findViewItems();

        setHaveBottom(true);
        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Whenever the navigation bar becomes visible again, a hide is scheduled after
                    // DEFAULT_TIME_OUT ms; MSG_HIDE_SYSTEM_UI acts only while the panel is hidden.
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    /**
     * On devices the pad rules support, the pad page's full-screen state overrides the
     * configuration orientation; this requires the Activity to implement PadAdaptionPage,
     * otherwise the cast throws. Inflating with this as root attaches the layout directly to the
     * controller.
     */
    protected View inflateLayout() {
        boolean landscape;
        landscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            landscape = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int layoutid;
        if (landscape) {
            layoutid = R.layout.ct_pop_mediacontroller_land;
        } else {
            layoutid = R.layout.ct_pop_mediacontroller;
        }
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(layoutid, this);
    }

    protected void findViewItems() {
        mMediaController = findViewById(R.id.rl_video_mediacontroller);
        mSystemInfoLayout = findViewById(R.id.rl_video_mediacontroller_info_panel);
        mFileName = (TextView) findViewById(R.id.tv_video_mediacontroller_filename);
        mControlsLayout = (ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls);
        mMessageLayout = findViewById(R.id.ll_video_mediacontroller_message);
        mTvMessage = (TextView) findViewById(R.id.tv_video_mediacontroller_message);

        mOperationInfo = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_info);
        mOperationVolLum = findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
        mVolLumBg = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_bg);
        mVolLumNum = (ImageView) findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_percent);
        imgBtnVideoShare = (ImageButton) findViewById(R.id.imgbtn_course_video_share);

        mOperationSeekQuick = findViewById(R.id.icde_video_mediacontroller_operation_seek_quick);
        mTvSeekIncrement = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_increment);
        mTvSeekCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_current_time);

        mBack = (ImageView) findViewById(R.id.iv_video_mediacontroller_back);
        // The back button's click stops the player through mBackClickListener;
        // FractionalTouchDelegate is then set up between the info panel and the button with the
        // given RectF.
        mBack.setOnClickListener(mBackClickListener);
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1.0f, 1.0f, 1.2f, 1.2f));
    }

    /**
     * 创建操作栏
     *
     * @param have
     */
    public void setHaveBottom(boolean have) {
        // True adds a new CtMediaControllerBottom filling mControlsLayout. False clears the
        // container and substitutes EmptyControllerBottomInter, so later controllerBottom calls
        // still have a target. Calling with true twice adds a second bar without removing the
        // first.
        if (have) {
            controllerBottom = new CtMediaControllerBottom(mContext, this, mPlayer);
            FrameLayout.LayoutParams fullFrame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mControlsLayout.addView((View) controllerBottom, fullFrame);
        } else {
            mControlsLayout.removeAllViews();
            controllerBottom = new EmptyControllerBottomInter();
        }
    }

    public View getTitleRightBtn() {
        return imgBtnVideoShare;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    /**
     * isBackDismiss is cleared before dismissing so the dismiss listener does not forward a back
     * press; exceptions from dismiss are swallowed and the window is dropped either way.
     */
    public void release() {
        if (mWindow != null) {
            isBackDismiss = false;
            try {
                mWindow.dismiss();
            } catch (Exception e) {
            }
            mWindow = null;
        }
    }

    boolean isBackDismiss = true;

    private void setBrightnessScale(float scale) {
        setGraphicOperationProgress(R.drawable.ic_video_brightness_bg, scale);
    }

    private void setVolumeScale(float scale) {
        setGraphicOperationProgress(R.drawable.ic_video_volumn_bg, scale);
    }

    /**
     * The percent image's width is the full-scale image's layout width times scale, so a 200 px
     * full bar at scale 0.4 gives 80 px. The info text is hidden so only this overlay shows.
     */
    private void setGraphicOperationProgress(int bgID, float scale) {
        mVolLumBg.setImageResource(bgID);
        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = mVolLumNum.getLayoutParams();
        lp.width = (int) (findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_full).getLayoutParams().width * scale);
        mVolLumNum.setLayoutParams(lp);
    }

    private void setSeekQuickOperationProgress(String strIncrement, String strCurrentTime) {
        mOperationInfo.setVisibility(View.GONE);
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        mTvSeekIncrement.setText(strIncrement);
        mTvSeekCurrentTime.setText(strCurrentTime);
    }

    public void setFileName(String szPath) {
        mFileName.setText(szPath);
    }

    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    public void showLong() {
        show(DEFAULT_LONG_TIME_SHOW);
    }

    protected Handler mHandler;

    /**
     * A timeout of 0 schedules no fade-out and leaves any pending one in place; any other value
     * restarts the fade-out timer, so show() hides after 3000 ms and showLong() after 120000 ms.
     * If the panel is already showing, only the timer and the message text are refreshed.
     */
    public void show(int timeout) {
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            controllerBottom.onShow();
            // The info panel slides in only once the player is initialized; otherwise it stays
            // hidden.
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
            // Sending MSG_SHOW_PROGRESS here starts the refresh loop, which MHandler keeps
            // rescheduling while the panel is showing.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            mShowing = true;
        } else {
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
     * Stores the message; show then either brings the panel up with the message sliding in, or, if
     * the panel is already visible, updates the text and reveals the message bar if it was hidden.
     */
    public void showMessage(SpannableStringBuilder spannableStringBuilder) {
        mIsShowMessage = true;
        mBuilderMessage = spannableStringBuilder;
        show(DEFAULT_TIME_OUT);
    }

    public void hide() {
        // Stops the progress loop, then animates the panels out; the panel becomes GONE in the
        // slide-out animation's end listener. An IllegalArgumentException from the animations is
        // ignored, so the state flags are still reset.
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                controllerBottom.onHide();
                if (mPlayer.isPlayInitialized()) {
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                }

                if (mMessageLayout.getVisibility() == View.VISIBLE) {
                    mMessageLayout.startAnimation(mAnimSlideOutTop);
                    mMessageLayout.setVisibility(GONE);
                }
            } catch (IllegalArgumentException ex) {

            }
            mShowing = false;
            mIsShowMessage = false;
        }
    }

    /**
     * Reads position and duration from the player and returns the clamped position, which MHandler
     * uses to align the next refresh to a whole second.
     */
    private long setProgress() {
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    /**
     * The parameters shadow the fields: only the field mDuration is updated, and the clamped
     * position is returned but not stored. Positions within 800 ms of the end snap to the
     * duration, so duration 60000 and position 59300 report 60000 and the bar reads full near the
     * end; negative positions show as 0.
     */
    private long setProgress(long mDuration, long mCurrentPosition) {
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition + 800 > mDuration) {
            mCurrentPosition = mDuration;
        }
        this.mDuration = mDuration;
        controllerBottom.setProgress(mDuration, mCurrentPosition);
        return mCurrentPosition;
    }

    /**
     * Clamps the target to [0, mDuration] and shows the offset from mSeekBeginPosition with its
     * sign. Starting at 30000 ms and dragging to 45000 ms shows "+" followed by 15000 ms formatted
     * by XesTimerUtils.generateTime, plus the current and total time.
     */
    private void seekControlByPosition() {
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        float seekIncrement = mCurrentPosition - mSeekBeginPosition;
        String strSeekIncrement = seekIncrement >= 0 ? "+"
                + XesTimerUtils.generateTime((long) Math.abs(seekIncrement)) : "-"
                + XesTimerUtils.generateTime((long) Math.abs(seekIncrement));
        String strCurrentTime = XesTimerUtils.generateTime(mCurrentPosition) + "/"
                + XesTimerUtils.generateTime(mDuration);
        setSeekQuickOperationProgress(strSeekIncrement, strCurrentTime);
    }

    private CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener() {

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
        public void onGestureBegin() {
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            mSeekBeginPosition = mPlayer.getCurrentPosition();
            if (mBrightness <= 0.00f) {
                mBrightness = 0.5f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
            if (mVolume < 0) {
                mVolume = 0;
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
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }

        @Override
        public void onSeekControl(float slidePercent) {
            if (mPlayer.isPlayInitialized()) {
                mDragging = true;
                float incrementPosition = (slidePercent * mDuration) / 5;
                mCurrentPosition = mPlayer.getCurrentPosition();
                mCurrentPosition += incrementPosition;
                setProgress(mDuration, mCurrentPosition);
                seekControlByPosition();
            }
        }

        @Override
        public void onSeekTo() {
            // Seeks to the position built up by onSeekControl, which seekControlByPosition has
            // clamped to [0, duration].
            mPlayer.seekTo(mCurrentPosition);
        }

        @Override
        public void onScale(float scaleFactor, int action) {
        }

        @Override
        public boolean canSeek() {
            return canSeek;
        }

        @Override
        public void onLeftSlide(float percent) {
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        @Override
        public void onRightSlide(float percent) {
            int vol = mVolume + (int) (percent * mMaxVolume);
            setVolume(vol);
        }

        @Override
        public void onDoubleTap() {
            doPauseResume();
        }
    };

    /**
     * Clamps to [0, mMaxVolume] and sets the music stream with no flags, so no system volume UI is
     * requested. The gauge shows volume as a fraction of the maximum, so 6 of 15 is 0.4.
     */
    private void setVolume(int volume) {
        if (volume > mMaxVolume) {
            volume = mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        setVolumeScale((float) volume / mMaxVolume);
    }

    private void setBrightness(float brightness) {
        // Writes the clamped brightness to the Activity window only, so it affects this window and
        // not the system setting.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(lp);
    }

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPlayer.stop();
        }
    };

    /**
     * Holds the controller weakly so delayed messages do not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    private static class MHandler extends Handler {

        private WeakReference<CtMediaController> mc;

        public MHandler(CtMediaController mc) {
            this.mc = new WeakReference<>(mc);
        }

        @Override
        public void handleMessage(Message msg) {
            long pos;
            CtMediaController controller = mc.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FADE_OUT:
                    controller.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = controller.setProgress();
                    if (!controller.mDragging && controller.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // The delay lands the next refresh on the next whole second of playback,
                        // so position 12345 ms waits 655 ms. The loop continues only while the
                        // panel is visible and no drag is active; otherwise it ends until show or
                        // a drag end restarts it.
                        sendMessageDelayed(msg, TIME_TICK_INTERVAL - (pos % TIME_TICK_INTERVAL));
                        controller.updatePausePlay();
                    }
                    break;
                case MSG_HIDE_SYSTEM_UI:
                    // Hides system UI only while the panel is hidden.
                    if (!controller.mShowing) {
                        controller.showSystemUi(false);
                    }
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    controller.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    controller.mOperationVolLum.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch postpones the system UI hide by DEFAULT_TIME_OUT; the gestures get the event
        // first, and super handles it only if they do not consume it.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);

    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Shows the panel but returns false, so the trackball event is not consumed.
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
        // Volume keys are consumed on both down and up, but only the down event changes the
        // volume, by one step from the current system value. The volume gauge hides
        // DEFAULT_SEEKBAR_VALUE / 2 = 500 ms after the last press.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            int v = (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1);
            setVolume(mVolume + v);
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, DEFAULT_SEEKBAR_VALUE / 2);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        }
        // Play/pause keys toggle only on the first down event, so holding a key does not toggle
        // repeatedly; their up events fall through to the show-and-pass branch below.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode
                == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(DEFAULT_TIME_OUT);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
            mPlayer.stop();
            return true;
        }
        // Any other key shows the panel and then goes to the default dispatch.
        show(DEFAULT_TIME_OUT);
        return super.dispatchKeyEvent(event);
    }

    public void showSystemUi(boolean visible) {
        Loger.d("----->", "MediaController showSystemUi " + visible);
    }

    /**
     * Sets buttonBrightness through reflection: -1 when the panel shows and 0 when it hides. If
     * the field is missing, the exception is ignored and the attributes are reapplied unchanged.
     */
    private void showButtons(boolean showButtons) {
        Window w = mContext.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        float backlightValue = showButtons ? -1 : 0;
        try {
            Field f = lp.getClass().getField("buttonBrightness");
            f.set(lp, backlightValue);
        } catch (Exception e) {
            //do nothing
        }
        w.setAttributes(lp);
    }

    private void updatePausePlay() {
        controllerBottom.updatePausePlay(mPlayer.isPlaying());
    }

    private void doPauseResume() {
        doPauseResume(!mPlayer.isPlaying());
    }

    /**
     * True starts playback and false pauses it, and the bottom bar's play/pause state is refreshed
     * afterwards; the no-argument form toggles based on isPlaying.
     */
    public void doPauseResume(boolean doPlaying) {
        if (doPlaying) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
        updatePausePlay();
    }

    public void setAutoOrientation(boolean autoOrientation) {
        controllerBottom.setAutoOrientation(autoOrientation);
    }

    /**
     * A playing video gets the long 120 s panel before pausing, so the controls stay up while
     * paused; a paused video gets the normal 3 s panel and resumes.
     */
    void pause() {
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

    public void setPlayNextVisable(boolean playNextVisable) {
        controllerBottom.setPlayNextVisable(playNextVisable);
    }

    public void setSetSpeedVisable(boolean setSpeedVisable) {
        controllerBottom.setSetSpeedVisable(setSpeedVisable);
    }

    /**
     * These public methods forward the bottom bar's seek-bar events to mSeekListener.
     */
    public void onStartTrackingTouch(SeekBar bar) {
        mSeekListener.onStartTrackingTouch(bar);
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        mSeekListener.onProgressChanged(bar, progress, fromuser);
    }

    public void onStopTrackingTouch(SeekBar bar) {
        mSeekListener.onStopTrackingTouch(bar);
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        // The panel is shown for an hour so it cannot fade during the drag, and the progress loop
        // is stopped. wasStopped records whether playback was paused, so instant seeking can
        // resume it and later restore the pause.
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // 避免隐藏
            mDragging = true;
            show(60 * 60 * 1000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            wasStopped = !mPlayer.isPlaying();
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {// for resume
                    mPlayer.start();
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Maps progress to time in thousandths, so 250 on a 600000 ms video gives 150000 ms.
            // The overlay shows this time, and instant seeking also seeks there.
            long duration = mDuration;
            long newPosition = (duration * progress) / DEFAULT_SEEKBAR_VALUE;
            if (mInstantSeeking) {
                mPlayer.seekTo(newPosition);
            }
            mCurrentPosition = newPosition;
            seekControlByPosition();
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // On release without instant seeking, progress 1000 seeks to one second before the
            // end. Other values divide first, so duration 123456 at progress 500 gives 123 * 500 =
            // 61500 ms; the result is cast to int.
            if (!mInstantSeeking) {
                final int progress = bar.getProgress();
                long duration = mDuration;
                int seekPosition = (int) (progress == 1000 ? (duration - DEFAULT_SEEKBAR_VALUE)
                        : (duration / DEFAULT_SEEKBAR_VALUE) * progress);
                mPlayer.seekTo(seekPosition);
            } else if (wasStopped) {
                mPlayer.pause();
            }
            // onGestureEnd queues an immediate progress refresh, which the removal below cancels,
            // so the loop restarts after TIME_TICK_INTERVAL instead. The stream is unmuted in
            // every case.
            mTouchListener.onGestureEnd();
            show(DEFAULT_TIME_OUT);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, TIME_TICK_INTERVAL);
        }
    };
}
