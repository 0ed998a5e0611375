/*
 * A RelativeLayout that hosts a VideoView surface and drives a PlayerService, turning player
 * callbacks into Handler messages so that UI and player work runs on the handler's thread.
 * onCreate must run first: it fixes the orientation flag, builds the VideoView, registers the
 * screen, unlock and headset receivers, and creates the player. A source opens only after both the
 * player exists and the surface exists; whichever comes second posts OPEN_FILE, and the mOpened
 * flag under mOpenLock lets only one open proceed per source. playNewVideo and playRtcVideo
 * release the current player, reset per-video state and post OPEN_FILE again. Each player callback
 * is also forwarded to an optional wrapped VPlayerListener, while UI-level events go to the
 * PlayerListener set by the host.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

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
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要集成VPlayer核心处理,并与具体控制分离.
 */
public class XESVideoView extends RelativeLayout implements BackMediaPlayerControl, VideoView.SurfaceCallback {
    private String TAG = "XESVideoViewLog";
    /**
     * debug logger
     */
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private boolean mFromStart = true;
    private boolean mIsHWCodec = false;
    /**
     * Set when the player is created and cleared by destoryPlayer on a pool thread; volatile so
     * onSurfaceCreated on the main thread sees the latest value.
     */
    private volatile boolean mServiceConnected = false;
    private boolean mSurfaceCreated = false;
    /**
     * Held in an AtomicBoolean that setIsLand can replace, so the host and this view can share one
     * orientation flag.
     */
    protected AtomicBoolean mIsLand = new AtomicBoolean(false);
    protected boolean mIsEnd = false;
    private int mStatusBarHeight = 0;
    /**
     * Filled from VideoBll in onCreate and returned by getVideoHeight whenever the view is not
     * landscape.
     */
    private int mPortVideoHeight = 0;
    /**
     * Assigned only by the three-argument playNewVideo.
     */
    protected String mShareKey = "";

    protected MediaController2 mMediaController;

    protected RelativeLayout rlContent;
    /**
     * 视频播放控件
     */
    protected VideoView videoView;
    /**
     * vPlayer代替MediaPlayer
     */
    protected PlayerService vPlayer;
    /**
     * Host callback for back, failure, seek, share and open events; most callers dereference it
     * without a null check, so it must be set before playback starts.
     */
    PlayerListener playerListener;
    /**
     * 视频的统一路径入口
     */
    protected Uri mUri;
    /**
     * 如果只给定了URL,需要设置mUrl
     */
    private String mUrl;
    /**
     * 设置文件名显示
     */
    private String mDisplayName;
    private long mStartPos;

    /**
     * mDuration and mCurrentPosition are refreshed from each ON_PLAYING_POSITION message and read
     * by playComplete to decide whether the end was reached.
     */
    protected long mDuration;
    protected long mCurrentPosition;
    /**
     * 播放视频显示模式
     */
    private int mVideoMode = 1;
    /**
     * 设置是否自动旋转屏幕
     */
    private boolean mIsAutoOrientation = true;
    /**
     * Gates startPlayer, the handling of onOpenSuccess and the resume after the surface is
     * destroyed; when false, a successful open releases the player instead of starting it.
     */
    protected boolean mIsPlayerEnable = true;

    /**
     * 播放视频时长
     */
    private double mUMPlayVideoTime;
    /**
     * Selects the bucket size in umPlayVideoTime: ten-second buckets for this value, minute
     * buckets for any other type.
     */
    protected String mVideoType = "video_recorded";
    /**
     * 视频崩溃
     */
    public static final int VIDEO_CRASH = 1200;

    public static final int VIDEO_REQUEST = 210;

    public static final int VIDEO_CANCLE = 211;

    /**
     * Message codes handled by vPlayerHandler; most are posted from vPlayerServiceListener so that
     * player events are handled on the handler's thread.
     */
    private static final int OPEN_FILE = 0;

    private static final int OPEN_START = 1;

    private static final int OPEN_SUCCESS = 2;

    private static final int OPEN_FAILED = 3;

    private static final int HW_FAILED = 4;

    private static final int LOAD_PREFS = 5;

    private static final int BUFFER_START = 11;

    private static final int BUFFER_PROGRESS = 12;

    private static final int BUFFER_COMPLETE = 13;

    private static final int ON_PLAYING_POSITION = 14;

    private static final int STOP_PLAYER = 15;

    private static final int SEEK_COMPLETE = 16;

    private static final int CLOSE_START = 21;

    private static final int CLOSE_COMPLETE = 22;

    /**
     * Upper bounds used by scale so the scaled video never reaches 2048 pixels in either
     * dimension.
     */
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;

    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;
    private ScreenReceiver mScreenReceiver;
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter("android.intent.action.USER_PRESENT");
    /**
     * 解锁屏幕时收到广播
     */
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * SCREEN_ON is set here and SCREEN_OFF is added in the static block, so one ScreenReceiver
     * sees both events.
     */
    private static final IntentFilter SCREEN_FILTER = new IntentFilter("android.intent.action.SCREEN_ON");
    static {
        SCREEN_FILTER.addAction("android.intent.action.SCREEN_OFF");
    }

    private static final IntentFilter HEADSET_FILTER = new IntentFilter("android.intent.action.HEADSET_PLUG");

    /**
     * Tracks whether manageReceivers last registered or unregistered, since that method toggles
     * rather than taking a direction.
     */
    private boolean mReceiverRegistered = false;

    /**
     * Remembers whether playback was running when the headset was unplugged, so plugging it back
     * in resumes only in that case.
     */
    private boolean mHeadsetPlaying = false;

    private boolean mCloseComplete = false;
    /**
     * Guarded by mOpenLock: OPEN_FILE sets it before opening, and the play methods clear it so the
     * next OPEN_FILE can open the new source.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    private Object mOpenLock = new Object();

    /**
     * Pauses on screen-off; screenOn is read by startPlayer so playback cannot start while the
     * screen is off.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        private boolean screenOn = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOn = false;
                pausePlayer();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
            }
        }
    }

    /**
     * The headset broadcast carries a "state" extra: 0 means unplugged and pauses after recording
     * whether it was playing, 1 means plugged in and resumes only if it was playing at unplug.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !intent.hasExtra("state")) {
                return;
            }
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    // 耳机拔出
                    // 停止
                    mHeadsetPlaying = isPlaying();
                    pausePlayer();
                    break;
                case 1:
                    // 耳机插入
                    // 播放
                    if (mHeadsetPlaying) {
                        startPlayer();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both constructors cast the context to Activity, so inflating this view with any other
     * context throws ClassCastException.
     */
    public XESVideoView(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public XESVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    /**
     * 设置视频层是否覆盖在其他媒体层之上
     */
    public void setZOrderMediaOverlay(boolean tag) {
        // videoView is created in onCreate, so this and setZOrderOnTop require onCreate to have
        // run.
        videoView.setZOrderMediaOverlay(tag);
    }

    /**
     * The first call (from onCreate) registers all three receivers on the activity and the next
     * call (from onDestroy) unregisters them; an IllegalArgumentException from a receiver that was
     * not registered is swallowed so the rest are still handled.
     */
    private void manageReceivers() {
        if (!mReceiverRegistered) {
            // 锁屏
            mScreenReceiver = new ScreenReceiver();
            activity.registerReceiver(mScreenReceiver, SCREEN_FILTER);
            // 开屏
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
                // ignore
            }
            mReceiverRegistered = false;
        }
    }

    /**
     * Read by OPEN_FILE as the offset for psInit and playFile (cast to int there), and returned by
     * getCurrentPosition before the player is initialized; the play methods do not reset it, so
     * the last value set is reused for the next open.
     */
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    private long startPosition = 0;

    private long getStartPosition() {
        return startPosition;
    }

    @SuppressWarnings("deprecation")
    public final void onCreate() {
        // On pad layouts the activity must implement PadAdaptionPage, and landscape means the pad
        // is in full-screen mode rather than the device orientation.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // pad适配时按是否全屏判断横屏
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            isLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        mIsLand.set(isLand);
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);
        // 选择播放器类型
        if (!MediaPlayer.getIsNewIJK()) {
            video = VIDEO_IJK;
        } else {
            video = VIDEO_PS;
        }
        onSelect(video);
    }

    public void muteVideoAudio(boolean mute) {
        if (mute) {
            // Requires the player to have been created by onCreate.
            vPlayer.setVolume(0.0f, 0.0f, LogConfig.LIVE_XES_VIDEO_PLAY);
        } else {
            vPlayer.setVolume(1.0f, 1.0f, LogConfig.LIVE_XES_VIDEO_PLAY);
        }
    }

    String video;
    private static final String VIDEO_PS = "ps";
    private static final String VIDEO_IJK = "ijk";

    /**
     * Order matters: VideoView is built first so OPEN_FILE can attach its holder, receivers are
     * registered once, and createPlayer comes last because it reads vPlayer and may post
     * OPEN_FILE.
     */
    private void onSelect(String video) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadView();
        manageReceivers();
        createPlayer();
    }

    public void setZOrderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);

    }

    /**
     * Mirrors visibility onto the surface view; the null check covers calls made before onCreate
     * has built it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (videoView != null) {
            videoView.setVisibility(visibility);
        }
    }

    /**
     * 创建Player
     */
    protected void createPlayer() {
        // If the surface already exists the open is posted here; otherwise onSurfaceCreated posts
        // it once the surface arrives.
        vPlayer = new PlayerService(activity);
        vPlayer.onCreate();
        mServiceConnected = true;
        if (mSurfaceCreated) {
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
        setFileName();
        showLongMediaController();
    }

    /**
     * 当最外层activity onDestory调用
     */
    public void onDestroy() {
        // Relies on onCreate having registered the receivers, since manageReceivers toggles; the
        // surface is released on the calling thread while the player itself is torn down on a pool
        // thread.
        manageReceivers();
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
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
     * Runs on an executor thread; the player is released only when it is not playing.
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
     * 当最外层activity onKeyDown 调用
     */
    public final void onBackPressed() {
        // In landscape with automatic orientation, back first asks the host to switch to portrait;
        // otherwise it is handed to the host as a user back press.
        if (mIsLand.get()) {
            if (mIsAutoOrientation) {
                // 切换为竖屏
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
     * 实例化视频播放核心控件VideoView,并把Player与之绑定起来.
     */
    protected void loadView() {
        // Passes this view as the SurfaceCallback, so onSurfaceCreated and onSurfaceDestroyed
        // drive opening and resuming; the id lets layouts reference the surface.
        videoView = new VideoView(activity);
        videoView.setId(R.id.player_video_view);
        videoView.initialize(activity, this, mIsHWCodec);
        addView(videoView);
    }
    /**
     * 设置视频显示方式
     */

    public void setVideoLayout() {
        // Lays out the surface from the size and aspect ratio the player reports; requires vPlayer
        // to exist.
        videoView.setVideoLayout(mVideoMode, 0, vPlayer.getVideoWidth(), vPlayer.getVideoHeight(),
                vPlayer.getVideoAspectRatio());
    }

    public void setVideoLayout(int Width, int Height) {
        videoView.setVideoLayout(mVideoMode, 0, Width, Height, vPlayer.getVideoAspectRatio());
    }

    /**
     * Created with the looper of the thread that builds the view, so every message below, and the
     * UI work it triggers, runs on that thread.
     */
    private Handler vPlayerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case OPEN_FILE:
                    // The lock keeps an open from interleaving with the release done in
                    // playNewVideo and playRtcVideo; setting mOpened first makes later OPEN_FILE
                    // messages, from either the surface or the player path, no-ops until a play
                    // method clears it.
                    synchronized (mOpenLock) {
                        if (!mOpened.get() && vPlayer != null) {
                            mOpened.set(true);
                            vPlayer.setVPlayerListener(vPlayerServiceListener);
                            // An already initialized player's own Uri replaces mUri before
                            // choosing what to play.
                            if (vPlayer.isInitialized()) {
                                mUri = vPlayer.getUri();
                            }
                            if (videoView != null) {
                                vPlayer.setDisplay(videoView.getHolder());
                            }
                            // A Uri takes priority over mUrl; when both are null, mOpened is still
                            // set and nothing opens until a play method resets it.
                            if (mUri != null) {
                                vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                if (vPlayer.getPlayer() instanceof PSIJK) {
                                    vPlayer.getPlayer().setUserInfo(
                                            AppBll.getInstance().getAppInfoEntity().getChildName(),
                                            UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                }
                                try {
                                    vPlayer.playFile(mUri.toString(), (int) getStartPosition());
                                } catch (IOException e) {
                                    logger.e("播放文件出错" + e.toString());

                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    resultFailed(0, 0);
                                }
                            } else if (mUrl != null) {
                                vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                if (vPlayer.getPlayer() instanceof PSIJK) {
                                    vPlayer.getPlayer().setUserInfo(
                                            AppBll.getInstance().getAppInfoEntity().getChildName(),
                                            UserBll.getInstance().getMyUserInfoEntity().getStuId());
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
                case OPEN_START:
                    XesMobAgent.userMarkVideoInit();
                    onPlayOpenStart();
                    // The controller is released while opening, and shown again once the open
                    // succeeds.
                    hideMediaController();
                    break;
                case OPEN_SUCCESS:
                    XesMobAgent.userMarkVideoPlay();
                    loadVPlayerPrefs();
                    onPlayOpenSuccess();
                    setVideoLayout();
                    // In portrait the long-lived controller is shown before start;
                    // showLongMediaController after start then picks show or showLong by
                    // orientation now that the player is playing.
                    if (!mIsLand.get()) {
                        if (mMediaController != null) {
                            mMediaController.showLong();
                        }
                    }
                    vPlayer.start();
                    showLongMediaController();
                    break;
                case OPEN_FAILED:
                    // arg1 and arg2 carry the type and arg values given to onOpenFailed.
                    resultFailed(msg.arg1, msg.arg2);
                    break;
                case HW_FAILED:
                    // Hiding and reshowing the surface forces it to be recreated, then the view is
                    // reinitialized with hardware decoding off.
                    if (videoView != null) {
                        videoView.setVisibility(GONE);
                        videoView.setVisibility(VISIBLE);
                        videoView.initialize(activity, XESVideoView.this, false);
                    }
                    break;
                case LOAD_PREFS:
                    loadVPlayerPrefs();
                    break;
                case BUFFER_START:
                    // Buffering is polled once a second: each BUFFER_PROGRESS reschedules itself
                    // and pauses while the player is buffering below 100 percent, and notifies the
                    // host once it is not; BUFFER_COMPLETE cancels any pending poll.
                    vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                    break;
                case BUFFER_COMPLETE:
                    vPlayerHandler.removeMessages(BUFFER_PROGRESS);
                    break;
                case BUFFER_PROGRESS:
                    if (vPlayer.isBuffering() && !(vPlayer.getBufferProgress() >= 100)) {
                        vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                        pausePlayer();
                    } else {
                        playerListener.onBufferProgress();
                    }
                    break;
                case ON_PLAYING_POSITION:
                    // onPlaying packs {current, max} into a two-element array; anything else is
                    // ignored.
                    long[] dataloc = (long[]) msg.obj;
                    if (dataloc != null && dataloc.length == 2) {
                        playingPosition(dataloc[0], dataloc[1]);
                    }
                    break;
                case STOP_PLAYER:
                    pausePlayer();
                    break;
                case SEEK_COMPLETE:
                    onSeekComplete();
                    break;
                case CLOSE_START:
                    if (playerListener != null) {
                        playerListener.onCloseStart();
                    }
                    break;
                case CLOSE_COMPLETE:
                    mCloseComplete = true;
                    break;
                default:
                    break;
            }
        }
    };
    private Activity activity;


    /**
     * 隐藏MediaController
     */
    private void hideMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
        }
    }

    /**
     * 加载播放配置参数
     */
    private void loadVPlayerPrefs() {
        if (!isInitialized()) {
            return;
        }
        // 配置视频缓冲大小
        vPlayer.setBuffer(512 * 1024);
        // The threshold is 500 * 1024 * 1024 = 524288000 bytes, which fits in an int; for example,
        // 300 MB available gives quality -16, 800 MB gives 0.
        long mem = AppUtils.getAvailMemory(activity);
        int N = 500;
        if (mem > N * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        vPlayer.setVolume(1.0f, 1.0f, LogConfig.LIVE_XES_VIDEO_PLAY);
        // 配置视频显示方式,应该从prefs里取
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * 播放新的视频,依次停止播放服务,释放资源,然后播放新的视频
     *
     * @param uri
     *            视频地址
     */
    public void playNewVideo(Uri uri, String name) {
        // 释放原播放资源
        if (vPlayer != null) {
            // Under mOpenLock so a pending OPEN_FILE cannot run mid-release; the new player mode
            // stops the ps session, the old one releases the context.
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
        // The name is cleared and then set to the argument; mUrl is nulled so OPEN_FILE takes the
        // Uri branch.
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = uri;
        mUrl = null;
        mDisplayName = name;
        // Clearing mOpened lets the OPEN_FILE posted next actually open the new source.
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * 播放微格录播
     * 
     * @param mWeiGeUrl
     *            url
     * @param name
     *            name
     */
    public void playRtcVideo(String mWeiGeUrl, String name) {
        // 释放原播放资源
        if (vPlayer != null) {
            // Same release as playNewVideo, but here mUri is nulled so OPEN_FILE takes the mUrl
            // branch and plays through playPSVideo.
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
        mUrl = mWeiGeUrl;
        mDisplayName = name;
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    public void playNewVideo(Uri uri, String name, String shareKey) {
        // Acts only in the old player mode; with the new player flag this overload does nothing.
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
     * 同一个Uri播放
     */
    protected void playNewVideo() {
        // Replays the current Uri under the current name; does nothing if either is null.
        if (mUri != null && mDisplayName != null) {
            playNewVideo(mUri, mDisplayName);
        }
    }

    public void startPlayer() {
        // Starts only when playback is enabled, the player is initialized, the screen is on and
        // the player is not buffering; during buffering the buffer-complete callback restarts
        // playback instead.
        if (mIsPlayerEnable) {
            if (isInitialized() && mScreenReceiver.screenOn) {
                if (!vPlayer.isBuffering()) {
                    if (!vPlayer.isPlaying()) {
                        vPlayer.start();
                    }
                    vPlayer.startListenPlaying();
                }
            }
        }
    }

    public void stopPlayer() {
        if (isInitialized()) {
            vPlayer.stop();
        }
    }

    protected void pausePlayer() {
        if (isInitialized()) {
            vPlayer.pause();
        }
    }

    /**
     * 设置是否允许播放
     */
    public void setIsPlayerEnable(boolean enable) {
        mIsPlayerEnable = enable;
    }

    /**
     * 播放完成后的操作
     */
    protected void playComplete() {
        // 如果播放位置在最后5秒以内就认为是完整播放的
        if (mDuration != 0 && mCurrentPosition >= mDuration - 5000) {
            mIsEnd = true;
            resultComplete();
        } else {
            resultFailed(0, 0);
        }
    }

    /**
     * 正在播放的位置信息
     */
    protected void playingPosition(long current, long max) {
        // Stored as reported by the player and compared only in playComplete.
        mCurrentPosition = current;
        mDuration = max;
    }

    public void changeLandOrPort() {
        // 切换为横屏
        if (!mIsLand.get()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 切换为竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void setAutoOrientation(boolean isAutoOrientation) {
        mIsAutoOrientation = isAutoOrientation;
    }

    /**
     * Empty hook: resultComplete and next() both land here for subclasses to override.
     */
    protected void startPlayNextVideo() {

    }

    protected void resultComplete() {
        startPlayNextVideo();
    }

    protected void resultFailed(int arg1, int arg2) {
        playerListener.resultFailed(arg1, arg2);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        // Counterpart of createPlayer: whichever of the two runs second posts OPEN_FILE.
        mSurfaceCreated = true;
        if (mServiceConnected) {
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
        if (this.vPlayer != null) {
            this.vPlayer.setDisplay(holder);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // A playing player is paused and given state 1 before the surface goes; after
        // releaseSurface it is restarted only if playback is enabled and the player reports it
        // needs to resume.
        if (this.vPlayer != null) {
            if (this.vPlayer.isInitialized()) {
                if (this.vPlayer.isPlaying()) {
                    this.vPlayer.pause();
                    this.vPlayer.setState(1);
                }
                this.vPlayer.releaseSurface();
                if (mIsPlayerEnable) {
                    if (this.vPlayer.needResume()) {
                        this.vPlayer.start();
                    }
                }
            }
        }
    }

    private class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resumes only when this view's activity is on top; otherwise playback stays paused
            // after unlock.
            if (isRootActivity()) {
                // 启动播放
                startPlayer();
            }

        }
    }

    @Override
    public void release() {
        // Frees the player and its context; called from destoryPlayer and when an open succeeds
        // while playback is disabled.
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

    public void setMediaController(MediaController2 mediaPlayerControl) {
        mMediaController = mediaPlayerControl;
    }

    /**
     * attachMediaController and resetMediaController both push the display name and show the
     * controller if playing.
     */
    public void attachMediaController() {
        setFileName();
        showLongMediaController();
    }

    protected void resetMediaController() {
        setFileName();
        showLongMediaController();
    }

    /**
     * 显示MediaController
     */
    protected void showLongMediaController() {
        // Shows nothing unless the player is playing: portrait uses showLong, landscape uses show;
        // requires vPlayer to exist.
        if ((!mIsLand.get()) && vPlayer.isPlaying()) {
            if (mMediaController != null) {
                mMediaController.showLong();
            }
        } else if ((mIsLand.get()) && vPlayer.isPlaying()) {
            if (mMediaController != null) {
                mMediaController.show();
            }
        }
    }

    protected void setFileName() {
        if (mUri != null) {
            String name;
            // A Uri without a scheme or with the file scheme is named by XesFileUtils; any other
            // takes its last path segment, so a path ending in /clips/a.mp4 gives "a.mp4".
            if (mUri.getScheme() == null || mUri.getScheme().equals("file")) {
                name = XesFileUtils.getFileName(mUri);
            } else {
                name = mUri.getLastPathSegment();
            }

            if (name == null) {
                name = "null";
            }

            // A derived name is used only when no display name was given; a null result becomes
            // the literal "null".
            if (mDisplayName == null) {
                mDisplayName = name;
            }

            if (mMediaController != null) {
                mMediaController.setFileName(mDisplayName);
            }
        }
    }

    protected View videoBackgroundRefresh;

    public boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /**
     * 判断是否是根Activity
     */
    private boolean isRootActivity() {
       // Compares identity with the top activity, so an unlock while another activity is on top
       // does not start playback.
       return ActivityUtils.getTopActivity() == activity;
    }

    /**
     * External listener set by setVPlayerListener; getWrapListener can be overridden to supply a
     * different one.
     */
    VPlayerCallBack.VPlayerListener vPlayerListener;

    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return vPlayerListener;
    }

    /**
     * Each callback does its local work, usually by posting a handler message, and then forwards
     * the same event to the wrapped listener if one is set.
     */
    protected VPlayerCallBack.VPlayerListener vPlayerServiceListener = new VPlayerCallBack.VPlayerListener() {

        @Override
        public void getPSServerList(int code, int type, boolean bool) {

        }
        @Override
        public void onHWRenderFailed() {
            // Recovery is attempted only below Honeycomb and only with hardware decoding on;
            // HW_FAILED is posted now and again after 200 ms.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                if (mIsHWCodec) {
                    vPlayerHandler.sendEmptyMessage(HW_FAILED);
                    vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
                }
            }
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onHWRenderFailed();
            }
        }

        @Override
        public void onOpenStart() {
            vPlayerHandler.sendEmptyMessage(OPEN_START);
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenStart();
            }
        }

        @Override
        public void onOpenSuccess() {
            // When playback is disabled the player is released instead of started, but the wrapped
            // listener still hears onOpenSuccess.
            if (mIsPlayerEnable) {
                mUMPlayVideoTime = 0;
                vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
            } else {
                release();
            }
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenSuccess();
            }
        }

        @Override
        public void onOpenFailed(int type, int arg) {
            vPlayerHandler.sendMessage(vPlayerHandler.obtainMessage(OPEN_FAILED, type, arg));
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onOpenFailed(type, arg);
            }
        }

        @Override
        public void onBufferStart() {
            vPlayerHandler.sendEmptyMessage(BUFFER_START);
            // Position updates stop during buffering and resume in onBufferComplete.
            if (vPlayer != null) {
                vPlayer.stopListenPlaying();
            }
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
            // BUFFER_COMPLETE is posted only while playback is enabled, whereas listening and
            // start below run whenever a player exists.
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
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onBufferComplete();
            }
        }

        @Override
        public void onSeekComplete() {
            vPlayerHandler.sendEmptyMessage(SEEK_COMPLETE);
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onSeekComplete();
            }
        }

        @Override
        public void onPlaybackComplete() {
            // Called directly, not through the handler, so playComplete runs on whichever thread
            // delivers this callback.
            playComplete();
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlaybackComplete();
            }
        }

        @Override
        public void onCloseStart() {
            vPlayerHandler.sendEmptyMessage(CLOSE_START);
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onCloseStart();
            }
        }

        @Override
        public void onCloseComplete() {
            vPlayerHandler.sendEmptyMessage(CLOSE_COMPLETE);
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onCloseComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            if (videoView != null) {
                int Width = videoWidth;
                int Height = videoHeight;
                setVideoLayout(Width, Height);
            }
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onVideoSizeChanged(videoWidth, videoHeight);
            }

        }

        @Override
        public void onDownloadRateChanged(int downloadRate) {
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onDownloadRateChanged(downloadRate);
            }
        }

        @Override
        public void onPlaying(long current, long max) {
            // The handler unpacks this array in ON_PLAYING_POSITION to update mCurrentPosition and
            // mDuration.
            Message message = Message.obtain();
            message.obj = new long[] { current, max };
            message.what = ON_PLAYING_POSITION;
            vPlayerHandler.sendMessage(message);
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlaying(current, max);
            }
        }

        @Override
        public void onPlayError() {
            VPlayerCallBack.VPlayerListener vPlayerListener = getWrapListener();
            if (vPlayerListener != null) {
                vPlayerListener.onPlayError();
            }
        }
    };

    public void setVPlayerListener(VPlayerCallBack.VPlayerListener vPlayerListener) {
        this.vPlayerListener = vPlayerListener;
    }

    // BackMediaPlayerControl
    @Override
    public void start() {
        if (isInitialized()) {
            vPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (isInitialized()) {
            vPlayer.pause();
        }
    }

    @Override
    public void stop() {
        // The controller's stop acts as a back press; stop2 is the call that actually stops the
        // player.
        onBackPressed();
    }

    public void stop2() {
        if (isInitialized()) {
            vPlayer.stop();
        }
    }

    @Override
    public float getSpeed() {
        // Returns 1.0 regardless of what setSpeed passed to the player.
        return 1.0f;
    }

    @Override
    public void setSpeed(float speed) {
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return vPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void changeLOrP() {
        playerListener.changeLOrP();
    }

    @Override
    public long getCurrentPosition() {
        // Before initialization the configured start position is reported, so a controller shows
        // the resume point.
        if (isInitialized()) {
            return vPlayer.getCurrentPosition();
        }
        return getStartPosition();
    }

    @Override
    public void seekTo(long pos) {
        if (isInitialized()) {
            vPlayer.seekTo(pos);
        }
        // The host is told about the seek even when the player is not initialized and no seek
        // happened.
        playerListener.onSeekTo(pos);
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

    @Override
    public int getBufferPercentage() {
        if (isInitialized()) {
            // The buffer progress is cast to int for the percentage.
            return (int) vPlayer.getBufferProgress();
        }
        return 0;
    }

    // end BackMediaPlayerControl

    protected void onSeekComplete() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onShare() {
        playerListener.onShare();
    }

    @Override
    public float scale(float scaleFactor) {
        // The new scale is the current on-screen height over the video height plus (scaleFactor -
        // 1), clamped below 2048 pixels per side and to at least 0.5; for a 1280x720 video shown
        // 720 high, factor 1.5 gives 1.5, while factor 2.0 gives 2.0, then 2560 >= 2048 clamps it
        // to 2048/1280 = 1.6 and a height of 1152.
        int mVideoWidth = vPlayer.getVideoWidth();
        int mVideoHeight = vPlayer.getVideoHeight();
        float mVideoAspectRatio = vPlayer.getVideoAspectRatio();
        float mScale = videoView.mVideoHeight / (float) mVideoHeight + (scaleFactor - 1f);
        if (mVideoWidth * mScale >= VIDEO_MAXIMUM_WIDTH) {
            mScale = (float) VIDEO_MAXIMUM_WIDTH / mVideoWidth;
        }
        if (mVideoHeight * mScale >= VIDEO_MAXIMUM_HEIGHT) {
            mScale = (float) VIDEO_MAXIMUM_HEIGHT / mVideoHeight;
        }
        if (mScale < 0.5f) {
            mScale = 0.5f;
        }
        videoView.mVideoHeight = (int) (mVideoHeight * mScale);
        videoView.setVideoLayout(mVideoMode, 0, mVideoWidth, mVideoHeight, mVideoAspectRatio);
        return mScale;
    }

    @Override
    public void toggleVideoMode(int newMode) {
        // Stores the mode and relays out immediately, so it requires vPlayer.
        mVideoMode = newMode;
        setVideoLayout();
    }

    @Override
    public void next() {
        startPlayNextVideo();
    }

    @Override
    public void removeLoadingView() {
        playerListener.removeLoadingView();
    }

    protected void onPlayOpenStart() {
        playerListener.onPlayOpenStart();
    }

    protected void onPlayOpenSuccess() {
        playerListener.onPlayOpenSuccess();
    }

    @Override
    public void setVideoStatus(int code, int status, String values) {

    }

    @Override
    public int onVideoStatusChange(int code, int status) {
        return 0;
    }

    @Override
    public boolean isLandSpace() {
        return mIsLand.get();
    }

    public void setIsLand(AtomicBoolean isLand) {
        // Replaces the shared flag object rather than its value, so later changes by the caller
        // are seen by this view.
        mIsLand = isLand;
    }

    public void seekToAccurate() {
        if (vPlayer != null) {
            vPlayer.seekToAccurate();
        }
    }

    public void setPlayerMode(int mode) {
        if (vPlayer != null) {
            vPlayer.setContentMode(mode);
        }
    }

    @Override
    public int getVideoHeight() {
        // Landscape returns the VideoView's current height; in portrait the status bar height is
        // measured once and cached, and is measured again only while the cached value is zero,
        // before the fixed portrait height is returned.
        if (mIsLand.get()) {
            return videoView.mVideoHeight;
        }
        if (mStatusBarHeight == 0) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            mStatusBarHeight = rect.top;
        }
        return mPortVideoHeight;
    }

    @Override
    public void startPlayVideo() {

    }

    private void umPlayVideoTime() {
        // Recorded videos use ten-second buckets, others sixty; for example, 35 seconds recorded
        // gives level 3 and tag "3～4(10秒)", 150 seconds of another type gives "2～3(分)", and 10 or
        // less gives level 1; the counter is reset after each report.
        double level;
        if (mUMPlayVideoTime > 10.0) {
            if ("video_recorded".equals(mVideoType)) {
                level = Math.floor(mUMPlayVideoTime / 10.0);
            } else {
                level = Math.floor(mUMPlayVideoTime / 60);
            }
        } else {
            level = 1;
        }
        mUMPlayVideoTime = 0.0;
        String tag = (int) level + "～" + (int) (level + 1);
        if ("video_recorded".equals(mVideoType)) {
            tag = tag + "(10秒)";
        } else {
            tag = tag + "(分)";
        }
        XesMobAgent.userPlayVideoTime(mVideoType, tag);
    }

    public void setPlayerListener(PlayerListener playerListener) {
        // Must be set before playback or back handling, since most paths call it without a null
        // check.
        this.playerListener = playerListener;
    }
}
