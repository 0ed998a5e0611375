/*
 * Builds the playback overlay shown in a PopupWindow over a video and ties touch gestures,
 * seek-bar drags and hardware keys to a BackMediaPlayerControl. Construction inflates a landscape
 * or portrait layout into this FrameLayout, finds its views and attaches a bottom control bar, to
 * which show(), hide(), progress and play/pause state are forwarded. A Handler that holds the
 * controller weakly drives the timed work: auto-hide after a timeout, a progress refresh aligned
 * to whole seconds, and hiding the operation panels. CommonGestures callbacks change brightness
 * (left side), volume (right side) or position (horizontal), and they share mCurrentPosition,
 * mDuration and mDragging with the seek-bar listener. The position is only committed to the player
 * when a gesture or drag ends, unless instant seeking is on.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.annotation.SuppressLint;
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
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerBottomInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.EmptyControllerBottomInter;
import com.evrirex.parentsmeeting.module.videoplayer.media.FractionalTouchDelegate;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 媒体控制器控制器对媒体的控制和视频的手势控制的衔接
 */
public class CtMediaController extends FrameLayout
{
    /**
     * 控制条的重要控制条的消隐、文件名、底部的控制条，顶部信息和底部由分割的重要控制条。
     */
    private View mMediaController;
    private ImageView mBack;
    protected TextView mFileName;
    /**
     * 媒体信息面板
     */
    protected View mSystemInfoLayout;
    private View mOperationVolLum, mOperationSeekQuick;
    private TextView mOperationInfo;

    /** 音量 亮度 */
    private TextView mTvSeekIncrement, mTvSeekCurrentTime;
    private ImageView mVolLumBg, mVolLumNum;
    /** 底部菜单 */
    protected ViewGroup mControlsLayout;
    protected TextView mTvMessage;
    private AudioManager mAM;
    /** 消息提示条 */
    private View mMessageLayout;
    private boolean mShowing;
    protected Handler mHandler;
    /** 当前时间 */
    protected long mCurrentPosition;
    /** 播放总时间即长度 */
    protected long mDuration;
    /** 开始时间 */
    private long mSeekBeginPosition = 0;
    /** 是否正在拖动 */
    private boolean mDragging;
    /** 是否显示消息 */
    private boolean mIsShowMessage = false;
    /** 显示的信息主内容 */
    private SpannableStringBuilder mBuilderMessage = new SpannableStringBuilder();
    /**
     * 自动隐藏控制条时间
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    /**
     * Two minutes; pause() uses it so the controls stay up longer while playback is being paused.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 120 * 1000;
    /**
     * 支持直接滑动seekBar，直接拖动SeekBar，滑动即跳转滑动到的位置
     */
    private boolean mInstantSeeking = false;
    /**
     * Scale of the seek bar: progress p stands for duration * p / 1000 of the media.
     */
    static final int DEFAULT_SEEKBAR_VALUE = 1000;

    /**
     * Handler message codes; only MHandler's switch gives them meaning, and codes it has no case
     * for are dropped.
     */
    protected static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;

    private Animation mAnimSlideOutBottom, mAnimSlideOutTop, mAnimSlideInBottom, mAnimSlideInTop;

    /** 控制器相关 */
    private PopupWindow mWindow;
    /**
     * Source of all playback state read here; no position or duration is cached beyond the gesture
     * and drag fields.
     */
    protected BackMediaPlayerControl mPlayer;
    /**
     * Held as an Activity because window attributes, pad checks and onBackPressed all need one;
     * the constructors cast the Context, so a non-Activity context throws ClassCastException.
     */
    private Activity mContext;
    private int mMaxVolume;
    /** 当前亮度 */
    private float mBrightness = 0.01f;
    /** 当前音量 */
    private int mVolume = 0;

    public ImageButton imgBtnVideoShare;
    protected ControllerBottomInter controllerBottom;
    /**
     * Read by initResources to pick the popup height, so it must be set before that runs.
     */
    private boolean isDrawHeight = false;
    private boolean canSeek = true;

    /**
     * The fields must be set before initFloatingWindow and initResources, because initResources
     * uses mWindow, mPlayer and mContext; updatePausePlay needs the bottom bar that initResources
     * creates.
     */
    public CtMediaController(Context context, BackMediaPlayerControl player)
    {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    /**
     * Same set-up as the first constructor, but isDrawHeight is assigned first so a portrait popup
     * can fill the parent instead of matching the video height.
     */
    public CtMediaController(Context context, BackMediaPlayerControl player, boolean isDrawHeight)
    {
        super(context);
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        mPlayer = player;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    /** 创建悬浮窗 */
    @SuppressWarnings("deprecation")
    private void initFloatingWindow()
    {
        // A null background and no outside touch let the overlay handle its own touches.
        mWindow = new PopupWindow(mContext);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Dismissing the popup counts as a back press unless release() has cleared
                // isBackDismiss, so a programmatic teardown does not close the activity.
                if(isBackDismiss)
                {
                    if(mContext != null && mContext instanceof VideoActivity)
                    {
                        ((VideoActivity) mContext).onBackPressed();
                    }
                }
            }
        });
        mWindow.setIgnoreCheekPress();
    }

    /**
     * The order matters: the handler and gestures come first, then the layout is inflated into
     * this view, and only after that can findViewItems and setHaveBottom look up the inflated
     * children.
     */
    protected void initResources()
    {
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Cached once; setVolume clamps to it and the volume panel divides by it.
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        /** 手势控制移动 */
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);

        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);

        /** 底部滑出动画结束后隐藏控制条 */
        mAnimSlideOutBottom.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Runs only after the info panel finishes sliding out, so the whole controller
                // vanishes at the end of the animation, not at its start.
                mMediaController.setVisibility(View.GONE);
                showButtons(false);
                mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
            }
        });

        // Clears earlier children so a second inflation (for example after a layout change) does
        // not stack two layouts.
        removeAllViews();
        inflateLayout();
        mWindow.setContentView(this);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Landscape takes the whole screen and focus so key events reach dispatchKeyEvent;
        // portrait is sized to the video area unless isDrawHeight asks for full height.
        if(mPlayer.isLandSpace())
        {// 横屏
            mWindow.setFocusable(true);
            mWindow.setHeight(LayoutParams.MATCH_PARENT);
        }
        else if(isDrawHeight)
        {
            mWindow.setHeight(LayoutParams.MATCH_PARENT);
        }
        else
        {// 竖屏
            mWindow.setHeight(mPlayer.getVideoHeight());
        }

        findViewItems();
        setHaveBottom(true);
        setFocusableInTouchMode(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener()
            {
                @Override
                public void onSystemUiVisibilityChange(int visibility)
                {
                    // A cleared HIDE_NAVIGATION bit means the navigation bar came back, so hiding
                    // it again is queued after the default timeout.
                    if((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
                    {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    protected View inflateLayout()
    {
        // On a supported pad the page's own full-screen state decides the layout instead of the
        // device orientation; this needs the activity to implement PadAdaptionPage.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if(WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext))
        {
            isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int id = isLand ? R.layout.player_pop_mediacontroller_land : R.layout.player_pop_mediacontroller;
        // Passing this as the root attaches the inflated layout to the controller directly.
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, this);
    }

    protected void findViewItems()
    {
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
        /** 视频进度 */
        mOperationSeekQuick = findViewById(R.id.icde_video_mediacontroller_operation_seek_quick);
        mTvSeekIncrement = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_increment);
        mTvSeekCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_current_time);

        mBack = (ImageView) findViewById(R.id.iv_video_mediacontroller_back);
        mBack.setOnClickListener(mBackClickListener);

        // Hands touches that land on the info panel around the back button to the button, with
        // bounds given as fractions of its size.
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1f, 1f, 1.2f, 1.2f));
    }

    /**
     * Either branch leaves controllerBottom non-null, so show, hide and progress updates can call
     * it without checks.
     */
    public void setHaveBottom(boolean have)
    {
        if(have)
        {
            controllerBottom = new CtMediaControllerBottom(mContext, this, mPlayer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The bottom bar fills the controls container and gets this controller to report
            // seek-bar events back through the public onStartTrackingTouch family.
            mControlsLayout.addView((View) controllerBottom, params);
        }
        else
        {
            mControlsLayout.removeAllViews();
            controllerBottom = new EmptyControllerBottomInter();
        }
    }

    /**
     * Clearing isBackDismiss first keeps the dismiss listener from calling onBackPressed; nulling
     * mWindow makes later calls do nothing.
     */
    public void release()
    {
        if(mWindow != null)
        {
            isBackDismiss = false;
            // Any failure while dismissing is swallowed so teardown always reaches the null
            // assignment.
            try {
                mWindow.dismiss();
            } catch (Exception e) {
            }
            mWindow = null;
        }
    }

    /**
     * 显示亮度百分比
     *
     * @param percent
     */
    private void setBrightnessScale(float percent)
    {
        setGraphicOperationProgress(R.drawable.ic_video_brightness_bg, percent);
    }

    /**
     * 显示音量百分比
     *
     * @param percent
     */
    private void setVolumeScale(float percent)
    {
        setGraphicOperationProgress(R.drawable.ic_video_volumn_bg, percent);
    }

    /**
     * The fill image's width is the full-bar image's width scaled by percent, e.g. 200 px at 0.45
     * gives 90 px; percent is expected in 0..1.
     */
    private void setGraphicOperationProgress(int imgResId, float percent)
    {
        mVolLumBg.setImageResource(imgResId);
        // The text info and the volume/brightness panel share one spot, so the text is hidden
        // first.
        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = mVolLumNum.getLayoutParams();
        lp.width = (int) (findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_full).getLayoutParams().width * percent);
        mVolLumNum.setLayoutParams(lp);
    }

    /** 快进的文字显示 */
    private void setSeekQuickOperationProgress(String increment, String time)
    {
        mOperationInfo.setVisibility(View.GONE);
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        mTvSeekIncrement.setText(increment);
        mTvSeekCurrentTime.setText(time);
    }

    /**
     * 显示控制条并且设置默认延时隐藏
     */
    public void show()
    {
        show(DEFAULT_TIME_OUT);
    }

    /**
     * 显示控制条并且设置延时隐藏
     */
    public void show(int timeout)
    {
        // A zero timeout schedules no auto-hide, but any fade-out already pending is left in
        // place; a non-zero one replaces the pending fade-out.
        if(timeout != 0)
        {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        // The full show sequence runs only on a hidden to shown change; a repeat call while shown
        // only refreshes the message strip.
        if(!mShowing)
        {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            /** 显示底部控制条 */
            controllerBottom.onShow();
            // The info panel is only shown once the player is initialized; before that there is no
            // position or duration to display.
            if(mPlayer.isPlayInitialized())
            {
                mSystemInfoLayout.setVisibility(View.VISIBLE);
                mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
            }
            else
            {
                mSystemInfoLayout.setVisibility(View.GONE);
            }
            if(mIsShowMessage)
            {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
                mTvMessage.setText(mBuilderMessage);
            }
            else
            {
                mMessageLayout.setVisibility(View.GONE);
            }
            mMediaController.setVisibility(View.VISIBLE);
            updatePausePlay();
            // Starts the one-second progress loop; MHandler keeps reposting it while shown and not
            // dragging.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            mShowing = true;
        }
        else if(mIsShowMessage)
        {
            if(mMessageLayout.getVisibility() == View.GONE)
            {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
            }
            mTvMessage.setText(mBuilderMessage);
        }
    }

    public void hide()
    {
        // Progress ticks are cancelled first so no refresh lands during the slide-out; the
        // animation listener then hides the root view.
        if(mShowing)
        {
            try
            {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                // 隐藏底部控制条
                controllerBottom.onHide();
                if(mPlayer.isPlayInitialized())
                {
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                }
                if(mMessageLayout.getVisibility() == View.VISIBLE)
                {
                    mMessageLayout.startAnimation(mAnimSlideOutTop);
                    mMessageLayout.setVisibility(View.GONE);
                }
            }
            catch(IllegalArgumentException e)
            {
            }
            // Flags are reset even if an animation call threw, so the next tap shows the controls
            // again.
            mShowing = false;
            mIsShowMessage = false;
        }
    }

    /**
     * Refreshes position and duration from the player, pushes them to the bottom bar and returns
     * the clamped position used to time the next tick.
     */
    private long setProgress()
    {
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    private long setProgress(long duration, long position)
    {
        if(position < 0)
        {
            position = 0;
        }
        // Positions within 800 ms of the end snap to the end, e.g. 59300 of 60000 gives 60100 >
        // 60000, so the bar reads 60000 and looks finished.
        if(position + 800 > duration)
        {
            position = duration;
        }
        mDuration = duration;
        controllerBottom.setProgress(mDuration, position);
        return position;
    }

    /**
     * 根据当前播放位置再次检察修正位置正确性，并若有变动则修正
     */
    private void seekControlByPosition()
    {
        // 修正当前播放位置的正确性
        if(mCurrentPosition < 0)
        {
            mCurrentPosition = 0;
        }
        if(mCurrentPosition > mDuration)
        {
            mCurrentPosition = mDuration;
        }
        // Signed distance from where the gesture or drag began, e.g. begin 30000 and current 45000
        // give "+" plus 15000 ms formatted; a backward seek gets "-" with the absolute value.
        float deta = mCurrentPosition - mSeekBeginPosition;
        String increment;
        if(deta >= 0)
        {
            increment = "+" + XesTimerUtils.generateTime((long) Math.abs(deta));
        }
        else
        {
            increment = "-" + XesTimerUtils.generateTime((long) Math.abs(deta));
        }
        String time = XesTimerUtils.generateTime(mCurrentPosition) + "/" + XesTimerUtils.generateTime(mDuration);
        setSeekQuickOperationProgress(increment, time);
    }

    /**
     * Static and holding the controller weakly, so queued delayed messages do not keep a dismissed
     * controller alive; a collected controller makes every message a no-op.
     */
    private static class MHandler extends Handler
    {
        private WeakReference<CtMediaController> mc;

        public MHandler(CtMediaController mc)
        {
            this.mc = new WeakReference<CtMediaController>(mc);
        }

        @Override
        public void handleMessage(Message msg)
        {
            long pos;
            CtMediaController t = mc.get();
            if(t == null)
            {
                return;
            }
            switch(msg.what)
            {
                case MSG_FADE_OUT:
                    t.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = t.setProgress();
                    // Ticks stop while dragging or hidden. show() or the end of a drag restarts
                    // them.
                    if(!t.mDragging && t.mShowing)
                    {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // The delay lands the next refresh on a whole second of playback, e.g. pos
                        // 12345 waits 655 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        t.updatePausePlay();
                    }
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    t.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    t.mOperationVolLum.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private CommonGestures mGestures;
    private CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener()
    {

        // The starting brightness, volume and position are captured once per gesture; slide
        // callbacks add offsets to them.
        public void onGestureBegin()
        {
            // 发生手势前固定当前的亮度、音量、播放进度
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            mSeekBeginPosition = mPlayer.getCurrentPosition();// 标记手势调整进度的开始点
            // A screenBrightness of -1 (no override, follow the system) or 0 is replaced by 0.5 so
            // the slide starts from mid-range; the next check keeps the floor at 0.01.
            if(mBrightness <= 0.00f)
            {
                mBrightness = 0.50f;
            }
            if(mBrightness < 0.01f)
            {
                mBrightness = 0.01f;
            }
            if(mVolume < 0)
            {
                mVolume = 0;
            }
        }

        public void onGestureEnd()
        {
            mOperationVolLum.setVisibility(View.GONE);
            mOperationSeekQuick.setVisibility(View.GONE);
            // Clearing mDragging and, when shown, restarting the tick loop resumes the progress
            // updates that were paused during the drag.
            mDragging = false;
            if(mShowing)
            {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }
        }

        public boolean canSeek()
        {
            return canSeek;
        }

        public void onSeekControl(float percent)
        {
            // Seek gestures are ignored until the player is initialized, so mDuration is
            // meaningful.
            if(mPlayer.isPlayInitialized())
            {
                mDragging = true;
                // A full-width swipe (percent 1) moves a fifth of the duration, e.g. 0.5 over
                // 600000 ms adds 60000 ms; the offset is added to the player's live position and
                // only previewed here.
                float seekAmpli = percent * mDuration / 5;
                mCurrentPosition = mPlayer.getCurrentPosition();
                mCurrentPosition += seekAmpli;
                setProgress(mDuration, mCurrentPosition);
                seekControlByPosition();
            }
        }

        /** 根据手势实际位置进行播放位置调整 */
        public void onSeekTo()
        {
            // Commits the previewed position; until this runs, the player keeps playing from where
            // it was.
            mPlayer.seekTo(mCurrentPosition);
        }

        public void onLeftSlide(float percent)
        {
            // setBrightness clamps the sum to 0.01..1, and the panel shows the value read back
            // from the window, so it reflects the clamp.
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        public void onRightSlide(float percent)
        {
            // The slide fraction is scaled by the stream maximum, e.g. max 15, start 5, percent
            // 0.3 gives 4 + 5 = 9; setVolume clamps out-of-range results.
            int volume = (int) (percent * mMaxVolume) + mVolume;
            setVolume(volume);
        }

        public void onSingleTap()
        {
            if(mShowing)
            {
                hide();
            }
            else
            {
                show();
            }
            // A tap after buffering completes also clears the player's loading view.
            if(mPlayer.getBufferPercentage() >= 100)
            {
                mPlayer.removeLoadingView();
            }
        }

        public void onDoubleTap()
        {
            doPauseResume();
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
        }

        @Override
        public void onScale(float scale, int action)
        {
        }
    };

    private OnClickListener mBackClickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            mPlayer.stop();
        }
    };

    /**
     * 重要的滑动控制改变音量
     *
     * @param v
     */
    private void setVolume(int v)
    {
        // Keeps the index inside 0..mMaxVolume; flags 0 keep the system volume panel from
        // appearing, since this overlay draws its own.
        if(v > mMaxVolume)
        {
            v = mMaxVolume;
        }
        else if(v < 0)
        {
            v = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        setVolumeScale((float) v / mMaxVolume);
    }

    /**
     * 重要的滑动控制调整亮度
     *
     * @param brightness
     */
    private void setBrightness(float brightness)
    {
        // Values are clamped to 0.01..1, so a slide can never set the override back to -1 or turn
        // the screen fully dark.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if(lp.screenBrightness > 1.0f)
        {
            lp.screenBrightness = 1.0f;
        }
        else if(lp.screenBrightness < 0.01f)
        {
            lp.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(lp);
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener()
    {
        private boolean wasStopped = false;

        // The hour-long timeout keeps the controls up for the whole drag; progress ticks stop so
        // they do not move the thumb under the finger.
        public void onStartTrackingTouch(SeekBar bar)
        {
            mDragging = true;
            show(3600000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            wasStopped = !mPlayer.isPlaying();
            // With instant seeking, audio is muted and a paused player is started so seeks show
            // live frames; onStopTrackingTouch undoes both.
            if(mInstantSeeking)
            {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if(wasStopped)
                {
                    mPlayer.start();
                }
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
        {
            // Programmatic updates from setProgress also fire this; they are skipped so they do
            // not override mCurrentPosition.
            if(!fromuser)
            {
                return;
            }
            // The product is taken before dividing to keep precision, e.g. 300000 * 250 / 1000 =
            // 75000 ms.
            long newposition = (mDuration * progress) / DEFAULT_SEEKBAR_VALUE;
            if(mInstantSeeking)
            {
                mPlayer.seekTo(newposition);
            }
            mCurrentPosition = newposition;
            seekControlByPosition();
        }

        public void onStopTrackingTouch(SeekBar bar)
        {
            if(!mInstantSeeking)
            {
                int bar_progress = bar.getProgress();
                // The last step seeks to one second before the end; otherwise the duration is
                // divided first, dropping the remainder, e.g. 300500 / 1000 * 250 = 75000.
                int seekto = (int) ((bar_progress == DEFAULT_SEEKBAR_VALUE ? mDuration - 1000 : (mDuration / DEFAULT_SEEKBAR_VALUE) * bar_progress));
                mPlayer.seekTo(seekto);
            }
            else
            {
                if(wasStopped)
                {
                    mPlayer.pause();
                }
            }
            // Reuses the gesture end to hide the seek panel and clear dragging before the tick
            // loop is restarted one second later.
            mTouchListener.onGestureEnd();
            show(DEFAULT_TIME_OUT);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Key-up and other non-down events are still consumed so the system does not also
                // change the volume.
                if(event.getAction() != KeyEvent.ACTION_DOWN)
                {
                    return true;
                }
                mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                setVolume(mVolume + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
                mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                // The volume panel goes away 500 ms after the last press; each press restarts that
                // delay.
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500);
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                // Only the first down event toggles playback, so holding the key does not flip it
                // repeatedly.
                if(event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    doPauseResume();
                    show(DEFAULT_TIME_OUT);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if(mPlayer.isPlaying())
                {
                    mPlayer.pause();
                    updatePausePlay();
                }
                return true;
            // Back stops the player and is consumed, so it never reaches the popup's own dismiss
            // path.
            case KeyEvent.KEYCODE_BACK:
                mPlayer.stop();
                return true;
        }
        // Any key not consumed above also brings the controls back for the default timeout before
        // normal dispatch.
        show(DEFAULT_TIME_OUT);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Each touch pushes the system-UI hide three seconds further out; gestures get the event
        // first and the view only sees it if they decline.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev)
    {
        // Returning false leaves the event unconsumed, so the trackball only wakes the controls.
        show(DEFAULT_TIME_OUT);
        return false;
    }

    @SuppressLint("NewApi")
    private void showButtons(boolean show)
    {
        Window win = mContext.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The buttonBrightness field is set by reflection: -1 keeps the default key backlight and
        // 0 turns it off; devices without the field are silently skipped.
        float val = show ? -1 : 0;
        try
        {
            Field f = lp.getClass().getField("buttonBrightness");
            f.set(lp, val);
        }
        catch(Exception e)
        {
        }
        win.setAttributes(lp);
    }

    private void updatePausePlay()
    {
        controllerBottom.updatePausePlay(mPlayer.isPlaying());
    }

    private void doPauseResume()
    {
        // Toggles from the player's current state rather than from the button state.
        doPauseResume(!mPlayer.isPlaying());
    }

    public void doPauseResume(boolean doPlaying)
    {
        if(doPlaying)
        {
            mPlayer.start();
        }
        else
        {
            mPlayer.pause();
        }
        updatePausePlay();
    }

    /**
     * Shows the controls for two minutes when about to pause and for the default three seconds
     * when about to resume, then toggles playback.
     */
    public void pause()
    {
        if(mPlayer.isPlaying())
        {
            show(DEFAULT_LONG_TIME_SHOW);
        }
        else
        {
            show();
        }
        doPauseResume();
    }

    public boolean isShow()
    {
        return mShowing;
    }

    /**
     * These three forward the bottom bar's SeekBar events into the private listener, so drag state
     * stays shared with the gestures.
     */
    public void onStartTrackingTouch(SeekBar bar)
    {
        mSeekListener.onStartTrackingTouch(bar);
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
    {
        mSeekListener.onProgressChanged(bar, progress, fromuser);
    }

    public void onStopTrackingTouch(SeekBar bar)
    {
        mSeekListener.onStopTrackingTouch(bar);
    }

    /**
     * True by default so a user dismissal of the popup acts as back; release() sets it to false.
     */
    boolean isBackDismiss = true;
}
