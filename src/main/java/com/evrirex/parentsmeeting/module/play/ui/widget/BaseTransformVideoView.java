/*
 * Hosts the video surface and player for playback screens, driving the player and forwarding its
 * events. A screen calls onCreate to attach a TextureView, start orientation tracking, register
 * screen, unlock and headset receivers, and create the PlayerService. playNewVideo moves to a pool
 * thread when called on the main thread, stops the previous video under mOpenLock, resets position
 * state and opens a URI or a stream. The player's callbacks run through
 * vPlayerServiceListenerProxy, which calls the subclass hook and then the listener from
 * getWrapListener. The surface is handed to the player whenever both exist, and onDestroy tears
 * down receivers, surface, player and view.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack.VPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放视频内核
 */
public abstract class BaseTransformVideoView extends ConstraintLayout implements BackMediaPlayerControl, TextureView.SurfaceTextureListener {
    public static final int VIDEO_CANCLE = 211;
    public static final int VIDEO_REQUEST = 210;
    /**
     * Values for setCurOrientationLock; a landscape lock suppresses sensor portrait requests, a
     * portrait lock suppresses sensor landscape requests, and ORIENTATION_LOCK_NON lets both
     * through.
     */
    public static final int ORIENTATION_LOCK_NON = 0x00000000;
    public static final int ORIENTATION_LOCK_PORTRAIT = 0x00000001;
    public static final int ORIENTATION_LOCK_LANDSCAPE = 0x00000002;
    private static final String TAG = BaseTransformVideoView.class.getSimpleName();
    /**
     * 用户解锁监听
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(
            Intent.ACTION_USER_PRESENT);

    /**
     * Built with SCREEN_ON and given SCREEN_OFF in the static block, so the single ScreenReceiver
     * gets both screen transitions.
     */
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(
            Intent.ACTION_SCREEN_ON);

    private static final IntentFilter HEADSET_FILTER = new IntentFilter(
            Intent.ACTION_HEADSET_PLUG);

    // width,height
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;
    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;
    /**
     * 视频崩溃
     */
    public static final int VIDEO_CRASH = 1200;
    /**
     * Message codes for vPlayerHandler; CLOSE_START is sent by the proxy's onCloseStart so the
     * PlayerListener is called on the handler's thread.
     */
    private static final int BUFFER_PROGRESS = 12;
    private static final int CLOSE_START = 21;

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    protected TextureView videoView;
    /**
     * 播客内核及播放控制
     */
    protected volatile PlayerService vPlayer;
    protected Activity activity;
    protected PlayerListener playerListener;
    protected String mDisplayName;
    protected boolean mFromStart;
    protected String video;
    protected long mCurrentPosition;
    protected long mDuration;
    private boolean mIsHWCodec = false;
    private int mVideoWidth;
    private int mVideoHeigth;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Set when createPlayer builds the PlayerService and cleared in destoryPlayer, so
     * vPlayer.onDestroy runs at most once per creation.
     */
    private volatile boolean mServiceConnected = false;

    private boolean mIsCanPlay = true;
    private boolean mSurfaceCreated = false;
    protected boolean mIsLand = false;
    protected boolean mIsEnd = false;
    protected Logger logger;
    private int mStatusBarHeight = 0;
    private int mPortVideoHeight = 0;
    private int mVideoMode = 4;
    private boolean isVerticalVideo = false;
    private float userRatio = 0;
    protected float leftVolume = 1;
    protected float rightVolume = 1;
    protected boolean mIsAutoOrientation = true;
    protected boolean mIsPlayerEnable = true;
    protected boolean isUserPause = false;
    private boolean mIsMute = false;
    private ScreenReceiver mScreenReceiver;
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private boolean mReceiverRegistered = false;
    private boolean mHeadsetPlaying = false;
    /**
     * Cleared by exePlayVideo and exePlayStreamVideo before a new open and set inside
     * playVideoInternal under mOpenLock.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    /**
     * Guards opening in playVideoInternal and stopping in psPlayerReleaseAndStopSync, so a release
     * from a pool thread cannot interleave with psInit and playFile.
     */
    private Object mOpenLock = new Object();
    protected boolean last = false;
    private Surface mSurface;
    protected float mySpeed = 1.0f;
    private boolean isCanChangeOrientation = true;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the view, normally the main thread.
     */
    private Handler vPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Toggles on the player's buffering state: paused while isBuffering() is true,
                // otherwise startPlayer, which itself does nothing once mIsEnd is set.
                case BUFFER_PROGRESS: {
                    Loger.d("----->", "XESVideoView2 BUFFER_PROGRESS isBuffering()=" + vPlayer.isBuffering() + " getBufferProgress()=" + vPlayer.getBufferProgress());
                    if (vPlayer.isBuffering()) {
                        logger.d("XESVideoView2 BUFFER_PROGRESS pausePlayer()");
                        pausePlayer();
                    } else {
                        logger.d("XESVideoView2 BUFFER_PROGRESS startPlayer()");
                        startPlayer();
                    }
                    break;
                }
                case CLOSE_START:
                    if (playerListener != null) {
                        playerListener.onCloseStart();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    boolean disable;
    protected int procotol;
    protected String stream;
    protected Uri mUri;
    private long mStartPos;
    protected int curRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;// 当前请求的屏幕方向

    private boolean isSystemLockOrientation;
    private int isRefrsh = 10;
    protected PlayerConfig.VideoRect videoRect;
    private boolean destroyNotStop = false;
    /**
     * 下次Surface销毁时不暂停播放器，仅生效一次
     */
    private boolean destroyNotStopOnce = false;
    HashMap<String, String> heads;
    VPlayerListener vPlayerListener;
    /**
     * Every callback first runs this class's hook (openStart, bufferStart, playComplete and so on)
     * and then forwards to getWrapListener(), so subclass state is updated before outside
     * listeners see the event; onCloseComplete and onPlayError only forward.
     */
    protected VPlayerListener vPlayerServiceListenerProxy = new VPlayerCallBack.SimpleVPlayerListener() {

        @Override
        public void getPSServerList(int current, int max, boolean recover) {
            dispatchSuccess(current, max, recover);
        }

        @Override
        public void onOpenStart() {
            openStart();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenStart();
            }
        }

        @Override
        public void onOpenSuccess() {
            openSuccess();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenSuccess();
            }
        }

        @Override
        public void onOpenFailed(int err, int fromId) {
            // The error details are read from the player at callback time and handed to the
            // subclass together with the raw codes before the outer listener gets them.
            final MediaErrorInfo errorInfo = vPlayer.getMediaErrorInfo();
            openFailed(errorInfo, err, fromId);
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenFailed(err, fromId);
            }
        }

        @Override
        public void onBufferStart() {
            bufferStart();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
            bufferComplete();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onBufferComplete();
            }
        }

        @Override
        public void onSeekComplete() {
            seekComplete();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onSeekComplete();
            }
        }

        @Override
        public void onPlaybackComplete() {
            playComplete();
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlaybackComplete();
            }
        }

        @Override
        public void onCloseStart() {
            // Posted rather than called so playerListener.onCloseStart runs on the handler's
            // thread while the outer listener is called on the callback's own thread.
            vPlayerHandler.sendEmptyMessage(CLOSE_START);
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onCloseStart();
            }
        }

        @Override
        public void onCloseComplete() {
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onCloseComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            videoSizeChange(width, height);
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onPlaying(long position, long duration) {
            // The subclass hook sees every tick, including duplicates and out-of-range positions
            // that the checks below then keep from the outer listener and from mCurrentPosition.
            BaseTransformVideoView.this.onPlaying(position, duration);
            if (position == mCurrentPosition) {
                logger.d("currentPosition=" + position + "重复return");
                return;
            }
            // Compares whole seconds, so sub-second overshoot passes: position 10999 with duration
            // 10000 gives 10 vs 10 and is kept, while 11000 vs 10999 gives 11 vs 10 and is
            // dropped.
            if (((int) (position / 1000)) > ((int) (duration / 1000))) {
                logger.w("currentPosition>duration异常！！！！！！！！！！！" + position + "," + duration);
                return;
            }
            mCurrentPosition = position;
            mDuration = duration;
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlaying(position, duration);
            }
        }

        @Override
        public void onPlayError() {
            final VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlayError();
            }
        }
    };

    public BaseTransformVideoView(Context context) {
        super(context);
        // The cast means the view must be inflated or constructed with an Activity context,
        // otherwise construction throws ClassCastException; receivers and orientation requests all
        // go through this activity.
        activity = (Activity) context;
        logger = LoggerFactory.getLogger("VIDEO_PLAYER_LOG_FILTER");
        logger.setLogMethod(false);
        logger.i("video player create 1");
    }

    public BaseTransformVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        logger = LoggerFactory.getLogger("VIDEO_PLAYER_LOG_FILTER");
        logger.setLogMethod(false);
        logger.i("video player create 2");
    }

    /**
     * The flag keeps a second call from registering duplicate receivers. HEADSET_PLUG is a sticky
     * broadcast, so HeadsetPlugReceiver gets the current plug state right after registration.
     */
    private void registerAllReceivers() {
        if (!mReceiverRegistered) {
            mScreenReceiver = new ScreenReceiver();
            activity.registerReceiver(mScreenReceiver, SCREEN_FILTER);

            mUserPresentReceiver = new UserPresentReceiver();
            activity.registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);

            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            activity.registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);

            mReceiverRegistered = true;
        }
    }

    /**
     * The receiver fields stay set after unregistering, so a repeated call makes
     * unregisterReceiver throw IllegalArgumentException; it is caught here and the flag is cleared
     * either way.
     */
    private void unRegisterAllReceivers() {
        try {
            if (mScreenReceiver != null) {
                activity.unregisterReceiver(mScreenReceiver);
            }
            if (mUserPresentReceiver != null) {
                activity.unregisterReceiver(mUserPresentReceiver);
            }
            if (mHeadsetPlugReceiver != null) {
                activity.unregisterReceiver(mHeadsetPlugReceiver);
            }
        } catch (IllegalArgumentException e) {
            Loger.e(TAG, e);
        }
        mReceiverRegistered = false;
    }

    public boolean isUserPause() {
        return isUserPause;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Needs a created player and either mUri or stream. Opening is done under mOpenLock: attach
     * the proxy listener, initialize the player at getStartPosition() with the hardware codec
     * flag, attach the surface, then start the file or stream.
     */
    private void playVideoInternal() {
        if (vPlayer == null) {
            logger.e("视频播放监控器未创建");
            return;
        }
        if (mUri == null && stream == null) {
            logger.e("播放地址为空null");
            return;
        }
        synchronized (mOpenLock) {
            mOpened.set(true);
            vPlayer.setVPlayerListener(vPlayerServiceListenerProxy);
            logger.i("OPEN_FILE mUri != null vPlayer.initialize mUri=" + mUri);
            // 初始化播放器
            vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListenerProxy, mIsHWCodec);
            // User identification is only pushed when the underlying engine is a PSIJK instance;
            // other engines skip this step.
            if (vPlayer.getPlayer() instanceof PSIJK) {
                vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
            }
            try {
                // Attaches the surface if onSurfaceTextureAvailable already ran; if the texture
                // appears later, that callback attaches it, so whichever happens last completes
                // the link.
                setSurface();
                // mUri takes priority, since exePlayStreamVideo nulls mUri; only the URI path
                // fires onOpenStart here, the stream path relies on the player's own callbacks.
                if (mUri != null) {
                    vPlayer.playFile(mUri.toString(), 0, heads);
                    if (vPlayerServiceListenerProxy != null) {
                        vPlayerServiceListenerProxy.onOpenStart();
                    }
                } else {
                    vPlayer.playPSVideo(stream, procotol);
                }
                // Applied after the open so the new playback starts muted; setVolume also stores 0
                // in leftVolume and rightVolume.
                if (isSilent) {
                    setVolume(0, 0);
                }
            } catch (IOException e) {
                logger.e("播放文件出错" + e.toString());
                logger.e(Log.getStackTraceString(e));
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                logger.e(Log.getStackTraceString(e));
            }
        }
    }

    private boolean isSilent = false;

    /**
     * 设置视频静音
     */
    public void setSilent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    /**
     * 设置视频播放层 视频播放后再设置Surface，必须在这个方法后面设置
     */
    private void setSurface() {
        // Needs both a player and a live Surface; otherwise it only logs, and the later of
        // playVideoInternal or onSurfaceTextureAvailable does the attach.
        if (vPlayer != null && mSurface != null) {
            vPlayer.setSurface(mSurface);
        } else {
            logger.e("当前播放器没有设置Surface");
        }
    }

    /**
     * Final entry point that must run before playback. Landscape state comes from the
     * configuration, but on pads the page's full-screen flag overrides it, which requires the
     * context to be a PadAdaptionPage.
     */
    public final void onCreate() {
        logger.i("调用video player 的onCreate的方法");
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())) {
            PadAdaptionPage padAdaptionPage = (PadAdaptionPage) getContext();
            mIsLand = padAdaptionPage.isPadFullScreen();
        }
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);
        video = "ijk";
        onSelect();
    }

    public final void adjustVideoSize(PlayerConfig.VideoRect videoRect) {
        this.videoRect = videoRect;
    }

    /**
     * Order matters: the view must exist before orientation and receivers react to it, and
     * createPlayer comes last so setControllerFileName runs with the view in place.
     */
    private void onSelect() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadView();
        initAutoOrientation();
        registerAllReceivers();
        createPlayer();
    }

    public int getCurRequestOrientation() {
        return curRequestOrientation;
    }

    public void setCurRequestOrientation(int curRequestOrientation) {
        this.curRequestOrientation = curRequestOrientation;
    }

    public void banCanChangeOrientation() {
        isCanChangeOrientation = false;
    }

    /**
     * 恢复
     */
    public void resetCanChangeOrientation() {
        // Mirrors the system auto-rotate setting: 0 means rotation is off and blocks sensor
        // changes; if the setting cannot be read, changes stay allowed.
        boolean can = true;
        try {
            if (Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0) {
                can = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        isCanChangeOrientation = can;
    }

    public boolean isCanChangeOrientation() {
        return isCanChangeOrientation;
    }

    protected void playOldVideo() {
        playNewVideo(mUri, mDisplayName, heads);
    }

    /**
     * The listener requests an activity orientation whenever the sensor angle settles in a new
     * range, unless banned, the system auto-rotate is off, or the matching lock is set.
     */
    private void initAutoOrientation() {
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int t) {
                // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies
                // flat; anything outside 0..359 is ignored.
                if (!(t >= 0 && t <= 359))//t<0||t>359 不监听
                    return;
                if (!isCanChangeOrientation) {
                    return;
                }
                // Read on every sensor event so a change to the system auto-rotate switch takes
                // effect without re-registering.
                try {
                    isSystemLockOrientation = (Settings.System.getInt(activity.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION) == 0);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if (isSystemLockOrientation) {//检测系统是否自动旋转
                    return;
                }
                int cur = judgeCurRequestOrientation(t);// -1 中间角度，不需要旋转

                if (cur == -1 || (curRequestOrientation == cur)) {//判断是不是不需要旋转 和 判断当前方向是不是一致的 返回
                    return;
                }
                // Stored before the lock check, so an angle whose request is suppressed by a lock
                // is still remembered and is not requested again until the angle moves to another
                // range.
                curRequestOrientation = cur;//保存一下当前屏幕方向
                switch (curRequestOrientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        if (curOrientationLock != ORIENTATION_LOCK_LANDSCAPE) {
                            activity.setRequestedOrientation(curRequestOrientation);
                        }
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        if (curOrientationLock != ORIENTATION_LOCK_PORTRAIT) {
                            activity.setRequestedOrientation(curRequestOrientation);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Honors a disable(true) issued before onCreate; devices without an orientation sensor
        // never get the listener enabled here.
        if (!disable) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }
    }

    /**
     * Also toggles an already created listener; enabling here skips the canDetectOrientation check
     * made in initAutoOrientation.
     */
    public void disable(boolean disable) {
        this.disable = disable;
        if (mOrientationEventListener != null) {
            if (disable) {
                mOrientationEventListener.disable();
            } else {
                mOrientationEventListener.enable();
            }
        }
    }

    /**
     * Maps a sensor angle to an orientation: 0..30 and 330..359 give portrait, 50..130 reverse
     * landscape, 230..310 landscape, and the bands in between give -1. For example 90 gives
     * reverse landscape, 40 gives -1 and 340 gives portrait.
     */
    private int judgeCurRequestOrientation(int t) {
        int cur;
        if (t < 330 && t > 30) {
            if (t >= 50 && t <= 130) {
                //反向横屏
                cur = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else if (t >= 230 && t <= 310) {
                //正向横屏
                cur = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                //中间过程忽略
                cur = -1;
            }
        } else {
            //正向竖屏
            cur = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return cur;
    }

    private int curOrientationLock = ORIENTATION_LOCK_NON;

    public void setCurOrientationLock(int curOrientationLock) {
        this.curOrientationLock = curOrientationLock;
    }

    /**
     * 静音
     */
    public void setMute(boolean isMute) {
        // Without a player the call is ignored and mIsMute keeps its old value; leftVolume and
        // rightVolume are not updated, so setVolume can later override the mute.
        if (vPlayer != null) {
            mIsMute = isMute;
            float volume = isMute ? 0 : 1;
            vPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 是否处于静音状态
     */
    public boolean isMute() {
        return mIsMute;
    }

    /**
     * 创建播放器
     */
    protected void createPlayer() {
        // Builds the player once with the application context; a second call is a no-op, so
        // switching videos reuses the same PlayerService.
        if (vPlayer == null) {
            vPlayer = new PlayerService(activity.getApplicationContext(), true);
            vPlayer.onCreate();
            mServiceConnected = true;

            if (mSurfaceCreated) {
                logger.d("createPlayer mSurfaceCreated=true");
            } else {
                logger.d("createPlayer mSurfaceCreated=false");
            }
            setControllerFileName();
        }
    }

    /**
     * Surface release is synchronous, but player teardown runs on a pool thread so the caller is
     * not blocked. The TextureView is only detached and dropped when this layout still owns it.
     */
    public void onDestroy() {
        unRegisterAllReceivers();
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                destoryPlayer();
            }
        });

        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        EventBus.getDefault().unregister(this);
        if (videoView != null && videoView.getParent() == this) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            videoView = null;
            ShouYeVideoView.destroy();
        }
    }

    /**
     * vPlayer.onDestroy runs first; the open player is then released only if it is not reporting
     * playback.
     */
    private void destoryPlayer() {
        if (mServiceConnected) {
            vPlayer.onDestroy();
            mServiceConnected = false;
        }
        if (isInitialized()) {
            if (!vPlayer.isPlaying()) {
                release();
            }
        }
    }

    /**
     * A view can have only one parent, so a TextureView that is already attached elsewhere is
     * detached before being added here at full size.
     */
    public void loadView() {
        if (videoView == null) {
            videoView = ShouYeVideoView.getVideoView(activity);
            videoView.setId(View.generateViewId());
        }
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView.setSurfaceTextureListener(this);

        setBackground(getResources().getDrawable(R.color.COLORS_00000000));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(videoView, layoutParams);
        setVideoViewLayoutParams();
    }

    /**
     * Pins the texture view's left and top edges to this layout's id; the size comes from the
     * layout params set in loadView until caculatePoint replaces it.
     */
    public void setVideoViewLayoutParams() {
        if (videoView != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.connect(videoView.getId(), ConstraintSet.LEFT,
                    getId(), ConstraintSet.LEFT);
            constraintSet.connect(videoView.getId(), ConstraintSet.TOP,
                    getId(), ConstraintSet.TOP);
            constraintSet.applyTo(this);
        }
    }

    /**
     * Does nothing without a videoRect. Resets isRefrsh to 10 before the size check.
     */
    public void caculatePoint() {
        if (videoRect != null) {
            isRefrsh = 10;
            logger.i("videoRect.h=" + videoRect.h + " videoRect.w=" + videoRect.w + " videoRect.x=" + videoRect.x + " videoRect.y=" + videoRect.y);
            int parentHeight = getHeight();
            int parentWidth = getWidth();
            // Before the first layout both sizes are 0; the computation is retried from the view's
            // message queue, which runs after layout, and repeats until a non-zero size is seen.
            if (parentHeight == 0 || parentWidth == 0) {//未layout
                logger.i("宽或者高位0");
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        caculatePoint();
                    }
                });
                return;
            }
            if (videoView == null) {
                return;
            }
            caculateViewInternal(parentHeight, parentWidth);
        }
    }

    /**
     * Scales the texture so that the videoRect region fills this view, then shifts it so that
     * region lines up with the view's top-left corner. Height is parentHeight / (h - y) and width
     * is parentWidth / w. For example, with a 1000x600 parent, w = 0.5, x = 0.25, y = 0.1 and h =
     * 0.6, the view becomes 2000x1200 and is translated by -500 + 1dp horizontally and -120 + 1dp
     * vertically. When h - y or w is not positive, nothing is changed and the previous layout
     * stays.
     */
    private void caculateViewInternal(int parentHeight, int parentWidth) {
        if (AppConfig.DEBUG) {
            logger.i(" videoView.X=" + videoView.getX() + " videoView.Y=" + videoView.getY() + " videoview.height=" + videoView.getHeight() + " videoview.width=" + videoView.getWidth());
        }

        // 按videoRect比例放大视频并平移，平移时附带1dp修正
        float videoHeight = 0;
        float videoWidth = 0;
        if (videoRect.h - videoRect.y > 0 && videoRect.w > 0) {
            videoHeight = parentHeight / (videoRect.h - videoRect.y);
            videoWidth = parentWidth / videoRect.w;
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning keeps this layout's other constraints, so only the texture view's edges,
            // size and translation change when applied.
            constraintSet.clone(this);
            constraintSet.connect(videoView.getId(), ConstraintSet.LEFT,
                    getId(), ConstraintSet.LEFT);
            constraintSet.connect(videoView.getId(), ConstraintSet.TOP,
                    getId(), ConstraintSet.TOP);
            constraintSet.constrainHeight(videoView.getId(), (int) (videoHeight));
            constraintSet.constrainWidth(videoView.getId(), (int) (videoWidth));
            constraintSet.setTranslation(videoView.getId(), -videoRect.x * videoWidth + XesDensityUtils.dp2px(1), -videoRect.y * videoHeight + XesDensityUtils.dp2px(1));
            // Records the scaled size actually applied; when the guard fails these keep their
            // previous values.
            mVideoHeigth = (int) (videoHeight);
            mVideoWidth = (int) (videoWidth);
            constraintSet.applyTo(this);
        }
        if (AppConfig.DEBUG) {
            if (videoView.getParent() != null) {
                logger.i("root.height=" + parentHeight
                        + " root.width=" + parentWidth
                        + " videoview.height=" + videoView.getHeight()
                        + " videoview.width=" + videoView.getWidth()
                        + " videoHeight=" + videoHeight
                        + " videoWidth:" + videoWidth
                        + " translationeX=" + (-videoRect.x * videoWidth)
                        + " translationY=" + (-videoRect.y * videoHeight)
                        + " videoView.X=" + videoView.getX()
                        + " videoView.y" + videoView.getY()
                        + " videoView.getVisibility()=" + videoView.getVisibility()
                        + " videoview parent is =" + ((View) videoView.getParent()).getVisibility()
                        + " videoview is son " + (videoView.getParent() == this)
                        + " videoview parent is " + (videoView.getParent())
                        + " videoview is " + videoView);
            }
        }
    }

    public TextureView getVideoView() {
        return videoView;
    }

    /**
     * 设置视频播放区域
     */
    public void setVideoLayout() {
        caculatePoint();
    }

    /**
     * 设置控制条显示/隐藏的键值
     */
    protected abstract void setControllerFileName();

    /**
     * load preferences
     */
    protected void loadVPlayerPrefs() {
        if (!isInitialized()) {
            return;
        }
        // Fixed player tuning: buffer 512 * 1024, and video quality 0 when reported free memory
        // exceeds 500 * 1024 * 1024, otherwise -16.
        vPlayer.setBuffer(512 * 1024);
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024L) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        // Restores full volume, but not when silent mode is on, so a muted open stays muted.
        if (!isSilent) {
            vPlayer.setVolume(1, 1);
        }
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }

    }

    /**
     * 播放视频文件（Uri形式）
     */
    public void playNewVideo(final Uri uri, final String displayName, final HashMap<String, String> heads) {
        // A null URI is rejected before any thread hop, so the previous video keeps playing.
        if (uri == null) {
            logger.e("播放的url为Null");
            return;
        }
        // On the main thread the stop and open are moved to AppThreadPool through a weakly held
        // task; from a worker thread they run inline and block the caller.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //防止外部调用进行下载或者io操作
            AppThreadPool.getInstance().execute(new WeakUriRun(this, uri, displayName, heads));
        } else {
            exePlayVideo(uri, displayName, heads);
        }
    }

    /**
     * Unlike the URI overload there is no null check, so a null stream reaches playVideoInternal,
     * which then refuses to open because mUri is also null.
     */
    public void playNewVideo(String stream, int protocol, final String displayName) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //防止外部调用进行下载或者io操作
            exePlayRun(new WeakStreamRun(this, stream, protocol, displayName));
        } else {
            exePlayStreamVideo(stream, protocol, displayName);
        }
    }

    /**
     * 放在线程池中执行
     */
    void exePlayRun(Runnable runnable) {
        AppThreadPool.getInstance().execute(runnable);
    }

    /**
     * Stops the previous video first, then resets position, end and codec state; mUri is cleared
     * so playVideoInternal selects the stream path.
     */
    private void exePlayStreamVideo(final String stream, int procotol, final String displayName) {
        psPlayerReleaseAndStopSync();
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = null;
        this.stream = stream;
        this.procotol = procotol;
        mDisplayName = displayName;
        mCurrentPosition = 0;
        mDuration = 0;
        if (mOpened != null) {
            mOpened.set(false);
        }
        // setControllerFileName is posted to the main thread because this method normally runs on
        // a pool thread.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setControllerFileName();
            }

        });
        playVideoInternal();
    }

    /**
     * Same reset as the stream path, but the stream field is left as is; a non-null mUri still
     * makes playVideoInternal open the file.
     */
    private void exePlayVideo(final Uri uri, final String displayName, HashMap<String, String> heads) {
        psPlayerReleaseAndStopSync();
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = uri;
        this.heads = heads;
        mDisplayName = displayName;
        mCurrentPosition = 0;
        mDuration = 0;
        if (mOpened != null) {
            mOpened.set(false);
        }
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setControllerFileName();
            }

        });
        playVideoInternal();
    }

    /**
     * 设置用户暂停状态
     */
    public void setUserPause(boolean isUserPause, boolean last) {
        this.isUserPause = isUserPause;
        this.last = last;
    }

    protected void onSeekComplete() {
        Loger.d("----->", "XESVideoView2 onSeekComplete");

    }

    public void setIsPlayerEnable(boolean isPlayerEnable) {
        this.mIsPlayerEnable = isPlayerEnable;
    }

    protected void playComplete() {
        Loger.d("----->", "XESVideoView2 playComplete" + " mDuration=" + mDuration + ",mCurrentPosition=" + mCurrentPosition);
        mIsEnd = true;
    }

    protected void playingPosition(long position, long duration) {
        mCurrentPosition = position;
        mDuration = duration;
    }

    protected void resultFailed(int arg1, int arg2) {
        Loger.d("----->", "XESVideoView2  resultFailed" + " arg1=" + arg1 + ",arg2=" + arg2);
        if (playerListener != null) {
            playerListener.resultFailed(arg1, arg2);
        }
    }

    /**
     * 关闭上次视频（同步）
     */
    private void psPlayerReleaseAndStopSync() {
        // Holding mOpenLock makes the stop wait for an open in progress, and an open started after
        // it waits for the stop.
        if (vPlayer != null) {
            synchronized (mOpenLock) {
                psPlayerReleaseAndStopLock();
            }
        }
    }

    /**
     * 关闭上次视频（锁状态下）
     */
    private void psPlayerReleaseAndStopLock() {
        // release is called before psStop on the same player; both run under the lock held by the
        // caller.
        vPlayer.release();
        vPlayer.psStop();
    }

    /**
     * BackMediaPlayerControl's release is asynchronous here: the stop is queued on AppThreadPool
     * and this returns at once.
     */
    @Override
    public void release() {
        releaseAsyn();
    }

    /**
     * 关闭上次视频（异步调用）
     */
    public void releaseAsyn() {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                psPlayerReleaseAndStopSync();
            }

        });
    }

    protected void resetMediaController() {
        setControllerFileName();
    }

    /**
     * public for xesplayer
     */
    public boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();

    }

    /**
     * 判断当前Activity是否处于最顶层
     */
    private boolean isRootActivity() {
        boolean isTop = false;
        if (ActivityUtils.getTopActivity() == activity) {
            isTop = true;
        }
        return isTop;
    }

    /**
     * Overridable so subclasses can wrap or replace the outer listener; every proxy callback reads
     * it at call time, so a change takes effect on the next event.
     */
    protected VPlayerListener getWrapListener() {
        return vPlayerListener;
    }

    /**
     * 这个监听主要用于播放的监听
     */
    public void setVPlayerListener(VPlayerListener vPlayerListener) {
        this.vPlayerListener = vPlayerListener;
    }

    /**
     * 开始播放
     */
    public void startPlayer() {
        // Once playback has completed nothing restarts it, including the screen-unlock and headset
        // receivers, until setmIsEnd(false) or a new video.
        if (mIsEnd) {
            return;
        }
        if (isInitialized()) {
            Loger.d("----->", "XESVideoView2 startPlayer1 " + "isInitialized()");
            isUserPause = false;
            if (!vPlayer.isPlaying()) {
                vPlayer.start();
            }
        } else {
            Loger.d("----->", "XESVideoView2 startPlayer1 " + "！isInitialized()");
        }
        // Sent even when the player is not initialized, so listeners see a playing event without
        // actual playback.
        sendPlayingChangeEvent(true);

    }

    /**
     * seek player
     */
    public void seekToPlayer() {
        long currentPosition = getCurrentPosition();
        vPlayer.seekTo(currentPosition);
    }

    public void stopPlayer() {
        Loger.d("----->", "XESVideoView2 stopPlayer");
        if (isInitialized()) {
            vPlayer.stop();
        }
        sendPlayingChangeEvent(false);
    }

    /**
     * pause player
     */
    public void pausePlayer() {
        Loger.d("----->", "xesVideoView2 pause2");
        if (isInitialized()) {
            vPlayer.pause();
            // Only called when initialized, unlike startPlayer and stopPlayer; the second argument
            // marks the event as not coming from the media control.
            sendPlayingChangeEvent(false, false);
        }
    }

    @Override
    public void start() {
        logger.d("xesVideoView2 start2");
        if (isInitialized()) {
            isUserPause = false;
            vPlayer.start();
        }
        // Media-control entry points post with the media-control flag 1 and clear or set
        // isUserPause; the internal startPlayer and pausePlayer post 0.
        sendPlayingChangeEvent(true, true);

    }

    @Override
    public void pause() {
        logger.d("xesVideoView2 pause1");
        if (isInitialized()) {
            vPlayer.pause();
            isUserPause = true;
            sendPlayingChangeEvent(false, true);
        }
    }

    /**
     * 传递当前播放状态
     *
     * @param isPlaying
     */
    private void sendPlayingChangeEvent(boolean isPlaying) {
        sendPlayingChangeEvent(isPlaying, false);
    }

    /**
     * isFromMediaControl:是否由媒体控制按钮触发 发送播放状态变化事件
     */
    private void sendPlayingChangeEvent(boolean isPlaying, boolean isFromMediaControl) {
        // Posts one event code for playing and another for not playing, with the second argument 1
        // or 0 for whether the media control caused it.
        EventMessage.post(activity, isPlaying ? 4871 : 4872, isFromMediaControl ? 1 : 0);
    }

    /**
     * 设置音量
     */
    public void setVolume(float leftVolume, float rightVolume) {
        // The values are kept even without a player.
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (vPlayer != null) {
            vPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void stop() {
        // Stopping through BackMediaPlayerControl goes to the subclass's onBackPressed; stop2
        // stops the player directly.
        onBackPressed();
    }

    /**
     * stop2
     */
    public void stop2() {
        if (isInitialized()) {
            vPlayer.stop();
        }
    }

    @Override
    public void seekTo(long pos) {
        if (isInitialized()) {
            logger.d("seekTo 成功 " + pos);
            vPlayer.seekTo(pos);
        } else {
            logger.d("seekTo 失败 " + pos);
        }
        // The listener is told about the seek even when the player was not initialized and no seek
        // was issued.
        if (playerListener != null) {
            playerListener.onSeekTo(pos);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mySpeed = speed;
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        // Uninitialized players report 1.0 rather than the mySpeed set through setSpeed.
        if (isInitialized()) {
            return vPlayer.getSpeed();
        }
        return 1.0f;
    }

    @Override
    public boolean isPlaying() {
        if (isInitialized()) {
            return vPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPlayInitialized() {
        return isInitialized();
    }

    public boolean isIsPlayerEnable() {
        return mIsPlayerEnable;
    }

    /**
     * @return the length of the current media item, in milli-seconds, 0 if the player is not initialized
     */
    @Override
    public long getDuration() {
        if (isInitialized())
            return vPlayer.getDuration();
        else
            return 0;
    }

    @Override
    public void changeLOrP() {
        if (playerListener != null) {
            playerListener.changeLOrP();
        }
    }

    /**
     * @return the current playing time in milli-seconds
     */
    @Override
    public long getCurrentPosition() {
        return vPlayer.getCurrentPosition();
    }

    /**
     * 获取视频缓存对于控制器
     */
    @Override
    public int getBufferPercentage() {
        if (isInitialized()) {
            // The progress is already 0..100 and is truncated, so 37.5 gives 37.
            return (int) vPlayer.getBufferProgress();
        } else {
            return 0;
        }
    }

    @Override
    public void removeLoadingView() {
        if (playerListener != null) {
            playerListener.removeLoadingView();
        }
    }

    @Override
    public boolean isLandSpace() {
        return mIsLand;
    }

    public void setIsLand(boolean mIsLand) {
        this.mIsLand = mIsLand;
    }

    @Override
    public int getVideoHeight() {
        // Landscape returns the texture view's measured height, so videoView must be loaded;
        // portrait returns the height fixed in onCreate.
        if (mIsLand) {
            return videoView.getHeight();
        } else {
            // The status bar height is taken from the visible frame's top and kept in
            // mStatusBarHeight; if the top is 0 it is measured again on the next call.
            if (mStatusBarHeight == 0) {// 获取状态栏高度
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                mStatusBarHeight = rect.top;
            }
            return mPortVideoHeight;
        }

    }

    /**
     * 由MediaPlayerActivity触发
     */
    public abstract void onBackPressed();

    /**
     * 显示锁屏提示
     */
    public abstract void showLockTips(final boolean enable);

    @Override
    public void onShare() {
        if (playerListener != null) {
            playerListener.onShare();
        }
    }

    public void setIsCanPlay(boolean isCanPlay) {
        this.mIsCanPlay = isCanPlay;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is wrapped for each available texture and released in
        // onSurfaceTextureDestroyed, so the player never holds one from a destroyed texture.
        mSurface = new Surface(surfaceTexture);
        setSurface();
        logger.i("onSurfaceTextureAvailable:" + surfaceTexture.hashCode() + " width=" + width + " height=" + height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (AppConfig.DEBUG) {
            logger.i("onSurfaceTextureSizeChanged onSurfaceTextureSizeChanged=" + surface.hashCode() + " width=" + width + " heigth=" + height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        logger.i("onSurfaceDestroyed:" + surfaceTexture.hashCode());
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        // The player is paused only when neither the permanent nor the one-shot keep-playing flag
        // is set and it is actually playing.
        if (!destroyNotStopOnce) {
            if (!destroyNotStop) {
                if (vPlayer != null && vPlayer.isInitialized() && vPlayer.isPlaying()) {
                    vPlayer.pause();
                    vPlayer.setState(1);
                }
            }
        }
        // The player's surface is released in every case, even when playback continues without a
        // view.
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.releaseSurface();
        }
        // The one-shot flag is cleared after each destruction, so it covers exactly one surface
        // loss.
        destroyNotStopOnce = false;
        // Returning true tells the TextureView to release the SurfaceTexture itself, so a
        // returning view gets a fresh texture and a new Surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Surface销毁时不暂停播放器
     *
     * @param destroyNotStop
     */
    public void setDestroyNotStop(boolean destroyNotStop) {
        this.destroyNotStop = destroyNotStop;
    }

    /**
     * 下次Surface销毁时不暂停播放器，仅生效一次
     *
     * @param destroyNotStopOnce
     */
    public void setDestroyNotStopOnce(boolean destroyNotStopOnce) {
        this.destroyNotStopOnce = destroyNotStopOnce;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * @return 是否播放结束
     */
    public boolean ismIsEnd() {
        return mIsEnd;
    }

    /**
     * @param mIsEnd
     */
    public void setmIsEnd(boolean mIsEnd) {
        this.mIsEnd = mIsEnd;
    }

    public Uri getmUri() {
        return mUri;
    }

    @Override
    public void toggleVideoMode(int videoMode) {

    }

    @Override
    public int onVideoStatusChange(int step, int arg) {
        return 0;
    }

    protected abstract void bufferComplete();

    protected abstract void bufferStart();

    protected abstract void dispatchSuccess(int current, int max, boolean recover);

    protected abstract long getStartPosition();

    protected abstract void onPlaying(long position, long duration);

    @Override
    public void startPlayVideo() {
    }

    protected abstract void seekComplete();

    protected abstract void openStart();

    protected abstract void openSuccess();

    /**
     * 开启播放失败
     */
    protected abstract void openFailed(MediaErrorInfo err, int arg1, int arg2);

    protected abstract void videoSizeChange(int width, int height);

    public void setZOrderOnTop(boolean surfaceview) {
    }

    /**
     * {@link BackMediaPlayerControl}
     */
    @Override
    public float scale(float delta) {
        return 1f;
    }

    @Override
    public void setVideoStatus(int step, int status, String arg) {
    }

    private class ScreenReceiver extends BroadcastReceiver {
        private boolean screenOn = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off pauses through pausePlayer; screen on only records the state and does not
            // resume.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOn = false;
                pausePlayer();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
            }
        }
    }

    private class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resumes on unlock only when this view's activity is the top activity, so a video
            // behind another screen stays paused.
            if (isRootActivity()) {
                logger.d("UserPresentReceiver startPlayer()");
                startPlayer();
            }
        }

    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {

        public HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "state" extra of ACTION_HEADSET_PLUG is 0 for unplugged and 1 for plugged;
            // intents without it are ignored.
            if (intent != null && intent.hasExtra("state")) {
                final int state = intent.getIntExtra("state", -1);
                // Unplugging records whether playback was running before pausing, so replugging
                // resumes only a video that was playing.
                if (state == 0) {
                    mHeadsetPlaying = isPlaying();
                    pausePlayer();
                } else if (state == 1) {
                    if (mHeadsetPlaying) {
                        Loger.d("----->", "HeadsetPlugReceiver startPlayer()");
                        startPlayer();
                    }
                }
            }
        }

    }

    /**
     * Holds the view weakly so a queued open does not keep a destroyed view alive; if the view has
     * been collected by the time the task runs, it does nothing.
     */
    private static class WeakUriRun implements Runnable {
        private WeakReference<BaseTransformVideoView> contextWeakReference;
        Uri uri;
        String displayName;
        HashMap<String, String> heads;

        public WeakUriRun(BaseTransformVideoView baseTransformVideoView, Uri uri, String displayName, HashMap<String, String> heads) {
            contextWeakReference = new WeakReference<>(baseTransformVideoView);
            this.uri = uri;
            this.displayName = displayName;
            this.heads = heads;
        }

        @Override
        public void run() {
            BaseTransformVideoView destroy = contextWeakReference.get();
            if (destroy != null) {
                destroy.exePlayVideo(uri, displayName, heads);
            }
        }
    }

    /**
     * Stream counterpart of WeakUriRun, carrying the stream, protocol and display name to
     * exePlayStreamVideo under the same weak-reference rule.
     */
    private static class WeakStreamRun implements Runnable {
        private WeakReference<BaseTransformVideoView> contextWeakReference;
        String stream;
        String displayName;
        int procotol;

        public WeakStreamRun(BaseTransformVideoView baseTransformVideoView, String stream, int procotol, String displayName) {
            contextWeakReference = new WeakReference<>(baseTransformVideoView);
            this.stream = stream;
            this.procotol = procotol;
            this.displayName = displayName;
        }

        @Override
        public void run() {
            BaseTransformVideoView destroy = contextWeakReference.get();
            if (destroy != null) {
                destroy.exePlayStreamVideo(stream, procotol, displayName);
            }
        }
    }

}
