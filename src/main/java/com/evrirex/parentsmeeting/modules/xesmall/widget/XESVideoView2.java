/*
 * A layout that embeds a VideoView and drives a PlayerService for both ordinary Uri playback and
 * string-URL playback, forwarding player events to two listeners. Opening needs both the player,
 * built by createPlayer from onCreate, and the surface, reported by onSurfaceCreated; whichever
 * arrives second posts OPEN_FILE, and the mOpened flag under mOpenLock keeps the open to once per
 * reset. Player callbacks arrive in vPlayerServiceListener, which posts codes to vPlayerHandler
 * for the UI work and hands each event on to the wrap listener. Broadcast receivers for screen,
 * unlock and headset events pause or resume playback. onCreate must run first, and onDestroy
 * unregisters the receivers and tears the player down on a pool thread.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController2;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BackMediaPlayerControl so a MediaController2 can drive it, and
 * VideoView.SurfaceCallback so surface creation and destruction gate opening and release of the
 * player.
 */
public class XESVideoView2 extends RelativeLayout implements BackMediaPlayerControl, VideoView.SurfaceCallback {
    /**
     * Set by onCreate from MediaPlayer.getIsNewIJK(); passed to onSelect, which does not read it.
     */
    String video;
    private String TAG = "XESVideoView2Log";
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    protected PlayerService vPlayer;
    protected VideoView videoView;
    protected View videoBackgroundRefresh;
    protected RelativeLayout rlContent;
    protected Uri mUri;
    private String mUrl;
    /**
     * mStartPos and mFromStart are reset by the playNewVideo and playRtcVideo methods; the open
     * itself uses startPosition instead.
     */
    private long mStartPos;
    private boolean mFromStart = true;
    private String mDisplayName;
    /** 是否用硬件解码 */
    private boolean mIsHWCodec = false;
    /**
     * Set once createPlayer has built the player; with mSurfaceCreated it decides which of the two
     * calls posts OPEN_FILE. Cleared by destoryPlayer, which runs on a pool thread.
     */
    private volatile boolean mServiceConnected = false;
    /**
     * Set only by onSurfaceCreated and never cleared, so a later createPlayer opens straight away.
     */
    private boolean mSurfaceCreated = false;
    /**
     * 横屏
     */
    protected AtomicBoolean mIsLand = new AtomicBoolean(false);
    /**
     * 是否播放结束
     */
    protected boolean mIsEnd = false;
    /**
     * 状态栏高度
     */
    private int mStatusBarHeight = 0;
    /**
     * 竖屏时,视频高度
     */
    private int mPortVideoHeight = 0;
    /**
     * Only the three-argument playNewVideo overload sets this.
     */
    protected String mShareKey = "";
    /**
     * 自适应模式
     */
    private int mVideoMode = 1;
    /**
     * 是否要自动切换屏幕方向
     */
    private boolean mIsAutoOrientation = true;
    /** 播放控制 */
    protected boolean mIsPlayerEnable = true;
    /**
     * umPlayVideoTime compares this to "video_recorded" to choose 10-second buckets over minute
     * buckets.
     */
    protected String mVideoType = "video_recorded";
    /**
     * Flips on each manageReceivers call, so calls alternate between registering and
     * unregistering.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Whether playback was running when the headset was unplugged, so plugging back in resumes
     * only a video that was playing.
     */
    private boolean mHeadsetPlaying = false;
    private boolean mCloseComplete = false;

    /**
     * The wrap listener: every callback in vPlayerServiceListener is forwarded here after this
     * view's own handling. It may be null.
     */
    VPlayerCallBack.VPlayerListener vPlayerListener;
    /**
     * Optional; every use is null-checked, and OPEN_START releases it.
     */
    protected MediaController2 mMediaController;
    /**
     * Kept separately from the player volume so loadVPlayerPrefs can apply the same mute again
     * after each open.
     */
    private boolean mIsMute = false;

    /**
     * Last position and duration from ON_PLAYING_POSITION messages; playComplete compares them to
     * decide between a real end and a failure.
     */
    protected long mCurrentPosition;
    protected long mDuration;

    /**
     * True once OPEN_FILE has opened the current source. The play methods and onSurfaceCreated
     * clear it so the next OPEN_FILE opens again.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);

    /**
     * Guards the check-and-set of mOpened in OPEN_FILE and the player release in the play methods,
     * so a release cannot interleave with an open.
     */
    private Object mOpenLock = new Object();

    /**
     * Message codes for vPlayerHandler; most are posted from vPlayerServiceListener so the work
     * runs on the handler's thread.
     */
    private static final int OPEN_FILE = 0;
    private static final int OPEN_START = 1;
    private static final int OPEN_SUCCESS = 2;
    private static final int OPEN_FAILED = 3;
    private static final int HW_FAILED = 4;
    private static final int LOAD_PREFS = 5;
    private static final int SEEK_COMPLETE = 16;
    private static final int BUFFER_START = 11;
    private static final int BUFFER_PROGRESS = 12;
    private static final int BUFFER_COMPLETE = 13;
    private static final int ON_PLAYING_POSITION = 14;
    private static final int STOP_PLAYER = 15;
    private static final int CLOSE_START = 21;
    private static final int CLOSE_COMPLETE = 22;

    /**
     * Upper bounds in pixels that scale() clamps the scaled video size to.
     */
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;
    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view, normally the UI thread. Player callbacks reach view code through it.
     */
    private Handler vPlayerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /* 打开视频文件 */
                case OPEN_FILE: {
                    // The check and mOpened.set(true) sit in one synchronized block so two queued
                    // OPEN_FILE messages (from createPlayer and onSurfaceCreated) lead to a single
                    // open.
                    boolean needOpen;
                    synchronized (mOpenLock) {
                        needOpen = !mOpened.get() && vPlayer != null;
                        if (needOpen) {
                            mOpened.set(true);
                            vPlayer.setVPlayerListener(vPlayerServiceListener);
                            // The surface holder may not exist yet; onSurfaceCreated sets the
                            // display later if so.
                            if (videoView != null) {
                                vPlayer.setDisplay(videoView.getHolder());
                            }
                            // A Uri source takes priority; mUrl is used only when mUri is null.
                            // The play methods set exactly one of the two. If both are null,
                            // mOpened is still set and nothing opens.
                            if (mUri != null) {
                                // The player is initialised with the stored startPosition and the
                                // current codec choice before any source is given.
                                vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                if (vPlayer.getPlayer() instanceof PSIJK) {
                                    vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                }
                                try {
                                    // The Uri is opened at startPosition and started at once. Any
                                    // exception reports resultFailed(0, 0) to the player listener.
                                    vPlayer.playFile(mUri.toString(), (int) getStartPosition());
                                    vPlayer.start();
                                } catch (IOException e) {
                                    logger.e("播放文件出错" + e.toString());
                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                }
                            } else if (mUrl != null) {
                                // Same initialisation as the Uri branch, but the string URL goes
                                // through playPSVideo. This branch does not call start(); playback
                                // begins when OPEN_SUCCESS arrives.
                                vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                if (vPlayer.getPlayer() instanceof PSIJK) {
                                    vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                }
                                try {
                                    vPlayer.playPSVideo(mUrl, 6);
                                } catch (IOException e) {
                                    logger.e("播放文件出错" + e.toString());
                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                }
                            }
                        }
                    }
                    break;
                }
                // Any earlier controller is released when a new open begins.
                case OPEN_START: {
                    XesMobAgent.userMarkVideoInit();
                    onPlayOpenStart();
                    hideMediaController();
                    break;
                }
                // Runs only when onOpenSuccess found mIsPlayerEnable true. Preferences are applied
                // before layout so volume and quality hold from the first frame.
                case OPEN_SUCCESS: {
                    XesMobAgent.userMarkVideoPlay();
                    loadVPlayerPrefs();
                    onPlayOpenSuccess();
                    setVideoLayout();
                    if (!mIsLand.get() && mMediaController != null) {
                        mMediaController.showLong();
                    }
                    // Playback starts here, after the layout has been sized for the new video.
                    vPlayer.start();
                    showLongMediaController();
                    break;
                }
                case OPEN_FAILED: {
                    int framework_err = msg.arg1;
                    int impl_err = msg.arg2;
                    resultFailed(framework_err, impl_err);
                    break;
                }
                // Toggling visibility recreates the surface, and initialize is called again with
                // hardware decoding off so the next open uses software decoding.
                case HW_FAILED: {
                    if (videoView != null) {
                        videoView.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.initialize(activity, XESVideoView2.this, false);
                    }
                    break;
                }
                case LOAD_PREFS: {
                    loadVPlayerPrefs();
                    break;
                }
                // Starts a poll that checks buffering once a second until BUFFER_COMPLETE removes
                // it.
                case BUFFER_START: {
                    vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                    break;
                }
                case BUFFER_PROGRESS: {
                    // While still buffering below 100 percent the poll reschedules itself, holds
                    // playback paused and reports the percentage; otherwise it sends the
                    // no-argument progress call and stops polling.
                    if (vPlayer.isBuffering() && !(vPlayer.getBufferProgress() >= 100)) {
                        vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                        pausePlayer();
                        if (playerListener != null) {
                            playerListener.onBufferProgress(vPlayer.getBufferProgress());
                        }
                    } else {
                        playerListener.onBufferProgress();
                    }
                    break;
                }
                // Drops any pending poll so a finished buffer does not pause playback again.
                case BUFFER_COMPLETE: {
                    vPlayerHandler.removeMessages(BUFFER_PROGRESS);
                    break;
                }
                // onPlaying packs position and duration as a two-element array; anything else is
                // ignored.
                case ON_PLAYING_POSITION: {
                    long[] times = (long[]) msg.obj;
                    if (times != null && times.length == 2) {
                        playingPosition(times[0], times[1]);
                        if (playerListener != null) {
                            playerListener.setProgress(times[0], times[1]);
                        }
                    }
                    break;
                }
                case STOP_PLAYER: {
                    pausePlayer();
                    break;
                }
                case SEEK_COMPLETE: {
                    onSeekComplete();
                    break;
                }
                case CLOSE_START: {
                    if (playerListener != null) {
                        playerListener.onCloseStart();
                    }
                    break;
                }
                // Only records that closing finished.
                case CLOSE_COMPLETE: {
                    mCloseComplete = true;
                    break;
                }
                default:
                    break;
            }
        }

    };
    private boolean isMuteAudio = false;

    protected void onSeekComplete() {
    }

    public static final int VIDEO_REQUEST = 210;
    public static final int VIDEO_CANCLE = 211;
    /** 视频播放崩溃时候的错误码 */
    public static final int VIDEO_CRASH = 1200;

    /**
     * Receives every player callback. Each one first does this view's handling, usually by posting
     * a message, and then forwards the same call to getWrapListener() on the calling thread.
     */
    protected VPlayerCallBack.VPlayerListener vPlayerServiceListener = new VPlayerCallBack.VPlayerListener() {
        @Override
        public void onHWRenderFailed() {
            // 低版本系统上硬件解码失败时,改用软件解码重新初始化
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && mIsHWCodec) {
                // Sent twice, at once and again after 200 ms, and only on systems older than
                // Honeycomb with hardware decoding on.
                vPlayerHandler.sendEmptyMessage(HW_FAILED);
                vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onHWRenderFailed();
            }
        }

        @Override
        public void onPlayError() {
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlayError();
            }
        }

        @Override
        public void onOpenStart() {
            // The UI work goes through the handler while the forwarded callback runs on the
            // calling thread.
            vPlayerHandler.sendEmptyMessage(OPEN_START);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenStart();
            }
        }

        @Override
        public void onOpenSuccess() {
            // With the player disabled, OPEN_SUCCESS is not posted, so the video opens but no
            // layout, preferences or start are applied.
            if (mIsPlayerEnable) {
                mUMPlayVideoTime = 0;
                vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenSuccess();
            }
        }

        @Override
        public void onOpenFailed(int framework_err, int impl_err) {
            // The two error codes go in arg1 and arg2 and are read back in OPEN_FAILED.
            vPlayerHandler.sendMessage(vPlayerHandler.obtainMessage(OPEN_FAILED, framework_err, impl_err));
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenFailed(framework_err, impl_err);
            }
        }

        @Override
        public void onBufferStart() {
            // Position updates stop while buffering and resume in onBufferComplete.
            vPlayerHandler.sendEmptyMessage(BUFFER_START);
            if (vPlayer != null) {
                vPlayer.stopListenPlaying();
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
            // The poll stop is gated by mIsPlayerEnable, but restarting position updates and
            // playback is not.
            if (mIsPlayerEnable) {
                if (vPlayer != null) {
                    vPlayerHandler.sendEmptyMessage(BUFFER_COMPLETE);
                }
            }
            if (vPlayer != null) {
                vPlayer.startListenPlaying();
                if (!vPlayer.isPlaying()) {
                    vPlayer.start();
                }
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onBufferComplete();
            }
        }

        @Override
        public void onSeekComplete() {
            vPlayerHandler.sendEmptyMessage(SEEK_COMPLETE);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onSeekComplete();
            }
        }

        @Override
        public void onPlaybackComplete() {
            playComplete();
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlaybackComplete();
            }
        }

        @Override
        public void onCloseStart() {
            vPlayerHandler.sendEmptyMessage(CLOSE_START);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onCloseStart();
            }
        }

        @Override
        public void onCloseComplete() {
            vPlayerHandler.sendEmptyMessage(CLOSE_COMPLETE);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onCloseComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The layout is recomputed from the player's new width, height and aspect ratio.
            if (videoView != null) {
                setVideoLayout();
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onDownloadRateChanged(kbPerSec);
            }
        }

        @Override
        public void getPSServerList(int proxy, int index, boolean end) {

        }

        @Override
        public void onPlaying(long position, long duration) {
            // Position and duration travel as one long array so the handler gets both together.
            Message msg = Message.obtain();
            msg.obj = new long[]{position, duration};
            msg.what = ON_PLAYING_POSITION;
            vPlayerHandler.sendMessage(msg);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlaying(position, duration);
            }
        }
    };
    /**
     * Three filters for the three receivers; the static block below adds screen-off to the screen
     * filter.
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter("android.intent.action.USER_PRESENT");
    private static final IntentFilter SCREEN_FILTER = new IntentFilter("android.intent.action.SCREEN_ON");
    private static final IntentFilter HEADSET_FILTER = new IntentFilter("android.intent.action.HEADSET_PLUG");

    static {
        // ScreenReceiver receives both screen on and off through one registration.
        SCREEN_FILTER.addAction("android.intent.action.SCREEN_OFF");
    }

    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private ScreenReceiver mScreenReceiver;
    private Activity activity;
    /**
     * Start offset for the next open and the value getCurrentPosition reports before the player is
     * initialised. The play methods do not reset it.
     */
    private long startPosition = 0;// 毫秒

    public void setStartPosition(long start) {
        this.startPosition = start;
    }

    private long getStartPosition() {
        return startPosition;
    }

    /**
     * videoView exists only after onCreate has run loadView.
     */
    public void setZOrderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    /**
     * Also applies the visibility to the VideoView; changing its visibility can destroy or
     * recreate the surface and call the surface callbacks.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (videoView != null) {
            videoView.setVisibility(visibility);
        }
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. Both
     * constructors turn on the new-player mode in MediaPlayer.
     */
    public XESVideoView2(Context context) {
        super(context);
        MediaPlayer.setIsNewIJK(true);
        activity = (Activity) context;
    }

    public XESVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaPlayer.setIsNewIJK(true);
        activity = (Activity) context;
    }

    /**
     * Must be called before any other method: it builds the view, registers the receivers and
     * creates the player. Orientation is taken from the current configuration.
     */
    public final void onCreate() {
        mIsLand.set(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);
        if (!MediaPlayer.getIsNewIJK()) {
            video = "ijk";
        } else {
            video = "ps";
        }
        onSelect(video);
    }

    /**
     * Order matters: loadView creates the surface that triggers onSurfaceCreated, and createPlayer
     * then opens only if that surface already exists.
     */
    private void onSelect(String select) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        loadView();
        manageReceivers();
        createPlayer();
    }

    /**
     * Registers on the first call and unregisters on the next. onCreate reaches the first call
     * through onSelect and onDestroy makes the second, so any extra call breaks the pairing.
     * IllegalArgumentException from unregistering a receiver that is not registered is ignored.
     */
    private void manageReceivers() {
        if (!mReceiverRegistered) {
            mScreenReceiver = new ScreenReceiver();
            activity.registerReceiver(mScreenReceiver, SCREEN_FILTER);

            mUserPresentReceiver = new UserPresentReceiver();
            activity.registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);

            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            activity.registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);

            mReceiverRegistered = true;
        } else {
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
            }
            mReceiverRegistered = false;
        }
    }


    /**
     * Marks the player ready and opens at once only if the surface already exists; otherwise
     * onSurfaceCreated does the open.
     */
    protected void createPlayer() {
        vPlayer = new PlayerService(activity, true);
        vPlayer.onCreate();
        mServiceConnected = true;
        if (mSurfaceCreated) {
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
        setFileName();
        showLongMediaController();
    }

    /**
     * Receivers are unregistered and the surface released on the calling thread; destroying the
     * player runs on a pool thread.
     */
    public void onDestroy() {
        manageReceivers();
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                destoryPlayer();
            }
        });
        if (mMediaController != null) {
            mMediaController.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The playback check runs after vPlayer.onDestroy(), so release() runs only when the destroyed
     * player reports it is no longer playing.
     */
    private void destoryPlayer() {
        if (mServiceConnected) {
            vPlayer.onDestroy();
            mServiceConnected = false;
        }
        if (isInitialized() && !vPlayer.isPlaying()) {
            release();
        }
    }

    /**
     * In landscape with auto orientation, back asks the listener to switch orientation; otherwise
     * it goes to onUserBackPressed.
     */
    public final void onBackPressed() {
        if (mIsLand.get()) {
            if (mIsAutoOrientation) {
                changeLOrP();
            } else {
                onUserBackPressed();
            }
        } else {
            onUserBackPressed();
        }
    }

    protected void onUserBackPressed() {
        playerListener.onUserBackPressed();
    }

    /**
     * The VideoView is added at wrap-content size, centred horizontally, with this view as its
     * surface callback.
     */
    protected void loadView() {
        videoView = new VideoView(activity);
        videoView.initialize(activity, this, mIsHWCodec);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        addView(videoView, params);
    }
    /**
     * Needs vPlayer to exist; uses the current mVideoMode and the player's reported width, height
     * and aspect ratio.
     */
    public void setVideoLayout() {
        videoView.setVideoLayout(mVideoMode, 0, vPlayer.getVideoWidth(), vPlayer.getVideoHeight(),
                vPlayer.getVideoAspectRatio());
    }

    private void hideMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
        }
    }

    /**
     * With no player the call is ignored, mIsMute keeps its old value, and the next open uses that
     * value.
     */
    public void setMute(boolean mute) {
        if (vPlayer != null) {
            mIsMute = mute;
            vPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    public boolean isMute() {
        return mIsMute;
    }

    /**
     * Runs after each successful open, so these settings apply to every new source.
     */
    private void loadVPlayerPrefs() {
        if (!isInitialized()) {
            return;
        }

        // A fixed buffer size, then a video quality chosen from available memory, both set before
        // layout.
        vPlayer.setBuffer(524288);
        // Devices reporting more than 500 * 1024 * 1024 available memory get quality 0; others get
        // -16.
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        // The stored mute state is applied again here.
        if (isMute()) {
            vPlayer.setVolume(0, 0);
        } else {
            vPlayer.setVolume(1, 1);
        }
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * Changes the volume without updating mIsMute, so the next open restores the stored state.
     * vPlayer must exist.
     */
    public void muteVideoAudio(boolean mute) {
        if (mute) {
            vPlayer.setVolume(0, 0);
        } else {
            vPlayer.setVolume(1, 1);
        }
    }

    /**
     * PS播放rtc视频
     *
     * @param uri
     * @param name
     */
    public void playRtcVideo(String uri, String name) {
        // The current source is released before the new one is set. In new-player mode release is
        // followed by psStop; otherwise by releaseContext.
        if (vPlayer != null) {
            synchronized (mOpenLock) {
                if (MediaPlayer.getIsNewIJK()) {
                    vPlayer.release();
                    vPlayer.psStop();
                } else {
                    vPlayer.release();
                    vPlayer.releaseContext();
                }
            }
        }
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = null;
        mUrl = uri;
        mDisplayName = name;
        // Clearing mOpened lets the OPEN_FILE below open the new URL. Because mUri is set to null,
        // OPEN_FILE takes the string-URL branch.
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * PS播放普通视频
     *
     * @param uri
     * @param name
     */
    public void playNewVideo(Uri uri, String name) {
        // Same reset as playRtcVideo, but it sets mUri and clears mUrl, so OPEN_FILE takes the Uri
        // branch and starts at startPosition.
        if (vPlayer != null) {
            synchronized (mOpenLock) {
                if (MediaPlayer.getIsNewIJK()) {
                    vPlayer.release();
                    vPlayer.psStop();
                } else {
                    vPlayer.release();
                    vPlayer.releaseContext();
                }
            }
        }
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = uri;
        mUrl = null;
        mDisplayName = name;
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * Does nothing unless MediaPlayer reports the old player mode; in that mode it also stores the
     * share key before opening.
     */
    public void playNewVideo(Uri uri, String name, String shareKey) {
        if (!MediaPlayer.getIsNewIJK()) {
            if (isInitialized()) {
                vPlayer.release();
                vPlayer.releaseContext();
            }
            mShareKey = shareKey;
            mDisplayName = "";
            mIsHWCodec = false;
            mFromStart = false;
            mStartPos = 0;
            mIsEnd = false;
            mUri = uri;
            mDisplayName = name;
            if (mOpened != null) {
                mOpened.set(false);
            }
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
    }

    /**
     * Replays the stored Uri; nothing happens unless a Uri and a display name are both set.
     */
    protected void playNewVideo() {
        if (mUri != null && mDisplayName != null) {
            playNewVideo(mUri, mDisplayName);
        }
    }

    public void startPlayer() {
        // Resumes only when enabled, initialised, the screen is on and the player is not
        // buffering; mScreenReceiver must exist, so onCreate has to run first.
        if (mIsPlayerEnable && isInitialized() && mScreenReceiver.screenOn && !vPlayer.isBuffering()) {
            if (!vPlayer.isPlaying()) {
                vPlayer.start();
            }
            vPlayer.startListenPlaying();
        }
    }

    public void stopPlayer() {
        if (isInitialized()) {
            vPlayer.stop();
        }
    }

    /**
     * Subclasses can override this hook, which handler messages and receivers call.
     */
    protected void pausePlayer() {
        pause();
    }

    /**
     * Read by onOpenSuccess and onBufferComplete and by startPlayer; start() sets it back to true.
     */
    public void setIsPlayerEnable(boolean isEnable) {
        mIsPlayerEnable = isEnable;
    }

    /**
     * Reset when an open succeeds and read by umPlayVideoTime.
     */
    private double mUMPlayVideoTime;

    /**
     * A completion counts as a real end only when it is within 5000 of the last reported duration.
     * Example: duration 120000 and position 116000 passes (116000 >= 115000); position 100000, or
     * a duration of 0, reports resultFailed(0, 0).
     */
    protected void playComplete() {
        if (mDuration != 0 && mCurrentPosition >= (mDuration - 5000)) {
            mIsEnd = true;
            resultComplete();
        } else {
            resultFailed(0, 0);
        }
    }

    /**
     * Called from the handler with each ON_PLAYING_POSITION update.
     */
    protected void playingPosition(long currentPosition, long duration) {
        mCurrentPosition = currentPosition;
        mDuration = duration;
    }

    /**
     * 切换横竖屏
     */
    public void changeLandOrPort() {
        // Asks for the opposite orientation; mIsLand is not changed here.
        if (!mIsLand.get()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 播放下个视频
     */
    protected void startPlayNextVideo() {

    }

    @Override
    public void startPlayVideo() {

    }

    /**
     * 是否要自动切换屏幕方向
     */
    protected void setAutoOrientation(boolean autoOrientation) {
        mIsAutoOrientation = autoOrientation;
    }

    /**
     * The default chain leads to startPlayNextVideo, which is empty here, so subclasses decide
     * what follows the end.
     */
    protected void resultComplete() {
        startPlayNextVideo();
    }

    /**
     * Every open failure and early completion ends here; playerListener must be set.
     */
    protected void resultFailed(int framework_err, int impl_err) {
        playerListener.resultFailed(framework_err, impl_err);
    }

    /**
     * Both branches release the player and then its context; the player object stays in vPlayer.
     */
    @Override
    public void release() {
        if (vPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                vPlayer.release();
                vPlayer.releaseContext();
            } else {
                vPlayer.release();
                vPlayer.releaseContext();
            }
        }
    }

    /**
     * Only stores the controller; attachMediaController then sets its title and shows it.
     */
    public void setMediaController(MediaController2 controller) {
        mMediaController = controller;
    }

    public void attachMediaController() {
        setFileName();
        showLongMediaController();
    }

    protected void resetMediaController() {
        setFileName();
        showLongMediaController();
    }

    /**
     * Shows the long form in portrait and the normal form in landscape, and only while playing;
     * vPlayer must exist.
     */
    protected void showLongMediaController() {
        if (!mIsLand.get() && vPlayer.isPlaying() && mMediaController != null) {
            mMediaController.showLong();
        } else if (mIsLand.get() && vPlayer.isPlaying() && mMediaController != null) {
            mMediaController.show();
        }
    }

    /**
     * Takes the title from the last path segment for non-file schemes and from FileUtils for file
     * or schemeless Uris, falling back to the text "null". An explicit mDisplayName is kept.
     * Example: a Uri whose path ends in /b.mp4 gives "b.mp4".
     */
    protected void setFileName() {
        if (mUri != null) {
            String displayName = null;
            if (mUri.getScheme() != null && !mUri.getScheme().equals("file")) {
                displayName = mUri.getLastPathSegment();
            } else {
                displayName = FileUtils.getFileName(mUri);
            }
            if (displayName == null) {
                displayName = "null";
            }
            if (mDisplayName == null) {
                mDisplayName = displayName;
            }
            if (mMediaController != null) {
                mMediaController.setFileName(mDisplayName);
            }
        }
    }

    /**
     * Guards most player calls, so they become no-ops before the player exists or after it is
     * released.
     */
    public boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /**
     * UserPresentReceiver resumes playback only when this view's activity is the top activity.
     */
    private boolean isRootActivity() {
        return ActivityUtils.getTopActivity() == activity;
    }

    /**
     * Subclasses may override this to change which listener receives forwarded callbacks.
     */
    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return vPlayerListener;
    }

    public void setVPlayerListener(VPlayerCallBack.VPlayerListener listener) {
        vPlayerListener = listener;
    }

    /**
     * Also turns mIsPlayerEnable back on, so the gated open and buffer paths work again.
     */
    @Override
    public void start() {
        if (isInitialized()) {
            mIsPlayerEnable = true;
            vPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (isInitialized()) {
            vPlayer.pause();
        }
    }

    public void setVolume(float left, float right) {
        if (isInitialized()) {
            vPlayer.setVolume(left, right);
        }
    }

    /**
     * Routes the controller's stop to back handling; stop2 is the call that stops the player.
     */
    @Override
    public void stop() {
        onBackPressed();
    }

    public void stop2() {
        if (isInitialized()) {
            vPlayer.stop();
        }
    }

    /**
     * The listener hears the seek even when the player is not initialised.
     */
    @Override
    public void seekTo(long time) {
        if (isInitialized()) {
            vPlayer.seekTo(time);
        }
        playerListener.onSeekTo(time);
    }

    @Override
    public void setSpeed(float speed) {
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean isPlaying() {
        if (isInitialized()) {
            return vPlayer.isPlaying();
        } else {
            return false;
        }
    }

    @Override
    public boolean isPlayInitialized() {
        return isInitialized();
    }

    public boolean isIsPlayerEnable() {
        return mIsPlayerEnable;
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return vPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Always 1, whatever setSpeed was given.
     */
    @Override
    public float getSpeed() {
        return 1;
    }

    @Override
    public void changeLOrP() {
        playerListener.changeLOrP();
    }

    /**
     * Before initialisation this reports the start offset, so a controller shows the resume point.
     */
    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            return vPlayer.getCurrentPosition();
        } else {
            return getStartPosition();
        }
    }

    /**
     * The player's progress is cast to int; 0 before initialisation.
     */
    @Override
    public int getBufferPercentage() {
        if (isInitialized()) {
            return (int) vPlayer.getBufferProgress();
        }
        return 0;
    }

    @Override
    public void next() {
        startPlayNextVideo();
    }

    protected void onPlayOpenSuccess() {
        playerListener.onPlayOpenSuccess();
    }

    /**
     * 精确寻帧到前一个关键帧
     */
    public void seekToAccurate() {
        if (vPlayer != null) {
            vPlayer.seekToAccurate();
        }
    }

    protected void onPlayOpenStart() {
        playerListener.onPlayOpenStart();
    }

    /**
     * New scale = current view height / video height, plus (factor - 1) when factor is at least 1,
     * or minus (1 - factor) below 1. It is clamped so neither dimension reaches 2048 and kept at
     * 0.5 or more. Example: view height 720, video 640x360, factor 1.2 gives 2.0 + 0.2 = 2.2, so
     * 1408x792 and mVideoHeight becomes 792.
     */
    @Override
    public float scale(float factor) {
        int mWidth = vPlayer.getVideoWidth();
        int mHeight = vPlayer.getVideoHeight();
        float mAspectRatio = vPlayer.getVideoAspectRatio();
        float scale;
        if (factor >= 1) {
            scale = (float) videoView.mVideoHeight / mHeight + (factor - 1);
        } else {
            scale = (float) videoView.mVideoHeight / mHeight - (1 - factor);
        }
        // A scaled size at or above the limit resets the scale to exactly the limit over that
        // dimension. Example: width 1280 at scale 2 is 2560, so the scale becomes 2048 / 1280 =
        // 1.6.
        if (mWidth * scale >= VIDEO_MAXIMUM_WIDTH) {
            scale = (float) VIDEO_MAXIMUM_WIDTH / mWidth;
        }
        if (mHeight * scale >= VIDEO_MAXIMUM_HEIGHT) {
            scale = (float) VIDEO_MAXIMUM_HEIGHT / mHeight;
        }
        // The floor of 0.5 wins over the clamps. Example: view height 360, video height 720,
        // factor 0.5 gives 0.5 - 0.5 = 0, raised to 0.5.
        scale = Math.max((float) 0.5, scale);
        // The scaled height is written into the VideoView before layout so setVideoLayout sizes to
        // it.
        videoView.mVideoHeight = (int) (mHeight * scale);
        videoView.setVideoLayout(mVideoMode, 0, mWidth, mHeight, mAspectRatio);
        return scale;
    }

    /**
     * The new mode is stored and applied at once; later layouts keep using it.
     */
    @Override
    public void toggleVideoMode(int mode) {
        mVideoMode = mode;
        setVideoLayout();
    }

    @Override
    public void removeLoadingView() {
        playerListener.removeLoadingView();
    }

    @Override
    public boolean isLandSpace() {
        return mIsLand.get();
    }

    /**
     * Replaces the flag object, so this view and the caller can share one orientation flag.
     */
    public void setIsLand(AtomicBoolean isLand) {
        mIsLand = isLand;
    }

    /**
     * If the player exists, mOpened is cleared and OPEN_FILE posted, so a recreated surface opens
     * the current source again.
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mServiceConnected) {
            mOpened.set(false);
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
        if (vPlayer != null) {
            vPlayer.setDisplay(holder);
        }
    }

    /**
     * A playing video is paused and marked with state 1 before its surface is released.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (vPlayer != null && vPlayer.isInitialized()) {
            if (vPlayer.isPlaying()) {
                vPlayer.pause();
                vPlayer.setState(1);
            }
            vPlayer.releaseSurface();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public int onVideoStatusChange(int code, int status) {
        return 0;
    }

    @Override
    public void setVideoStatus(int code, int status, String values) {
    }

    /**
     * Landscape returns the VideoView's current height. Portrait caches the status bar height from
     * the visible frame's top on first use and returns the default portrait height set in
     * onCreate.
     */
    @Override
    public int getVideoHeight() {
        if (mIsLand.get()) {
            return videoView.mVideoHeight;
        } else {
            if (mStatusBarHeight == 0) {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                mStatusBarHeight = rect.top;
            }
            return mPortVideoHeight;
        }
    }

    /**
     * After the device is unlocked, startPlayer is tried only if this activity is on top.
     */
    private class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRootActivity()) {
                startPlayer();
            }
        }

    }

    /**
     * Keeps the screen state that startPlayer checks; screen-off also pauses playback.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Starts true, since the screen is assumed on when the receiver is registered.
         */
        private boolean screenOn = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                screenOn = false;
                pausePlayer();
            } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                screenOn = true;
            }
        }
    }

    @Override
    public void onShare() {
        playerListener.onShare();
    }

    /**
     * The headset intent's "state" extra: 0 pauses and remembers whether playback was running; 1
     * resumes only if it was. Other values are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", -1);
                    if (state == 0) {
                        mHeadsetPlaying = isPlaying();
                        pausePlayer();
                    } else if (state == 1) {
                        if (mHeadsetPlaying) {
                            startPlayer();
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the stored play time into a bucket label. Recorded video uses tens: 35 gives floor(3.5)
     * = 3 and "3～4(10秒)". Other types use sixties: 125 gives 2 and "2～3(分)". Any value of 10 or
     * less gives "1～2". The counter is reset to 0 after each report.
     */
    private void umPlayVideoTime() {
        double playTime;
        if (mUMPlayVideoTime > 10) {
            playTime = "video_recorded".equals(mVideoType) ? Math.floor(mUMPlayVideoTime / 10)
                    : Math.floor(mUMPlayVideoTime / 60);
        } else {
            playTime = 1;
        }
        mUMPlayVideoTime = 0;
        String playTimeStr = ((int) playTime) + "～" + (int) (playTime + 1);
        playTimeStr = ("video_recorded".equals(mVideoType)) ? (playTimeStr + "(10秒)") : (playTimeStr + "(分)");
        XesMobAgent.userPlayVideoTime(mVideoType, playTimeStr);
    }

    /**
     * Gets open, buffering, failure, seek, back and orientation events. Several paths call it
     * without a null check, so it must be set before playback begins.
     */
    ExPlayerListener playerListener;

    public void setPlayerListener(ExPlayerListener listener) {
        playerListener = listener;
    }

}
