/*
 * Hosts a full-screen video player page that opens a stream through PlayerService, shows loading,
 * error and refresh layers, and switches between portrait and landscape from the sensor or a
 * button. Opening happens in two steps: createPlayer and the surface callback each post OPEN_FILE,
 * and the handler opens the file only once both are ready and the mOpened flag is clear. Player
 * callbacks arrive through vPlayerServiceListener, which turns most of them into messages for the
 * main-looper handler and also forwards each one to any listener a subclass returns from
 * getWrapListener. The playback position is saved under a key built from the path and share key,
 * and is read back as the start point for the next open. Screen, unlock and headset broadcasts
 * pause or resume playback, and a one-second ticker counts playing time for periodic visit-time
 * reports.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.config.AvformatOpenInputError;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;
import com.evrirex.ui.dataload.DataLoadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoActivity extends XesBaseActivity implements BackMediaPlayerControl, VideoView.SurfaceCallback, VideoOnAudioGain {
    /**
     * Logical screen directions. setRequestedOrientation keeps mDirection in step with the
     * orientation actually requested, so the sensor listener can tell whether a rotation is
     * already in effect.
     */
    protected static final int DIRECTION_UP = 0;
    protected static final int DIRECTION_LEFT = 1;
    protected static final int DIRECTION_RIGHT = 2;
    protected static final int DIRECTION_DOWN = 3;
    protected VideoView videoView;
    protected String stuCourId;
    protected RelativeLayout rlContent;
    protected View videoBackgroundRefresh;
    String video;
    /**
     * Layout ids are protected fields so a subclass can swap the page or the refresh overlay
     * before onCreate calls loadView.
     */
    protected int mLayoutVideo = R.layout.activity_video;
    protected int mLayoutBackgroundRefresh = R.layout.layout_video_resfresh;
    protected PlayerService vPlayer;
    protected boolean mIsEnd = false;
    /**
     * mCurrentPosition and mDuration are filled by ON_PLAYING_POSITION messages from onPlaying,
     * and playComplete uses them to decide whether the video really reached its end.
     */
    protected long mCurrentPosition;
    protected long mDuration;
    protected Uri mUri;
    private ArrayList<PlayOption> options;
    protected MediaController mMediaController;
    protected boolean mIsLand = false;
    protected int mDirection = DIRECTION_UP;
    protected boolean mIsShowMediaController = true;
    protected VideoBll bllVideo;
    private String TAG = "VideoActivityLog";
    private String mDisplayName;
    private String encryptInfo;
    private boolean mCreated = false;
    /**
     * Cleared by every playPSVideo/playNewVideo call; while it is true, getStartPosition returns 0
     * instead of the saved resume point.
     */
    private boolean mFromStart = true;
    private boolean mIsHWCodec = false;
    /**
     * Set by createPlayer and cleared by destoryPlayer on a pool thread, hence volatile; OPEN_FILE
     * is posted from onSurfaceCreated only when this is true.
     */
    private volatile boolean mServiceConnected = false;
    private boolean mSurfaceCreated = false;
    /**
     * mClick marks a rotation requested by changeLOrP. mClickLand and mClickPort stay false until
     * the sensor confirms the device was physically turned to match, which stops the sensor
     * listener from immediately undoing the click.
     */
    private boolean mClick = false, mClickLand = true, mClickPort = true;
    private ScreenReceiver mScreenReceiver;
    private UserPresentReceiver mUserPresentReceiver;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    private OrientationEventListener mOrientationEventListener;
    private TextView tvVideoLoadingText;
    private Button btnVideoRefresh;
    private View videoLoadingLayout;
    private ImageView ivBack;
    private View viewRoot;
    private long mStartPos;
    protected String mVisitTimeKey;
    private String mLastVideoPositionKey;
    private int mStatusBarHeight = 0;
    /**
     * Height of the video area in portrait, taken from VideoBll's default in onCreate and applied
     * by loadLandOrPortView; landscape uses MATCH_PARENT instead.
     */
    protected int mPortVideoHeight = 0;
    /**
     * 与加载视频相关
     */
    protected String mShareKey = "";
    /**
     * Message codes for vPlayerHandler. Listener callbacks post these so that view work runs on
     * the main looper whatever thread calls the listener.
     */
    private static final int OPEN_FILE = 0;
    private static final int OPEN_START = 1;
    private static final int OPEN_SUCCESS = 2;
    private static final int OPEN_FAILED = 3;
    private static final int HW_FAILED = 4;
    private static final int LOAD_PREFS = 5;
    private static final int CLOSE_START = 21;
    private static final int CLOSE_COMPLETE = 22;
    private static final int BUFFER_START = 11;
    private static final int BUFFER_PROGRESS = 12;
    private static final int BUFFER_COMPLETE = 13;
    private static final int ON_PLAYING_POSITION = 14;
    private static final int STOP_PLAYER = 15;
    private static final int SEEK_COMPLETE = 16;
    public static final int RESULT_FAILED = -7;
    /**
     * Passed to VideoView.setVideoLayout on every relayout; toggleVideoMode changes it.
     */
    private int mVideoMode = 1;
    private boolean mIsAutoOrientation = true;
    /**
     * False between onPause and onResume. It blocks startPlayer, makes onOpenSuccess release the
     * player instead of starting it, and stops onSurfaceDestroyed from restarting playback.
     */
    protected boolean mIsPlayerEnable = true;
    protected long mPlayVideoTime = 0;
    /**
     * Number of ticker counts that triggers a visit-time report; with the default of 180 and
     * normal speed, a report is sent about every 180 seconds of playing time.
     */
    protected int mSendPlayVideoTime = 180;
    /**
     * Chooses the bucket unit in umPlayVideoTime: "video_recorded" buckets by 10 seconds, and any
     * other value buckets by minutes.
     */
    protected String mVideoType = "video_recorded";
    private boolean mReceiverRegistered = false;
    /**
     * Remembers whether playback was running when a headset was unplugged, so that plugging it
     * back in resumes playback only in that case.
     */
    private boolean mHeadsetPlaying = false;
    /**
     * Set when the player reports close-complete; onResume then replays the last path when the
     * player is no longer initialized.
     */
    private boolean mCloseComplete = false;

    /**
     * Last speed chosen through setSpeed. It is reapplied after each successful open and also sets
     * the ticker interval, so the ticker counts media seconds rather than wall-clock seconds.
     */
    protected float mySpeed = 1.0f;
    public static final int VIDEO_REQUEST = 210;
    public static final int VIDEO_CANCLE = 211;
    public static final int VIDEO_CRASH = 1200;
    /**
     * Upper bound in pixels for the scaled video width and height in scale(); a zoom that would
     * pass either bound is clamped.
     */
    private static final int VIDEO_MAXIMUM_WIDTH = 2048;
    private static final int VIDEO_MAXIMUM_HEIGHT = 2048;

    protected String uuid = "";
    /**
     * Guards OPEN_FILE so each playPSVideo/playNewVideo call opens the file at most once, even
     * though createPlayer, onSurfaceCreated and the play methods can all post OPEN_FILE.
     */
    private AtomicBoolean mOpened = new AtomicBoolean(false);
    private Object mOpenLock = new Object();
    /**
     * Bound to the main looper, so every case below runs on the UI thread and may touch views
     * directly.
     */
    private Handler vPlayerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Opens the current source once both the player and the surface are ready. The
                // check and set of mOpened happen under mOpenLock so two queued OPEN_FILE messages
                // cannot both pass.
                case OPEN_FILE:
                    // Restarts the visit-time counter for the new video, so time left over from
                    // the previous one is not reported against it.
                    mPlayVideoTime = 0;
                    synchronized (mOpenLock) {
                        if (!mOpened.get() && vPlayer != null) {
                            mOpened.set(true);
                            vPlayer.setVPlayerListener(vPlayerServiceListener);
                            // Older path: reuse the URI the player already holds, attach the
                            // surface and initialise with the saved start position. Nothing is
                            // opened while mUri is null.
                            if (!MediaPlayer.getIsNewIJK()) {
                                if (vPlayer.isInitialized()) {
                                    mUri = vPlayer.getUri();
                                }
                                if (videoView != null) {
                                    vPlayer.setDisplay(videoView.getHolder());
                                }
                                if (mUri != null) {
                                    vPlayer.initialize(mUri, video, getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                }

                            } else {
                                if (vPlayer.isInitialized()) {
                                    mUri = vPlayer.getUri();
                                }
                                if (videoView != null) {
                                    vPlayer.setDisplay(videoView.getHolder());
                                }
                                // New path: the player is set up in "ps" mode with the saved start
                                // position, then playFile opens videoPath with the collected
                                // options.
                                vPlayer.psInit("ps", getStartPosition(), vPlayerServiceListener, mIsHWCodec);
                                try {
                                    // User info is set only when the underlying player is a PSIJK
                                    // instance; any exception here is caught below and the open is
                                    // skipped.
                                    if (vPlayer.getPlayer() instanceof PSIJK) {
                                        vPlayer.getPlayer().setUserInfo(AppBll.getInstance().getAppInfoEntity().getChildName(), UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                    }
                                    if (videoPath != null) {
                                        // encryptInfo is a JSON object. Only when its "isEnc"
                                        // equals 1 are the non-empty "encKey" and "encIv" values
                                        // passed on as decoder options. Malformed JSON is printed
                                        // and playback continues with whatever options were added
                                        // before the failure.
                                        if (!TextUtils.isEmpty(encryptInfo)) {
                                            if (options == null) {
                                                options = new ArrayList<>();
                                            }
                                            // The option list is reused between opens and cleared
                                            // first, so options from the previous video never
                                            // carry over.
                                            options.clear();
                                            try {
                                                JSONObject vodEncryption = new JSONObject(encryptInfo);
                                                int isEnc = vodEncryption.optInt("isEnc");
                                                if (isEnc == 1) {
                                                    String key = vodEncryption.optString("encKey");
                                                    if (!TextUtils.isEmpty(key)) {
                                                        options.add(new PlayOption(4, "xes_dec_key", key));
                                                    }
                                                    String iv = vodEncryption.optString("encIv");
                                                    if (!TextUtils.isEmpty(iv)) {
                                                        options.add(new PlayOption(4, "xes_dec_iv", iv));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        vPlayer.playFile(videoPath, 0, options);
                                    }

                                } catch (IOException e) {
                                    // An IOException from playFile reaches the OPEN_FAILED case
                                    // with arg1 and arg2 both 0, so the refresh page shows no
                                    // error code text.
                                    vPlayerHandler.sendEmptyMessage(OPEN_FAILED);
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    break;
                case OPEN_START:
                    XesMobAgent.userMarkVideoInit();
                    tvVideoLoadingText.setText(R.string.video_layout_loading);
                    onPlayOpenStart();
                    setVideoLoadingLayoutVisibility(View.VISIBLE);
                    hideMediaController();
                    break;
                // Runs after the player reports a successful open: it builds a fresh controller,
                // applies buffer and quality settings, hides the loading layer, lays out the video
                // and starts playback.
                case OPEN_SUCCESS:
                    XesMobAgent.userMarkVideoPlay();
                    attachMediaController();
                    loadVPlayerPrefs();
                    onPlayOpenSuccess();
                    setVideoLoadingLayoutVisibility(View.GONE);
                    setVideoLayout();
                    if (!mIsLand) {
                        mMediaController.showLong();
                    }
                    vPlayer.start();
                    // Reapplies a speed chosen earlier through setSpeed to the newly opened
                    // stream; at 1.0 nothing is sent.
                    if (mySpeed != 1.0f) {
                        vPlayer.setSpeed(mySpeed);
                    }
                    showLongMediaController();
                    break;
                case OPEN_FAILED:
                    int errorType = msg.arg1;
                    int errorCode = msg.arg2;
                    resultFailed(errorType, errorCode);
                    break;
                // Hides and shows the VideoView, then re-initialises it with hardware decoding
                // turned off.
                case HW_FAILED:
                    if (videoView != null) {
                        videoView.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.initialize(VideoActivity.this, VideoActivity.this, false);
                    }
                    break;
                case LOAD_PREFS:
                    loadVPlayerPrefs();
                    break;
                case CLOSE_START:
                    tvVideoLoadingText.setText(R.string.closing_file);
                    setVideoLoadingLayoutVisibility(View.VISIBLE);
                    break;
                case CLOSE_COMPLETE:
                    mCloseComplete = true;
                    break;
                // Shows the loading layer and starts a once-per-second poll that hides it again
                // when buffering stops or progress reaches 100.
                case BUFFER_START:
                    setVideoLoadingLayoutVisibility(View.VISIBLE);
                    vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                    break;
                case BUFFER_PROGRESS:
                    if (vPlayer.isBuffering() && !(vPlayer.getBufferProgress() >= 100f)) {
                        vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
                    } else {
                        setVideoLoadingLayoutVisibility(View.GONE);
                    }
                    break;
                // Removes any pending poll as well, so a late BUFFER_PROGRESS cannot reshow or
                // recheck after buffering has ended.
                case BUFFER_COMPLETE:
                    setVideoLoadingLayoutVisibility(View.GONE);
                    vPlayerHandler.removeMessages(BUFFER_PROGRESS);
                    break;
                // The payload is the {current, total} pair built in onPlaying; anything else is
                // ignored.
                case ON_PLAYING_POSITION:
                    long[] times = (long[]) msg.obj;
                    if (times != null && times.length == 2) {
                        playingPosition(times[0], times[1]);
                    }
                    break;
                case STOP_PLAYER:
                    stopPlayer();
                    break;
                case SEEK_COMPLETE:
                    onSeekComplete();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener btnRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRefresh();
        }
    };
    View.OnClickListener ivRefreshBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };
    /**
     * Ticker started in onCreate. Each tick adds one to both play-time counters while the player
     * is playing, and it reschedules itself until the activity is finishing.
     */
    private Handler sendPlayVideoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isInitialized() && vPlayer != null && shouldSendPlayVideo()) {
                mPlayVideoTime++;
                mUMPlayVideoTime++;
                sendPlayVideo();
            }
            if (!isFinishing()) {
                // The interval shrinks as the speed rises. At speed 2.0 the delay is 500 ms, so
                // 180 ticks take 90 wall-clock seconds but cover 180 seconds of media.
                long sendMsgTime = (long) (1000 / mySpeed);
                sendPlayVideoHandler.sendEmptyMessageDelayed(1, sendMsgTime);
            }
        }
    };

    /**
     * Toggles registration of the screen, unlock and headset receivers. The first call (from
     * onSelect) registers all three and the second (from onDestroy) unregisters them, so the two
     * calls must stay paired.
     */
    private void manageReceivers() {
        if (!mReceiverRegistered) {
            mScreenReceiver = new ScreenReceiver();
            registerReceiver(mScreenReceiver, SCREEN_FILTER);
            mUserPresentReceiver = new UserPresentReceiver();
            registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);
            mHeadsetPlugReceiver = new HeadsetPlugReceiver();
            registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);
            mReceiverRegistered = true;
        } else {
            // An IllegalArgumentException from a receiver that is no longer registered is
            // swallowed, and the flag is still cleared below.
            try {
                if (mScreenReceiver != null) {
                    unregisterReceiver(mScreenReceiver);
                }
                if (mUserPresentReceiver != null) {
                    unregisterReceiver(mUserPresentReceiver);
                }
                if (mHeadsetPlugReceiver != null) {
                    unregisterReceiver(mHeadsetPlugReceiver);
                }
            } catch (IllegalArgumentException e) {
                // Ignore the exception if the receiver was already unregistered
            }

            mReceiverRegistered = false;
        }
    }

    /**
     * Sets up tracking, the business object and the play-time ticker, works out the starting
     * orientation, then builds the page through onSelect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player flavour is a static flag; setting it here makes the branch below choose "ps"
        // and makes OPEN_FILE take the new-player path.
        MediaPlayer.setIsNewIJK(true);
        XesMobAgent.userMarkVideoClick();
        EventBus.getDefault().register(this);
        bllVideo = new VideoBll(this);
        sendPlayVideoHandler.sendEmptyMessageDelayed(1, 1000);
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On pads the page's own full-screen state overrides the orientation read from the
        // configuration.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            mIsLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        if (mIsLand) {
            mDirection = DIRECTION_RIGHT;
        }
        mClick = false;
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(this);
        if (!MediaPlayer.getIsNewIJK()) {
            video = "ijk";
            onSelect(savedInstanceState, video);
        } else {
            video = "ps";
            onSelect(savedInstanceState, video);
        }
    }

    /**
     * Shows a chooser between the "ijk" and "android" players; clicks on other views are ignored,
     * and a valid pick continues into onSelect.
     */
    private void showDialog(final Bundle savedInstanceState) {
        setContentView(R.layout.layout_select_video);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_layout_select_video_ijk) {
                    video = "ijk";
                } else if (v.getId() == R.id.ll_layout_select_video_android) {
                    video = "android";
                } else {
                    return;
                }
                onSelect(savedInstanceState, video);
            }
        };
        findViewById(R.id.ll_layout_select_video_ijk).setOnClickListener(click);
        findViewById(R.id.ll_layout_select_video_android).setOnClickListener(click);
    }

    /**
     * Builds the page in a fixed order: sensor listener, volume stream, layout, receivers,
     * mCreated, player, then the subclass hook. createPlayer needs videoView and the layout in
     * place, and the lifecycle methods do nothing until mCreated is set.
     */
    private void onSelect(Bundle savedInstanceState, String video) {
        // Maps sensor degrees to portrait (0–30 or 330–360), landscape (230–310) and reverse
        // landscape (50–130). Readings in the gaps, including upside down and the -1 reported when
        // the device lies flat, change nothing.
        mOrientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 30)) || (rotation <= 360 && rotation >= 330)) {
                    // With auto-orientation off, the sensor never turns the screen back to
                    // portrait; the landscape branches below still react unless the screen is
                    // currently upright.
                    if (!mIsAutoOrientation) {
                        return;
                    }
                    if (mClick) {
                        // After a button rotation to landscape, mClickLand stays false until the
                        // device is really turned sideways, so portrait readings are ignored and
                        // the click is not undone.
                        if (mIsLand && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = false;
                    } else {
                        // A sensor-driven return to portrait is only requested once the player is
                        // initialized, so rotation cannot change the layout while a video is still
                        // opening.
                        if (mIsLand) {
                            if (isInitialized()) {
                                mDirection = DIRECTION_UP;
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                mIsLand = false;
                                mClick = false;
                            }
                        }
                    }

                } else if (rotation >= 230 && rotation <= 310) {
                    // Ignores sideways readings while the screen is portrait and auto-orientation
                    // is off; in landscape the sensor may still flip between the two landscape
                    // sides.
                    if (!mIsAutoOrientation && mDirection == DIRECTION_UP) {
                        return;
                    }
                    if (mClick) {
                        // The mirror of the portrait case: after a button rotation to portrait,
                        // sideways readings are ignored until the device has been seen upright.
                        if (!mIsLand && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                    } else {
                        if (isInitialized()) {
                            // The direction check avoids asking for landscape again on every
                            // sensor event while the device stays in the same position.
                            if (mDirection != DIRECTION_RIGHT) {
                                mDirection = DIRECTION_RIGHT;
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                mIsLand = true;
                                mClick = false;
                            }
                        }
                    }
                } else if (rotation >= 50 && rotation <= 130) {
                    if (!mIsAutoOrientation && mDirection == DIRECTION_UP) {
                        return;
                    }
                    if (mClick) {
                        if (!mIsLand && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                    } else {
                        if (isInitialized()) {
                            if (mDirection != DIRECTION_LEFT) {
                                mDirection = DIRECTION_LEFT;
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                mIsLand = true;
                                mClick = false;
                            }
                        }
                    }
                }
            }
        };
        // Some devices have no usable sensor; then orientation changes only through the button or
        // the system.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
        // Routes the hardware volume keys to the media stream while this page is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadView(mLayoutVideo);
        manageReceivers();
        mCreated = true;
        createPlayer();
        onVideoCreate(savedInstanceState);
    }

    /**
     * Every orientation request also updates mDirection, so direction checks in the sensor
     * listener stay correct whether the request came from the button, the sensor or a subclass.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mDirection = DIRECTION_UP;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mDirection = DIRECTION_RIGHT;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            mDirection = DIRECTION_LEFT;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            mDirection = DIRECTION_DOWN;
        }
    }

    /**
     * Creates the player object and calls its onCreate directly. If the surface already exists,
     * OPEN_FILE is posted here; otherwise onSurfaceCreated posts it later.
     */
    protected void createPlayer() {
        vPlayer = new PlayerService(this, true);
        vPlayer.onCreate();
        mServiceConnected = true;
        if (mSurfaceCreated) {
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }

        setFileName();
        showLongMediaController();
    }

    /**
     * Calls the base method and does nothing more before onSelect has finished.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mCreated) {
            return;
        }
    }

    /**
     * Takes audio focus and re-enables playback. It resumes an initialized player unless the
     * keyguard is up, or replays the last path if the player was closed while away.
     */
    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.requestAudioFocus(this);
        mIsPlayerEnable = true;
        if (!mCreated) {
            return;
        }
        if (isInitialized()) {
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // While the lock screen is showing, playback is not resumed here; UserPresentReceiver
            // starts it after unlock.
            if (!km.inKeyguardRestrictedInputMode() && mIsShowMediaController) {
                startPlayer();
            }
        } else {
            if (mCloseComplete) {
                playPSVideo(videoPath, mDisplayName, mShareKey, encryptInfo);
            }
        }

    }

    /**
     * Saves the position (0 when the video had ended, so the next open starts over) and marks
     * playback disabled; the player is paused only when the AppConfig.LECTURELIVEBACK flag is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.abandAudioFocus(this);
        XesMobAgent.userMarkVideoDestory("mark_video_onpause");
        mIsPlayerEnable = false;
        if (!mCreated) {
            return;
        }
        if (isInitialized()) {
            if (mIsEnd) {
                savePosition(0);
            } else {
                savePosition();
            }

            if (vPlayer != null && vPlayer.isPlaying() && AppConfig.LECTURELIVEBACK) {
                stopPlayer();
            }

        }
    }

    /**
     * Reports the bucketed playing time gathered since the last report and resets the counter.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!mCreated) {
            return;
        }
        XesMobAgent.userMarkVideoDestory("mark_video_onstop");
        umPlayVideoTime();
    }

    /**
     * Unregisters receivers, frees the surface on the main thread, then destroys the player on a
     * pool thread. The controller, EventBus registration and sensor listener are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mCreated) {
            return;
        }
        XesMobAgent.userMarkVideoDestory("mark_video_ondestroy");
        manageReceivers();
        if (isInitialized()) {
            vPlayer.releaseSurface();
        }
        // destoryPlayer runs on a pool thread; the surface has already been released above, while
        // still on the main thread.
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
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    /**
     * Calls the player's onDestroy once, guarded by mServiceConnected, then releases the player
     * only if it is initialized and not playing.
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
     * Recomputes landscape the same way onCreate does, resizes the containers and, once the player
     * is initialized, relays out the video, rebuilds the controller and sets or clears the
     * full-screen window flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            mIsLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        loadLandOrPortView();
        if (isInitialized()) {
            setVideoLayout();
            if (mIsShowMediaController) {
                attachMediaController();
            }
            if (mIsLand) {
                if (mMediaController != null) {
                    mMediaController.showSystemUi(false);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                // A zero value with FLAG_FULLSCREEN as the mask clears only that flag, bringing
                // the status bar back in portrait.
                getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * In landscape with auto-orientation on, Back first rotates to portrait, and only a second
     * Back leaves the page. Subclasses change the leaving step through onUserBackPressed, since
     * this method is final.
     */
    @Override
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
     * Saves the position, stops the new-type player and finishes with VIDEO_CANCLE as the result
     * code.
     */
    protected void onUserBackPressed() {
        savePosition();
        if (MediaPlayer.getIsNewIJK()) {
            if (vPlayer != null) {
                vPlayer.psExit();
            }
        }
        finish(VIDEO_CANCLE);
    }

    /**
     * Puts a fixed marker entry into the bundle before delegating; a null bundle skips the base
     * call entirely.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Builds the video page and adds the hidden refresh overlay into the content area. onRefresh
     * calls it again, which recreates videoView and every view reference held here.
     */
    protected void loadView(int layout) {
        setContentView(layout);
        if (isRemoveWindowBackgroundDrawable()) {
            getWindow().setBackgroundDrawable(null);
        }
        viewRoot = findViewById(R.id.cl_course_video_root);
        videoView = (VideoView) findViewById(R.id.vv_course_video_video);
        // Registers this activity as the surface callback, so surface creation triggers OPEN_FILE.
        videoView.initialize(this, this, mIsHWCodec);
        rlContent = (RelativeLayout) findViewById(R.id.rl_course_video_content);
        videoBackgroundRefresh = getLayoutInflater().inflate(mLayoutBackgroundRefresh, rlContent, false);
        videoBackgroundRefresh.setVisibility(View.GONE);
        rlContent.addView(videoBackgroundRefresh);
        tvVideoLoadingText = (TextView) findViewById(R.id.tv_course_video_loading_tip);
        videoLoadingLayout = findViewById(R.id.rl_course_video_loading);
        btnVideoRefresh = (Button) videoBackgroundRefresh.findViewById(R.id.btn_layout_video_resfresh);
        btnVideoRefresh.setOnClickListener(btnRefreshListener);
        ivBack = (ImageView) videoBackgroundRefresh.findViewById(R.id.iv_layout_video_resfresh_back);
        ivBack.setOnClickListener(ivRefreshBackListener);
        // Keeps the screen on for as long as this window shows the player.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadLandOrPortView();
    }

    /**
     * Resizes the content area and the root view: MATCH_PARENT in landscape, or mPortVideoHeight
     * in portrait.
     */
    protected void loadLandOrPortView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        if (mIsLand) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = mPortVideoHeight;
        }
        if (viewRoot != null) {
            ViewGroup.LayoutParams params1 = viewRoot.getLayoutParams();
            if (mIsLand) {
                params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params1.height = mPortVideoHeight;
            }
            viewRoot.setLayoutParams(params1);
        }
    }

    /**
     * Needs an existing player; it lays out the view from the stream's width, height and aspect
     * ratio using the current mVideoMode.
     */
    protected void setVideoLayout() {
        videoView.setVideoLayout(mVideoMode, 0f, vPlayer.getVideoWidth(),
                vPlayer.getVideoHeight(), vPlayer.getVideoAspectRatio());
    }

    // -----------------------------------------加载页面展示------------------------------------------------
    private void setVideoLoadingLayoutVisibility(int visibility) {
        // Null-safe, because buffer and open messages can arrive before loadView has created the
        // loading layer.
        if (videoLoadingLayout != null) {
            videoLoadingLayout.setVisibility(visibility);
        }
    }

    /**
     * Replaces the controller with the refresh overlay. Known error codes are shown as "num
     * (tag)", with the subclass's getVideoKey value in brackets in front when it is not blank.
     * When getError returns null, the error line is hidden.
     */
    protected void showRefresyLayout(int errorType, int errorCode) {
        if (mMediaController != null) {
            mMediaController.release();
        }
        videoBackgroundRefresh.setVisibility(View.VISIBLE);
        updateRefreshImage();

        TextView tvErrorInfo = (TextView) videoBackgroundRefresh.findViewById(R.id.tv_course_video_errorinfo);
        AvformatOpenInputError error = AvformatOpenInputError.getError(errorCode);
        if (error != null) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            String videoKey = getVideoKey();
            if (XesStringUtils.isSpace(videoKey)) {
                tvErrorInfo.setText(error.getNum() + " (" + error.getTag() + ")");
            } else {
                tvErrorInfo.setText("(" + videoKey + ")" + error.getNum() + " (" + error.getTag() + ")");
            }
        } else {
            tvErrorInfo.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = videoBackgroundRefresh.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void hideMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
        }
    }

    /**
     * 显示刷新界面
     */
    protected void stopShowRefresyLayout() {
        // Stops an initialized player, then shows the refresh page with type and code 0, so no
        // error text appears.
        if (isInitialized()) {
            vPlayer.stop();
        }
        showRefresyLayout(0, 0);
    }

    // ----------------------------------------加载播放器参数------------------------------------------------
    private void loadVPlayerPrefs() {
        // Does nothing before initialization. Otherwise it sets a 0x80000-byte buffer and chooses
        // quality 0 when more than 500 × 0x100000 bytes (500 MiB) of memory are free, or -16 when
        // less are.
        if (!isInitialized()) {
            return;
        }
        vPlayer.setBuffer(0x80000);
        if (AppUtils.getAvailMemory(this) > 500 * 0x100000) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        vPlayer.setVolume(1.0f, 1.0f);
        if ((videoView != null) && isInitialized()) {
            setVideoLayout();
        }
    }

    /**
     * Lets the floating-window manager react to this page opening, then plays with an empty share
     * key and no encryption info.
     */
    protected void playPSVideo(String videoPath, String name) {
        FloatWindowManager.onOtherWind(this, getClass().getSimpleName() + "_playPSVideo");
        playPSVideo(videoPath, name, "", "");
    }

    private String videoPath;

    /**
     * Switches to a new path: the current player is released and stopped (with position 0 saved if
     * it had ended), resume is enabled, mOpened is cleared and OPEN_FILE is posted. The next open
     * then resumes from the position stored for videoPath plus shareKey.
     */
    protected void playPSVideo(String videoPath, String name, String shareKey, String encryptInfo) {
        this.encryptInfo = encryptInfo;
        if (mCreated) {
            if (vPlayer != null) {
                if (mIsEnd) {
                    savePosition(0);
                }
                vPlayer.release();
                vPlayer.psStop();
            }
        }
        this.videoPath = videoPath;
        mDisplayName = name;
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mShareKey = shareKey;
        if (viewRoot != null) {
            viewRoot.postInvalidate();
        }
        // mOpened must be cleared before OPEN_FILE is handled; otherwise the handler skips the
        // open.
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * URI-based switch without a share key; the previous mShareKey stays in effect. It saves the
     * position and tears down the player in the way that matches the current flavour.
     */
    @Deprecated
    protected void playNewVideo(Uri uri, String name) {
        if (isInitialized()) {
            if (mIsEnd) {
                savePosition(0);
            } else {
                savePosition();
            }
            vPlayer.release();
            if (!MediaPlayer.getIsNewIJK()) {
                vPlayer.releaseContext();
            } else {
                vPlayer.psStop();
            }
        }
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = uri;
        mDisplayName = name;
        if (viewRoot != null) {
            viewRoot.postInvalidate();
        }
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * Same as the deprecated variant, except that it also replaces mShareKey, which changes the
     * key under which positions are saved and read.
     */
    protected void playNewVideo(Uri uri, String name, String shareKey) {
        if (isInitialized()) {
            if (mIsEnd) {
                savePosition(0);
            } else {
                savePosition();
            }
            vPlayer.release();
            if (!MediaPlayer.getIsNewIJK()) {
                vPlayer.releaseContext();
            } else {
                vPlayer.psStop();
            }
        }
        mShareKey = shareKey;
        mDisplayName = "";
        mIsHWCodec = false;
        mFromStart = false;
        mStartPos = 0;
        mIsEnd = false;
        mUri = uri;
        mDisplayName = name;
        if (viewRoot != null) {
            viewRoot.postInvalidate();
        }
        if (mOpened != null) {
            mOpened.set(false);
        }
        vPlayerHandler.sendEmptyMessage(OPEN_FILE);
    }

    /**
     * Replays the current URI and name through the deprecated variant, so the existing share key
     * is kept; nothing happens if either value is null.
     */
    protected void playNewVideo() {
        if (mUri != null && mDisplayName != null) {
            playNewVideo(mUri, mDisplayName);
        }
    }

    /**
     * Starts only when all of these hold: the activity is resumed, the player is initialized, the
     * screen is on and the player is not buffering. While buffering, onBufferComplete starts
     * playback instead.
     */
    protected void startPlayer() {
        if (mIsPlayerEnable && isInitialized() && mScreenReceiver.screenOn && !vPlayer.isBuffering()) {
            if (!vPlayer.isPlaying()) {
                vPlayer.start();
            }
            // Position reporting is switched back on even when the player was already playing,
            // since onBufferStart and resultFailed switch it off.
            vPlayer.startListenPlaying();
        }
    }

    protected void stopPlayer() {
        if (isInitialized()) {
            vPlayer.pause();
        }
    }

    /**
     * Treats completion as a real end only within 5000 ms of the duration. For example, a 600000
     * ms video at 596000 ms ends normally, but at 500000 ms, or with an unknown duration of 0, it
     * goes to the failure page.
     */
    protected void playComplete() {
        if (mDuration != 0 && mCurrentPosition >= mDuration - 5000) {
            mIsEnd = true;
            resultComplete();
        } else {
            resultFailed(0, 0);
        }
    }

    /**
     * Called on the main thread with the values from onPlaying; playComplete and savePosition read
     * them later.
     */
    protected void playingPosition(long position, long total) {
        mCurrentPosition = position;
        mDuration = total;
    }

    /**
     * Rebuilds the whole video page, hiding the refresh overlay again; subclasses are expected to
     * start playback themselves.
     */
    protected void onRefresh() {
        loadView(mLayoutVideo);
    }

    /**
     * 切换横竖屏
     */
    public void changeLandOrPort() {
        // Rotates by request only and, unlike changeLOrP, does not mark a click, so the sensor
        // listener may rotate back on its next reading.
        if (!mIsLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * 设置屏幕感应
     *
     * @param isAutoOrientation
     */
    protected void setAutoOrientation(boolean isAutoOrientation) {
        // When false, the sensor cannot return the screen to portrait and Back leaves the page
        // directly from landscape.
        mIsAutoOrientation = isAutoOrientation;
    }

    /**
     * startPlayNextVideo
     */
    protected void startPlayNextVideo() {

    }

    /**
     * 播放完成
     */
    protected void resultComplete() {
        // A finished video goes straight to startPlayNextVideo, which does nothing unless a
        // subclass overrides it.
        startPlayNextVideo();
    }

    /**
     * 播放失败，显示刷新页
     *
     * @param errorCode
     */
    protected void resultFailed(int errorType, int errorCode) {
        // Stops position reporting before showing the refresh page, so mCurrentPosition keeps the
        // value from just before the failure.
        if (vPlayer != null) {
            vPlayer.stopListenPlaying();
        }
        showRefresyLayout(errorType, errorCode);
    }

    /**
     * Saves the last position reported through onPlaying, not a fresh query to the player.
     */
    protected void savePosition() {
        savePosition(mCurrentPosition);
    }

    protected void savePosition(long pos) {
        // Nothing is saved without a player or a path, so URI-only playback through playNewVideo
        // stores no resume point here.
        if (vPlayer != null && !TextUtils.isEmpty(videoPath)) {
            // The key is path + share key + ".last"; getStartPosition reads the same key, so the
            // two must be built the same way.
            mShareDataManager.put(videoPath + mShareKey + ".last", pos, 1);
        }
    }

    protected long getStartPosition() {
        // Returns 0 when a start from the beginning is requested or no path is known; a failing
        // read also falls back to 0.
        if (mFromStart || TextUtils.isEmpty(videoPath)) {
            return 0;
        }
        try {
            return mShareDataManager.getLong(videoPath + mShareKey + ".last", 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Releases the player and its context; nothing happens when no player exists.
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
     * Replaces any existing controller with a new one anchored to the root view, then sets its
     * title and shows it.
     */
    protected void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
        }
        mMediaController = new MediaController(this, this);
        mMediaController.setAnchorView(videoView.getRootView());
        setFileName();
        showLongMediaController();
    }

    protected void resetMediaController() {
        setFileName();
        showLongMediaController();
    }

    /**
     * Portrait uses the long-lasting show and landscape the normal one; nothing is shown while
     * paused. mMediaController must already exist.
     */
    protected void showLongMediaController() {
        if (!mIsLand && vPlayer.isPlaying()) {
            mMediaController.showLong();
        } else if (mIsLand && vPlayer.isPlaying()) {
            mMediaController.show();
        }
    }

    /**
     * With a URI, the title is the last path segment for non-file schemes or the file name for
     * "file" and scheme-less URIs, with "null" if neither is found. It becomes the display name
     * only when no name was given.
     */
    protected void setFileName() {
        if (mUri != null) {
            String scheme = mUri.getScheme();
            String title;
            if (scheme != null && !mUri.getScheme().equals("file")) {
                title = mUri.getLastPathSegment();
            } else {
                title = XesFileUtils.getFileName(mUri);
            }
            if (title == null) {
                title = "null";
            }
            if (mDisplayName == null) {
                mDisplayName = title;
            }
            mMediaController.setFileName(mDisplayName);
        } else if (videoPath != null) {
            mMediaController.setFileName(mDisplayName);
        }
    }

    /**
     * The player counts as usable only after onSelect has run, the player exists and the player
     * reports itself initialized; most control methods check this first.
     */
    protected boolean isInitialized() {
        return mCreated && vPlayer != null && vPlayer.isInitialized();
    }

    /**
     * True only when this activity is the top one, so unlock resumes playback only when the video
     * page is in front.
     */
    private boolean isRootActivity() {
        return ActivityUtils.getTopActivity() == this;
    }

    /**
     * Posted to the main handler, because the listener that calls this may not be on the UI
     * thread.
     */
    protected void onPlayError() {
        vPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ---------------------------------MediaControl-----------------------------------------
    @Override
    public void start() {
        if (isInitialized()) {
            vPlayer.start();
        }
    }

    /**
     * Saves the last reported position on every pause, so leaving after a manual pause resumes
     * there.
     */
    @Override
    public void pause() {
        if (isInitialized()) {
            vPlayer.pause();
            savePosition();
        }
    }

    /**
     * Stop from the controller behaves like Back, including the rotate-to-portrait first step in
     * landscape.
     */
    @Override
    public void stop() {
        onBackPressed();
    }

    /**
     * Seeks only when the player is initialized, then stores 0 under the key mUri + ".last".
     */
    @Override
    public void seekTo(long pos) {
        if (isInitialized()) {
            vPlayer.seekTo(pos);
        }
        mShareDataManager.put(mUri + ".last", 0L, 1);
    }

    /**
     * The speed is remembered even before initialization; OPEN_SUCCESS applies it once the stream
     * opens.
     */
    @Override
    public void setSpeed(float speed) {
        mySpeed = speed;
        if (isInitialized()) {
            vPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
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

    @Override
    public long getDuration() {
        if (isInitialized()) {
            return vPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Button rotation: mClick and the cleared land/port flag stop the sensor listener from undoing
     * the switch until the device is turned to match.
     */
    @Override
    public void changeLOrP() {
        mClick = true;
        if (!mIsLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = true;
            mClickLand = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = false;
            mClickPort = false;
        }

    }

    /**
     * Before initialization, the saved resume point is returned, so the controller shows where
     * playback will start.
     */
    @Override
    public long getCurrentPosition() {
        if (isInitialized()) {
            return vPlayer.getCurrentPosition();
        }
        return getStartPosition();
    }

    /**
     * Buffer progress is truncated to an int percentage; it is 0 before initialization.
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

    /**
     * Converts a pinch value into a height scale factor relative to the source size, applies it to
     * the view height and relays out the video.
     */
    @Override
    public float scale(float y) {
        int masWidth = vPlayer.getVideoWidth();
        int maxHeight = vPlayer.getVideoHeight();
        float aspectRatio = vPlayer.getVideoAspectRatio();
        // The factor is the current view height over the source height, plus the pinch change. For
        // example, a 1280x720 source shown at 720 with y = 2.0 gives 2.0; the width of 2560 is
        // over 2048, so it drops to 1.6, and the view height becomes 1152.
        float f = videoView.mVideoHeight / (float) maxHeight + (y - 1f);
        if (masWidth * f >= VIDEO_MAXIMUM_WIDTH) {
            f = VIDEO_MAXIMUM_WIDTH / (float) masWidth;
        }
        if (maxHeight * f >= VIDEO_MAXIMUM_HEIGHT) {
            f = VIDEO_MAXIMUM_HEIGHT / (float) maxHeight;
        }
        // The factor never goes below half the source size, however far the user pinches in.
        if (f < 0.5f) {
            f = 0.5f;
        }
        videoView.mVideoHeight = (int) (maxHeight * f);
        videoView.setVideoLayout(mVideoMode, 0, masWidth, maxHeight, aspectRatio);
        return f;
    }

    /**
     * Stores the new mode and relays out at once; it needs an existing player.
     */
    @Override
    public void toggleVideoMode(int mode) {
        mVideoMode = mode;
        setVideoLayout();
    }

    @Override
    public void removeLoadingView() {
        videoLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isLandSpace() {
        return mIsLand;
    }

    /**
     * In landscape it returns the current scaled view height. In portrait it returns the fixed
     * portrait height, and the first time it also caches the status-bar height from the top of the
     * visible frame.
     */
    @Override
    public int getVideoHeight() {
        if (mIsLand) {
            return videoView.mVideoHeight;
        } else {
            if (mStatusBarHeight == 0) {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                mStatusBarHeight = frame.top;
            }
            return mPortVideoHeight;
        }
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * One half of the open handshake: if the player is already created, OPEN_FILE is posted; the
     * display is attached either way.
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        if (mServiceConnected) {
            vPlayerHandler.sendEmptyMessage(OPEN_FILE);
        }
        if (vPlayer != null) {
            vPlayer.setDisplay(holder);
        }
    }

    /**
     * Pauses a playing player and sets its state to 1 before the surface goes away. Playback
     * restarts right away only if the page is still active and the player asks to resume.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        if (vPlayer != null && vPlayer.isInitialized()) {
            if (vPlayer.isPlaying()) {
                vPlayer.pause();
                vPlayer.setState(1);
            }
            vPlayer.releaseSurface();
            if (mIsPlayerEnable && vPlayer.needResume()) {
                vPlayer.start();
            }
        }
    }

    protected void setmLastVideoPositionKey(String mLastVideoPositionKey) {
        this.mLastVideoPositionKey = mLastVideoPositionKey;
    }

    @Override
    public int onVideoStatusChange(int arg1, int arg2) {

        return 0;
    }

    @Override
    public void setVideoStatus(int what, int arg1, String arg2) {

    }

    /**
     * 开始播放视频
     */
    @Override
    public void startPlayVideo() {

    }

    /**
     * Subclasses return a listener here to receive every player callback after this class has
     * handled it; null means no forwarding.
     */
    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        return null;
    }

    /**
     * Subclasses can return false to keep the window background that loadView otherwise removes.
     */
    protected boolean isRemoveWindowBackgroundDrawable() {
        return true;
    }

    @Override
    public void onAudioGain(boolean isRightGain) {
    }

    protected void setmSendPlayVideoTime(int mSendPlayVideoTime) {
        this.mSendPlayVideoTime = mSendPlayVideoTime;
    }

    /**
     * Gates the ticker: time only counts while the player is playing, and it assumes vPlayer is
     * not null (the ticker checks this first).
     */
    protected boolean shouldSendPlayVideo() {
        return vPlayer.isPlaying();

    }

    /**
     * 播放时长达到上报间隔后上报并清零
     */
    protected void sendPlayVideo() {
        // Nothing is reported without a visit-time key, but mPlayVideoTime keeps growing until a
        // key is set.
        if (TextUtils.isEmpty(mVisitTimeKey)) {
            return;
        }
        // Reports "key-count" once the count reaches the interval, then resets it. The ticker adds
        // one per tick, so the count normally equals the interval when sent.
        if (mPlayVideoTime == mSendPlayVideoTime || mPlayVideoTime > mSendPlayVideoTime) {
            String value = mVisitTimeKey + "-" + mPlayVideoTime;
            bllVideo.sendVisitTime(stuCourId, value, sendPlayVideoHandler, 1000);
            mPlayVideoTime = 0;
        }
    }

    /**
     * Play-time counter for analytics, increased by the ticker, cleared on open success and after
     * each report.
     */
    private double mUMPlayVideoTime;

    /**
     * Reduces the counted time to a bucket label. For recorded video, 125 gives floor(12.5) = 12
     * and "12～13(10秒)"; for other types, 125 gives floor(2.08) = 2 and "2～3(分)". Counts of 10 or
     * less always fall into bucket 1.
     */
    private void umPlayVideoTime() {
        double time = 1;
        if (mUMPlayVideoTime > 10) {
            if ("video_recorded".equals(mVideoType)) {
                time = Math.floor(mUMPlayVideoTime / 10);
            } else {
                time = Math.floor(mUMPlayVideoTime / 60);
            }

        }
        mUMPlayVideoTime = 0;
        int t = (int) time;
        String ct = t + "～" + (t + 1);
        if ("video_recorded".equals(mVideoType)) {
            ct += "(10秒)";
        } else {
            ct += "(分)";
        }
        XesMobAgent.userPlayVideoTime(mVideoType, ct);

    }

    protected void onPlayOpenStart() {

    }

    protected void onPlayOpenSuccess() {

    }

    protected void onSeekComplete() {
    }

    /**
     * Player callbacks: UI work is posted to vPlayerHandler, and each callback then forwards to
     * the subclass listener, if one is given.
     */
    protected VPlayerCallBack.VPlayerListener vPlayerServiceListener = new VPlayerCallBack.VPlayerListener() {

        @Override
        public void onHWRenderFailed() {
            // Only on versions before Honeycomb, and only with hardware decoding on, is the view
            // reset, once at once and again 200 ms later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                if (mIsHWCodec) {
                    vPlayerHandler.sendEmptyMessage(HW_FAILED);
                    vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
                }
            }
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onHWRenderFailed();
            }
        }

        @Override
        public void onOpenStart() {
            vPlayerHandler.sendEmptyMessage(OPEN_START);
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onOpenStart();
            }
        }

        @Override
        public void onOpenSuccess() {
            // If the page was paused while the stream was opening, the player is released instead
            // of being started in the background.
            if (mIsPlayerEnable) {
                mUMPlayVideoTime = 0;
                vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
            } else {
                release();
            }
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onOpenSuccess();
            }
        }

        @Override
        public void onOpenFailed(int type, int errorCode) {
            vPlayerHandler.sendMessage(vPlayerHandler.obtainMessage(OPEN_FAILED, type, errorCode));
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onOpenFailed(type, errorCode);
            }
        }

        @Override
        public void onBufferStart() {
            vPlayerHandler.sendEmptyMessage(BUFFER_START);
            // Position reporting stops during buffering, so playComplete and savePosition keep the
            // last value from before the stall.
            if (vPlayer != null) {
                vPlayer.stopListenPlaying();
            }
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onBufferStart();
            }
        }

        @Override
        public void onBufferComplete() {
            if (mIsPlayerEnable) {
                if (vPlayer != null) {
                    vPlayerHandler.sendEmptyMessage(BUFFER_COMPLETE);
                }
            }
            if (vPlayer != null) {
                Loger.i(TAG, "onBufferComplete:needResume=" + vPlayer.needResume());
                // When the player does not need a resume step, reporting and playback restart
                // here; otherwise playback is left as it is.
                if (!vPlayer.needResume()) {
                    vPlayer.startListenPlaying();
                    if (!vPlayer.isPlaying()) {
                        vPlayer.start();
                    }
                }
            }
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onBufferComplete();
            }
        }

        @Override
        public void onSeekComplete() {
            vPlayerHandler.sendEmptyMessage(SEEK_COMPLETE);
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onSeekComplete();
            }
        }

        @Override
        public void onPlaybackComplete() {
            // Called directly rather than through the handler, so playComplete and the subclass
            // completion hooks run on the thread that delivers this callback.
            playComplete();
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onPlaybackComplete();
            }
        }

        @Override
        public void onCloseStart() {
            vPlayerHandler.sendEmptyMessage(CLOSE_START);
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onCloseStart();
            }
        }

        @Override
        public void onCloseComplete() {
            // Only records completion through the handler; onResume reads the flag to decide
            // whether to replay.
            vPlayerHandler.sendEmptyMessage(CLOSE_COMPLETE);
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onCloseComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (videoView != null) {
                setVideoLayout();
            }
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onDownloadRateChanged(kbPerSec);
            }
        }

        @Override
        public void onPlaying(long cur, long total) {
            Message message = Message.obtain();
            // Sends a fresh two-element array with each update; ON_PLAYING_POSITION checks the
            // length before using it.
            message.obj = new long[]{cur, total};
            message.what = ON_PLAYING_POSITION;
            vPlayerHandler.sendMessage(message);
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onPlaying(cur, total);
            }
        }

        @Override
        public void getPSServerList(int curServerGetIndex, int listServerNumber, boolean isUdpCache) {

        }

        @Override
        public void onPlayError() {
            VideoActivity.this.onPlayError();
            VPlayerCallBack.VPlayerListener wrapListener = getWrapListener();
            if (wrapListener != null) {
                wrapListener.onPlayError();
            }
        }
    };

    protected void onVideoCreate(Bundle savedInstanceState) {

    }

    /**
     * screenOn is read by startPlayer, so playback never starts while the screen is off;
     * screen-off also pauses right away.
     */
    private class ScreenReceiver extends BroadcastReceiver {
        private boolean screenOn = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOn = false;
                stopPlayer();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
            }
        }
    }

    /**
     * Unlocking resumes playback, but only when this page is the top activity; startPlayer's own
     * checks still apply.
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
     * The headset intent's "state" extra is 0 when unplugged and 1 when plugged in. Unplugging
     * pauses and remembers whether playback was running; plugging back in resumes only in that
     * case. Other values are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("state")) {
                int headsetState = intent.getIntExtra("state", -1);
                switch (headsetState) {
                    case 0:
                        mHeadsetPlaying = isPlaying();
                        stopPlayer();
                        break;
                    case 1:
                        if (mHeadsetPlaying) {
                            startPlayer();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs on the main thread through EventBus; only events that carry a data-load entity are
     * passed on to the loading UI.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent onDataLoadingEvent) {
        if (onDataLoadingEvent.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(VideoActivity.this,
                    onDataLoadingEvent.dataLoadEntity);
        }
    }

    /**
     * Static filters shared by all instances. The static block below runs after these fields are
     * set, because static initializers run in textual order, and adds screen-off to the screen
     * filter.
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter("android.intent.action.USER_PRESENT");
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);
    private static final IntentFilter HEADSET_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    /**
     * Loads the refresh-page background from the cached footer icon entity's entry "6"; if there
     * is no entity or the URL is empty, the layout's own image stays.
     */
    protected void updateRefreshImage() {
        // 更新背景图片
        FooterIconEntity fb = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class, false,
                "sp_efficient_footer_icon", 2);
        ImageView iv = (ImageView) videoBackgroundRefresh.findViewById(R.id.iv_course_video_refresh_bg);
        if (fb != null) {
            String url = fb.getNoClickUrlById("6");
            if (url == null || "".equals(url)) {
                return;
            }
            ImageLoader.with(this)
                    .load(url)
                    .placeHolder(R.drawable.bg_full_screen_video_loading_logo)
                    .error(R.drawable.bg_full_screen_video_loading_logo).into(iv);
        }
    }

    /**
     * Subclasses return an identifier to show in brackets in front of the error text; the empty
     * default leaves it out.
     */
    protected String getVideoKey() {
        return "";
    }
}
