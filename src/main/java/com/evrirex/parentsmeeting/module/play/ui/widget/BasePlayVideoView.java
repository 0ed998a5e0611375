/*
 * Abstract video player view that owns a PlayerService, hosts a VideoView2 surface and turns
 * player callbacks into subclass hooks plus an optional outer listener. onCreate builds the
 * surface view, the accelerometer listener, the screen, unlock and headset receivers and finally
 * the PlayerService; a source can open at once only if the surface already exists. The
 * playNewVideo overloads move work off the main thread, then exePlayVideo or exePlayStreamVideo
 * stops the previous playback, resets per-video state and calls playVideoInternal, which opens the
 * source under mOpenLock. Player events reach vPlayerServiceListenerProxy, which runs the subclass
 * hook before the wrapped listener. Screen-off, unlock, headset and sensor events drive pause,
 * resume and landscape or portrait switching, and onDestroy unregisters everything and tears the
 * player down on a worker thread.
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.module.play.util.PlayerThread;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.StartPauseListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 播放器
 */
public abstract class BasePlayVideoView extends RelativeLayout implements BackMediaPlayerControl,
        VideoView2.SurfaceCallback{
    /**
     * Static, so the constructors' setLogMethod(false) call changes this one logger for every
     * player view in the process.
     */
    protected static Logger logger = LoggerFactory.getLogger("VIDEO_PLAYER_LOG_FILTER");
    public static final boolean isDebug = true;
    public static final int VIDEO_REQUEST = 210;
    public static final int VIDEO_CANCLE = 211;
    public static final int VIDEO_CRASH = 1200;
    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;
    /**
     * Optional outer listener for close-start, seek, failure, share, rotation toggle and
     * loading-view removal; every use checks it for null first.
     */
    protected PlayerListener playerListener;
    /**
     * Codes stored in mDirection by the orientation listener; only UP, LEFT and RIGHT are ever
     * assigned in this class.
     */
    protected static final int DIRECTION_UP = 0, DIRECTION_LEFT = 1, DIRECTION_RIGHT = 2, DIRECTION_DOWN = 3;
    /**
     * When pageType equals this value, the surface callbacks neither attach the holder to the
     * player nor release the player's surface.
     */
    public static final int PAGE_VIDEO_DETAIL = 0x1001;
    private int pageType = 0;
    private static final int BUFFER_PROGRESS = 12;
    protected VideoView2 videoView;
    private static final int CLOSE_START = 21;
    private int mStatusBarHeight = 0;
    /**
     * A Handler built without a Looper uses the looper of the thread that constructs the view, so
     * CLOSE_START posted from a player callback thread reaches playerListener on that thread.
     */
    private Handler vPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE_START:
                    if (playerListener != null) {
                        playerListener.onCloseStart();
                    }
                    break;
                // Pauses while the player reports buffering and resumes otherwise, so the same
                // message can act as either a pause or a start.
                case BUFFER_PROGRESS:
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
        }
    };
    /**
     * Stored by setUserPause together with the user-pause flag.
     */
    protected boolean last;
    /**
     * Volatile because playback is opened on PlayerThread or AppThreadPool workers while UI
     * callbacks read the same reference.
     */
    protected volatile PlayerService vPlayer;
    protected Activity activity;
    protected long playTime;
    protected String video;
    /**
     * exePlayStreamVideo clears mUri and exePlayVideo does not clear stream; playVideoInternal
     * checks mUri first, so a URI always wins when both are set.
     */
    protected Uri mUri;//地址
    protected String stream;//直播地址
    protected int procotol;//直播类型
    protected HashMap<String, String> heads;
    ArrayList<PlayOption> options;
    protected String mDisplayName;//机构
    /**
     * Updated only by values that pass the duplicate and range filter in the proxy's onPlaying;
     * reset to 0 for each new video.
     */
    protected long mCurrentPosition;//当前播放位置
    protected long mDuration;//视频的时长
    /**
     * Copied from mCurrentPosition when an open fails and cleared to 0 on the next open start.
     */
    protected long mErrPosition;
    /**
     * Reset to 0 for each new video; the start offset actually given to the player comes from
     * getStartPosition.
     */
    private long mStartPos;//视频的起始位置
    protected boolean mFromStart = false;
    /**
     * Reset to false before every open; passed to psInit and to videoView.initialize.
     */
    private boolean mIsHWCodec = false;//是否使用硬解码
    /**
     * True from createPlayer until destoryPlayer has called vPlayer.onDestroy; onSurfaceCreated
     * replays only while it is true.
     */
    private volatile boolean mServiceConnected = false;
    /**
     * Gate set from outside; while false, a recreated surface never triggers a replay.
     */
    private boolean mIsCanPlay = true;
    /**
     * Lets createPlayer open immediately when the surface callback has already fired before the
     * player existed.
     */
    private boolean mSurfaceCreated = false;
    protected boolean mIsLand = false;
    protected boolean mIsEnd = false;
    /**
     * Read from VideoBll in onCreate and returned by getVideoHeight in portrait.
     */
    private int mPortVideoHeight = 0;// 竖屏720P高
    /**
     * mVideoMode and userRatio are passed straight to videoView.setVideoLayoutPL by
     * setVideoLayout.
     */
    protected int mVideoMode = 1;
    protected boolean isVerticalVideo = false;
    protected float userRatio = 0;
    protected float leftVolume = 1.0f;
    protected float rightVolume = 1.0f;
    /**
     * Forwarded to videoView in setVideoLayout; setHeight clears it and a horizontal setSize sets
     * it.
     */
    protected boolean onSizeChanged = false;
    protected int liveTypeId = 1000;
    private OrientationEventListener mOrientationEventListener;//重力感应
    /**
     * When false, readings in the portrait band are ignored entirely, and landscape readings are
     * ignored while mDirection is still UP.
     */
    protected boolean mIsAutoOrientation = true;//是否重力感应
    /**
     * When false, onOpenSuccess pauses playback as soon as the source opens.
     */
    protected boolean mIsPlayerEnable = true;//是否活体
    private boolean isUserPause = false;
    protected boolean mIsMute = false;
    /**
     * The flag and mode are applied in playVideoInternal just before playback starts, so a change
     * only takes effect on the next open.
     */
    protected boolean mIsChangeContenMode = false;
    protected int mContentMode = 0;
    protected int mDirection = DIRECTION_UP;
    /**
     * changeLOrP sets mClick and clears mClickLand or mClickPort for the side just chosen.
     * Example: a tap from portrait gives mIsLand true and mClickLand false, so portrait sensor
     * readings are ignored until a landscape reading clears mClick.
     */
    private boolean mClick = false;//点击
    private boolean mClickLand = true;//点击横屏
    private boolean mClickPort = true;//点击竖屏
    private ScreenReceiver mScreenReceiver;
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * Guards the register branch of manageReceivers so the three receivers are created and
     * registered once.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Remembers whether playback was running at unplug, so plugging back in resumes only in that
     * case.
     */
    private boolean mHeadsetPlaying = false;
    /**
     * Counts seeks that actually reached an initialized player.
     */
    protected int seekTime = 0;
    private StartPauseListener startPauseListener;

    public void setPageType(int type) {
        this.pageType = type;
    }

    /**
     * Ignores both arguments and always reports 0.
     */
    @Override
    public int onVideoStatusChange(int what, int arg1) {
        return 0;
    }

    /**
     * Holds the view weakly so a queued open does not keep a destroyed view alive; if the view was
     * collected, run does nothing. The first two constructors leave options null, and liveTypeId
     * defaults to 1000 like the playNewVideo overloads.
     */
    private static class WeakUriRun implements Runnable {
        private WeakReference<BasePlayVideoView> contextWeakReference;
        Uri uri;
        String displayName;
        int liveTypeId = 1000;
        HashMap<String, String> heads;
        ArrayList<PlayOption> options;

        public WeakUriRun(BasePlayVideoView playVideoView, Uri uri, String displayName, HashMap<String, String> heads) {
            this.contextWeakReference = new WeakReference<BasePlayVideoView>(playVideoView);
            this.uri = uri;
            this.displayName = displayName;
            this.heads = heads;
        }

        public WeakUriRun(BasePlayVideoView playVideoView, Uri uri, String displayName, HashMap<String, String> heads, int liveTypeId) {
            this.contextWeakReference = new WeakReference<BasePlayVideoView>(playVideoView);
            this.uri = uri;
            this.displayName = displayName;
            this.heads = heads;
            this.liveTypeId = liveTypeId;
        }

        public WeakUriRun(BasePlayVideoView playVideoView, Uri uri, String displayName, HashMap<String, String> heads, ArrayList<PlayOption> options, int liveTypeId) {
            this.contextWeakReference = new WeakReference<BasePlayVideoView>(playVideoView);
            this.uri = uri;
            this.displayName = displayName;
            this.heads = heads;
            this.options = options;
            this.liveTypeId = liveTypeId;
        }

        @Override
        public void run() {
            logger.d("WeakUriRun:" + "playOldVideo:uri1=" + uri);
            // Runs on the worker thread; the two log lines show the requested uri next to the
            // view's current mUri before exePlayVideo replaces it.
            BasePlayVideoView playVideoView1 = contextWeakReference.get();
            if (playVideoView1 != null) {
                logger.d("WeakUriRun:" + "playOldVideo:uri2=" + playVideoView1.mUri);
                playVideoView1.exePlayVideo(uri, displayName, heads, options, liveTypeId);
            }
        }
    }

    /**
     * Stream counterpart of WeakUriRun with the same weak-reference rule; it is run on
     * AppThreadPool rather than PlayerThread.
     */
    private static class WeakStreamRun implements Runnable {
        private WeakReference<BasePlayVideoView> contextWeakReference;
        String stream;
        int procotol;
        String displayName;
        ArrayList<PlayOption> options;

        public WeakStreamRun(BasePlayVideoView playVideoView, String stream, int procotol, String displayName, ArrayList<PlayOption> options) {
            this.contextWeakReference = new WeakReference<BasePlayVideoView>(playVideoView);
            this.stream = stream;
            this.procotol = procotol;
            this.options = options;
            this.displayName = displayName;
        }

        @Override
        public void run() {
            BasePlayVideoView playVideoView1 = contextWeakReference.get();
            if (playVideoView1 != null) {
                playVideoView1.exePlayStreamVideo(stream, procotol, displayName, options);
            }
        }
    }

    /**
     * 初始化整个播放器
     *
     * @param context Activity
     */
    public BasePlayVideoView(Context context) {
        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException.
        super(context);
        logger.setLogMethod(false);
        activity = (Activity) context;
        logger.i("video player create 1");
    }

    public BasePlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        activity = (Activity) context;
        logger.i("video player create 2");
    }

    //手机唤醒和解锁
    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Starts true, so screenOn() reports true until the first screen-off broadcast.
         */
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
     * Resumes after unlock only when this view's activity is the top activity, so a covered player
     * stays paused.
     */
    private class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRootActivity()) {
                logger.d("UserPresentReceiver startPlayer()");
                //用户解锁成功（点击滑动解锁：ACTION_USER_PRESENT、点击滑动解锁三次密码：ACTION_USER_PRESENT、Face解锁：ACTION_USER_PRESENT、手势密码：无广播，因为需要验证密码)
                startPlayer();
            }
        }
    }

    /**
     * 判断该Activity是否是根Activity，防止当前Activity被另一个Activity遮挡后的提前播放问题。
     *
     * @return
     */
    private boolean isRootActivity() {
        // Compares references, so only the exact activity instance passed to the constructor
        // counts as on top.
        return ActivityUtils.getTopActivity() == activity;
    }

    public boolean screenOn() {
        // False until manageReceivers(true) has created the receiver; the reference is kept after
        // unregistering, so it then reports the last recorded state.
        return mScreenReceiver != null ? mScreenReceiver.screenOn : false;
    }

    /**
     * The register branch runs only when register is true and mReceiverRegistered is false,
     * creating fresh receivers each time; a call with register false unregisters whichever
     * receivers exist.
     */
    private void manageReceivers(boolean register) {
        if ((!mReceiverRegistered) && register) {
            mScreenReceiver = new ScreenReceiver();
            activity.registerReceiver(mScreenReceiver, SCREEN_FILTER);//手机亮屏和暗屏切换监听

            mUserPresentReceiver = new UserPresentReceiver();
            activity.registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);//手机的锁屏和解锁

            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            activity.registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);//耳机插拔监听
            mReceiverRegistered = true;
        } else {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; swallowing it lets teardown run more than once without crashing.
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

    //耳机插拔的监听
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", -1);
                    if (state == 0) {//Unplugged 拔掉
                        mHeadsetPlaying = isPlaying();
                        pausePlayer();
                    } else if (state == 1) {//插入
                        if (mHeadsetPlaying) {
                            Loger.d("----->", "HeadsetPlugReceiver startPlayer()");
                            startPlayer();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static filters shared by all instances; the static block adds SCREEN_OFF so a single
     * ScreenReceiver hears both screen events.
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    private static final IntentFilter HEADSET_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

    public boolean isUserPause() {
        return isUserPause;
    }

    /**
     * Requires a created player and either a URI or a stream. Under mOpenLock it marks the open,
     * attaches the listener proxy and surface, initialises with the subclass start offset and
     * codec flag, applies mute and content mode, seeks, then plays the file or the stream; holding
     * the lock keeps psPlayerReleaseAndStopSync from stopping the player halfway through an open.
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
            setDisplay();
            logger.i("OPEN_FILE mUri != null vPlayer.initialize mUri=" + mUri);
            // The proxy is passed both here and to setVPlayerListener, so all player events go
            // through the same object.
            vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListenerProxy, this.mIsHWCodec);
            //播放前设置是否静音
            if (isMute()) {
                vPlayer.setVolume(0, 0);
            }
            //播放前设置是否更改视频缩放模式
            if (mIsChangeContenMode) {
                vPlayer.setContentMode(mContentMode);
            }
            // The accurate seek is issued after psInit so it applies to the start offset just
            // given to the player.
            vPlayer.seekToAccurate();
            // If initialisation produced no underlying player, nothing is opened and mOpened stays
            // true.
            if (vPlayer.getPlayer() == null) {
                return;
            }
            if (vPlayer.getPlayer() instanceof PSIJK) {
                // Only the PSIJK backend receives the child name and student id, read from the
                // AppBll and UserBll singletons.
                vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
            }
            try {
                if (mUri != null) {
                    // Files always open at offset 0 here, and onOpenStart is fired directly after
                    // playFile; the stream path calls no open-start hook from this method.
                    vPlayer.playFile(mUri.toString(), 0, heads, options, liveTypeId);
                    if (vPlayerServiceListenerProxy != null) {
                        vPlayerServiceListenerProxy.onOpenStart();
                    }
                } else {
                    vPlayer.playPSVideo(stream, procotol, liveTypeId, options);
                }
            } catch (IOException ex) {
                logger.e("播放文件出错" + ex.toString());
                logger.e(Log.getStackTraceString(ex));
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                logger.e(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 设置播放的帧布局的大小
     */
    private void setDisplay() {
        // Callers must have checked vPlayer, since this dereferences it whenever videoView exists.
        if (videoView != null) {
            vPlayer.setDisplay(videoView.getHolder());
        } else {
            logger.e("当前播放器没有设置Surface");
        }
    }

    /**
     * Subclasses supply the start offset passed to psInit on every open.
     */
    protected abstract long getStartPosition();

    /**
     * 初始化界面和各种监听
     */
    public final void onCreate() {
        logger.i("调用video player 的onCreate的方法");
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);
        video = "ijk";
        onSelect();
    }

    /**
     * 选择播放器
     */
    private void onSelect() {
        // Order matters: loadView adds the surface whose callback may set mSurfaceCreated, and
        // createPlayer runs last so it sees that state and can open immediately.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadView();//加载surfaceView
        initAutoOrientation();//重力感应
        manageReceivers(true);//手机暗屏和亮屏的广播
        createPlayer();
    }

    /**
     * Used for vertical videos: fixed size, centred, scale reset to 1, and size-change tracking
     * turned off, so later setVideoLayout calls leave this layout alone.
     */
    public void setHeight(int newWidth, int newHeight) {
        isVerticalVideo = true;
        onSizeChanged = false;
        videoView.setOnSizeChanged(false);
        RelativeLayout.LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        videoView.setScaleX(1);
        params.addRule(CENTER_IN_PARENT);
        videoView.setCustomSize(newWidth, newHeight);
        videoView.setLayoutParams(params);
        logger.d("setVideoViewSize setHeight newWidth " + newWidth + " newHeight " + newHeight);
    }

    /**
     * Scale is the new width over the current layout width; for example a layout width of 720 and
     * newWidth 1080 gives scaleX 1.5.
     */
    public void setScaleX(int newWidth, int newHeight) {
        RelativeLayout.LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        float scaleX = (float) newWidth / (float) params.width;
        videoView.setScaleX(scaleX);
        if (AppConfig.DEBUG) {
            logger.d("setScaleX:scaleX=" + scaleX);
        }
    }

    /**
     * A vertical size delegates to setHeight; a horizontal one clears the vertical flag, re-runs
     * setVideoLayout only when leaving vertical mode and resets horizontal scale to 1. newHeight
     * is used only in the vertical case.
     */
    public void setSize(boolean isVertical, int newWidth, int newHeight) {
        if (isVertical) {
            setHeight(newWidth, newHeight);
        } else {
            boolean isPre = isVerticalVideo;
            isVerticalVideo = isVertical;
            onSizeChanged = true;
            if (isPre) {
                setVideoLayout();
            }
            videoView.setScaleX(1);
        }
        logger.d("setVideoViewSize setSize newWidth " + newWidth + " newHeight " + newHeight);
    }

    public void setVerticalVideo(boolean isVerticalVideo) {
        this.isVerticalVideo = isVerticalVideo;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * Last orientation requested by the sensor logic; it only changes when a reading falls into a
     * different orientation band.
     */
    protected int curRequestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public int getCurRequestOrientation() {
        return curRequestOrientation;
    }

    public void setCurRequestOrientation(int curRequestOrientation) {
        this.curRequestOrientation = curRequestOrientation;
    }

    /**
     * Refreshed from the auto-rotate setting on every sensor reading; if the setting is missing,
     * the previous value is kept.
     */
    private boolean isSystemLockOrientation;//系统是否锁定屏幕旋转
    private boolean isCanChangeOrientation = true;

    public void banCanChangeOrientation() {
        isCanChangeOrientation = false;
    }

    public void setCanChangeOrientation(boolean canChangeOrientation) {
        isCanChangeOrientation = canChangeOrientation;
    }

    /**
     * Mirrors the system auto-rotate switch: rotation allowed when the setting is non-zero, and
     * also allowed when the setting cannot be read.
     */
    public void resetCanChangeOrientation() {
        boolean oldCanChangeOrientation;
        try {
            oldCanChangeOrientation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            oldCanChangeOrientation = true;
        }
        isCanChangeOrientation = oldCanChangeOrientation;
    }

    public boolean isCanChangeOrientation() {
        return isCanChangeOrientation;
    }

    /**
     * 连接视频流的操作
     */
    protected void playOldVideo() {
        logger.d("playOldVideo:mUri=" + mUri);
        playNewVideo(mUri, mDisplayName, heads, liveTypeId);
    }

    public void repeatedPlayVideo() {
        playNewVideo(mUri, mDisplayName, heads, liveTypeId);
    }

    /**
     * Reuses the stored stream, protocol, display name and options.
     */
    protected void playOldStreamVideo() {
        playNewVideo(stream, procotol, mDisplayName, options);
    }

    /**
     * 添加重力感应，旋转屏幕
     */
    private void initAutoOrientation() {
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Excludes ORIENTATION_UNKNOWN (-1), which the listener reports when the device
                // lies flat, and does nothing at all while rotation changes are banned.
                if (orientation >= 0 && orientation <= 359 && isCanChangeOrientation) {
                        //根据360层进行方向角度吸附，此刻应以45度间隔的吸附，根据具体项目具体吸附
                        try {
                            isSystemLockOrientation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        // With the system rotation lock on, readings are ignored before any state
                        // or orientation request changes.
                        if (isSystemLockOrientation) {
                            return;
                        }
                        if ((orientation >= 0 && orientation <= 30) || (orientation <= 360 && orientation >= 330)) {
                            if (!mIsAutoOrientation) {
                                return;
                            }
                            // After a tap to landscape, portrait readings are ignored until a
                            // landscape reading clears mClick; a tap to portrait is accepted here
                            // and clears it.
                            if (mClick) {
                                if (mIsLand && !mClickLand) {
                                    return;
                                } else {
                                    mClickPort = true;
                                    mClick = false;
                                    mIsLand = false;
                                }
                            } else {
                                // Without a tap, the sensor returns to portrait only from
                                // landscape and only once the player is initialized.
                                if (mIsLand && isInitialized()) {
                                    mDirection = DIRECTION_UP;
                                    mIsLand = false;
                                    mClick = false;
                                }
                            }
                        } else if (orientation >= 230 && orientation <= 310) {
                            if (!mIsAutoOrientation && mDirection == DIRECTION_UP) {
                                return;
                            }
                            if (mClick) {
                                if (!mIsLand && !mClickPort) {
                                    return;
                                } else {
                                    mClickLand = true;
                                    mClick = false;
                                    mIsLand = true;
                                }
                            } else {
                                // Switches only when the direction actually changes and the player
                                // is initialized, so repeated readings in the band do nothing.
                                if (isInitialized() && mDirection != DIRECTION_RIGHT) {
                                    mDirection = DIRECTION_RIGHT;
                                    mIsLand = true;
                                    mClick = false;
                                }
                            }
                        } else if (orientation >= 50 && orientation <= 130) {
                            if (!mIsAutoOrientation && mDirection == DIRECTION_UP) {
                                return;
                            }
                            if (mClick) {
                                if (!mIsLand && !mClickPort) {
                                    return;
                                } else {
                                    mClickLand = true;
                                    mClick = false;
                                    mIsLand = true;
                                }
                            } else {
                                if (isInitialized() && mDirection != DIRECTION_LEFT) {
                                    mDirection = DIRECTION_LEFT;
                                    mIsLand = true;
                                    mClick = false;
                                }
                            }
                        }

                        // judgeCurRequestOrientation gives -1 in the gaps, and nothing is
                        // requested unless the result differs from the last request.
                        // curRequestOrientation is updated before the lock check, so a request
                        // blocked by a lock is not retried by later readings in the same band.
                        int temp = judgeCurRequestOrientation(orientation);
                        if (temp != -1 && curRequestOrientation != temp) {
                            curRequestOrientation = temp;
                            switch (curRequestOrientation) {
                                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                                    if (curOrientationLock == ORIENTATION_LOCK_PORTRAIT) {
                                        return;
                                    } else {
                                        // On pads the activity orientation is not forced, but
                                        // onLand still runs.
                                        if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity))
                                            activity.setRequestedOrientation(curRequestOrientation);
                                        onLand();
                                    }
                                    break;
                                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                                    if (curOrientationLock == ORIENTATION_LOCK_LANDSCAPE) {
                                        return;
                                    } else {
                                        // On pads the activity orientation is not forced, but
                                        // onPort still runs.
                                        if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity))
                                            activity.setRequestedOrientation(curRequestOrientation);
                                        onPort();
                                    }
                                    break;

                                default:
                                    break;
                            }

                        }

                }

            }
        };
        // Starts listening only if disable(true) was not called earlier and the device can report
        // orientation.
        if (!disable && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Examples: 90 gives REVERSE_LANDSCAPE, 270 gives LANDSCAPE, 10 or 345 give PORTRAIT (30 and
     * 330 included), and 180 or 40 give -1, meaning no request.
     */
    private int judgeCurRequestOrientation(int orienttaion) {
        int outOrientation = -1;
        if ((orienttaion < 330 && orienttaion > 30)) {
            if (orienttaion >= 50 && orienttaion <= 130) {
                outOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else if (orienttaion >= 230 && orienttaion <= 310) {
                outOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            outOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return outOrientation;
    }

    /**
     * Hook called after a sensor-driven landscape request; empty by default.
     */
    protected void onLand() {
    }

    /**
     * Hook called after a sensor-driven portrait request; empty by default.
     */
    protected void onPort() {
    }

    /**
     * Also read when the orientation listener is created, so calling disable(true) before onCreate
     * keeps it off from the start.
     */
    private boolean disable;

    /**
     * Re-enabling does not check canDetectOrientation, unlike the initial enable.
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

    public boolean isDisable() {
        return disable;
    }

    /**
     * One of the ORIENTATION_LOCK_* values; PORTRAIT blocks landscape requests, LANDSCAPE blocks
     * portrait requests, and NON blocks neither.
     */
    private int curOrientationLock = ORIENTATION_LOCK_NON;

    public void setCurOrientationLock(int curOrientationLock) {
        this.curOrientationLock = curOrientationLock;
    }

    public static final int ORIENTATION_LOCK_NON = 0;
    public static final int ORIENTATION_LOCK_PORTRAIT = 1;
    public static final int ORIENTATION_LOCK_LANDSCAPE = 2;

    public void setZOrderOnTop(boolean isTop) {
        videoView.setZOrderOnTop(isTop);
    }

    /**
     * Without a player the call is ignored and mIsMute stays unchanged; use initMuteState before
     * the player exists. The leftVolume and rightVolume fields are not updated here.
     */
    public void setMute(boolean isMute) {
        if (vPlayer != null) {
            mIsMute = isMute;
            float volume = isMute ? 0 : 1;
            vPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Records the mute choice without touching the player; playVideoInternal applies it through
     * isMute at the next open.
     */
    public void initMuteState(boolean isMute) {
        mIsMute = isMute;
        leftVolume = isMute ? 0 : 1;
        rightVolume = isMute ? 0 : 1;
    }

    public boolean isMute() {
        return mIsMute;
    }

    /**
     * Stored only; playVideoInternal applies it at the next open when the flag is true.
     */
    public void setContentMode(boolean isChangeContentMode, int contenMode) {
        this.mIsChangeContenMode = isChangeContentMode;
        this.mContentMode = contenMode;
    }

    /**
     * Builds the service on the application context, so it does not hold the activity. If the
     * surface already exists it tries to open immediately, which just logs and returns when no
     * source has been set yet.
     */
    protected void createPlayer() {
        vPlayer = new PlayerService(activity.getApplicationContext(), true);
        vPlayer.onCreate();
        mServiceConnected = true;
        if (mSurfaceCreated) {
            logger.d("createPlayer mSurfaceCreated=true");
            playVideoInternal();
        } else {
            logger.d("createPlayer mSurfaceCreated=false");
        }
        setControllerFileName();
    }

    /**
     * Receivers are unregistered and the surface released synchronously on the calling thread,
     * while player teardown moves to an executor thread; then surface callbacks, the sensor
     * listener, gap listeners and the EventBus registration are dropped.
     */
    public void onDestroy() {
        manageReceivers(false);
        if (this.isInitialized()) {
            vPlayer.releaseSurface();
        }

        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                destoryPlayer();
            }
        });
        if (videoView != null) {
            videoView.removeCallBack();
        }
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        onVideoChanges.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the executor thread: destroys the service once, then releases it only if it still
     * reports initialized and is not playing; release itself posts a further task to
     * AppThreadPool.
     */
    private void destoryPlayer() {
        if (mServiceConnected) {
            vPlayer.onDestroy();
            mServiceConnected = false;
        }
        if (this.isInitialized() && !vPlayer.isPlaying()) {
            release();
        }
    }

    /**
     * The anonymous subclass ignores zero-area sizes, waits 10 ms on the main handler, then
     * measures the gap without registering a new listener and forwards the result to the
     * registered listeners, in landscape only.
     */
    protected void loadView() {
        videoView = new VideoView2(activity) {
            @Override
            protected void onSizeChanged(int width, int height, int oldX, int oldHeight) {
                super.onSizeChanged(width, height, oldX, oldHeight);
                if (width * height == 0) {
                    return;
                }
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGap(new OnVideoChange() {
                            @Override
                            public void onChange(int width, int gap) {
                                if (mIsLand) {
                                    for (OnVideoChange onVideoChange : onVideoChanges) {
                                        onVideoChange.onChange(width, gap);
                                    }
                                }
                            }
                        }, false);
                    }
                }, 10);
            }
        };
        // Registers this view as the SurfaceCallback, so onSurfaceCreated and onSurfaceDestroyed
        // come from this surface.
        videoView.initialize(activity, this, mIsHWCodec);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(videoView, params);
    }

    protected abstract void openStart();

    protected abstract void openSuccess();

    /**
     * Skipped for vertical videos so the fixed size from setHeight stays; otherwise it needs a
     * non-null vPlayer, since the layout uses the player's video width, height and aspect ratio.
     */
    public void setVideoLayout() {
        if (!isVerticalVideo) {
            videoView.setOnSizeChanged(onSizeChanged);
            videoView.setVideoLayoutPL(mVideoMode, userRatio,
                    vPlayer.getVideoWidth(), vPlayer.getVideoHeight(), vPlayer.getVideoAspectRatio());
        }
    }

    protected abstract void openFailed(MediaErrorInfo mediaErrorInfo, int arg1, int arg2);

    protected abstract void bufferStart();

    protected abstract void bufferComplete();

    protected abstract void seekComplete();

    /**
     * Filled through getGap(listener) without duplicates, notified on every non-empty size change
     * in landscape, and cleared in onDestroy.
     */
    private ArrayList<OnVideoChange> onVideoChanges = new ArrayList<OnVideoChange>();

    public int getGap(OnVideoChange onVideoChange) {
        return getGap(onVideoChange, true);
    }

    /**
     * oldX is the 16:9 width of min(screen height, suggested width), clamped to the screen or
     * suggested width and raised to the view's real width; X is the suggested width, or the larger
     * of it and the screen height in landscape; gap = (X - oldX) / 2. Example in landscape: screen
     * height 1080, suggested width 2340, view width 1920 gives oldX 1920, X 2340 and gap 210.
     */
    public int getGap(OnVideoChange onVideoChange, boolean add) {
        //先设置宽，在量
        int oldX = (XesScreenUtils.getScreenHeight() < XesScreenUtils.getSuggestWidth(activity) ? XesScreenUtils.getScreenHeight() : XesScreenUtils.getSuggestWidth(activity)) * 16 / 9;
        // Before layout the view width is 0, so only the computed width counts; without a view the
        // computed width is used as is.
        int realX = videoView == null ? oldX : videoView.getWidth();
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity) && (((PadAdaptionPage) activity).isPadFullScreen())){
            if (oldX > XesScreenUtils.getScreenWidth()) {
                oldX = XesScreenUtils.getScreenWidth();
            }
            if (realX > oldX) {
                oldX = realX;
            }
        }else{
            if (oldX > XesScreenUtils.getSuggestWidth(activity)) {
                oldX = XesScreenUtils.getSuggestWidth(activity);
            }
            if (realX > oldX) {
                oldX = realX;
            }
        }
        int X = XesScreenUtils.getSuggestWidth(activity);
        if (mIsLand) {
            if (XesScreenUtils.getSuggestWidth(activity) > XesScreenUtils.getScreenHeight()) {
                X = XesScreenUtils.getSuggestWidth(activity);
            } else {
                X = XesScreenUtils.getScreenHeight();
            }
        }
        // Integer division rounds toward zero, and the gap is negative whenever the video width
        // exceeds X.
        int gap = (X - oldX) / 2;
        if (AppConfig.DEBUG) {
            logger.d("getGap:width=" + oldX + ",vWidth=" + realX + ",gap=" + gap + ",add=" + add);
        }
        // The listener is called synchronously with the width and gap on every call; add controls
        // only whether it is also kept for later size changes.
        if (onVideoChange != null) {
            if (add && !onVideoChanges.contains(onVideoChange)) {
                onVideoChanges.add(onVideoChange);
            }
            onVideoChange.onChange(oldX, gap);
        }
        return gap;
    }
    /**
     * Does nothing until the player is initialized. The buffer is 512 KiB (524288), and the
     * quality level depends on whether available memory exceeds 500 MiB (524288000 bytes).
     */
    protected void loadVPlayerPrefs() {
        if (!this.isInitialized()) {
            return;
        }
        int bufferSize = 512 * 1024;
        vPlayer.setBuffer(bufferSize);
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        vPlayer.setVolume(1.0f, 1.0f);

        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * Both convenience overloads use liveTypeId 1000; this one also passes no options.
     */
    public void playNewVideo(final Uri uri, String displayName, final HashMap<String, String> heads) {
        playNewVideo(uri, displayName, heads, 1000);
    }

    public void playNewVideo(final Uri uri, String displayName, final HashMap<String, String> heads, ArrayList<PlayOption> options) {
        playNewVideo(uri, displayName, heads, options, 1000);
    }

    /**
     * A null URI is logged and ignored. playTime is stamped for the 3000 ms rule in
     * onSurfaceCreated, and on the main thread the open moves to PlayerThread, because
     * exePlayVideo waits for the previous playback to stop.
     */
    public void playNewVideo(final Uri uri, String displayName, final HashMap<String, String> heads, int liveTypeId) {
        if (uri == null) {
            logger.e("播放的url为Null");
            return;
        }
        playTime = System.currentTimeMillis();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            PlayerThread.execute(new WeakUriRun(this, uri, displayName, heads, liveTypeId));
        } else {
            exePlayVideo(uri, displayName, heads, null, liveTypeId);
        }
    }

    public void playNewVideo(final Uri uri, String displayName, final HashMap<String, String> heads, final ArrayList<PlayOption> options, int liveTypeId) {
        if (uri == null) {
            logger.e("播放的url为Null");
            return;
        }
        playTime = System.currentTimeMillis();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            PlayerThread.execute(new WeakUriRun(this, uri, displayName, heads, options, liveTypeId));
        } else {
            exePlayVideo(uri, displayName, heads, options, liveTypeId);
        }
    }

    /**
     * The default display name is a single space.
     */
    public void playNewVideo(String stream, int protocol) {
        playNewVideo(stream, protocol, " ", null);
    }

    public void playNewVideo(final String stream, final int protocol, ArrayList<PlayOption> options) {
        playNewVideo(stream, protocol, " ", options);
    }

    /**
     * Unlike the URI overloads, this does not check stream for null or stamp playTime, and from
     * the main thread it runs on AppThreadPool.
     */
    public void playNewVideo(final String stream, final int protocol, String displayName, final ArrayList<PlayOption> options) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            exePlayRun(new WeakStreamRun(this, stream, protocol, displayName, options));
        } else {
            exePlayStreamVideo(stream, protocol, displayName, options);
        }
    }

    void exePlayRun(Runnable runnable) {
        AppThreadPool.getInstance().execute(runnable);
    }

    /**
     * Stops the current playback under the lock, resets the per-video state, clears mUri so
     * playVideoInternal takes the stream path, and posts the controller title update to the main
     * thread before opening; heads and liveTypeId keep their previous values.
     */
    private void exePlayStreamVideo(final String stream, final int protocol, String displayName, final ArrayList<PlayOption> options) {
        psPlayerReleaseAndStopSync();// 调用播放前中断当前播放
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        this.options = options;
        this.mUri = null;
        this.stream = stream;
        this.procotol = protocol;
        mDisplayName = displayName;
        mCurrentPosition = 0;
        mDuration = 0;
        // Clears the open flag before the new open sets it again inside playVideoInternal.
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
     * Same sequence as exePlayStreamVideo for URIs; stream is left as it was, but mUri takes
     * priority in playVideoInternal.
     */
    private void exePlayVideo(final Uri uri, String displayName, final HashMap<String, String> heads, final ArrayList<PlayOption> options, int liveTypeId) {
        psPlayerReleaseAndStopSync();// 调用播放前中断当前播放
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        this.mUri = uri;
        this.heads = heads;
        this.options = options;
        this.liveTypeId = liveTypeId;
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
     * Sets the user-pause flag only; the player itself is not paused or started.
     */
    public void setUserPause(boolean pause, boolean last) {
        setUserPauseInternal(pause);
        this.last = last;
    }

    public abstract void onBackPressed();

    /**
     * Once mIsEnd is set, startPlayer does nothing until setmIsEnd(false) or a new video resets
     * it.
     */
    protected void playComplete() {
        Loger.d("----->", "XESVideoView2 playComplete mDuration=" + mDuration + ",mCurrentPosition=" + mCurrentPosition);
        mIsEnd = true;
    }

    protected void playingPosition(long currentPosition, long duration) {
        mCurrentPosition = currentPosition;
        mDuration = duration;
    }

    protected void onSeekComplete() {
        Loger.d("----->", "XESVideoView2 onSeekComplete");
    }

    public void setIsPlayerEnable(boolean mIsPlayerEnable) {
        this.mIsPlayerEnable = mIsPlayerEnable;
    }

    protected abstract void dispatchSuccess(int cur, int total, boolean callback);

    protected void resultFailed(int arg1, int arg2) {
        Loger.d("----->", "XESVideoView2  resultFailed arg1=" + arg1 + ",arg2=" + arg2);
        if (playerListener != null) {
            playerListener.resultFailed(arg1, arg2);
        }
    }

    /**
     * Taking mOpenLock serializes the stop with playVideoInternal; release runs before psStopSync.
     */
    private void psPlayerReleaseAndStopSync() {
        if (vPlayer != null) {
            synchronized (mOpenLock) {
                psPlayerReleaseAndStopLock();
            }
        }
    }

    private void psPlayerReleaseAndStopLock() {
        vPlayer.release();
        vPlayer.psStopSync();
    }

    /**
     * Returns at once; the stop runs on AppThreadPool, so the player may still be running when
     * this returns.
     */
    @Override
    public void release() {
        releaseAsyn();
    }

    public void releaseAsyn() {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                psPlayerReleaseAndStopSync();
            }
        });
    }

    /**
     * Set true when an open begins, false when a new video is prepared or the surface is
     * recreated; mOpenLock guards both opening and stopping.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    private Object mOpenLock = new Object();

    protected abstract void videoSizeChange(int width, int height);

    protected abstract void onPlaying(long currentPosition, long duration);

    protected void resetMediaController() {
        setControllerFileName();
    }

    /**
     * False until PlayerService exists and reports itself initialized; most playback controls are
     * no-ops while it is false.
     */
    public boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /**
     * Outer listener the proxy forwards to after each subclass hook; it may be null.
     */
    VPlayerCallBack.VPlayerListener vPlayerListener;

    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return vPlayerListener;
    }

    public void setVPlayerListener(VPlayerCallBack.VPlayerListener vPlayerListener) {
        this.vPlayerListener = vPlayerListener;
    }

    /**
     * Each callback runs the subclass hook first and then the wrapped listener, read fresh through
     * getWrapListener so a listener swapped mid-playback takes effect at once.
     */
    protected VPlayerCallBack.VPlayerListener vPlayerServiceListenerProxy = new VPlayerCallBack.SimpleVPlayerListener() {

        @Override
        public void getPSServerList(int cur, int total, boolean callback) {
            dispatchSuccess(cur, total, callback);
        }

        @Override
        public void onOpenStart() {
            mErrPosition = 0;
            openStart();
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenStart();
            }
        }

        // With the player disabled it calls pause(), which also marks a user pause and notifies
        // startPauseListener; otherwise it posts event code 4877 for the activity.
        @Override
        public void onOpenSuccess() {
            openSuccess();
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenSuccess();
            }
            logger.d("onOpenSuccess:Enable=" + mIsPlayerEnable);
            if (!mIsPlayerEnable) {
                pause();
            } else {
                EventMessage.post(activity, 4877);
            }

        }

        @Override
        public void onOpenFailed(int arg1, int arg2) {
            // Saves the last good position before the subclass sees the failure, so openFailed can
            // read it.
            mErrPosition = mCurrentPosition;
            MediaErrorInfo mediaErrorInfo = vPlayer.getMediaErrorInfo();
            openFailed(mediaErrorInfo, arg1, arg2);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenFailed(arg1, arg2);
            }
        }

        @Override
        public void onBufferStart() {
            bufferStart();
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
            bufferComplete();
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onBufferComplete();
            }
        }

        @Override
        public void onSeekComplete() {
            seekComplete();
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

        // The outer playerListener is reached through the handler, while the wrapped listener is
        // called right away on the callback thread.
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
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onCloseComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            videoSizeChange(width, height);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        // The subclass hook sees every tick, duplicates included; the wrapped listener and stored
        // fields only get values that change and do not exceed the duration in whole seconds.
        // Example: 10500 against 10400 passes (10 vs 10), 11200 against 10400 is dropped (11 >
        // 10).
        @Override
        public void onPlaying(long currentPos, long duration) {
            BasePlayVideoView.this.onPlaying(currentPos, duration);
            if (AppConfig.DEBUG) {
                logger.i("currentPos=" + currentPos + " duration=" + duration);
            }
            if (currentPos == mCurrentPosition) {
                logger.d("currentPosition=" + currentPos + "重复return");
                return;
            }
            int current = (int) (currentPos / 1000);
            int allDuration = (int) (duration / 1000);
            if (current > allDuration) {
                logger.w("currentPosition>duration异常！！！！！！！！！！！" + currentPos + "," + duration);
                return;
            }
            mCurrentPosition = currentPos;
            mDuration = duration;
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlaying(currentPos, duration);
            }
        }

        @Override
        public void onPlayError() {
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlayError();
            }
        }
    };

    public void startPlayer() {
        startPlayer(false);
    }

    /**
     * After playback end it returns without posting an event. When initialized it clears the user
     * pause and starts only if stopped; otherwise playError asks for a replay of the stored URI.
     * The playing event is posted in both of these cases, even if nothing started.
     */
    public void startPlayer(boolean playError) {
        if (mIsEnd) {
            return;
        }
        if (this.isInitialized()) {
            logger.d("startPlayer2_isInitialized");
            setUserPauseInternal(false);
            if (!vPlayer.isPlaying()) {
                logger.d("startPlayer2_start");
                vPlayer.start();
            }
        } else {
            if (playError) {
                playOldVideo();
            }
            logger.d("startPlayer2_isInitialized:playError=" + playError);
        }
        sendPlayingChangeEvent(true);
    }

    /**
     * Seeks to the player's own current position; vPlayer must already exist.
     */
    public void seekToPlayer() {
        long p = getCurrentPosition();
        vPlayer.seekTo(p);
    }

    /**
     * Posts the stopped event even when there was no initialized player to stop.
     */
    public void stopPlayer() {
        Loger.d("----->", "XESVideoView2 stopPlayer，" + " init status is " + isInitialized());
        if (this.isInitialized()) {
            vPlayer.stop();
        }

        sendPlayingChangeEvent(false);
    }

    /**
     * Pauses without setting the user-pause flag and marks the event as not from the controller;
     * the screen, headset and buffering paths use it.
     */
    public void pausePlayer() {
        if (this.isInitialized()) {
            logger.d("pausePlayer_pause1");
            vPlayer.pause();
            sendPlayingChangeEvent(false, false);
        } else {
            logger.d("pausePlayer_pause2");
        }
    }

    /**
     * Controller path: the event is marked as from the controller and startPauseListener is told
     * even when the player is not initialized.
     */
    @Override
    public void start() {
        logger.d("xesVideoView2 start2");
        if (this.isInitialized()) {
            setUserPauseInternal(false);
            vPlayer.start();
        }
        sendPlayingChangeEvent(true, true);
        if (startPauseListener != null) {
            startPauseListener.start();
        }
    }

    /**
     * Controller pause: sets the user-pause flag, and startPauseListener is told even when nothing
     * was paused.
     */
    @Override
    public void pause() {
        if (this.isInitialized()) {
            logger.d("pause_isInitialized1");
            vPlayer.pause();
            setUserPauseInternal(true);
            sendPlayingChangeEvent(false, true);
        } else {
            logger.d("pause_isInitialized2");
        }
        if (startPauseListener != null) {
            startPauseListener.pause();
        }

    }

    public abstract void showLockTips(boolean showLockTips);

    protected void setUserPauseInternal(boolean userPause) {
        this.isUserPause = userPause;
    }

    private void sendPlayingChangeEvent(boolean isPlaying) {
        sendPlayingChangeEvent(isPlaying, false);
    }

    /**
     * Posts event code 4871 when playing and 4872 otherwise, with 1 as the second value when the
     * change came from the controller and 0 if not.
     */
    private void sendPlayingChangeEvent(boolean isPlaying, boolean isFromControllerMediaView) {
        EventMessage.post(activity, isPlaying ? 4871 : 4872, isFromControllerMediaView ? 1 : 0);
    }

    /**
     * The values are kept even before initialization, but nothing here applies them to the player
     * later.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (isInitialized()) {
            vPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    /**
     * stop() delegates to the subclass back handling; stop2() is the call that actually stops the
     * player.
     */
    @Override
    public void stop() {
        onBackPressed();
    }

    public void stop2() {
        if (this.isInitialized()) {
            vPlayer.stop();
        }
    }

    /**
     * seekTime counts only seeks sent to an initialized player, while playerListener is told about
     * every request.
     */
    @Override
    public void seekTo(long pos) {
        if (this.isInitialized()) {
            seekTime++;
            logger.d("seekTo 成功 " + pos);
            vPlayer.seekTo(pos);
        } else {
            logger.d("seekTo 失败 " + pos);
        }
        if (playerListener != null) {
            playerListener.onSeekTo(pos);
        }
    }

    /**
     * Kept even when the player is not initialized, but getSpeed reports the player's speed, or 1
     * without one, never this field.
     */
    protected float mySpeed = 1;

    @Override
    public void setSpeed(float speed) {
        mySpeed = speed;
        if (this.isInitialized()) {
            vPlayer.setSpeed(speed);
        }

    }

    @Override
    public float getSpeed() {
        if (this.isInitialized()) {
            return vPlayer.getSpeed();
        } else {
            return 1;
        }
    }

    @Override
    public boolean isPlaying() {
        if (this.isInitialized()) {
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
        if (this.isInitialized()) {
            return vPlayer.getDuration();
        } else {
            return 0;
        }
    }


    /**
     * Flips the landscape flag and sets the tap state the orientation listener checks; the
     * orientation itself is not changed here, only the listener is told.
     */
    @Override
    public void changeLOrP() {
        mClick = true;
        if (!mIsLand) {
            mIsLand = true;
            mClickLand = false;
        } else {
            mIsLand = false;
            mClickPort = false;
        }
        if (playerListener != null) {
            playerListener.changeLOrP();
        }
    }

    /**
     * Needs only a created player, not an initialized one, unlike most other getters.
     */
    @Override
    public long getCurrentPosition() {
        if (vPlayer != null) {
            return vPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (this.isInitialized()) {
            // The cast truncates, so a progress of 45.7 gives 45.
            return (int) vPlayer.getBufferProgress();
        } else {
            return 0;
        }
    }

    @Override
    public void removeLoadingView() {
        if (null != this.playerListener) {
            playerListener.removeLoadingView();
        }
    }

    @Override
    public boolean isLandSpace() {
        // On pads the full-screen state is re-read and overwrites mIsLand, so setIsLand has no
        // lasting effect there.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        return mIsLand;
    }

    public void setIsLand(boolean isLandSpace) {
        mIsLand = isLandSpace;

    }

    @Override
    public void setVideoStatus(int mode, int arg, String msg) {
    }

    @Override
    public void startPlayVideo() {
    }

    @Override
    public void toggleVideoMode(int mode) {
    }

    @Override
    public float scale(float scaleFactor) {
        return 1.0f;
    }

    /**
     * Landscape returns the view's video height; portrait returns the default height from
     * onCreate. The status bar height is measured once and cached, but it does not change the
     * value returned.
     */
    @Override
    public int getVideoHeight() {
        if (mIsLand) {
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

    @Override
    public void onShare() {
        if (null != playerListener) {
            playerListener.onShare();
        }
    }

    public void setIsCanPlay(boolean b) {
        mIsCanPlay = b;
    }

    protected abstract void setControllerFileName();

    /**
     * playTime is the time of the last URI playNewVideo call. A replay happens only when playback
     * is allowed, the service exists, the player is not initialized, more than 3000 ms have passed
     * and a URI is set; for example, a surface recreated 5 s later replays, one recreated after 2
     * s does not, and streams never replay here.
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        long time = System.currentTimeMillis() - playTime;
        logger.d("onSurfaceCreated:time=" + time);
        mSurfaceCreated = true;
        if (mIsCanPlay && mServiceConnected) {
            mOpened.set(false);
            if (!isInitialized() && time > 3000 && mUri != null) {
                playOldVideo();
            }
        }
        // Except on the detail page, the new holder is attached even when no replay was started.
        if(pageType != PAGE_VIDEO_DETAIL){
            if (vPlayer != null) {
                vPlayer.setDisplay(holder);
            }
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        logger.d("onSurfaceChanged width=" + width + ",height=" + height);
    }

    /**
     * While true, a destroyed surface never pauses playback; destroyNotStopOnce does the same for
     * a single destruction and is cleared afterwards.
     */
    private boolean destroyNotStop = false;

    public void setDestroyNotStop(boolean value) {
        destroyNotStop = value;
    }

    private boolean destroyNotStopOnce = false;

    public void setDestroyNotStopOnce(boolean value) {
        destroyNotStopOnce = value;
    }

    /**
     * Unless one of the two flags is set, a playing player is paused and set to state 1 when the
     * surface goes; the surface is released everywhere but the detail page, and the one-shot flag
     * is always cleared.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        Loger.d("----->", "onSurfaceDestroyed");
        if (destroyNotStopOnce) {
        } else if (destroyNotStop) {
        } else if (this.vPlayer != null && this.vPlayer.isInitialized()) {
            if (this.vPlayer.isPlaying()) {
                this.vPlayer.pause();
                this.vPlayer.setState(1);
            }
        }
        if (pageType != PAGE_VIDEO_DETAIL) {
            if (this.vPlayer != null && vPlayer.isInitialized()) {
                vPlayer.releaseSurface();
            }
        }
        destroyNotStopOnce = false;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setStartPauseListener(StartPauseListener startPauseListener) {
        this.startPauseListener = startPauseListener;
    }

    public boolean ismIsEnd() {
        return mIsEnd;
    }

    public void setmIsEnd(boolean mIsEnd) {
        this.mIsEnd = mIsEnd;
    }

    public Uri getmUri() {
        return mUri;
    }

    /**
     * Delegates the capture to a new PlayerVideoView instance, passing the player, the surface
     * view and this view.
     */
    public void getBitmap(final PlayerVideoView.OnGetBitmap onGetBitmap) {
        new PlayerVideoView().getBitmap(vPlayer,videoView,this,onGetBitmap);
    }

    /**
     * Returns 0 when no player exists.
     */
    public long getVideoCachedDuration() {
        if(vPlayer != null) {
            return vPlayer.getVideoCachedDuration();
        }else{
            return 0;
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }
}
