/*
 * Provides a video player's on-screen controls as a FrameLayout placed inside a PopupWindow over
 * an anchor view. The controls show and hide with slide animations and an auto-hide timer, refresh
 * the playback position, and handle hardware keys. Touches go to CommonGestures, which calls back
 * into mTouchListener; that listener reads and drives the BackMediaPlayerControl and the window's
 * brightness and stream volume. Timed work (fade out, progress refresh, hiding system UI and
 * overlays) runs as messages on MHandler and is gated by the shared mShowing, mDragging and
 * lockScreen flags. Construction creates the popup before initResources sets its content;
 * setAnchorView then shows it, and release dismisses it.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.player.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class MediaController extends FrameLayout {
    String TAG = "MediaController";
    protected static final int MSG_FADE_OUT = 1;// 淡出，隐藏
    private static final int MSG_SHOW_PROGRESS = 2;// 显示进度
    private static final int MSG_HIDE_SYSTEM_UI = 3;// 延迟隐藏SystemUi
    private static final int MSG_TIME_TICK = 4;// 刷新时间
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    /**
     * Auto-hide delay in milliseconds, also reused as the delay before system UI is hidden again
     * after a touch.
     */
    private static final int TIME_TICK_INTERVAL = 1000;// 刷新时间间隔
    private static final int DEFAULT_TIME_OUT = 3000;// 控制器显示的默认时间
    /**
     * Two minutes, used by showLong when the user pauses playback so the controls stay up while
     * paused.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 120000;// 显示的时间
    private static long clickCurrentTime;
    // 拖动条最大进度
    protected static final int DEFAULT_SEEKBAR_VALUE = 1000;

    protected BackMediaPlayerControl mPlayer;
    protected View mMediaController;// 视频整体View
    protected TextView mFileName;// 文件名
    protected ViewGroup mControlsLayout;// 头部和底部区和bottom
    protected View mSystemInfoLayout;// 底部区Layout
    private View mMessageLayout;// 广告区域
    protected TextView mTvMessage;// 广告文本

    private TextView mOperationInfo;// 手势操作信息（如缩放比例）
    private View mOperationVolLum;// 音量,亮度中间布局;
    private ImageView mVolLumBg, mVolLumNum; // 音量,亮度,底部和超过底部的图片;
    private View mOperationSeekQuick;
    private TextView mTvSeekIncrement;
    private TextView mTvSeekCurrentTime;
    // 顶部左右按钮
    private ImageView mBack;
    public ImageButton imgBtnVideoShare;

    protected Handler mHandler;
    protected Activity mContext;
    /**
     * True while the controls count as visible; the progress refresh loop keeps rescheduling
     * itself only while this is set, and hide() only runs its full sequence when it is set.
     */
    protected boolean mShowing;
    private SpannableStringBuilder mBuilderMessage;
    /**
     * Set during a gesture seek or a seek bar drag so the periodic refresh stops and does not
     * overwrite the position being dragged.
     */
    private boolean mDragging;
    protected long mDuration;
    private boolean mIsShowMessage = false;

    private Animation mAnimSlideOutBottom, mAnimSlideOutTop;
    private Animation mAnimSlideInBottom, mAnimSlideInTop;
    private PopupWindow mWindow;
    private View mAnchor;
    /**
     * Shared between the progress refresh, the gesture seek (as the pending target) and onSeekTo,
     * which commits it.
     */
    protected long mCurrentPosition;// 当前ms
    /**
     * Player position captured when a gesture starts; the seek overlay shows the offset from it,
     * such as "+00:15".
     */
    private long mSeekBeginPosition = 0l;// 手势快进后退原始位置
    protected long mSeekPosition;// 播放时间
    private int mVideoMode;
    /**
     * While false, the seek bar only seeks on release, in onStopTrackingTouch; while true, every
     * user progress change seeks at once with audio muted.
     */
    private boolean mInstantSeeking = false;

    private AudioManager mAM;
    private CommonGestures mGestures;
    private int mMaxVolume;
    protected boolean lockScreen = false;// 屏幕是否被锁定
    /**
     * Brightness and volume baselines captured in onGestureBegin; slide offsets are added to these
     * baselines, not to the last value set, so repeated callbacks in one gesture do not compound.
     */
    private float mBrightness = 0.01f;
    private int mVolume = 0;

    /**
     * In portrait, chooses between a full-height popup and one sized to the player's video height;
     * read only in initResources.
     */
    private boolean isDrawHeight = false;
    /**
     * Vertical gravity that setAnchorView ORs with Gravity.LEFT when placing the popup.
     */
    private int mAnchorLocation = Gravity.TOP;

    /*************************** 有底部 top *****************************/
    protected ImageView ivNextSection;
    protected ImageView ivScreenShot;
    protected TextView tvSpeed;
    protected TextView tvSection;
    protected RelativeLayout rlPlaybackReplay;
    protected ImageView ivPlaybackReplay;
    /*********************** 有底部 video *****************************/
    protected RelativeLayout rlScreenRight;
    protected ImageView ivPlayPause;
    protected ImageView ivScreenLock;
    protected TextView tvVideoCurTime;
    protected TextView tvVideoTotalTime;
    protected SeekBar videoSeekBar;
    protected TextView tvBackward;
    protected ImageView ivPreSection;
    protected ControllerBottomInter controllerBottom;
    /**
     * Together with lockScreen, decides whether CommonGestures may start a seek gesture, through
     * canSeek() below.
     */
    private boolean canSeek = true;

    /**
     * Receives the gestures that CommonGestures recognises from the touches passed to it in
     * onTouchEvent. Every action except a single tap returns early while the screen is locked.
     */
    private CommonGestures.GestureTouchListener mTouchListener = new CommonGestures.GestureTouchListener() {

        @Override
        public void onSingleTap() {
            // A single tap toggles the controls; once the buffer reports 100 percent it also
            // removes the player's loading view.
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
        public void onDoubleTap() {
            if (lockScreen) {
                return;
            }
            doPauseResume();
        }

        @Override
        public void onGestureBegin() {
            // Window screenBrightness is negative when the window uses the system default, so any
            // value at or below zero starts from 0.5. The 0.01 floor matches the floor that
            // setBrightness applies.
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            mSeekBeginPosition = mPlayer.getCurrentPosition();// 初始位置
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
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
            // Hides both gesture overlays. If a drag was in progress while the controls were
            // visible, the refresh loop stopped rescheduling itself, so it is restarted here;
            // removing pending messages first keeps two loops from running.
            mOperationVolLum.setVisibility(View.GONE);
            mOperationSeekQuick.setVisibility(View.GONE);
            boolean wasDragging = mDragging;
            mDragging = false;
            if (wasDragging && mShowing) {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }
        }

        @Override
        public void onLeftSlide(float percent) {
            if (lockScreen) {
                return;
            }
            // Adds the slide fraction to the baseline, for example 0.5 + 0.3 = 0.8. The value is
            // then read back from the window so the indicator shows the clamped level, not the raw
            // sum.
            setBrightness(mBrightness + percent);
            float mScreenBrightness = mContext.getWindow()
                    .getAttributes().screenBrightness;
            setBrightnessScale(mScreenBrightness);
        }

        @Override
        public void onRightSlide(float percent) {
            if (lockScreen) {
                return;
            }
            // Scales the slide fraction by the stream maximum. For example, with a maximum of 15,
            // a fraction of 0.4 and a baseline of 5, the result is 6 + 5 = 11. The int cast
            // truncates, and setVolume clamps the result to 0..max.
            float mVolumePlus = (percent * mMaxVolume);
            int volumeNum = (int) mVolumePlus + mVolume;
            setVolume(volumeNum);
        }

        @Override
        public void onSeekControl(float percent) {
            if (lockScreen) {
                return;
            }

            // Seeking only works once the player is initialised. The offset is a fifth of fraction
            // × duration; for example 0.1 of a 600000 ms video moves 12000 ms. It is added to the
            // player's live position and kept in mCurrentPosition without seeking, and
            // seekControlByPosition clamps it to 0..duration and updates the overlay.
            if (mPlayer.isPlayInitialized()) {
                mDragging = true;
                long duration = mDuration;
                long newposition;// 新的快进、快退播放的位置
                float totalControlPlus = (percent * duration) / 5;// 误差时间
                int plusFlag = 0;
                if (totalControlPlus < 0) {
                    plusFlag = -1;
                } else if (totalControlPlus == 0) {
                    plusFlag = 0;
                } else {
                    plusFlag = 1;
                }

                mCurrentPosition = mPlayer.getCurrentPosition();
                newposition = (long) (mCurrentPosition + totalControlPlus);
                mCurrentPosition = newposition;// (ms)
                setProgress(mDuration, mCurrentPosition);
                seekControlByPosition();
            }
        }

        @Override
        public void onSeekTo() {
            // Commits the target built up during the gesture; it has already been clamped by
            // seekControlByPosition.
            mPlayer.seekTo(mCurrentPosition);
        }

        @Override
        public boolean canSeek() {
            return canSeek && !lockScreen;
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }

        @Override
        public void onScale(float scaleFactor, int action) {
            if (lockScreen) {
                return;
            }
            // Action 0 resets zoom by passing mode 4 to the player. Action 1 applies the pinch
            // factor and shows the player's resulting scale for 500 ms; for example, a scale of
            // 1.25 shows "125%".
            switch (action) {
                case 0:// 重置缩放
                    mVideoMode = 4;
                    mPlayer.toggleVideoMode(mVideoMode);
                    break;
                case 1:// 缩放中
                    float scale = mPlayer.scale(scaleFactor);
                    String scaleStr = (int) (scale * 100) + "%";
                    setOperationInfo(scaleStr, 500);
                    break;
            }
        }
    };

    private OnClickListener onShareClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            mPlayer.onShare();
        }
    };
    private OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPlayer.stop();
        }
    };

    /**
     * Holds the controller only weakly, so delayed messages still queued do not keep a discarded
     * controller alive. Each message is dropped once the controller has been collected.
     */
    @SuppressLint("HandlerLeak")
    private static class MHandler extends Handler {
        private WeakReference<MediaController> mc;

        public MHandler(MediaController mc) {
            this.mc = new WeakReference<MediaController>(mc);
        }

        @Override
        public void handleMessage(Message msg) {

            MediaController mediaController = mc.get();
            if (mediaController == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    mediaController.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    // Refreshes the display, then reschedules itself to land on the next whole
                    // second. For example, position 12345 gives a delay of 1000 - 345 = 655 ms.
                    // The loop ends when the controls hide or a drag starts.
                    pos = mediaController.setProgress();
                    if (!mediaController.mDragging && mediaController.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        mediaController.updatePausePlay();
                    }
                    break;
                case MSG_HIDE_SYSTEM_UI:
                    // Hides system UI only if the controls have not been shown again in the
                    // meantime.
                    if (!mediaController.mShowing) {
                        mediaController.showSystemUi(false);
                    }
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    mediaController.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    mediaController.mOperationVolLum.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * The context is cast to Activity, so it must be one. The popup must exist before
     * initResources, which sets its content view. updatePausePlay runs last because it needs
     * controllerBottom, which initResources creates.
     */
    public MediaController(Context context, BackMediaPlayerControl player) {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    public MediaController(Context context, BackMediaPlayerControl player, boolean isDrawHeight) {
        super(context);
        // Must be assigned before initResources, which reads it to size the popup in portrait.
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        mPlayer = player;
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);
        // Any dismissal of the popup presses back on a VideoActivity host unless isBackDismiss has
        // been cleared. release() clears it before dismissing for that reason.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isBackDismiss) {
                    if (mContext instanceof VideoActivity) {
                        ((VideoActivity) mContext).onBackPressed();
                    }
                }
            }
        });
        mWindow.setIgnoreCheekPress();
    }

    /**
     * 初始化界面，事件
     */
    protected void initResources() {

        // Created first because the animation and system UI listeners registered below post to it.
        mHandler = new MHandler(this);
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音乐播放音量
        mGestures = new CommonGestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);

        // 控件的显示和隐藏的动画
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        showSystemUi(false);

        // The end of the bottom slide-out completes a hide: it hides the root view, turns the
        // button backlight off and posts the system UI hide, which still checks mShowing.
        mAnimSlideOutBottom.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                mMediaController.setVisibility(View.GONE);
                showButtons(false);
                mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        mAnimSlideOutTop.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                if (mControlsLayout != null) {
                    mControlsLayout.setVisibility(View.GONE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        // Clears earlier children so the layout is inflated into this view only once, then sets
        // this view as the popup content.
        removeAllViews();

        inflateLayout();

        mWindow.setContentView(this);
        mWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Landscape makes the popup focusable and full height. Portrait shows system UI and uses
        // either full height or the player's video height, depending on isDrawHeight.
        if (mPlayer.isLandSpace()) {
            mWindow.setFocusable(true);
            mWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        } else {
            showSystemUi(true);
            if (isDrawHeight) {
                mWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            } else {
                mWindow.setHeight(mPlayer.getVideoHeight());
            }
        }
        // View lookup must follow inflation, and setHaveBottom needs mControlsLayout found to
        // attach the bottom bar.
        findViewItems();
        setHaveBottom(true);

        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the navigation bar becomes visible again, for example after a user
                    // swipe, system UI is hidden again after 3000 ms unless the controls are
                    // showing by then.
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, 3000);
                    }
                }
            });
        }
    }

    protected View inflateLayout() {
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On supported pads, the page's own full-screen state replaces the orientation check; the
        // context is cast to PadAdaptionPage in that case.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)) {
            isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int layoutId;
        if (isLand) {
            layoutId = R.layout.pop_mediacontroller_land;
        } else {
            layoutId = R.layout.pop_mediacontroller;
        }
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches the layout to it and returns this view.
        return inflate.inflate(layoutId, this);
    }

    public void setHaveBottom(boolean haveBottom) {
        // true builds a MediaControllerBottom that fills mControlsLayout. false clears that layout
        // and installs an EmptyControllerBottomInter. Either way controllerBottom ends up
        // non-null, so progress and play state go through it.
        if (haveBottom) {
            controllerBottom = new MediaControllerBottom(mContext, this, mPlayer);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (mControlsLayout != null) {
                mControlsLayout.addView((View) controllerBottom, lp);
            }
        } else {
            if (mControlsLayout != null) {
                mControlsLayout.removeAllViews();
            }
            controllerBottom = new EmptyControllerBottomInter();
        }
    }

    /**
     * 获取初始化ID
     */
    protected void findViewItems() {
        mMediaController = findViewById(R.id.rl_video_mediacontroller);// 视频layout
        mSystemInfoLayout = findViewById(R.id.rl_video_mediacontroller_info_panel);
        mFileName = (TextView) findViewById(R.id.tv_video_mediacontroller_filename);// 视频标题
        mControlsLayout = (ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls);// 底部区域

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
        mBack.setOnClickListener(mBackClickListener);
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1, 1f, 1.2f, 1.2f));
    }

    public View getTitleRightBtn() {
        return imgBtnVideoShare;
    }


    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    /**
     * Set the view that acts as the anchor for the control view. This can for
     * example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view) {
        // Applies the window type, then shows the popup at offset 0,0 using mAnchorLocation |
        // LEFT. Any exception from showing is swallowed, leaving the popup unshown.
        mAnchor = view;
        setWindowLayoutType();
        try {
            mWindow.showAtLocation(mAnchor, mAnchorLocation | Gravity.LEFT, 0, 0);
        } catch (Exception e) {
        }
    }

    public void setPadPopViewFullIfLandscape() {
        // Runs only on supported pads whose host is a PadAdaptionPage in full screen, where it
        // stretches the popup content to the screen width.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext) && mWindow != null && mContext instanceof PadAdaptionPage) {
            try {
                if (((PadAdaptionPage) mContext).isPadFullScreen()) {
                    View contentView = mWindow.getContentView();
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
                    params.width = XesScreenUtils.getScreenWidth();
                    contentView.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setWindowLayoutType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // The AND keeps only the LAYOUT_HIDE_NAVIGATION bit of the anchor's current flags
                // and clears every other flag. The popup's window type is then set through a
                // reflective call, and any failure of either step is ignored.
                mAnchor.setSystemUiVisibility(mAnchor.getSystemUiVisibility()
                        & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                Method setWindowLayoutType = PopupWindow.class.getMethod("setWindowLayoutType", int.class);
                setWindowLayoutType.invoke(mWindow, 1003);
            } catch (Exception e) {
            }
        }
    }

    public void release() {
        if (mWindow != null) {
            // Clearing isBackDismiss first stops this dismissal from triggering a back press.
            // Nulling the window makes a second call do nothing.
            isBackDismiss = false;
            try {
                mWindow.dismiss();
            } catch (Exception e) {
            }
            mWindow = null;
        }
    }

    /**
     * 显示手势操作信息，一段时间后隐藏
     */
    private void setOperationInfo(String operation, long timeout) {
        mOperationInfo.setText(operation);
        mOperationInfo.setVisibility(View.VISIBLE);
        // Removing the pending hide first gives each new message its full timeout, even during a
        // rapid series of updates.
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, timeout);
    }

    /**
     * 设置亮度操作占比。
     */
    private void setBrightnessScale(float brightness_scale) {
        setGraphicOperationProgress(R.drawable.ic_video_brightness_bg, brightness_scale);
    }

    /**
     * 设置音量操作占比
     */
    private void setVolumeScale(float volume_scale) {
        setGraphicOperationProgress(R.drawable.ic_video_volumn_bg, volume_scale);
    }

    /**
     * 设置音量、亮度操作占比。
     */
    private void setGraphicOperationProgress(int imageResourceID, float quantity_scale) {
        mVolLumBg.setImageResource(imageResourceID);

        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);
        // The filled bar's width is the full bar's laid-out width times the scale; for example,
        // 200 px × 0.6 gives 120 px.
        ViewGroup.LayoutParams layoutParams = mVolLumNum.getLayoutParams();
        int l = findViewById(R.id.iv_video_mediacontroller_operation_volume_brightness_full).getLayoutParams().width;
        layoutParams.width = (int) (l * quantity_scale);
        mVolLumNum.setLayoutParams(layoutParams);

    }

    /**
     * 设置快进快退操作占比。
     */
    private void setSeekQuickOperationProgress(String strIncrement, String strCurrentTime) {
        mOperationInfo.setVisibility(View.GONE);
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        mTvSeekIncrement.setText(strIncrement);
        mTvSeekCurrentTime.setText(strCurrentTime);
    }

    public void setFileName(String name) {
        mFileName.setText(name);
    }

    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    public void showLong() {
        show(DEFAULT_LONG_TIME_SHOW);
    }

    /**
     * While locked, only the right-hand panel is faded in, with the same auto-hide. Otherwise a
     * timeout of 0 schedules no auto-hide.
     */
    public void show(int timeout) {
        if (lockScreen) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
            mShowing = true;

            mMediaController.setVisibility(View.VISIBLE);
            animSlideOutRight(true);
            return;
        }
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        // The full show sequence runs only when the controls were hidden. If they are already
        // showing, only a pending message is brought in or refreshed.
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            if (controllerBottom != null) {
                controllerBottom.onShow();
            }
            // The bottom info panel slides in only once the player is initialised, and stays
            // hidden before that.
            if (mPlayer.isPlayInitialized()) {
                mSystemInfoLayout.setVisibility(View.VISIBLE);
                mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
                if (controllerBottom == null) {
                    animSlideOutRight(true);
                    if (mControlsLayout != null) {
                        mControlsLayout.setVisibility(View.VISIBLE);
                        mControlsLayout.startAnimation(mAnimSlideInTop);
                    }
                }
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
            // These messages run after this method returns on the same looper, so mShowing is
            // already true when the first progress refresh checks it.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);// 开始更新时间
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            mShowing = true;
        } else if (mIsShowMessage) {
            if (mMessageLayout.getVisibility() == GONE) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
            }
            mTvMessage.setText(mBuilderMessage);
        }
    }

    public void showMessage(SpannableStringBuilder builder) {
        // The message is shown with the next show and cleared again by hide(), so each call
        // displays it for one showing.
        mIsShowMessage = true;
        mBuilderMessage = builder;
        show(DEFAULT_TIME_OUT);
    }

    public void hide() {
        // While locked, only the right-hand panel fades out; the rest of the controls are left as
        // they are.
        if (lockScreen) {
            mShowing = false;
            animSlideOutRight(false);
            return;
        }
        animSlideOutRight(false);
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (controllerBottom != null) {
                    controllerBottom.onHide();
                }
                // With an initialised player, the bottom slide-out's end listener finishes hiding.
                // Otherwise everything is hidden at once, including the backlight and system UI
                // steps that listener would have done.
                if (mPlayer.isPlayInitialized()) {
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                    if (controllerBottom == null) {
                        if (mControlsLayout != null) {
                            mControlsLayout.startAnimation(mAnimSlideOutTop);
                        }
                    }
                } else {
                    mMediaController.setVisibility(View.GONE);
                    showButtons(false);
                    mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                    mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
                }
                if (mMessageLayout.getVisibility() == View.VISIBLE) {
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
     * Fades the right-hand panel's alpha between 0 and 1 over 300 ms. It becomes VISIBLE when a
     * fade-in starts, and GONE at the end of a fade-out only if the controls are still hidden, so
     * a show() during the fade-out keeps it on screen.
     */
    private void animSlideOutRight(final boolean visibility) {
        if (rlScreenRight != null) {
            rlScreenRight.clearAnimation();
            float a = visibility ? 0 : 1;
            float b = visibility ? 1 : 0;
            ObjectAnimator anim = ObjectAnimator.ofFloat(rlScreenRight, "alpha", a, b);
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (visibility) {
                        if (rlScreenRight != null) {
                            rlScreenRight.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mShowing && !visibility) {
                        if (rlScreenRight != null) {
                            rlScreenRight.setVisibility(View.GONE);
                        }
                    }
                }
            });
            anim.start();
        }
    }

    private long setProgress() {
        // Pulls fresh values from the player before drawing; the handler's refresh loop uses this.
        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    private long setProgress(long duration, long position) {
        // A negative position shows as 0, and any position within 800 ms of the end snaps to the
        // end. For example, 59300 ms of a 60000 ms video shows as 60000. The returned value is the
        // adjusted position, which the refresh loop uses to align its next tick.
        if (position < 0) {
            position = 0;
        }
        if (position + 800 > duration) {
            position = duration;
        }
        int percent = mPlayer.getBufferPercentage();
        mDuration = duration;
        if (controllerBottom != null) {
            controllerBottom.setProgress(duration, position);
        } else {
            if (tvVideoCurTime != null) {
                tvVideoCurTime.setText(XesTimerUtils.generateTime(position));
            }
            if (tvVideoTotalTime != null) {
                tvVideoTotalTime.setText(XesTimerUtils.generateTime(mDuration));
            }
            // The seek bar scale is 1000 steps; for example, 15000 ms of 60000 ms gives 15000 ×
            // 1000 / 60000 = 250. A zero duration skips the update, avoiding a division by zero.
            if (videoSeekBar != null && duration > 0) {
                int realProgress = (int) ((position * 1000) / duration);
                videoSeekBar.setProgress(realProgress);
            }
        }
        return position;
    }

    /**
     * 根据当前的位置控制进度条等显示 快进快退调用
     */
    private void seekControlByPosition() {
        // Clamps the shared target to 0..duration, so a later onSeekTo never commits an
        // out-of-range value. The overlay then shows the signed offset from the gesture start; for
        // example, a start of 30000 and a target of 45000 shows "+" plus the 15000 ms time.
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        // 当前控件显示动态时间
        Long tempOperationPosition = mCurrentPosition;
        float start = tempOperationPosition - mSeekBeginPosition;
        String increment;
        if (start >= 0) {
            increment = "+" + XesTimerUtils.generateTime((long) Math.abs(start));
        } else {
            increment = "-" + XesTimerUtils.generateTime((long) Math.abs(start));
        }
        String currentTime = XesTimerUtils.generateTime(mCurrentPosition) + "/" + XesTimerUtils.generateTime(mDuration);
        setSeekQuickOperationProgress(increment, currentTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the replay overlay is visible, touches are consumed without gestures and without
        // rescheduling anything.
        if (rlPlaybackReplay != null && rlPlaybackReplay.getVisibility() == View.VISIBLE) {// 播放结束，控制器自理
            return true;
        }
        // Each touch restarts the 3000 ms delay before system UI is hidden again.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * 设置当前音量
     */
    private void setVolume(int volumeNum) {
        int volume = volumeNum;
        int maxVolume = mMaxVolume;
        // The volume is clamped to 0..max before it is applied, with flags 0 so no system volume
        // panel appears. The indicator fraction is then computed; for example, 7 / 15 ≈ 0.47.
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }

        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        float volume_scale = (float) volume / mMaxVolume;
        setVolumeScale(volume_scale);
    }

    /**
     * 设置当前亮度
     */
    private void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        // Window brightness is clamped to 0.01..1.0, so a slide can never turn the screen fully
        // dark.
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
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
        // uniqueDown ignores auto-repeat, so holding play/pause toggles only once.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys step the music stream by one on key down and return true on both
                // down and up, so the system does not also change it. The indicator hides 500 ms
                // after the last press.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                    setVolume(mVolume + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
                    mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (uniqueDown) {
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
            // Back stops the player instead of passing the key on.
            case KeyEvent.KEYCODE_BACK:
                mPlayer.stop();
                return true;
            default:
                break;
        }
        // Any key not handled above also shows the controls before normal dispatch continues.
        show(DEFAULT_TIME_OUT);
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置显示和隐藏SystemUi
     */
    public void showSystemUi(boolean visible) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Hiding only requests full screen here; navigation hiding is handled through the anchor
        // in setWindowLayoutType.
        int flag = visible ? SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_FULLSCREEN;
        setSystemUiVisibility(flag);
        Loger.d(TAG, "showSystemUi:visible=" + visible);
    }

    private void showButtons(boolean isShow) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window's buttonBrightness field is set by reflection: OFF when the controls hide,
        // NONE when they show. A failure is ignored, but the attributes are reapplied either way.
        float v = isShow ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        try {
            lp.getClass().getField("buttonBrightness").set(lp, v);
        } catch (Exception e) {
        }
        window.setAttributes(lp);

    }

    private void updatePausePlay() {
        if (controllerBottom != null) {
            controllerBottom.updatePausePlay(mPlayer.isPlaying());
        } else {
            if (ivPlayPause != null) {
                if (mPlayer.isPlaying()) {
                    ivPlayPause.setImageResource(R.drawable.live_business_icon_mediactr_play_halfbody);
                } else {
                    ivPlayPause.setImageResource(R.drawable.live_business_halfbody_icon_mediactr_pause);
                }
            }
        }
    }

    private void doPauseResume() {
        // Toggles playback: starts the player if it is not playing, otherwise pauses it.
        doPauseResume(!mPlayer.isPlaying());
    }

    public void doPauseResume(boolean playing) {
        if (playing) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
        updatePausePlay();
    }

    public void setAutoOrientation(boolean enable) {
        if (controllerBottom != null) {
            controllerBottom.setAutoOrientation(enable);
        }
    }

    /**
     * A playing video gets the two-minute show before it is paused; a paused one gets the normal
     * timeout before it resumes.
     */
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

    public void startPlayNextVideo(int sectionNmae, int type, String knowledgeName) {
    }

    public void startPlayPreVideo(int sectionNmae, int type, String knowledgeName) {
    }

    public void setPlayNextVisable(boolean visible) {
        if (controllerBottom != null) {
            controllerBottom.setPlayNextVisable(visible);
        }
    }

    public void setSectionName(int sectionNmae, int type, String knowledgeName) {
        if (tvSection != null) {
            tvSection.setText(sectionNmae + "/" + type + " " + knowledgeName);
        }
    }

    public void showCompleteView() {
        if (rlPlaybackReplay != null) {
            rlPlaybackReplay.setVisibility(View.VISIBLE);
        }
    }

    public void setSetSpeedVisable(boolean visible) {
        if (controllerBottom != null) {
            controllerBottom.setSetSpeedVisable(visible);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStartTrackingTouch(seekBar);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSeekListener.onProgressChanged(seekBar, progress, fromUser);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStopTrackingTouch(seekBar);
    }

    /**
     * The listener when seeking the progress bar
     */
    protected SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        // Shows the controls for an hour and stops the refresh so the drag is not interrupted.
        // With instant seeking, audio is muted and a stopped player is started so frames update
        // while the user drags.
        public void onStartTrackingTouch(SeekBar bar) {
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

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }

            // Only user drags count. The progress maps onto the duration in 1000 steps; for
            // example, a 600000 ms video at progress 250 gives 150000 ms. The overlay shows the
            // target.
            long newposition = (mDuration * progress) / DEFAULT_SEEKBAR_VALUE;
            String time = XesTimerUtils.generateTime(newposition);
            if (mInstantSeeking) {
                mPlayer.seekTo(newposition);
            }
            mCurrentPosition = newposition;
            seekControlByPosition();
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking) {
                // Without instant seeking, this is the only place the drag actually seeks. With
                // it, a player that was stopped before the drag is paused again.
                mPlayer.seekTo((mDuration * bar.getProgress()) / DEFAULT_SEEKBAR_VALUE);
            } else if (wasStopped) {
                mPlayer.pause();
            }
            mTouchListener.onGestureEnd();
            show(DEFAULT_TIME_OUT);
            // Cancels the immediate refresh that onGestureEnd queued while mDragging was still
            // set, so the first refresh after a drag comes one second later.
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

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
     * 弹窗消失时是否触发页面返回
     */
    boolean isBackDismiss = true;

    /**
     * isDrawHeight is read only in initResources, so a change takes effect the next time that
     * method runs.
     */
    public void setDrawHeight(boolean drawHeight) {
        isDrawHeight = drawHeight;
    }
}
