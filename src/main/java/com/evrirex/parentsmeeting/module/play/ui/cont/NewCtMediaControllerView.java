/*
 * Draws and drives the on-screen controls for a video player: a top info bar, a message bar, a
 * bottom control bar that callers plug in, a lock button, and overlays for brightness, volume and
 * seek feedback. The view is the content of a PopupWindow laid over the player and must be an
 * Activity's child. A touch passes first through dispatchTouchEvent, which filters input while the
 * controls are locked, and then through onTouchEvent to CommonGestures. CommonGestures calls the
 * inner touchListener, which changes window brightness, stream volume or a pending seek position.
 * A weakly held Handler runs the timers: the fade-out after a timeout, the once-a-second progress
 * refresh, and the hiding of overlays. show and hide flip mShowing and start or stop that refresh
 * loop. The constructors build the popup window before inflating the layout, and
 * setControllerBottom works only after construction, because it adds into the inflated controls
 * layout.
 */
package com.evrirex.parentsmeeting.module.play.ui.cont;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.play.ui.widget.NewCtSharePopWindowView;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoLightLayout;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoProgLayout;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoVoiceLayout;
import com.evrirex.parentsmeeting.module.play.util.CommonUtils;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.module.videoplayer.media.FractionalTouchDelegate;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * ct直播，录播的播放UI
 *
 */
public class NewCtMediaControllerView extends FrameLayout {
    /**
     * Handler message that calls hide(); each show(timeout) with a non-zero timeout removes and
     * re-queues it, so the controls fade out that long after the last interaction.
     */
    protected static final int MSG_FADE_OUT = 1;
    /**
     * 5秒钟未操作播放视频，如果底部进度条显示，就会自动隐藏(mediacontroller + topbar)
     */
    protected static final int DEFAULT_TIME_OUT = 5000;
    /**
     * Two minutes; used by showLong() and by pause() while playing, so paused controls stay up
     * much longer than the normal five seconds.
     */
    private static final int DEFAULT_LONG_TIME_SHOW = 120000;
    /**
     * Handled only while the controls are not showing; it then calls showSystemUi(false), which in
     * this class only writes a log line.
     */
    protected static final int MSG_HIDE_SYSTEM_UI = 3;
    protected static Logger logger = LoggerFactory.getLogger("NewCtMediaControllerView");
    private static long clickCurrentTime = 0;
    /**
     * Cast from the constructor's Context, so constructing this view with a non-Activity context
     * throws ClassCastException; window brightness and system services are reached through it.
     */
    protected Activity mContext;
    protected BasePlayVideoView mPlayer;
    String TAG = "NewCtMediaControllerView";
    /**
     * Container that addShareWindow attaches the share popup view to; the two-argument constructor
     * sets it to the player.
     */
    protected ViewGroup parentView;
    protected TextView mTvMessage;
    /**
     * 上方信息栏
     */
    protected View mSystemInfoLayout;
    /**
     * 底部控制栏
     */
    protected ViewGroup mControlsLayout;
    /**
     * Turns raw touch events from onTouchEvent into the callbacks of mTouchListener.
     */
    protected CommonGestures mGestures;
    protected CommonGestures.GestureTouchListener mTouchListener;
    protected Handler mHandler;
    private AudioManager mAM;
    /**
     * Position shared by gesture seeking, seekbar dragging and the lock-mode seekbar;
     * seekControlByPosition clamps it into 0..mDuration before it is shown, and onSeekTo commits
     * it to the player.
     */
    protected long mCurrentPosition;
    private long mSeekBeginPosition = 0;
    /**
     * 拖动进度条时的进度
     */
    protected long mSeekPosition;
    protected long mDuration;
    /**
     * Text shown in the message bar; showMessage sets it together with mIsShowMessage, and either
     * hide method clears the flag, so a message lasts only until the next hide.
     */
    private SpannableStringBuilder mBuilderMessage;
    private boolean mIsShowMessage = false;
    /**
     * Private and never set to true in this class, so the seekbar listener moves the player only
     * when the drag is released.
     */
    private boolean mInstantSeeking = false;
    private boolean hideTitle = false;
    private boolean hideLock = false;
    /**
     * Brightness captured at gesture start; left-edge slides add their percent to this baseline
     * instead of to the live value.
     */
    private float mBrightness = 0.01f;
    /**
     * Stream volume captured at gesture start, or just before a volume key step, and used as the
     * base for the next change.
     */
    private int mVolume = 0;
    private int mMaxVolume;
    private View mAnchor;
    /**
     * Popup window whose content is this view; its dismiss listener turns a dismissal into a back
     * press on a VideoActivity host until release() clears isBackDismiss.
     */
    private PopupWindow mWindow;
    /**
     * Read only while initResources sizes the popup in portrait, so it takes effect only through
     * the three-argument constructor.
     */
    private boolean isDrawHeight = false;
    /**
     * The four slide animations are loaded once in initResources; the listener on the bottom
     * slide-out one is what finally hides the whole controller.
     */
    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutBottom;
    private Animation mAnimSlideOutTop;
    /**
     * 是否可以快进快退
     */
    private boolean canSeek = true;
    /**
     * Next-button state kept here so that setControllerBottom can hand it to a bottom bar that is
     * attached later.
     */
    private boolean playNextDisable = false;
    private boolean playNextVisable = true;
    /**
     * Set to false by release() before it dismisses the window, so that closing the popup on
     * release does not also trigger onBackPressed.
     */
    boolean isBackDismiss = true;
    private ImageView mBack;
    /**
     * 分享按钮
     */
    public ImageButton imgBtnVideoShare;
    /**
     * Lock toggle; its click listener in setAllClickListener switches lockStatus between
     * VIDEO_LOCK and VIDEO_UNLOCK.
     */
    protected ImageView ivLock;
    /**
     * 在锁定的状态下，显示的进度条（播放暂停等按钮被隐藏）
     */
    SeekBar bottomSeekBar;
    /**
     * 锁定状态
     */
    private int lockStatus;
    /**
     * Values for lockStatus; checkLock() tests only against VIDEO_LOCK, so any other value counts
     * as unlocked.
     */
    public static final int VIDEO_LOCK = 1, VIDEO_UNLOCK = 0;

    protected int hideStatus;

    private View mMediaController;
    protected View viewPlayerStatusBottom;
    /**
     * 上方消息栏
     */
    private View mMessageLayout;
    /**
     * 视频下方的播放，暂停等按钮的控制器
     */
    protected IMediaControllerBottom controllerBottom;

    /**
     * Short text overlay that the MSG_HIDE_OPERATION_INFO message hides; showing the seek overlay
     * hides it straight away.
     */
    private TextView mOperationInfo;

    /**
     * Holds either the brightness layout or the volume layout; lightShow and audioShow record
     * which one is present, and each setter removes the other before adding its own.
     */
    private ViewGroup mOperationVolLum;
    /**
     * Holds the seek-progress layout while a seek gesture is running; onGestureEnd empties and
     * hides it.
     */
    private ViewGroup mOperationSeekQuick;

    private int mVideoMode;
    /**
     * Vertical gravity that setAnchorView combines with Gravity.LEFT; it must be set before
     * setAnchorView to have an effect.
     */
    private int mAnchorLocation = Gravity.TOP;
    /**
     * Values passed to controllerBottom.onHide: hide(int) sends ALL_HIDE when asked for it or
     * while locked, and PART_HIDE otherwise.
     */
    public static final int ALL_HIDE = 1;
    public static final int PART_HIDE = 0;
    /**
     * The progress bars in this class use a 0..1000 scale, written as the literal 1000 in the
     * conversions, for example position 30,000 of duration 120,000 maps to 250.
     */
    public static final int DEFAULT_SEEKBAR_VALUE = 1000;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    private static final int MSG_TIME_TICK = 4;
    /**
     * True while a delayed MSG_HIDE_OPERATION_VOLLUM is queued; the brightness and volume setters
     * then cancel it, so the overlay stays up while the user keeps adjusting.
     */
    private boolean sendHideVollum = false;
    boolean lightShow = false;
    boolean audioShow = false;

    /**
     * One-shot flag set when the user locks; the next hide() consumes it and, instead of hiding
     * the lock icon at once, posts lockRunnable to hide it after DEFAULT_TIME_OUT.
     */
    private boolean isLock = false;
    /**
     * 为false时不响应手势操作
     */
    protected boolean touch = true;

    /**
     * Hides the lock icon; posted with a delay by hide() and dispatchTouchEvent, and removed by
     * show, hide(int) and touches that toggle the icon.
     */
    private Runnable lockRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivLock != null) {
                ivLock.setVisibility(GONE);
            }
        }
    };

    /**
     * Gesture callbacks. isHorStart and isVerStart lock each gesture to one axis: once a
     * horizontal seek has begun, vertical slides are ignored, and once a vertical slide has begun,
     * seek calls return at once. Both flags are cleared again at gesture end.
     */
    private CommonGestures.GestureTouchListener touchListener = new CommonGestures.GestureTouchListener() {
        boolean isHorStart = false;
        boolean isVerStart = false;

        // Takes fresh baselines for brightness, volume and position. A window brightness at or
        // below zero, such as the -1 that means no override, becomes 0.5, and anything else below
        // 0.01 is raised to 0.01. Any open brightness or volume overlay is closed.
        @Override
        public void onGestureBegin() {
            isHorStart = false;
            isVerStart = false;
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            mCurrentPosition = mPlayer.getCurrentPosition();
            mDuration = mPlayer.getDuration();
            mSeekBeginPosition = mPlayer.getCurrentPosition();
            if (mBrightness <= 0.0f) {
                mBrightness = 0.5f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
            if (mVolume < 0) {
                mVolume = 0;
            }
            if (lightShow || audioShow) {
                hindLightAndVoice();
            }
        }

        @Override
        public void onGestureEnd() {
            // The axis flags are reset in a posted Runnable, so they clear only after the current
            // handler message has finished.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isHorStart = false;
                    isVerStart = false;
                }
            });
            // Queues the brightness or volume overlay to hide 2000 ms after the finger lifts;
            // sendHideVollum records that this message is pending.
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
            sendHideVollum = true;
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 2000);
            mOperationSeekQuick.removeAllViews();
            mOperationSeekQuick.setVisibility(View.GONE);
            // Ending the drag lets the progress loop run again; when the controls are showing it
            // restarts the loop at once, because the loop stops re-arming while mDragging is true.
            mDragging = false;
            if (mShowing) {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }
        }

        // Left-side slide sets brightness: a baseline of 0.5 with percent 0.2 asks for 0.7.
        // setBrightness clamps into 0.01..1, and the overlay then shows the value read back from
        // the window, which is the clamped one.
        @Override
        public void onLeftSlide(float percent) {
            if (isHorStart || !canVer) {
                return;
            }
            isVerStart = true;
            setBrightness(mBrightness + percent);
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        // Right-side slide sets volume: with mMaxVolume 15, a baseline of 6 and percent 0.2, the
        // volume becomes (int)3.0 + 6 = 9 and the overlay scale 0.2 + 0.4 = 0.6. Only the integer
        // volume is clamped, and the scale is passed on as computed.
        @Override
        public void onRightSlide(float percent) {
            if (isHorStart || !canVer) {
                return;
            }
            isVerStart = true;
            int volume = (int) (mMaxVolume * percent) + mVolume;
            float scale = percent + (float) mVolume / mMaxVolume;
            setVolume(volume, scale);
        }

        @Override
        public void onScale(float scaleFactor, int state) {

        }

        // Single tap toggles the controls through gestureOnSingleTop and also closes any
        // brightness or volume overlay.
        @Override
        public void onSingleTap() {
            gestureOnSingleTop();
            if (lightShow || audioShow) {
                hindLightAndVoice();
            }
        }

        @Override
        public void onDoubleTap() {
            doPauseResume();
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        }

        // Horizontal seek preview: the offset is percent × duration / 5, so with a 600,000 ms
        // video and percent 0.1 it is 12,000 ms. The offset is added to the player's current
        // position on each call. mDragging is set so the progress loop and uiPlaying do not
        // overwrite the preview, and nothing happens before the player is initialized.
        @Override
        public void onSeekControl(float percent) {
            logger.d("onSeekControl:isVerStart=" + isVerStart);
            if (isVerStart) {
                return;
            }
            isHorStart = true;
            if (mPlayer.isPlayInitialized()) {
                mDragging = true;
                float time = percent * mDuration / 5;
                int direction = (time < 0) ? -1 : (time == 0) ? 0 : 1;
                mCurrentPosition = mPlayer.getCurrentPosition();
                mCurrentPosition += time;
                setProgress(mDuration, mCurrentPosition);
                seekControlByPosition();
            }
        }

        // Commits the position built up by onSeekControl and resumes playback.
        @Override
        public void onSeekTo() {
            mPlayer.seekTo(mCurrentPosition);
            mPlayer.start();
        }

        // Refuses seek gestures once a vertical slide has started in this gesture; otherwise it
        // returns the value set through setCanSeek.
        @Override
        public boolean canSeek() {
            logger.d("canSeek:isVerStart=" + isVerStart);
            if (isVerStart) {
                return false;
            }
            return canSeek;
        }
    };
    private boolean canVer = true;
    protected boolean isPlayIng = false;

    /**
     * initFloatingWindow must run before initResources, which sets this view as mWindow's content.
     * updatePausePlay runs while no bottom bar is attached yet, so it only stores isPlayIng for
     * setControllerBottom.
     */
    public NewCtMediaControllerView(Context context, BasePlayVideoView player) {
        super(context);
        mContext = (Activity) context;
        mPlayer = player;
        parentView = player;
        logger.setLogMethod(false);
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    /**
     * 提供Hide()和show()功能
     *
     * @param context
     * @param player
     * @param isDrawHeight 为true时弹窗高度铺满
     */
    public NewCtMediaControllerView(Context context, BasePlayVideoView player, boolean isDrawHeight) {
        // Same sequence as the other constructor; isDrawHeight is assigned first because
        // initResources reads it when it sizes the portrait popup.
        super(context);
        this.isDrawHeight = isDrawHeight;
        mContext = (Activity) context;
        mPlayer = player;
        logger.setLogMethod(false);
        initFloatingWindow();
        initResources();
        updatePausePlay();
    }

    /**
     * Creates the popup with no background and with outside touches off; a dismissal is forwarded
     * as a back press only when the host is a VideoActivity and isBackDismiss is still true.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(false);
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
        // MHandler holds this view through a WeakReference, so delayed messages still in the queue
        // do not keep the view reachable.
        mHandler = new MHandler(this);


        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mGestures = new CommonGestures(mContext);
        // getTouchListener is protected and can be overridden, which lets a subclass replace the
        // default gesture handling before it is registered.
        mTouchListener = getTouchListener();
        mGestures.setTouchListener(mTouchListener, true);

        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);

        showSystemUi(false);
        // Hiding the controller is finished by this listener: when the slide-out ends, the
        // controller root becomes GONE, button brightness is reset and a system-UI hide is queued.
        // hide() starts this animation only when the player is initialized.
        mAnimSlideOutBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                logger.d("OutBottom_onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMediaController.setVisibility(View.GONE);
                showButtons(false);
                mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
                mHandler.sendEmptyMessage(MSG_HIDE_SYSTEM_UI);
                logger.d("OutBottom_onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Clears any earlier children, then inflates the layout straight into this view before it
        // becomes the popup content.
        removeAllViews();
        inflateLayout();
        mWindow.setContentView(this);
        mWindow.setWidth(LayoutParams.MATCH_PARENT);
        // In landscape the popup is focusable and full height. In portrait its height is full only
        // when isDrawHeight is true, and otherwise it is the player's video height at construction
        // time.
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


        // Must follow inflateLayout, because every lookup searches the views just inflated into
        // this FrameLayout.
        findViewItems();

        setFocusableInTouchMode(true);

        // Whenever the navigation bar becomes visible again, a system-UI hide is queued five
        // seconds later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
                    }
                }
            });
        }
    }

    /**
     * 为了适应不同的视图，由子类来inflate 不同的显示layout
     *
     * @return
     */
    protected View inflateLayout() {
        // Pad devices pick the layout by the host's isPadFullScreen(), which requires the Activity
        // to be a PadAdaptionPage; other devices pick by orientation. Because the inflater is
        // given this view as root, the returned view is this view.
        int mConfig = getResources().getConfiguration().orientation;
        boolean isLandOrientation = mConfig == Configuration.ORIENTATION_LANDSCAPE;
        boolean isLandLayout = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)
                ? ((PadAdaptionPage) mContext).isPadFullScreen()
                : isLandOrientation;
        int res = R.layout.player_pop_mediacontroller;
        if (isLandLayout) {
            res = R.layout.player_pop_mediacontroller_land;
        }
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(res, this);
    }

    protected void findViewItems() {
        // A missing id leaves its field null; only the listener wiring in setAllClickListener
        // checks for null.
        mMediaController = findViewById(R.id.rl_video_mediacontroller);
        viewPlayerStatusBottom = findViewById(R.id.view_player_status_bottom);
        mSystemInfoLayout = findViewById(R.id.rl_video_mediacontroller_info_panel);
        mFileName = (TextView) findViewById(R.id.tv_video_mediacontroller_filename);
        mControlsLayout = (ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls);
        mMessageLayout = findViewById(R.id.ll_video_mediacontroller_message);
        mTvMessage = (TextView) findViewById(R.id.tv_video_mediacontroller_message);
        mOperationInfo = (TextView) findViewById(R.id.tv_video_mediacontroller_operation_info);
        mOperationVolLum = (ViewGroup) findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
        imgBtnVideoShare = (ImageButton) findViewById(R.id.imgbtn_course_video_share);
        mOperationSeekQuick = (ViewGroup) findViewById(R.id.icde_video_mediacontroller_operation_seek_quick);
        mBack = (ImageView) findViewById(R.id.iv_video_mediacontroller_back);
        ivLock = (ImageView) findViewById(R.id.ct_iv_mediacontroller_video_lock);
        // Gives the back button a fractional touch delegate inside the info bar, so touches around
        // the button in that area can reach it.
        FractionalTouchDelegate.setupDelegate(mSystemInfoLayout, mBack, new RectF(1.0f, 1.0f, 1.2f, 1.2f));

        setAllClickListener();
    }

    protected TextView mFileName;

    public void hideTitle(boolean hide) {
        // Stored so that show() leaves the info bar alone while the title is hidden.
        this.hideTitle = hide;
        if (hide) {
            mBack.setVisibility(View.GONE);
            mSystemInfoLayout.setVisibility(GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
            mSystemInfoLayout.setVisibility(VISIBLE);
        }
    }

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };

    /**
     * Attaches the back, share and lock listeners only to views that the layout actually contains.
     */
    protected void setAllClickListener() {
        if (mBack != null) {
            mBack.setOnClickListener(mBackClickListener);
        }
        if (imgBtnVideoShare != null) {
            imgBtnVideoShare.setOnClickListener(getOnShareClick());
        }
        if (ivLock != null) {
            ivLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlocking clears lockStatus before show(), because show() returns without
                    // doing anything while locked; it also lets the player change orientation
                    // again. Locking sets isLock so the next hide() keeps the icon for five
                    // seconds, shows the thin seekbar first (setSeekBarProgress skips hidden
                    // bars), and blocks orientation changes.
                    if (checkLock()) {
                        setLockStatus(VIDEO_UNLOCK);
                        setIvLockImg(VIDEO_UNLOCK);
                        hideSeekBarBottom();
                        show();
                        if (mPlayer != null) {
                            mPlayer.resetCanChangeOrientation();
                            mPlayer.showLockTips(false);
                        }
                    } else {
                        setLockStatus(VIDEO_LOCK);
                        setIvLockImg(VIDEO_LOCK);
                        isLock = true;
                        hide();
                        showSeekBarBottom();
                        // For example position 30,000 of duration 120,000 gives 0.25 × 1000 = 250.
                        setSeekBarProgress((int) (mCurrentPosition * 1.0 / mDuration * 1000));
                        if (mPlayer != null) {
                            mPlayer.banCanChangeOrientation();
                            mPlayer.showLockTips(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * 播放中更新进度
     */
    public void uiPlaying(long currtent, long duration) {
        // While locked only the thin seekbar moves, on the 0..1000 scale. Otherwise the bottom bar
        // is updated unless a drag is in progress, so playback ticks do not fight the user's
        // thumb.
        if (checkLock()) {
            setSeekBarProgress((int) (currtent * 1.0 / duration * 1000));
        } else { //底部进度条
            if (controllerBottom != null) {
                if (!mDragging) {//不是拖动进度条
                    controllerBottom.setProgress(duration, currtent);
                }
            }
        }
    }

    /**
     * 锁定状态下显示底部进度条
     */
    void showSeekBarBottom() {
        // The ViewStub is inflated once. A ViewStub leaves the hierarchy after inflating, so the
        // result is kept in seekBarBottomLayout and later calls only make it visible. An exception
        // is printed and leaves the layout null.
        if (seekBarBottomLayout == null) {
            ViewStub seekbar_bottom = (ViewStub) this.findViewById(R.id.vb_ct_mediacontroller_bottom_seekbar);
            try {
                if (seekbar_bottom != null) {
                    seekBarBottomLayout = (ViewGroup) seekbar_bottom.inflate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (seekBarBottomLayout != null) {
                bottomSeekBar = (SeekBar) seekBarBottomLayout.findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
            }
        }
        if (seekBarBottomLayout != null) {
            seekBarBottomLayout.setVisibility(View.VISIBLE);


        }
    }

    void hideSeekBarBottom() {
        if (seekBarBottomLayout != null) {
            seekBarBottomLayout.setVisibility(View.GONE);
        }
    }

    protected void setSeekBarProgress(int pos) {
        // Only a visible bar is updated, so callers must show the bar before they set its
        // progress.
        if (bottomSeekBar != null && bottomSeekBar.getVisibility() == View.VISIBLE) {
            bottomSeekBar.setProgress(pos);
        }
    }

    /**
     * 设置锁屏的背景图
     *
     * @param s
     */
    private void setIvLockImg(int s) {
        // Any value other than VIDEO_LOCK shows the unlocked image.
        if (ivLock != null) {
            if (s == VIDEO_LOCK) {
                ivLock.setImageDrawable(
                        getContext().getResources().getDrawable(R.drawable.ct_mediacontroller_video_lock_lock));
            } else {
                ivLock.setImageDrawable(getContext().getResources()
                        .getDrawable(R.drawable.ct_mediacontroller_video_lock_unlock));
            }
        }
    }

    public IMediaControllerBottom getControllerBottom() {
        return controllerBottom;
    }

    /**
     * 设置下方的播放，暂停等按钮的controller（）
     *
     * @param bottom
     */
    public void setControllerBottom(IMediaControllerBottom bottom) {
        // Pushes the stored play state, auto-orientation and next-button disabled flag into the
        // new bar; the next-button visibility is pushed only in landscape. The bar is then added
        // to fill mControlsLayout, which exists only after construction.
        bottom.updatePausePlay(isPlayIng);
        bottom.setAutoOrientation(autoOrientation);
        this.controllerBottom = bottom;
        if (isLand()) {
            bottom.setPlayNextVisable(playNextVisable);
        }
        bottom.setPlayNextDisable(playNextDisable);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mControlsLayout.addView((View) controllerBottom, params);
    }

    public View getTitleRightBtn() {
        return imgBtnVideoShare;
    }


    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setAnchorView(View view) {
        // Stores the anchor, adjusts the window type, then shows the popup at offset 0,0 with
        // mAnchorLocation plus LEFT gravity; any exception from showAtLocation is swallowed and
        // leaves the popup unshown.
        mAnchor = view;

        setWindowLayoutType();

        try {
            mWindow.showAtLocation(mAnchor,
                    mAnchorLocation | Gravity.LEFT, 0, 0);
        } catch (Exception e) {

        }
    }

    public void setWindowLayoutType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // The AND keeps only the SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION bit of the anchor's
                // current flags and clears all others.
                mAnchor.setSystemUiVisibility(mAnchor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                // PopupWindow.setWindowLayoutType is looked up by reflection so that it can be
                // called through the same path on any API level; if the call fails, the window
                // keeps its default type.
                Method setWindowLayoutType = PopupWindow.class.getMethod("setWindowLayoutType", int.class);
                setWindowLayoutType.invoke(mWindow, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Seekbar handling that the public onStartTrackingTouch, onProgressChanged and
     * onStopTrackingTouch methods forward to; wasStopped records whether playback was paused when
     * the drag began.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Keeps the controls up for an hour during the drag and stops the progress loop, so
            // neither a fade-out nor a refresh interrupts the thumb.
            show(3600000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            wasStopped = mPlayer.isPlaying() ? false : true;
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {
                    mPlayer.start();
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            // Maps the 0..1000 progress to a position: duration 200,000 with progress 250 gives
            // 50,000. Only moves made by the user count.
            long newposition = (mDuration * progress) / 1000L;

            if (mInstantSeeking) {
                mPlayer.seekTo(newposition);
            }

            mCurrentPosition = newposition;
            seekControlByPosition();
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!mInstantSeeking) {
                int progress = bar.getProgress();
                // Progress 1000 seeks to duration − 1000, so the jump lands just before the end.
                // Other values divide first in integer arithmetic: duration 200,500 at progress
                // 250 gives 200 × 250 = 50,000.
                int i = (int) ((progress == 1000) ? (mDuration - 1000) : ((mDuration / 1000) * progress));
                mPlayer.seekTo(i);
            } else {
                if (wasStopped) {
                    mPlayer.pause();
                }
            }
            // Reuses gesture-end cleanup to clear the seek overlay, reset mDragging and queue the
            // overlay hide. The code then sets a normal five-second timeout, unmutes and restarts
            // the progress loop one second later.
            mTouchListener.onGestureEnd();
            show(DEFAULT_TIME_OUT);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Dismisses and drops the popup, so a later setAnchorView has no window to show. The bottom
     * bar and the share view are detached from their parents, and the bottom bar's own popups are
     * removed.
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
        if (controllerBottom != null) {
            if (((ViewGroup) controllerBottom).getParent() != null) {
                ((ViewGroup) ((ViewGroup) controllerBottom).getParent()).removeView(((ViewGroup) controllerBottom));
                controllerBottom.removeAllPopView();
            }
        }
        if (sharePopWindowView != null) {
            if (sharePopWindowView.getmView().getParent() != null) {
                ((ViewGroup) sharePopWindowView.getmView().getParent()).removeView(sharePopWindowView.getmView());
            }
        }

    }

    /**
     * True between the first-show branch of show(int) and a hide; it gates the progress loop, the
     * system-UI hide and single-tap toggling.
     */
    protected boolean mShowing;
    /**
     * 正在拖动进度条（快进快退）
     */
    private boolean mDragging;
    /**
     * 一秒钟时间间隔
     */
    private static final int TIME_TICK_INTERVAL = 1000;
    /**
     * Stored so that setControllerBottom can apply it to a bottom bar attached later.
     */
    boolean autoOrientation;

    /**
     * Runs the delayed UI work on the thread that created it, which is the constructor's thread.
     */
    private static class MHandler extends Handler {

        private WeakReference<NewCtMediaControllerView> mc;

        public MHandler(NewCtMediaControllerView mc) {
            this.mc = new WeakReference<NewCtMediaControllerView>(mc);
        }

        /**
         * Drops every message once the view has been collected; MSG_TIME_TICK has no case here, so
         * it has no effect.
         */
        @Override
        public void handleMessage(Message msg) {
            NewCtMediaControllerView c = mc.get();
            if (c == null) {
                logger.d("handleMessage:c=null");
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    c.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = c.setProgress();
                    if (!c.mDragging && c.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Aligns the next refresh to the next whole second of playback, using the
                        // clamped position that setProgress returned. For example, at 12,300 ms
                        // the delay is 1000 - 300 = 700 ms. The loop re-arms only while the
                        // controller is showing and no drag is in progress; show() or the end of
                        // a drag restarts it.
                        sendMessageDelayed(msg, TIME_TICK_INTERVAL - (pos % TIME_TICK_INTERVAL));
                        // Each refresh also re-reads the play state, so the play/pause button
                        // follows changes made outside this controller.
                        c.updatePausePlay();
                    }

                    break;
                case MSG_HIDE_SYSTEM_UI:
                    if (!c.mShowing) {
                        c.showSystemUi(false);
                    }
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    c.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    c.hindLightAndVoice();
                    break;
            }
        }
    }

    private void setOperationInfo(String strMessage, long timeOut) {
        mOperationInfo.setText(strMessage);
        mOperationInfo.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, timeOut);
    }

    /**
     * Clears both overlay flags, the pending-hide flag and the overlay contents. It runs from the
     * delayed hide message, from gesture start, from a single tap and from hide().
     */
    private void hindLightAndVoice() {
        sendHideVollum = false;
        lightShow = false;
        audioShow = false;
        mOperationVolLum.removeAllViews();
    }

    /**
     * Cancels a queued auto-hide while the user adjusts, swaps out a volume overlay, and adds the
     * brightness layout only when the container is empty; showBrightness runs only on that first
     * add.
     */
    private void setBrightnessScale(float progress) {
        if (sendHideVollum) {
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
        }
        if (audioShow) {
            mOperationVolLum.removeAllViews();
            audioShow = false;
        }
        lightShow = true;
        mOperationVolLum.setVisibility(View.VISIBLE);
        if (videoLightLayout == null) {
            videoLightLayout = new VideoLightLayout(getContext());
        }
        if (mOperationVolLum.getChildCount() == 0) {
            mOperationVolLum.addView(videoLightLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            showBrightness();
        }
        videoLightLayout.setProgress(progress);
    }

    /**
     * Hook that runs when the brightness overlay is first added; empty here.
     */
    protected void showBrightness() {

    }

    VideoVoiceLayout videoVoiceLayout;
    VideoLightLayout videoLightLayout;

    /**
     * Mirror of setBrightnessScale for the volume layout, with showVolume as the first-add hook.
     */
    private void setVolumeScale(float progress) {
        if (sendHideVollum) {
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
        }
        if (lightShow) {
            mOperationVolLum.removeAllViews();
            lightShow = false;
        }
        audioShow = true;
        mOperationVolLum.setVisibility(View.VISIBLE);
        if (videoVoiceLayout == null) {
            videoVoiceLayout = new VideoVoiceLayout(getContext());
        }
        if (mOperationVolLum.getChildCount() == 0) {
            mOperationVolLum.addView(videoVoiceLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            showVolume();
        }
        videoVoiceLayout.setProgress(progress);
    }

    /**
     * Hook that runs when the volume overlay is first added; empty here.
     */
    protected void showVolume() {

    }

    VideoProgLayout videoProgLayout;

    /**
     * Seek feedback takes the place of any brightness or volume overlay and the operation text.
     * The progress layout is created once and added only into an empty container.
     */
    private void setSeekQuickOperationProgress(String strIncrement, String strCurrentTime, float progress) {
        if (audioShow) {
            mOperationVolLum.removeAllViews();
            audioShow = false;
        }
        if (lightShow) {
            mOperationVolLum.removeAllViews();
            lightShow = false;
        }
        if (videoProgLayout == null) {
            videoProgLayout = new VideoProgLayout(getContext());
        }
        mOperationInfo.setVisibility(View.GONE);
        if (mOperationSeekQuick.getChildCount() == 0) {
            mOperationSeekQuick.addView(videoProgLayout);
        }
        mOperationSeekQuick.setVisibility(View.VISIBLE);
        videoProgLayout.setSeekQuickOperationProgress(strIncrement, strCurrentTime, progress);
    }

    public void setFileName(String fileName) {
        // Requires the layout to contain the file-name view; nothing here checks it for null.
        mFileName.setText(fileName);
    }

    public void show() {
        // Does nothing while locked; callers that must show the controls anyway use show(int),
        // which does not test the lock.
        if (checkLock()) {
            return;
        }
        show(DEFAULT_TIME_OUT);
    }

    /**
     * 显示很长时间，在进度条拖动的时候不会自动 hide
     */
    public void showLong() {
        // Unlike show(), this does not test the lock state.
        show(DEFAULT_LONG_TIME_SHOW);
    }

    /**
     * A timeout of 0 schedules no fade-out and also leaves any fade-out already queued in place.
     */
    public void show(int timeout) {
        logger.d("show:mShowing=" + mShowing + ",timeout=" + timeout);
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
        // The first show makes everything visible and starts the refresh loop. The info bar
        // appears only when the title is not hidden and the player is initialized. A later show
        // while already visible only refreshes the message bar text.
        if (!mShowing) {
            showButtons(true);
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            if (controllerBottom != null) {
                controllerBottom.onShow();
            }
            if (!hideTitle) {
                if (mPlayer.isPlayInitialized()) {
                    mSystemInfoLayout.setVisibility(View.VISIBLE);
                    mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
                } else {
                    mSystemInfoLayout.setAnimation(null);
                    mSystemInfoLayout.setVisibility(View.GONE);
                }
            } else {
                mSystemInfoLayout.setAnimation(null);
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
            // The message is handled on a later turn of the handler's looper; when show runs on
            // that thread, mShowing is already true by then, so the loop re-arms.
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);

            mShowing = true;
        } else if (mIsShowMessage) {
            if (mMessageLayout.getVisibility() == GONE) {
                mMessageLayout.setVisibility(View.VISIBLE);
                mMessageLayout.startAnimation(mAnimSlideInTop);
            }
            mTvMessage.setText(mBuilderMessage);
        }
        // The lock icon is shown unless hideLock is set, and any pending delayed hide of it is
        // cancelled.
        if (ivLock != null) {
            if (!hideLock) {
                mHandler.removeCallbacks(lockRunnable);
                ivLock.setVisibility(VISIBLE);
            }
        }
    }


    public void showMessage(SpannableStringBuilder strBuilder) {
        // The message stays until the next hide, because both hide methods clear mIsShowMessage.
        mIsShowMessage = true;
        mBuilderMessage = strBuilder;
        show(DEFAULT_TIME_OUT);
    }

    public void hide(int status) {
        // Only an IllegalArgumentException is caught here, so this method expects controllerBottom
        // to be set while showing. Unlike hide(), it hides the lock icon at once and leaves the
        // brightness or volume overlay alone.
        logger.d("hide:mShowing=" + mShowing + ",status=" + status);
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                controllerBottom.onHide(status != ALL_HIDE && !checkLock() ? PART_HIDE : ALL_HIDE);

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
        if (ivLock != null) {
            mHandler.removeCallbacks(lockRunnable);
            ivLock.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // Catches any exception, including one from a bottom bar that is not set. The controller
        // root becomes GONE only when the info-bar slide-out animation ends.
        logger.d("hide:mShowing=" + mShowing);
        if (mShowing) {
            try {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                controllerBottom.onHide(checkLock() ? ALL_HIDE : PART_HIDE);

                if (mPlayer.isPlayInitialized()) {
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                }
                if (mMessageLayout.getVisibility() == View.VISIBLE) {
                    mMessageLayout.startAnimation(mAnimSlideOutTop);
                    mMessageLayout.setVisibility(GONE);
                }
            } catch (Exception ex) {
                logger.e(Log.getStackTraceString(ex));
            }
            mShowing = false;
            mIsShowMessage = false;
            if (lightShow || audioShow) {
                hindLightAndVoice();
            }
        }
        // Right after a lock the icon stays visible and lockRunnable hides it five seconds later;
        // in every other case it is hidden straight away.
        if (isLock) {
            isLock = false;
            mHandler.postDelayed(lockRunnable, DEFAULT_TIME_OUT);
        } else {
            if (ivLock != null) {
                ivLock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否处于锁定状态
     */
    protected boolean checkLock() {
        // The single test for lock state; show(), hide(), uiPlaying and dispatchTouchEvent all
        // branch on it.
        return lockStatus == VIDEO_LOCK;
    }

    /**
     * 设置是否锁定
     */
    protected void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public boolean isLock() {
        return checkLock();
    }

    /**
     * Changes only the state and the icon image; unlike the lock button it leaves the seekbars,
     * the controls and the orientation unchanged.
     */
    public void setLock(int lockStatus) {
        setLockStatus(lockStatus);
        setIvLockImg(lockStatus);
    }

    /**
     * Reads fresh position and duration from the player and returns the clamped position that the
     * refresh loop uses to time its next tick.
     */
    private long setProgress() {

        mCurrentPosition = mPlayer.getCurrentPosition();
        mDuration = mPlayer.getDuration();
        return setProgress(mDuration, mCurrentPosition);
    }

    /**
     * Negative positions become 0, and positions within 800 of the end snap to the duration: with
     * duration 60,000, position 59,300 is shown as 60,000. The clamped value goes only to the bar
     * and the return value; mCurrentPosition stays as it was.
     */
    private long setProgress(long duration, long position) {
        if (position < 0) {
            position = 0;
        }
        if (position + 800 > duration) {
            position = duration;
        }
        mDuration = duration;
        if (controllerBottom != null) {
            controllerBottom.setProgress(duration, position);
        }
        return position;
    }

    /**
     * Clamps the pending seek position into 0..mDuration. The overlay receives the formatted
     * position, the formatted duration and their ratio, for example 30,000 of 120,000 gives 0.25.
     */
    private void seekControlByPosition() {
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        if (mCurrentPosition > mDuration) {
            mCurrentPosition = mDuration;
        }
        setSeekQuickOperationProgress(XesTimerUtils.generateTime(mCurrentPosition),
                XesTimerUtils.generateTime(mDuration), (float) mCurrentPosition / mDuration);
    }

    /**
     * While locked, every touch outside the lock icon is consumed. Each finger lift toggles the
     * icon, and a shown icon hides itself again after five seconds. Touches on the icon dispatch
     * normally, so its click can unlock.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (checkLock()
                && !XesViewUtils.isTouchPointInView(ivLock,
                ev.getX(),
                ev.getY())) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (ivLock != null) {
                    if (ivLock.getVisibility() == VISIBLE) {
                        ivLock.setVisibility(View.GONE);
                        mHandler.removeCallbacks(lockRunnable);
                    } else {
                        if (!hideLock) {
                            ivLock.setVisibility(VISIBLE);
                            mHandler.postDelayed(lockRunnable, DEFAULT_TIME_OUT);
                        }
                    }
                }
            }
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void hideLock(boolean hide) {
        // Does nothing when the layout has no lock icon; otherwise it stores the flag that show()
        // and dispatchTouchEvent consult.
        if (ivLock == null) {
            return;
        }
        this.hideLock = hide;
        if (hide) {
            ivLock.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch pushes the system-UI hide back by another five seconds.
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        // Touches on the lock icon skip gesture detection, so a tap on the icon is not also read
        // as a toggle or a slide.
        if (XesViewUtils.isTouchPointInView(ivLock, event.getX(), event.getY())) {
            return super.onTouchEvent(event);
        }
        if (touch) {
            return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }

    public void setCanTouch(boolean canTouch) {
        this.touch = canTouch;
    }

    protected CommonGestures.GestureTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Single-tap toggle; it hides with ALL_HIDE, removes the loading view once buffering reports
     * 100 percent, and closes an open share popup.
     */
    protected void gestureOnSingleTop() {
        if (mShowing) {
            hide(ALL_HIDE);
        } else {
            show();
        }
        if (mPlayer.getBufferPercentage() >= 100) {
            mPlayer.removeLoadingView();
        }
        if (sharePopWindowView != null && sharePopWindowView.isShow()) {
            sharePopWindowView.hide();
        }
    }

    private void setVolume(int v) {
        // Clamps into 0..mMaxVolume and shows the real fraction: with a maximum of 15, a request
        // for 16 sets 15 and shows 1.0.
        if (v > mMaxVolume) {
            v = mMaxVolume;
        } else if (v < 0) {
            v = 0;
        }

        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        setVolumeScale((float) v / mMaxVolume);
    }

    public void setCanVer(boolean canVer) {
        this.canVer = canVer;
    }

    /**
     * Same clamp as setVolume(int), but the overlay shows the caller's scale instead of one
     * recomputed from the clamped volume.
     */
    private void setVolume(int v, float scale) {
        if (v > mMaxVolume) {
            v = mMaxVolume;
        } else if (v < 0) {
            v = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        setVolumeScale(scale);
    }

    /**
     * Writes the window's brightness override, clamped into 0.01..1.
     */
    private void setBrightness(float f) {
        WindowManager.LayoutParams localLayoutParams = mContext.getWindow().getAttributes();
        localLayoutParams.screenBrightness = f;
        if (localLayoutParams.screenBrightness > 1.0F) {
            localLayoutParams.screenBrightness = 1.0F;
        } else if (localLayoutParams.screenBrightness < 0.01f) {
            localLayoutParams.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(localLayoutParams);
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

    /**
     * Volume keys act only on key down and consume the matching key up, stepping the system volume
     * by one with a two-second overlay. Play/pause keys toggle only on their first press; repeats
     * fall through to the default branch, which shows the controls and passes the key on. Back
     * stops the player and is consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            setVolume(mVolume + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? +1 : -1));
            mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
            sendHideVollum = true;
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 2000);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MUTE) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                doPauseResume();
                show(DEFAULT_TIME_OUT);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPlayer.stop();
            return true;
        } else {
            show(DEFAULT_TIME_OUT);
            return super.dispatchKeyEvent(event);
        }
    }


    /**
     * Only writes a log line; all the timed system-UI hides end here.
     */
    public void showSystemUi(boolean visible) {
        Loger.d("----->", "MediaController showSystemUi " + visible);


    }

    /**
     * Sets the window's buttonBrightness through reflection: -1, no override, while the controls
     * show, and 0 when they hide. If the field cannot be set, the window attributes are reapplied
     * unchanged.
     */
    private void showButtons(final boolean show) {
        Window win = mContext.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        float val = show ? -1 : 0;
        try {
            Field buttonBrightness = winParams.getClass().getField("buttonBrightness");
            buttonBrightness.set(winParams, val);
        } catch (Exception ex) {
        }

        win.setAttributes(winParams);
    }

    /**
     * Horizontal videos open with the controls showing and vertical ones with them hidden.
     */
    public void onPlayOpenSuccess(final boolean isVerticalVideo) {
        updatePausePlay();
        if (!isVerticalVideo) {
            show();
        } else {
            hide();
        }
    }

    protected void updatePausePlay() {
        // The cached value lets setControllerBottom start a bar that is attached later in the
        // right play state.
        isPlayIng = mPlayer.isPlaying();
        if (controllerBottom != null) {
            controllerBottom.updatePausePlay(isPlayIng);
        }
    }

    private void doPauseResume() {
        boolean doPlaying = !mPlayer.isPlaying();
        doPauseResume(doPlaying);
    }

    /**
     * 暂停或播放
     *
     * @param doPlaying
     */
    public void doPauseResume(boolean doPlaying) {
        // Both branches end in updatePausePlay, so the bottom bar always reflects the new state.
        if (doPlaying) {
            mPlayer.start();
        } else {
            mPlayer.pause();
        }
        updatePausePlay();
    }

    /**
     * Hook for the back button; the default stops the player.
     */
    protected void onBackClick() {

        mPlayer.stop();

    }

    /**
     * Same landscape rule that inflateLayout uses; setControllerBottom uses it to decide whether
     * to push the next-button visibility.
     */
    protected boolean isLand() {
        int mConfig = getResources().getConfiguration().orientation;
        boolean isLandOrientation = mConfig == Configuration.ORIENTATION_LANDSCAPE;
        return WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mContext)
                ? ((PadAdaptionPage) mContext).isPadFullScreen()
                : isLandOrientation;
    }

    /**
     * 设置是否支持横竖屏切换
     *
     * @param autoOrientation
     */
    public void setAutoOrientation(boolean autoOrientation) {
        // Stored for later bars and passed on at once to an attached one.
        this.autoOrientation = autoOrientation;
        if (controllerBottom != null) {
            controllerBottom.setAutoOrientation(autoOrientation);
        }
    }

    /**
     * Shows first and toggles after: if playing, the controls stay up for two minutes and playback
     * pauses; if paused, the normal timeout is set and playback resumes.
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

    /**
     * Each setter updates the stored value for later bars and passes it on at once to an attached
     * bar.
     */
    public void setPlayNextVisable(boolean playNextVisable) {
        this.playNextVisable = playNextVisable;
        if (controllerBottom != null) {
            controllerBottom.setPlayNextVisable(playNextVisable);
        }
    }

    public void setPlayNextDisable(boolean playNextDisable) {
        this.playNextDisable = playNextDisable;
        if (controllerBottom != null) {
            controllerBottom.setPlayNextDisable(playNextDisable);
        }
    }

    public boolean isPlayNextDisable() {
        return playNextDisable;
    }

    public boolean isPlayNextVisable() {
        return playNextVisable;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStartTrackingTouch(seekBar);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSeekListener.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * After the shared release handling seeks, playback is started regardless of its state before
     * the drag.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekListener.onStopTrackingTouch(seekBar);
        mPlayer.start();
    }

    ViewGroup seekBarBottomLayout;

    /**
     * 播放下一个视频
     */
    public void playNewVideo() {

    }

    private void setGraphicOperationProgress(int imageResourceID, float Progress) {

    }

    /**
     * 课件分享
     */
    protected void clickShare() {
        // When CommonUtils.checkConfiguration passes, sharing is left to the handleClickShare()
        // hook. Otherwise one share view is created and kept; before each show it is attached
        // again to parentView if it has no parent or a different one.
        if (CommonUtils.checkConfiguration(getContext())) {
            handleClickShare();
        } else {

            if (sharePopWindowView == null) {
                sharePopWindowView = new NewCtSharePopWindowView(mContext, shareEntity, new NewCtSharePopWindowView.ShareClickListener() {
                    @Override
                    public void click(ShareEntity entity, View view, int type) {
                        // Closes the share view before handing the chosen entity and type to the
                        // handleClickShare(entity, type) hook.
                        logger.i("解决View点击问题");
                        sharePopWindowView.hide();
                        handleClickShare(entity, type);
                    }
                });
                addShareWindow();
            } else {
                ViewGroup mParent = (ViewGroup) sharePopWindowView.getmView().getParent();
                if (mParent != null) {
                    if (mParent != parentView) {
                        mParent.removeView(sharePopWindowView.getmView());
                        addShareWindow();
                    }
                } else {
                    addShareWindow();
                }
            }
            sharePopWindowView.show();
        }
    }

    private void addShareWindow() {
        // Adds the share view to fill parentView, so parentView must be set before sharing reaches
        // this point.
        parentView.addView(sharePopWindowView.getmView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    NewCtSharePopWindowView sharePopWindowView;
    ShareEntity shareEntity;

    public View.OnClickListener getOnShareClick() {
        return onShareClick;
    }

    /**
     * Hides the controls, tells the player about the share, then opens the share flow.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
            mPlayer.onShare();
            clickShare();
        }
    };


    public void setShareVisible(boolean isShow) {
        // Requires the layout to contain the share button; this method does not check it for null.
        if (isShow) {
            imgBtnVideoShare.setVisibility(VISIBLE);
        } else {
            imgBtnVideoShare.setVisibility(GONE);
        }
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Hook that receives the share chosen in the popup; empty here.
     */
    protected void handleClickShare(ShareEntity b, int shareType) {

    }

    /**
     * Hook used when the configuration check passes; empty here.
     */
    protected void handleClickShare() {

    }


    public int getmAnchorLocation() {
        return mAnchorLocation;
    }

    public void setmAnchorLocation(int mAnchorLocation) {
        // Read only by setAnchorView, so it must be set before the popup is shown.
        this.mAnchorLocation = mAnchorLocation;
    }

    public void setDrawHeight(boolean drawHeight) {
        // The popup height is chosen in initResources during construction, so changing this
        // afterwards does not resize the current window.
        this.isDrawHeight = drawHeight;
    }
}
