/*
 * Shows a video surface and a media controller inside a RelativeLayout, runs a PlayerService
 * through opening, buffering, playing and closing, and passes player events on to a PlayerListener
 * and an optional wrapped VPlayerListener. onCreate must run first: it builds the VideoView2,
 * starts orientation sensing, registers the screen, unlock and headset receivers and creates the
 * player, and onDestroy later undoes these steps. Opening starts with an OPEN_FILE message that is
 * sent once the player exists and the surface has been created, and the mOpened flag, guarded by
 * mOpenLock, stops a second open of the same video. Player callbacks post messages to
 * vPlayerHandler, so open success, failure and layout work run on the handler's thread. Position,
 * completion and pause state are kept in fields that start, pause and seek read, and play-state
 * changes are posted as EventBus Messages.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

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
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BackMediaPlayerControl so the media controller can drive playback through start,
 * pause, seekTo and next, and VideoView2.SurfaceCallback so the surface view can report when its
 * surface is created or destroyed.
 */
public class XESVideoView2 extends RelativeLayout implements BackMediaPlayerControl, VideoView2.SurfaceCallback {
    /**
     * When false, OPEN_SUCCESS finishes setting up the controller but does not start or seek the
     * player.
     */
    protected boolean mIsPlayerEnable = true;
    private String TAG = "XESVideoView2";
    private int curOrientationLock;
    /**
     * Starts at 1, the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The orientation listener
     * compares each new request with it and does nothing when they are equal.
     */
    protected int curRequestOrientation = 1;
    protected Uri mUri;
    private boolean isCanChangeOrientation = true;
    /**
     * When true, getStartPosition returns 0 instead of the saved position. playNewVideo sets it
     * back to false.
     */
    private boolean mFromStart = false;
    private boolean mIsHWCodec = false;
    /**
     * Set by createPlayer and cleared by onDestroy. Together with mSurfaceCreated it decides
     * whether OPEN_FILE can be sent yet.
     */
    private boolean mServiceConnected = false;
    private boolean mSurfaceCreated = false;
    private Activity activity;

    protected boolean mIsLand = false;
    protected boolean mIsEnd = false;

    /**
     * Passed unchanged as the layout mode to VideoView2.setVideoLayout.
     */
    private int mVideoMode = 2;

    private boolean mIsAutoOrientation = true;
    /**
     * Set by pause() from the media controller. OPEN_SUCCESS reads it to choose between
     * auto-starting and only seeking, and start paths clear it.
     */
    private boolean isUserPause = false;
    /**
     * Shared by playNewVideo's release step and the OPEN_FILE case, so an old player is never
     * released while a new open is running.
     */
    private Object mOpenLock = new Object();
    /**
     * Set to true once an OPEN_FILE has started, so a duplicate message from createPlayer or
     * onSurfaceCreated returns early. playNewVideo and onSurfaceCreated set it back to false to
     * allow a fresh open.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    VPlayerCallBack.VPlayerListener vPlayerListener;

    protected String mVideoType = "video_recorded";

    private boolean mReceiverRegistered = false;
    /**
     * Records whether video was playing when the headset was unplugged, so plugging it back in
     * resumes only in that case.
     */
    private boolean mHeadsetPlaying = false;

    protected PlayerService vPlayer;
    protected VideoView2 videoView;
    PlayerListener playerListener;

    private static final int OPEN_FILE = 0;
    private static final int OPEN_START = 1;
    private static final int OPEN_SUCCESS = 2;
    private static final int HW_FAILED = 4;
    private static final int BUFFER_START = 11;
    private static final int BUFFER_PROGRESS = 12;
    private static final int BUFFER_COMPLETE = 13;
    private static final int CLOSE_START = 21;
    private static final int CLOSE_COMPLETE = 22;
    private static final int ON_PLAYING_POSITION = 14;
    private static final int OPEN_FAILED = 3;
    private static final int LOAD_PREFS = 5;
    private static final int STOP_PLAYER = 15;
    private static final int SEEK_COMPLETE = 16;
    private float mySpeed = 1.0f;

    protected View videoBackgroundRefresh;
    protected CtMediaController mMediaController;
    private ScreenReceiver mScreenReceiver;
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private String mDisplayName;

    String video;
    private OrientationEventListener mOrientationEventListener;
    private boolean isSystemLockOrientation;

    protected RelativeLayout rlContent;

    /**
     * Both constructors cast the context to Activity, so the view must be inflated or created with
     * an Activity context or a ClassCastException is thrown.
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
     * The filters are built once. The static block below adds SCREEN_OFF to SCREEN_FILTER so one
     * ScreenReceiver gets both screen events.
     */
    private static final IntentFilter HEADSET_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);

    private List<VideoQuestionEntity> videoQuestionEntities;

    /**
     * The list is only used in attachMediaController, so it must be set before OPEN_SUCCESS for
     * its markers to reach the controller.
     */
    public void setQuestionList(List<VideoQuestionEntity> videoQuestionEntities) {
        this.videoQuestionEntities = videoQuestionEntities;
    }

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    /**
     * Toggles the registration: the first call (from onSelect) registers all three receivers, and
     * the next call (from onDestroy) unregisters them. Calling it an extra time therefore flips
     * the state again rather than doing nothing.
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
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The exception is swallowed and the flag is still cleared, so the next
            // call registers again.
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

    public boolean isUserPause() {
        return isUserPause;
    }

    public CtMediaController getmMediaController() {
        return mMediaController;
    }

    /**
     * Pauses when the screen turns off. Turning it on only updates the flag; resuming is left to
     * UserPresentReceiver after the device is unlocked.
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
     * 进入系统的解锁界面
     */
    private class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resumes after unlock only when this view's activity is on top.
            if (isRootActivity()) {
                Loger.d("----->", "UserPresentReceiver startPlayer()");
                startPlayer();
            }
        }
    }

    /**
     * Uses the 'state' extra of ACTION_HEADSET_PLUG, where 0 means unplugged and 1 means plugged.
     * Unplugging saves the playing state and then pauses, and replugging starts again only if that
     * saved state was playing.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("state")) {
                int intExtra = intent.getIntExtra("state", -1);
                if (intExtra == 0) {
                    mHeadsetPlaying = isPlaying();
                    pausePlayer();
                } else if (intExtra == 1) {
                    if (mHeadsetPlaying) {
                        Loger.d("----->", "HeadsetPlugReceiver startPlayer()");
                        startPlayer();
                    }
                }
            }
        }
    }

    /**
     * The resume point is read from ShareDataManager under the key mUrl + ".last", with 0 as the
     * default. Any exception from the lookup also gives 0, so a failed read plays from the start.
     */
    private long getStartPosition() {
        if (mFromStart) {
            return 0L;
        } else {
            try {
                Loger.d("xes_video_view_2020:", "" + ShareDataManager.getInstance().getLong(mUrl + ".last", 0L, 1));
                return ShareDataManager.getInstance().getLong(mUrl + ".last", 0L, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }

    /**
     * 获取视频播放类型
     */
    public final void onCreate() {
        // The configuration gives the first guess for landscape. On pads that support adaptation,
        // the PadAdaptionPage full-screen state replaces it, which requires the activity to
        // implement PadAdaptionPage.
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);

        // The constructors set the new-IJK flag to true, so this records "ps" unless the flag has
        // been cleared since.
        if (!MediaPlayer.getIsNewIJK()) {
            video = "ijk";
        } else {
            video = "ps";
        }
        onSelect();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (videoView != null) {
            videoView.setVisibility(visibility);
        }
    }

    /**
     * The order matters: loadView must create videoView before createPlayer, because OPEN_FILE
     * hands videoView's holder to the player. initAutoOrientation creates the listener that
     * onDestroy later disables.
     */
    private void onSelect() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        loadView();
        initAutoOrientation();
        manageReceivers();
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
     * Follows the system auto-rotate setting: a nonzero ACCELEROMETER_ROTATION allows
     * sensor-driven changes. If the setting is missing, changes are allowed.
     */
    public void resetCanChangeOrientation() {
        try {
            isCanChangeOrientation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) != 0;
        } catch (Settings.SettingNotFoundException e) {
            isCanChangeOrientation = true;
            e.printStackTrace();
        }
    }

    public boolean isCanChangeOrientation() {
        return isCanChangeOrientation;
    }

    /**
     * Each sensor reading passes four gates before it changes the activity: a valid angle
     * (OrientationEventListener reports -1 when the device lies flat), isCanChangeOrientation,
     * system rotation not locked, and a mapped orientation that differs from the current request.
     */
    private void initAutoOrientation() {
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation < 0 || orientation > 359) {
                    return;
                }

                if (isCanChangeOrientation == false) {
                    return;
                }

                // If the setting cannot be read, isSystemLockOrientation keeps its previous value,
                // which is false until it is first read.
                try {
                    isSystemLockOrientation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                if (isSystemLockOrientation) {
                    return;
                }

                int requestOrientation = judgeCurRequestOrientation(orientation);
                if (requestOrientation == -1) {
                    return;
                }

                if (curRequestOrientation != requestOrientation) {
                    curRequestOrientation = requestOrientation;
                } else {
                    return;
                }

                // curOrientationLock vetoes one family: ORIENTATION_LOCK_LANDSCAPE blocks portrait
                // requests and ORIENTATION_LOCK_PORTRAIT blocks landscape ones.
                // curRequestOrientation is still updated, so the same angle will not be retried
                // until it changes.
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
                }
            }
        };
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Maps a sensor angle to a requested orientation, with dead bands that return -1 so the caller
     * keeps the current one. For example, 90 gives REVERSE_LANDSCAPE, 270 gives LANDSCAPE, 10, 30,
     * 330 and 350 give PORTRAIT, and 40, 180 and 320 give -1. Reverse portrait is never produced
     * here.
     */
    private int judgeCurRequestOrientation(int orientation) {
        int result = -1;
        if ((orientation < 330 && orientation > 30)) {
            if (orientation >= 50 && orientation <= 130) {
                result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else if (orientation >= 230 && orientation <= 310) {
                result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return result;
    }

    public void setCurOrientationLock(int curOrientationLock) {
        this.curOrientationLock = curOrientationLock;
    }

    /**
     * Needs videoView, so it may only be called after onCreate has run loadView.
     */
    public void setZOrderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    public static final int ORIENTATION_LOCK_NON = 0;
    public static final int ORIENTATION_LOCK_PORTRAIT = 1;
    public static final int ORIENTATION_LOCK_LANDSCAPE = 2;

    /**
     * The player is created here, but the file is opened only if the surface already exists;
     * otherwise onSurfaceCreated sends OPEN_FILE later. setFileName uses mMediaController whenever
     * mUri is set.
     */
    protected void createPlayer() {
        MediaPlayer.setIsNewIJK(true);
        vPlayer = new PlayerService(activity, true);
        vPlayer.onCreate();
        mServiceConnected = true;
        if (mSurfaceCreated) {
            Loger.d("*****>", "createPlayer mSurfaceCreated=true");
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        } else {
            Loger.d("*****>", "createPlayer mSurfaceCreated=false");
        }
        setFileName();
        showLongMediaController();
    }

    /**
     * Call only after onCreate. It relies on the receivers being registered (manageReceivers
     * toggles them off), and it dereferences videoView and mOrientationEventListener, which
     * onSelect creates.
     */
    public void onDestroy() {
        manageReceivers();
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        if (mServiceConnected) {
            vPlayer.onDestroy();
            mServiceConnected = false;
        }
        // release() is skipped while the player still reports playing, after the surface has been
        // released and the service destroyed.
        if (isInitialized() && !vPlayer.isPlaying()) {
            release();
        }
        videoView.removeCallBack();
        mOrientationEventListener.disable();

        if (mMediaController != null) {
            mMediaController.release();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * In landscape with auto-orientation on, back first asks the PlayerListener to switch
     * orientation. In every other case it is treated as a real back press. stop() also comes here.
     */
    public final void onBackPressed() {
        if (mIsLand) {
            if (mIsAutoOrientation) {
                changeLOrP();
            } else {
                onUserBackPressed();
            }
        } else {
            onUserBackPressed();
        }
    }

    /**
     * playerListener is dereferenced without a null check, as in the other PlayerListener
     * delegates below, so setPlayerListener must be called before these paths can run.
     */
    protected void onUserBackPressed() {
        playerListener.onUserBackPressed();
    }

    protected void loadView() {
        videoView = new VideoView2(activity);
        videoView.initialize(activity, this, mIsHWCodec);
        addView(videoView);
    }

    /**
     * Uses the player's own width, height and aspect ratio, so vPlayer must exist.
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
     * Applies the fixed player settings once the player is initialized: a buffer of 1024 * 512 =
     * 524,288, and video quality 0 when AppUtils reports more than 500 * 1024 * 1024 = 524,288,000
     * of available memory, otherwise -16. It then refreshes the layout.
     */
    private void loadVPlayerPrefs() {
        if (!isInitialized()) {
            return;
        }

        vPlayer.setBuffer(1024 * 512);
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        vPlayer.setVolume(1, 1);
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * Releases the current player under mOpenLock so an OPEN_FILE in progress cannot interleave
     * with it, then resets the position, duration, end flag and start-mode state before opening
     * again. The release path depends on the new-IJK flag: psStop for the PS player,
     * releaseContext otherwise.
     */
    public void playNewVideo(Uri uri, String displayName) {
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
        // mDisplayName ends up as the displayName argument. If that is null, setFileName later
        // fills it from the Uri.
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mIsEnd = false;
        mDisplayName = displayName;
        mCurrentPosition = 0;
        mDuration = 0;
        mUri = uri;
        if (uri != null) {
            mUrl = uri.toString();
        }
        // Clearing mOpened is what lets the OPEN_FILE below get past the duplicate-open guard.
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    public void setUserPause(boolean userPause) {
        isUserPause = userPause;
    }

    /**
     * Only posts a Message with a fixed what code on the default EventBus; subscribers decide what
     * follows.
     */
    public void startPlayNextVideo() {
        Loger.d("----->", "播放下一个");
        Message message = Message.obtain();
        message.what = 4873;
        EventBus.getDefault().post(message);
    }

    public void startPlayNextPlanVideo() {
        Loger.d("----->", "播放下一场次");
        Message message = Message.obtain();
        message.what = 4874;
        EventBus.getDefault().post(message);
        // Clearing the user-pause flag makes the next OPEN_SUCCESS start playback instead of only
        // seeking.
        isUserPause = false;
    }

    protected void onSeekComplete() {
        Loger.d("----->", "XESVideoView2 onSeekComplete");
    }

    public void setIsPlayerEnable(boolean isPlayerEnable) {
        mIsPlayerEnable = isPlayerEnable;
    }

    /**
     * Constructed without an explicit Looper, so it uses the Looper of the thread that creates the
     * view. Every callback routed through here therefore runs on that thread, not on the thread
     * that called the listener.
     */
    private Handler vPlayerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The guard and the open run under mOpenLock. Both Uri-based and URL-based opens
                // first call psInit with the saved start position. The Uri path then calls
                // playFile and start, and the URL path calls playPSVideo. Any exception from
                // opening is reported through resultFailed with 0, 0.
                case OPEN_FILE:
                    synchronized (mOpenLock) {
                        if (mOpened.get()) {
                            return;
                        }
                        if (vPlayer == null) {
                            return;
                        }
                        mOpened.set(true);
                        vPlayer.setVPlayerListener(vPlayerServiceListener);
                        if (videoView != null) {
                            vPlayer.setDisplay(videoView.getHolder());
                        }
                        if (mUri != null) {
                            vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                            // User identity is set only when the underlying player is a PSIJK
                            // instance.
                            if (vPlayer.getPlayer() instanceof PSIJK) {
                                vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(),
                                        UserBll.getInstance().getMyUserInfoEntity().getStuId());
                            }
                            try {
                                vPlayer.playFile(mUri.toString(), 0);
                                vPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                resultFailed(0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultFailed(0, 0);
                            }
                        } else if (mUrl != null) {
                            vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                            if (vPlayer.getPlayer() instanceof PSIJK) {
                                vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(),
                                        UserBll.getInstance().getMyUserInfoEntity().getStuId());
                            }
                            try {
                                vPlayer.playPSVideo(mUrl, 6);
                            } catch (IOException e) {
                                e.printStackTrace();
                                resultFailed(0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultFailed(0, 0);
                            }
                        }
                    }
                    break;
                // Reports the open start to the PlayerListener and releases the current
                // controller. attachMediaController builds a new one on OPEN_SUCCESS.
                case OPEN_START:
                    Loger.d("----->", "OPEN_START");
                    XesMobAgent.userMarkVideoInit();
                    onPlayOpenStart();
                    hideMediaController();
                    break;
                // The settings and layout are applied before deciding how to play. A speed chosen
                // through setSpeed before the open is reapplied here, and the controller is
                // rebuilt each time a video opens.
                case OPEN_SUCCESS:
                    XesMobAgent.userMarkVideoPlay();
                    loadVPlayerPrefs();
                    setVideoLayout();
                    // Playback starts only if the player is enabled. If the user had paused, it
                    // only seeks to the current position and stays paused.
                    if (mIsPlayerEnable) {//说明真实就绪
                        if (!isUserPause) {
                            Loger.d("----->", "OPEN_SUCCESS startPlayer()");
                            startPlayer();
                        } else {
                            Loger.d("----->", "OPEN_SUCCESS  seekToPlayer()");
                            seekToPlayer();
                        }
                    } else {
                        Loger.d("----->", "OPEN_SUCCESS 空");
                    }

                    if (mySpeed != 1) {
                        vPlayer.setSpeed(mySpeed);
                    }
                    attachMediaController();
                    onPlayOpenSuccess();
                    break;
                case OPEN_FAILED:
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    resultFailed(arg1, arg2);
                    break;
                // Hiding and then showing the surface view before reinitializing it with the
                // hardware codec off rebuilds the view on software decoding.
                case HW_FAILED:
                    if (videoView != null) {
                        videoView.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.initialize(activity, XESVideoView2.this, false);
                    }
                    break;
                case LOAD_PREFS:
                    loadVPlayerPrefs();
                    break;
                case BUFFER_START:
                    Loger.d("----->", "XESVideoView2 BUFFER_START");
                    break;
                // Follows the player's buffering state: pauses while buffering and starts again
                // once buffering has ended.
                case BUFFER_PROGRESS:
                    Loger.d("----->", "XESVideoView2 BUFFER_PROGRESS isBuffering()=" + vPlayer.isBuffering() +
                            " getBufferProgress()=" + vPlayer.getBufferProgress());
                    if (vPlayer.isBuffering()) {
                        Loger.d("----->", "XESVideoView2 BUFFER_PROGRESS pausePlayer()");
                        pausePlayer();
                    } else {
                        Loger.d("----->", "XESVideoView2 BUFFER_PROGRESS startPlayer()");
                        startPlayer();
                    }
                    break;
                case BUFFER_COMPLETE:
                    Loger.d("----->", "XESVideoView2 BUFFER_COMPLETE");
                    break;
                // Expects msg.obj to be a two-element long array of position and duration; any
                // other shape is ignored.
                case ON_PLAYING_POSITION:
                    long[] obj = (long[]) msg.obj;
                    if (obj != null && obj.length == 2) {
                        playingPosition(obj[0], obj[1]);
                    }
                    break;
                case CLOSE_START:
                    if (playerListener != null) {
                        playerListener.onCloseStart();
                    }
                    break;
                // Only records that closing finished.
                case CLOSE_COMPLETE:
                    mCloseComplete = true;
                    break;
                case STOP_PLAYER:
                    Loger.d("----->", "XESVideoView2 STOP_PLAYER");
                    pausePlayer();
                    break;
                case SEEK_COMPLETE:
                    onSeekComplete();
                    break;
            }
        }
    };

    private boolean mCloseComplete = false;


    /**
     * vplayer播放器回调
     */
    protected VPlayerCallBack.VPlayerListener vPlayerServiceListener = new VPlayerCallBack.VPlayerListener() {
        @Override
        public void getPSServerList(int mode, int ll_mode, boolean ll) {

        }

        @Override
        public void onHWRenderFailed() {
            // Only below Honeycomb, and only with the hardware codec on, HW_FAILED is posted
            // twice: once now and once 200 ms later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && mIsHWCodec) {
                vPlayerHandler.sendEmptyMessage(HW_FAILED);
                vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onHWRenderFailed();
            }
        }

        @Override
        public void onOpenStart() {
            vPlayerHandler.sendEmptyMessage(OPEN_START);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenStart();
            }
        }

        @Override
        public void onOpenSuccess() {
            vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenSuccess();
            }
        }

        @Override
        public void onOpenFailed(int arg1, int arg2) {
            vPlayerHandler.sendMessage(vPlayerHandler.obtainMessage(OPEN_FAILED, arg1, arg2));
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onOpenFailed(arg1, arg2);
            }
        }

        @Override
        public void onBufferStart() {
            vPlayerHandler.sendEmptyMessage(BUFFER_START);
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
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
            Loger.d("*****>", "onVideoSizeChanged width=" + width + ",height=" + height);
            if (videoView != null) {
                setVideoLayout();
            }
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onDownloadRateChanged(int value) {
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onDownloadRateChanged(value);
            }
        }

        // Drops a report whose position equals the last stored one, and a report whose whole
        // seconds of position exceed the whole seconds of duration. For example, 61500 against
        // 61000 passes (61 and 61), while 62000 against 61000 is dropped (62 and 61).
        @Override
        public void onPlaying(long currentPosition, long duration) {
            if (currentPosition == mCurrentPosition) {
                Loger.d("----->", "currentPosition=" + currentPosition + "重复return");
                return;
            }
            if ((int) (currentPosition / 1000) > (int) (duration / 1000)) {
                Loger.d("----->", "currentPosition>duration异常！！！！！！！！！！！" + currentPosition + "," + duration);
                return;
            }
            mCurrentPosition = currentPosition;
            mDuration = duration;
            VPlayerCallBack.VPlayerListener listener = getWrapListener();
            if (listener != null) {
                listener.onPlaying(currentPosition, duration);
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

    /**
     * Returns the listener set through setVPlayerListener, which may be null; every forwarding
     * call checks for that.
     */
    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return vPlayerListener;
    }

    protected long mCurrentPosition;
    protected long mDuration;
    String mUrl = "";


    public void setVPlayerListener(VPlayerCallBack.VPlayerListener vPlayerListener) {
        this.vPlayerListener = vPlayerListener;
    }

    /**
     * 开始播放，调用播放器开始
     */
    public void startPlayer() {
        if (mIsEnd) {
            return;
        }
        if (isInitialized()) {
            Loger.d("----->", "XESVideoView2 startPlayer1 isInitialized()");
            isUserPause = false;
            if (!vPlayer.isPlaying()) {
                vPlayer.start();
            }
        } else {
            Loger.d("----->", "XESVideoView2 startPlayer1 ！isInitialized()");
        }
        sendPlayingChangeEvent(true);
    }

    /**
     * Seeks to the player's own current position and has no initialization check, so vPlayer must
     * already exist.
     */
    public void seekToPlayer() {
        long life = getCurrentPosition();
        vPlayer.seekTo(life);
    }

    /**
     * 停止播放，调用播放器停止
     */
    public void stopPlayer() {
        Loger.d("----->", "XESVideoView2 stopPlayer");
        if (isInitialized()) {
            vPlayer.stop();
        }
        sendPlayingChangeEvent(false);
    }

    /**
     * 暂停播放，调用播放器暂停
     */
    public void pausePlayer() {
        Loger.d("----->", "xesVideoView2 pause2");
        if (isInitialized()) {
            vPlayer.pause();
            sendPlayingChangeEvent(false, false);
        }
    }

    /**
     * The media controller's play action: it clears the user-pause flag and posts the playing
     * event with the media-control flag set to 1.
     */
    @Override
    public void start() {
        Loger.d("----->", "xesVideoView2 start2");
        if (isInitialized()) {
            isUserPause = false;
            vPlayer.start();
        }
        sendPlayingChangeEvent(true, true);
    }

    /**
     * The media controller's pause action: it sets isUserPause so a reopen only seeks instead of
     * starting, and it posts the event with the media-control flag set to 1.
     */
    @Override
    public void pause() {
        Loger.d("----->", "xesVideoView2 pause1");
        if (isInitialized()) {
            vPlayer.pause();
            isUserPause = true;
            sendPlayingChangeEvent(false, true);
        }
    }

    private void sendPlayingChangeEvent(boolean isPlaying) {
        sendPlayingChangeEvent(isPlaying, false);
    }

    /**
     * Posts what 4871 when playing and 4872 when not, with arg1 set to 1 when the change came from
     * the media controller and 0 otherwise.
     */
    private void sendPlayingChangeEvent(boolean isPlaying, boolean isFromMediaControl) {
        Message msg = Message.obtain();
        msg.what = isPlaying ? 4871 : 4872;
        msg.arg1 = isFromMediaControl ? 1 : 0;
        EventBus.getDefault().post(msg);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (isInitialized()) {
            vPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void stop() {
        onBackPressed();
    }

    /**
     * The PlayerListener is told about the seek even when the player is not initialized and the
     * seek itself was skipped.
     */
    @Override
    public void seekTo(long milliSeconds) {
        if (isInitialized()) {
            Loger.d("----->", "seekTo 成功 " + milliSeconds);
            vPlayer.seekTo(milliSeconds);
        } else {
            Loger.d("----->", "seekTo 失败 " + milliSeconds);
        }
        playerListener.onSeekTo(milliSeconds);
    }

    @Override
    public int onVideoStatusChange(int status, int changeStatus) {
        return 0;
    }

    /**
     * The speed is kept in mySpeed so OPEN_SUCCESS can reapply it to a player opened later.
     */
    @Override
    public void setSpeed(float speed) {
        mySpeed = speed;
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    @Override
    public float scale(float scaleFactor) {
        return 1;
    }

    @Override
    public void startPlayVideo() {

    }

    /**
     * Before the player is initialized it reports 1, not a speed stored by setSpeed.
     */
    @Override
    public float getSpeed() {
        if (isInitialized()) {
            return vPlayer.getSpeed();
        }
        return 1f;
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

    /**
     * Has no initialization check, so vPlayer must exist. seekToPlayer relies on this call too.
     */
    @Override
    public long getCurrentPosition() {
        return vPlayer.getCurrentPosition();
    }

    /**
     * Buffer progress, already 0..100, truncated: 37.5 gives 37. It is 0 before the player is
     * initialised.
     */
    @Override
    public int getBufferPercentage() {
        if (isInitialized()) {
            return (int) vPlayer.getBufferProgress();
        }
        return 0;
    }

    @Override
    public void toggleVideoMode(int mode) {

    }

    @Override
    public void next() {
        startPlayNextPlanVideo();

    }

    @Override
    public void setVideoStatus(int status, int changeStatus, String text) {

    }

    protected void onPlayOpenSuccess() {
        playerListener.onPlayOpenSuccess();
    }

    protected void onPlayOpenStart() {
        playerListener.onPlayOpenStart();
    }

    @Override
    public void removeLoadingView() {
        playerListener.removeLoadingView();
    }

    @Override
    public boolean isLandSpace() {
        // Refreshes mIsLand from the pad full-screen state on each call when pad adaptation
        // applies, so later uses of mIsLand see that value.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        return mIsLand;
    }

    public void setIsLand(boolean isLand) {
        mIsLand = isLand;
    }

    private int mPortVideoHeight = 0;

    /**
     * In landscape it reports videoView's height. In portrait it reports the default height taken
     * in onCreate. The status bar height is read from the decor view's visible frame only while
     * the cached value is 0.
     */
    @Override
    public int getVideoHeight() {
        if (mIsLand) {
            return videoView.mVideoHeight;
        } else {
            if (mStatusBarHeight == 0) {
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                mStatusBarHeight = frame.top;
            }
            return mPortVideoHeight;
        }
    }

    private int mStatusBarHeight = 0;

    @Override
    public void onShare() {
        playerListener.onShare();
    }

    /**
     * 视频播放界面已准备就绪
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        Loger.d("----->", "onSurfaceCreated");
        mSurfaceCreated = true;
        if (mServiceConnected) {
            mOpened.set(false);
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Loger.d("----->", "onSurfaceChanged width=" + width + ",height=" + height);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Loger.d("----->", "onSurfaceDestroyed");
        // Pauses only a player that is initialized and playing, then sets its state to 1.
        if (vPlayer != null && vPlayer.isInitialized() && vPlayer.isPlaying()) {
            vPlayer.pause();
            vPlayer.setState(1);
        }
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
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
     * Called directly from the completion callback. Setting mIsEnd makes later startPlayer calls
     * return early.
     */
    protected void playComplete() {
        Loger.d("----->", "XESVideoView2 playComplete mDuration=" + mDuration + ",mCurrentPosition=" + mCurrentPosition);
        mIsEnd = true;
    }

    /**
     * Stores the position and duration carried by an ON_PLAYING_POSITION message.
     */
    protected void playingPosition(long ms, long duration) {
        mCurrentPosition = ms;
        mDuration = duration;
    }

    protected void setAutoOrientation(boolean isAutoOrientation) {
        mIsAutoOrientation = isAutoOrientation;
    }

    protected void resultFailed(int arg1, int arg2) {
        Loger.d("----->", "XESVideoView2  resultFailed arg1=" + arg1 + ",arg2=" + arg2);
        playerListener.resultFailed(arg1, arg2);
    }

    /**
     * Both release steps run whenever vPlayer exists, whatever its state.
     */
    @Override
    public void release() {
        if (vPlayer != null) {
            vPlayer.release();
            vPlayer.releaseContext();
        }
    }

    public void setMediaController(CtMediaController mediaController) {
        this.mMediaController = mediaController;
    }

    /**
     * Replaces any existing controller with a new CtLiteracyMediaController that fills this
     * layout, then sets the file name and shows the controls. Question markers are passed with the
     * player's duration only if a question list was set and the new controller is a
     * CtRecordPlaybackMediaController.
     */
    public void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }

        mMediaController = new CtLiteracyMediaController(activity, this);
        mMediaController.setSetSpeedVisable(true);

        mMediaController.setAutoOrientation(true);
        addView(mMediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFileName();
        showLongMediaController();

        if (this.videoQuestionEntities != null && mMediaController instanceof CtRecordPlaybackMediaController) {
            ((CtRecordPlaybackMediaController) mMediaController).setVideoQuestions("course-", this.videoQuestionEntities, vPlayer.getDuration());
        }
    }

    protected void resetMediaController() {
        setFileName();
        showLongMediaController();
    }

    /**
     * Shows controls only while playing: showLong in portrait and show in landscape. When paused,
     * nothing is shown. vPlayer must be non-null.
     */
    protected void showLongMediaController() {
        if ((!mIsLand) && vPlayer.isPlaying()) {
            if (mMediaController != null) {
                mMediaController.showLong();
            }
        } else if (mIsLand && vPlayer.isPlaying()) {
            if (mMediaController != null) {
                mMediaController.show();
            }
        }
    }

    /**
     * For a non-file scheme the name is the last path segment; for a file Uri or one without a
     * scheme it comes from XesFileUtils. A null result becomes the text "null". An existing
     * display name is kept, and mMediaController must be set whenever mUri is.
     */
    protected void setFileName() {
        if (mUri != null) {
            String name;
            if (mUri.getScheme() != null && !mUri.getScheme().equals("file")) {
                name = mUri.getLastPathSegment();
            } else {
                name = XesFileUtils.getFileName(mUri);
            }
            if (name == null) {
                name = "null";
            }
            if (mDisplayName == null) {
                mDisplayName = name;
            }
            mMediaController.setFileName(mDisplayName);
        }
    }

    public boolean isInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    /**
     * True only when the activity on top is the same instance that hosts this view.
     */
    private boolean isRootActivity() {
        return ActivityUtils.getTopActivity() == activity;
    }
}
