/*
 * Wraps one of two media player back ends, a PSIJK native player or an AndroidMediaPlayer, behind
 * a single service that the video UI drives through initialize or psInit, the play methods, start,
 * pause, seek and the stop and release family. The active backend lives in mPlayer and is created,
 * swapped or cleared under playerLock. mInitialized turns true only once the backend reports
 * preparation (onPrepared to openSuccess), and it gates most getters and controls. As the
 * backend's MediaListener, the class relays preparation, buffering, error, completion and
 * server-list callbacks to the registered VPlayerListener, while a Handler tick reports playing
 * progress at an interval tied to speed. isNewIJK chooses between the URI-based path with reset
 * and release and the stream-id path with protocol dispatch and asynchronous stop.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.IUserDataListener;
import com.evrirex.parentsmeeting.module.videoplayer.config.AvformatOpenInputError;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayException;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSIJK;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PsPlayerInstance;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

public class PlayerService implements MediaListener {
    /**
     * Handler message id for the progress tick. CRASH_DIALOG (2) shares the same handler, so the
     * two ids must stay distinct.
     */
    private static final int MSG_PLAYING = 1;
    /**
     * Tick interval in milliseconds. It is static and not final, so setSpeed rewrites it for every
     * PlayerService instance. At speed 2.0 it becomes 500.
     */
    private static int DEFAULT_PLAYING_SECOND = 1000;
    /**
     * Values stored in mCurrentState through setState. needResume treats STATE_NEED_RESUME and
     * STATE_PREPARED as resumable.
     */
    public static final int STATE_PLAYING = 0;
    public static final int STATE_NEED_RESUME = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RINGING = 3;
    private static final int CRASH_DIALOG = 2;
    public static final int STATE_PREPARED = -1;
    private String TAG = "PlayerServiceLog";
    Context context;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Current backend, or null before vplayerInit and after stop or psStop. Writers hold
     * playerLock. Several readers only test it for null outside the lock, so volatile keeps that
     * read current.
     */
    private volatile XESMediaPlayer mPlayer;
    private VPlayerCallBack.VPlayerListener mListener;
    private Uri mUri;
    private Uri mOldUri;
    protected Logger logger;
    /**
     * Set true only in openSuccess. It is cleared by openVideo, release, stop, psStop and
     * psStopSync, and most query methods return defaults while it is false.
     */
    private volatile boolean mInitialized;
    private Handler mHandler;
    private int mCurrentState;
    /**
     * Guards creation, replacement and clearing of mPlayer, and the multi-step sequences that call
     * through it.
     */
    private final Object playerLock = new Object();
    /**
     * 是否从通知进入
     */
    private boolean mFromNotification;
    /**
     * 设置播放到某个进度
     */
    private long mSeekTo = 0;

    /**
     * Kept so onDestroy can unregister mPhoneListener from the same manager that onCreate
     * registered it with.
     */
    private TelephonyManager mTelephonyManager;
    /**
     * When set, call-state changes go to this callback instead of pausing the player directly.
     */
    private VideoPhoneState videoPhoneState;
    /**
     * Fixed by the constructor. It selects the stream-id path (true) or the URI path with reset
     * and release (false) in most control methods.
     */
    public volatile boolean isNewIJK;
    private Surface surface;
    /**
     * Last speed applied by setSpeed. It changes only when setSpeed runs while initialized, and
     * getSpeed reports it.
     */
    float speed = 1.0f;

    /**
     * Forwards the auto-speed parameters to the backend and does nothing when no player exists
     * yet.
     */
    public void enableAutoSpeedPlay(PsIjkParameter psIjkParameter) {
        if (mPlayer != null) {
            synchronized (playerLock) {
                mPlayer.enableAutoSpeedPlay(psIjkParameter);
            }
        }
    }

    /**
     * start() asks this listener first. Returning true means the listener handled the start, so
     * the player is not started.
     */
    public interface PlayStateListener {
        boolean onStart();
    }

    private PlayerServiceVideoUrlCallback mPlayViewUrlCallback;

    /**
     * Registers for call-state changes and must be paired with onDestroy, which unregisters. Any
     * failure here is reported and swallowed, so playback can go on without phone handling.
     */
    public void onCreate() {
        mInitialized = false;
        try {
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }
    }

    public void setVideoPhoneState(VideoPhoneState videoPhoneState) {
        this.videoPhoneState = videoPhoneState;
    }

    /**
     * Consulted only by start().
     */
    PlayStateListener playStateListener;

    /**
     * Set by stopNext. openSuccess and onError then stop the player instead of continuing. Only
     * the "ps" branch of vplayerInit resets it to false.
     */
    boolean hasStop = false;

    /**
     * Builds mPlayer from the video string: "ijk" and "ps" both create a PSIJK, and anything else
     * creates an AndroidMediaPlayer. If the native library fails to link, it shows the restart
     * dialog and retries with "android", which lands in the else branch, so the recursion ends
     * after one step. It returns whether a usable player now exists.
     */
    private boolean vplayerInit(String video, final boolean isHWCodec) {
        StringBuilder sb = new StringBuilder();
        boolean isAndroid = "ijk".equals(video);
        boolean canPlay = true;
        sb.append("vplayerInit:video=" + video + ",");
        if (isAndroid) {
            try {
                synchronized (playerLock) {
                    mPlayer = new PSIJK(context, this);
                }
                XesMobAgent.playerInit(3, true);
            } catch (java.lang.UnsatisfiedLinkError e) {
                XesMobAgent.playerInit(3, false);
                StringBuilder cup = new StringBuilder();
                // SUPPORTED_ABIS exists from Lollipop on. Older devices expose only CPU_ABI and
                // CPU_ABI2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] abis = Build.SUPPORTED_ABIS;
                    for (int i = 0; i < abis.length; i++) {
                        cup.append(abis[i] + ",");
                    }
                } else {
                    cup.append(Build.CPU_ABI + "," + Build.CPU_ABI2 + ",");
                }
                CrashReport.postCatchedException(new Error(Build.MANUFACTURER + "$" + Build.MODEL + "$" + cup + "--1", e));
                mHandler.sendEmptyMessage(CRASH_DIALOG);
                // "android" matches neither "ijk" nor "ps", so the retry constructs an
                // AndroidMediaPlayer.
                return vplayerInit("android", isHWCodec);
            } catch (Exception e) {
                mHandler.sendEmptyMessage(CRASH_DIALOG);
            }
        } else if ("ps".equals(video)) {
            logger.i("初始化成功 " + sb.toString());
            try {
                hasStop = false;
                synchronized (playerLock) {
                    mPlayer = new PSIJK(context, this);
                }
                XesMobAgent.playerInit(4, true);
            } catch (UnsatisfiedLinkError error) {
                CrashReport.postCatchedException(new PlayException(TAG, error));
                XesMobAgent.playerInit(4, false);
                mHandler.sendEmptyMessage(CRASH_DIALOG);
                return vplayerInit("android", isHWCodec);
            }
        } else {
            synchronized (playerLock) {
                mPlayer = new AndroidMediaPlayer(this);
            }
            XesMobAgent.playerInit(2, true);
        }
        // The URI path requires mUri to be set, because the backend is asked whether it can play
        // that URI. A player that refuses is dropped, so the method returns false.
        if (!isNewIJK) {
            canPlay = mPlayer != null && mPlayer.canPlay(mUri.toString());
            sb.append("canPlay=" + canPlay);
            if (!canPlay) {
                sb.append(",mUri=" + mUri);
                mPlayer = null;
            }
        } else {
            // On the stream-id path the address is not known yet, so only the player's existence
            // is checked.
            canPlay = mPlayer != null;
        }

        return canPlay;
    }

    /**
     * The start flag records that a call is in progress, so videoPhoneState receives true once
     * when a call begins and false once on returning to idle, even when RINGING is followed by
     * OFFHOOK. Without videoPhoneState, a playing video is paused and marked STATE_RINGING, and
     * nothing in this listener resumes it.
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        boolean start = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (start) {
                        if (videoPhoneState != null) {
                            videoPhoneState.state(false);
                        }
                    }
                    start = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (videoPhoneState != null) {
                        if (!start) {
                            videoPhoneState.state(true);
                        }
                    } else {
                        if (isPlaying()) {
                            pause();
                            setState(STATE_RINGING);
                        }
                    }
                    start = true;
                    break;
                default:
                    break;
            }
            // Every callback is reported as a callchange event, including states that the switch
            // ignores.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("logtype", "callchange");
            hashMap.put("state", state + "");
            hashMap.put("number", incomingNumber + "");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogConfig.LIVE_BACK_PLAY, hashMap);
        }
    };

    /**
     * Handler() binds to the constructing thread's Looper, so the constructor must run on a thread
     * that has one. CRASH_DIALOG shows a dialog whose confirm button exits the process.
     * MSG_PLAYING reports progress and reschedules itself only while playing with a listener
     * present, so the tick dies out on pause.
     */
    public PlayerService(final Context context, boolean isNewIJK) {
        logger = LoggerFactory.getLogger("VIDEO_PLAYER_LOG_FILTER");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CRASH_DIALOG:
                        VerifyCancelAlertDialog verify = new VerifyCancelAlertDialog(PlayerService.this.context,
                                ContextManager.getApplication(), true, 3);
                        verify.initInfo("提醒", "直播升级啦，请重启体验！");
                        verify.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                System.exit(0);
                            }
                        });
                        verify.showDialog();
                        break;
                    // Each tick posts onPlaying(position, duration) and queues the next one
                    // DEFAULT_PLAYING_SECOND later. At speed 0.5 the gap is 2000 ms.
                    case MSG_PLAYING:
                        if (isPlaying() && mListener != null) {
                            mListener.onPlaying(getCurrentPosition(), getDuration());
                            mHandler.sendEmptyMessageDelayed(MSG_PLAYING, DEFAULT_PLAYING_SECOND);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        this.context = context;
        this.isNewIJK = isNewIJK;
        // The new path reads the login fields and syncs PsPlayerInstance. Any failure shows the
        // restart dialog, yet construction still completes, and loginSuccess stays false for the
        // log below.
        if (isNewIJK) {
            boolean loginSuccess = false;
            String psAppId = "";
            String psAppClientKey = "";
            String psimId = "";
            String psimPwd = "";
            String uuid = "";
            try {
                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                psAppId = myUserInfoEntity.getPsAppId();
                psAppClientKey = myUserInfoEntity.getPsAppClientKey();
                psimId = myUserInfoEntity.getPsimId();
                psimPwd = myUserInfoEntity.getPsimPwd();
                uuid = AppBll.getInstance().getAppInfoEntity().getAppUUID();
                PsPlayerInstance.getInstance().syncPsIjKMsg();
                loginSuccess = true;
            } catch (UnsatisfiedLinkError e) {
                mHandler.sendEmptyMessage(CRASH_DIALOG);
                CrashReport.postCatchedException(new PlayException(TAG, e));
            } catch (Exception e) {
                mHandler.sendEmptyMessage(CRASH_DIALOG);
                CrashReport.postCatchedException(new PlayException(TAG, e));
            }

            // The login result is reported even when the lookup above failed, using whatever
            // values had been read by then.
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("appID", "" + psAppId);
                // secrets are only reported as present, never in clear text
                hashMap.put("applicationKey", "" + (psAppClientKey != null && psAppClientKey.length() > 0 ? "***" : psAppClientKey));
                hashMap.put("psId", "" + psimId);
                hashMap.put("password", "" + (psimPwd != null && psimPwd.length() > 0 ? "***" : psimPwd));
                hashMap.put("uuid", uuid + "");
                hashMap.put("loginsuc", loginSuccess + "");
                hashMap.put("player_operating", "play_login");
                UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", hashMap);
            } catch (Exception e) {
                CrashReport.postCatchedException(new PlayException(TAG, e));
            }
        }
    }

    /**
     * Takes the path choice from MediaPlayer.getIsNewIJK().
     */
    public PlayerService(final Context context) {
        this(context, MediaPlayer.getIsNewIJK());
    }

    /**
     * Returns the live backend or null. The reference can be replaced at any time by stop, psStop
     * or psExit.
     */
    public XESMediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setContentMode(int mode) {
        if (mPlayer != null) {
            mPlayer.setContentMode(mode);
        }
    }

    /**
     * URI-based open. It remembers the previous URI, builds a backend if none exists, and either
     * prepares the new URI or, when the same URI is already initialized, reports success at once.
     * mListener must be non-null because onOpenStart is called on it directly. The result is true
     * only on that reuse path, since prepareAsync completes later.
     */
    @Deprecated
    public boolean initialize(Uri video, String playTitle, long seekTo, VPlayerCallBack.VPlayerListener listener, boolean isHWCodec) {
        mListener = listener;

        mOldUri = mUri;
        mUri = video;
        if (mPlayer == null && !vplayerInit(playTitle, isHWCodec)) {
            if (mListener != null) {
                mListener.onPlayError();
            }
            return false;
        }
        mSeekTo = seekTo;
        // Example: initialized on URI A and called again with A gives mOldUri = A and mUri = A, so
        // this is true, openVideo is skipped and openSuccess runs directly.
        mFromNotification = mInitialized && mUri != null && mUri.equals(mOldUri);
        mListener.onOpenStart();
        if (!mFromNotification) {
            openVideo();
        } else {
            openSuccess();
        }
        return mInitialized;
    }

    /**
     * Stream-id setup. It builds a backend if needed, hands the user-data listener to a PSIJK and
     * stores the pending seek. It must run before playPSVideo or changeLine, which use mPlayer
     * without a null check. It returns mInitialized, which is false until onPrepared arrives.
     */
    public boolean psInit(String playTitle, long seekTo, VPlayerCallBack.VPlayerListener listener, boolean isHWCodec) {
        mListener = listener;
        if (mPlayer == null && !vplayerInit(playTitle, isHWCodec)) {
            if (mListener != null) {
                mListener.onPlayError();
            }
            return false;
        }
        // The user-data listener is forwarded only here, so setUserDataListener has to be called
        // before psInit to take effect.
        if (mPlayer != null && mPlayer instanceof PSIJK && mUserDataListener != null) {
            PSIJK psijk = (PSIJK) mPlayer;
            psijk.setUserDataListener(mUserDataListener);
        }
        mSeekTo = seekTo;
        return mInitialized;
    }

    /**
     * Remembered from the last playPSVideo call. pause, serverList, openSuccess and changeLine
     * logging read them.
     */
    private int protocol = 0;
    private String streamId;

    /**
     * Defaults bid to 1000 and options to null.
     */
    public boolean playPSVideo(String streamId, int protocol) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        return playPSVideo(streamId, protocol, 1000);
    }

    public boolean playPSVideo(String streamId, int protocol, int bid) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        return playPSVideo(streamId, protocol, bid, null);
    }

    /**
     * Logs the dispatch request, stores protocol and streamId, attaches the surface when it is
     * valid, then starts live playback for protocols 1, 2 and 4 or on-demand playback for 5 and 6.
     * Other protocol numbers start nothing.
     */
    public boolean playPSVideo(String streamId, int protocol, int bid, ArrayList<PlayOption> options) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        Map<String, String> map = new HashMap<>();
        if (streamId == null) {
            streamId = "";
        }
        map.put("param", "dispatching");//调用参数
        map.put("streamId", streamId);
        // Protocol numbers are logged by name. An unmapped number is logged as itself, so protocol
        // 3 logs "3".
        String type = protocol + "";
        if (protocol == 1) {
            type = "rtmp";
        } else if (protocol == 2) {
            type = "flv";
        } else if (protocol == 4) {
            type = "hls";
        } else if (protocol == 5) {
            type = "mp4";
        } else if (protocol == 6) {
            type = "m3u8";
        }
        map.put("protocol", type);
        map.put("liveTypeId", bid + "");
        map.put("context", context + "");
        map.put("player_operating", "dispatchReqeusting");
        UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
        this.protocol = protocol;
        this.streamId = streamId;
        synchronized (playerLock) {
            if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                mPlayer.setDisplay(mSurfaceHolder);
            }
            mPlayer.setScreenOnWhilePlaying(true);
            if (protocol == 1 || protocol == 2 || protocol == 4) {
                // isInLive is raised before playLive and lowered after playVod. seekTo reads it to
                // refuse seeks during live playback.
                isInLive.set(true);
                mPlayer.playLive(streamId, protocol, bid, options);
            } else if (protocol == 5 || protocol == 6) {
                // mSeekTo is in milliseconds and is passed in whole seconds. Example: 90500 / 1000
                // = 90.
                mPlayer.playVod(streamId, mSeekTo / 1000, protocol, bid, options);
                isInLive.set(false);
            }
        }
        return mInitialized;
    }

    /**
     * Passes through to the backend and does nothing without a player.
     */
    public void seekToAccurate() {
        synchronized (playerLock) {
            if (mPlayer != null) {
                mPlayer.seekToAccurate();
            }
        }
    }

    /**
     * Switches the backend to another line index, reattaches a valid surface, then retries live
     * play for protocols 1, 2 and 4 or on-demand play for 5 and 6. mPlayer must be non-null. The
     * event uses the streamId from the last playPSVideo, and an unmapped protocol is logged with
     * an empty type.
     */
    public void changeLine(int linetype, int protocl) throws IllegalArgumentException, IllegalStateException {
        synchronized (playerLock) {
            mPlayer.changePlayLine(linetype);
            if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                mPlayer.setDisplay(mSurfaceHolder);
            }
            if (protocl == 1 || protocl == 2 || protocl == 4) {
                mPlayer.tryPlayLive();
            } else if (protocl == 5 || protocl == 6) {
                mPlayer.tryPlayVod();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("streamId", streamId);
        String type = "";
        if (protocl == 1) {
            type = "rtmp";
        } else if (protocl == 2) {
            type = "flv";
        } else if (protocl == 4) {
            type = "hls";
        } else if (protocl == 5) {
            type = "mp4";
        } else if (protocl == 6) {
            type = "m3u8";
        }
        map.put("prototol", type);
        map.put("position", linetype + "");
        map.put("player_operating", "changePlayLine");
        UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
    }

    /**
     * Convenience overloads. bid defaults to 1000, and the header map and options default to null.
     */
    public void playFile(String path, int id) throws IOException,
            IllegalArgumentException, IllegalStateException {
        playFile(path, id, 1000);
    }

    public void playFile(String path, int id, ArrayList<PlayOption> options) throws IOException,
            IllegalArgumentException, IllegalStateException {
        playFile(path, id, null, options, 1000);
    }

    public void playFile(String path, int id, int bid) throws IOException,
            IllegalArgumentException, IllegalStateException {
        playFile(path, id, null, bid);
    }

    public void playFile(String path, int id, HashMap<String, String> param) throws IOException,
            IllegalArgumentException, IllegalStateException {
        playFile(path, id, param, 1000);
    }

    public void playFile(String path, int id, HashMap<String, String> param, int bid) throws IOException,
            IllegalArgumentException, IllegalStateException {
        playFile(path, id, param, null, bid);
    }

    /**
     * Plays a direct URL. The URL and header map are stored so onError can re-request the same
     * address with the same parameters. Nothing happens when no player exists.
     */
    public void playFile(String surl, int id, HashMap<String, String> param, ArrayList<PlayOption> options, int bid) throws IOException,
            IllegalArgumentException, IllegalStateException {
        synchronized (playerLock) {
            if (mPlayer != null) {
                mPlayer.setScreenOnWhilePlaying(true);
                if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null) {
                    mPlayer.setDisplay(mSurfaceHolder);
                }
                playFile = surl;
                heads = param;
                Map<String, String> map = new HashMap<>();
                map.put("videoPath", surl);
                map.put("liveTypeId", bid + "");
                map.put("player_operating", "playFile");
                UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
                if (AppConfig.DEBUG) {
                    logger.i("playFile url:" + surl + " time=" + id);
                }
                mPlayer.playFile(surl, id, param, options, bid);
            }
        }
    }

    /**
     * Starts simulated live playback of a file from startTime and fakeTime, and logs it under the
     * same playFile event. A null path is sent as an empty string.
     */
    public void playFakeLive(String path, int protocol, int bid, long startTime, long fakeTime) throws IOException,
            IllegalArgumentException, IllegalStateException {
        synchronized (playerLock) {
            if (mPlayer != null) {
                mPlayer.setScreenOnWhilePlaying(true);
                if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null) {
                    mPlayer.setDisplay(mSurfaceHolder);
                }
                if (path == null) {
                    path = "";
                }
                Map<String, String> map = new HashMap<>();
                map.put("videoPath", path);
                map.put("liveTypeId", bid + "");
                map.put("player_operating", "playFile");
                UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
                if (AppConfig.DEBUG) {
                    logger.i("playFile url:" + path + " time=" + fakeTime);
                }
                mPlayer.playFakeLive(path, protocol, bid, startTime, fakeTime);
            }
        }
    }

    /**
     * Only PSIJK exposes error details. Other backends yield null.
     */
    public MediaErrorInfo getMediaErrorInfo() {
        synchronized (playerLock) {
            if (mPlayer instanceof PSIJK) {
                return ((PSIJK) mPlayer).getMediaErrorInfo();
            }
            return null;
        }
    }

    /**
     * Old-path open. It resets the player, sets the data source, attaches a valid surface and
     * starts asynchronous preparation, which reports back through onPrepared. Setup failures are
     * reported and then delivered to the listener, carrying the exception when the listener is an
     * ErrorVPlayerListener.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    private void openVideo() {
        if (mUri == null || mPlayer == null) {
            return;
        }
        // Cleared first so getters return defaults until onPrepared marks the new source ready.
        mInitialized = false;
        if (!isNewIJK) {
            mPlayer.reset();
        }
        try {
            mPlayer.setScreenOnWhilePlaying(true);
            mPlayer.setDataSource(context, mUri);
            if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                mPlayer.setDisplay(mSurfaceHolder);
            }
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
            Exception ex1 = ex;
            if (ex1 != null) {
                CrashReport.postCatchedException(ex1);
                UmsAgentManager.umsAgentDebug(context, TAG, "mUri=" + mUri + ",ex=" + Log.getStackTraceString(ex1));
            }
            if (mListener != null) {
                if (mListener instanceof ErrorVPlayerListener) {
                    ((ErrorVPlayerListener) mListener).onPlayError(ex1);
                } else {
                    mListener.onPlayError();
                }
            }
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setVPlayerListener(VPlayerCallBack.VPlayerListener listener) {
        mListener = listener;
    }

    /**
     * The holder is stored even when no player exists, so later play calls can attach it once a
     * backend is built.
     */
    public void setDisplay(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        synchronized (playerLock) {
            if (mPlayer != null) {
                mPlayer.setDisplay(holder);
            }
        }
    }

    /**
     * Ignores a null surface and ignores the call when there is no player. The field is updated
     * only when the surface was actually applied.
     */
    @Override
    public void setSurface(Surface surface) {
        synchronized (playerLock) {
            if (mPlayer != null) {
                if (surface != null) {
                    this.surface = surface;
                    mPlayer.setSurface(surface);
                }
            }
        }
    }

    public void setState(int state) {
        mCurrentState = state;
    }

    /**
     * Like the getters below, this returns a neutral default (false or 0) until preparation
     * completes.
     */
    public boolean isBuffering() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.isBuffering();
        }
        return false;
    }

    public void setBuffer(int progress) {
        if (mInitialized && mPlayer != null) {
            mPlayer.setBufferSize(progress);
        }
    }

    public boolean isPlaying() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Exceptions from the backend are reported, and the method then falls back to 0.
     */
    public int getVideoWidth() {
        try {
            if (mInitialized && mPlayer != null) {
                return mPlayer.getVideoWidth();
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        return 0;
    }

    public int getVideoHeight() {
        try {
            if (mInitialized && mPlayer != null) {
                return mPlayer.getVideoHeight();
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        return 0;
    }

    public float getVideoAspectRatio() {
        if (mPlayer != null) {
            return mPlayer.getVideoAspectRatio();
        } else {
            return 0.0f;
        }
    }

    /**
     * True only for an initialized player whose state was left at NEED_RESUME (set by pause) or
     * PREPARED.
     */
    public boolean needResume() {
        return mInitialized && (mCurrentState == STATE_NEED_RESUME || mCurrentState == STATE_PREPARED);
    }

    public long getDuration() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getCurrentSeiTimetamp() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.getCurrentSeiTimetamp();
        }
        return 0;
    }

    public float getBufferProgress() {
        if (mInitialized && mPlayer != null) {
            return mPlayer.getBufferProgress();
        }
        return 0;
    }

    /**
     * Returns -1 when the backend query throws, so callers can tell a failure from the 0 returned
     * before preparation.
     */
    public long getVideoCachedDuration() {
        try {
            if (mInitialized && mPlayer != null) {
                return mPlayer.getVideoCachedDuration();
            } else {
                return 0;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * True while psStop or psStopSync runs, so an onPrepared arriving during shutdown does not
     * call openSuccess.
     */
    private volatile boolean isStoping = false;

    /**
     * Old path: seeks only when initialized and the URI is not RTMP. New path: seeks whenever a
     * player exists and the current stream is not live. Backend exceptions are printed and
     * swallowed in both cases.
     */
    public void seekTo(long time) {
        isSeeking();
        if (!isNewIJK) {
            if (mInitialized) {
                if (!isLive(mUri.toString())) {
                    try {
                        mPlayer.seekTo(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (mPlayer != null) {
            try {
                if (!isInLive.get()) {
                    mPlayer.seekTo(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes and removes a pending uid from ThreadMap for logging, and publishes the streamId and
     * an outcome code ("2" applied, "3" skipped) back to it. Only an initialized player changes
     * speed. The tick is then rescheduled at 1000 / s ms, for example s = 1.5 gives (int) 666.67 =
     * 666.
     */
    public void setSpeed(float s) {
        Object value = ThreadMap.getInstance().getAndRemoveKey("play_setspeed_uid");
        ThreadMap.getInstance().addKey("play_setspeed_streamid", streamId + "");
        logger.d("setSpeed:uuid2=" + value);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("logtype", "playsetspeed");
        hashMap.put("speed", s + "");
        hashMap.put("muri", mUri + "");
        hashMap.put("uuid", value + "");
        if (mInitialized && mPlayer != null) {
            speed = s;
            DEFAULT_PLAYING_SECOND = (int) (1000 / s);
            mHandler.removeMessages(MSG_PLAYING);
            mHandler.sendEmptyMessageDelayed(MSG_PLAYING, DEFAULT_PLAYING_SECOND);
            mPlayer.setSpeed(s);
            hashMap.put("mInitialized", "true");
            ThreadMap.getInstance().addKey("play_setspeed_init", "2");
        } else {
            hashMap.put("mInitialized", "false");
            ThreadMap.getInstance().addKey("play_setspeed_init", "3");
        }
        UmsAgentManager.umsAgentDebug(context, LogConfig.PLAY_SET_SPEED, hashMap);
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Variant listener for openVideo failures that receives the caught exception instead of the
     * no-argument onPlayError.
     */
    public interface ErrorVPlayerListener extends VPlayerCallBack.VPlayerListener {
        void onPlayError(Throwable e);
    }

    /**
     * Clamps each channel to the range 0 to 1 before applying it, so 1.3 becomes 1 and -0.2
     * becomes 0. A muted left channel logs the top stack frames. Any other level logs the direct
     * caller's method, class and line, because frame 1 of a fresh Throwable is the caller of this
     * method.
     */
    public void setVolume(float left, float right) {
        if (mPlayer != null) {
            if (left <= 0) {
                left = 0f;
            } else if (left >= 1) {
                left = 1f;
            }
            if (right <= 0) {
                right = 0f;
            } else if (right >= 1) {
                right = 1f;
            }
            mPlayer.setVolume(left, right);

            try {
                if (left == 0f) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("logtype", "setvolume0");
                    Exception e = new Exception();
                    String message;
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    // The first five frames include this method itself as frame 0. For shallow
                    // stacks the whole trace string is sent instead.
                    if (stackTrace.length > 5) {
                        message = "";
                        for (int i = 0; i < 5; i++) {
                            message = message + stackTrace[i] + "\n";
                        }
                    } else {
                        message = Log.getStackTraceString(e);
                    }
                    hashMap.put("message", message + "");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogConfig.LIVE_BACK_PLAY, hashMap);
                } else {
                    StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
                    if (stackTraceElements.length > 1) {
                        int currentIndex = 1;
                        StackTraceElement element = stackTraceElements[currentIndex];
                        String methodName = element.getMethodName();
                        String className = element.getClassName();
                        int lineNumber = element.getLineNumber();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("logtype", "setvolume1");
                        hashMap.put("leftvolume", left + "");
                        hashMap.put("rightvolume", right + "");
                        hashMap.put("methodname", methodName + "");
                        hashMap.put("classname", className + "");
                        hashMap.put("linenumber", lineNumber + "");
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogConfig.LIVE_BACK_PLAY, hashMap);
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }


    /**
     * Same clamping and logging as the two-argument overload, except that className is used as the
     * analytics event tag, while the caller's own class still goes into the classname field.
     */
    public void setVolume(float left, float right, String className) {
        if (mPlayer != null) {
            if (left <= 0) {
                left = 0f;
            } else if (left >= 1) {
                left = 1f;
            }
            if (right <= 0) {
                right = 0f;
            } else if (right >= 1) {
                right = 1f;
            }
            mPlayer.setVolume(left, right);

            try {
                if (left == 0f) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("logtype", "setvolume0");
                    Exception e = new Exception();
                    String message;
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    if (stackTrace.length > 5) {
                        message = "";
                        for (int i = 0; i < 5; i++) {
                            message = message + stackTrace[i] + "\n";
                        }
                    } else {
                        message = Log.getStackTraceString(e);
                    }
                    hashMap.put("message", message + "");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), className, hashMap);
                } else {
                    StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
                    if (stackTraceElements.length > 1) {
                        int currentIndex = 1;
                        StackTraceElement element = stackTraceElements[currentIndex];
                        String methodName = element.getMethodName();
                        String classNameInfo = element.getClassName();
                        int lineNumber = element.getLineNumber();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("logtype", "setvolume1");
                        hashMap.put("leftvolume", left + "");
                        hashMap.put("rightvolume", right + "");
                        hashMap.put("methodname", methodName + "");
                        hashMap.put("classname", classNameInfo + "");
                        hashMap.put("linenumber", lineNumber + "");
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), className, hashMap);
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Applied only to an initialized player.
     */
    public void setVideoQuality(int quality) {
        if (mInitialized && mPlayer != null) {
            mPlayer.setVideoQuality(quality);
        }
    }

    public void setDeinterlace(boolean open) {
        if (mInitialized && mPlayer != null) {
            mPlayer.setDeinterlace(open);
        }
    }

    /**
     * Detaches the display only from an initialized player.
     */
    public void releaseSurface() {
        if (mInitialized && mPlayer != null) {
            mPlayer.releaseDisplay();
        }
    }

    /**
     * Teardown order: release clears listener and URI and stops the tick, releaseContext frees the
     * backend, and the phone listener registered in onCreate is removed last.
     */
    public void onDestroy() {
        release(true);
        releaseContext();
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Old path releases synchronously and clears mPlayer under the lock. New path hands the
     * backend to psStop, which stops it on a pool thread.
     */
    public void releaseContext() {
        if (!isNewIJK) {
            synchronized (playerLock) {
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
            }
        } else {
            psStop();
        }
    }

    public void release() {
        release(true);
    }

    /**
     * Takes a copy of the listener before clearing it, so the close callbacks still reach the
     * listener that was active. It stops the tick, resets the backend only on the old path and
     * clears mInitialized. mPlayer itself is kept. Errors are printed and swallowed.
     */
    private void release(boolean cleartargetstate) {
        try {
            VPlayerCallBack.VPlayerListener listener = mListener;
            if (cleartargetstate) {
                mListener = null;
            }
            if (mPlayer != null) {
                stopListenPlaying();
                if (listener != null) {
                    try {
                        listener.onCloseStart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isNewIJK) {
                    try {
                        mPlayer.reset();
                    } catch (Exception e) {
                    }
                }
                if (listener != null) {
                    listener.onCloseComplete();
                }
            }
            mInitialized = false;
            if (cleartargetstate) {
                mUri = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pause playback.
     */
    public void pause() {
        // Old path: the tick is stopped in every case, but the player pauses only when the URI is
        // not RTMP. A null URI counts as live and is not paused. Example: a URI starting with
        // "rtmp" makes isLive true, canPause is then inverted to false and the pause is skipped.
        synchronized (playerLock) {
            if (mInitialized && mPlayer != null) {
                if (!isNewIJK) {
                    stopListenPlaying();
                    boolean canPause = (mUri == null) ? true : isLive(mUri.toString());
                    if (!canPause) {
                        logger.i("pause:isBuffering=" + mPlayer.isBuffering());
                    }
                    canPause = !canPause;
                    if (canPause) {
                        try {
                            mPlayer.pause();
                            setState(STATE_NEED_RESUME);
                        } catch (Exception e) {
                            logger.i(e);
                        }
                    }
                } else {
                    stopListenPlaying();
                    // Live protocols 1, 2 and 4 return without pausing. The tick has already been
                    // stopped, and the state stays unchanged.
                    if (protocol == 1 || protocol == 2 || protocol == 4) {
                        return;
                    } else {
                        try {
                            mPlayer.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                            logger.e(e);
                        }
                        setState(STATE_NEED_RESUME);
                    }
                }
            }
        }
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Start playback.
     */
    public void start() {
        // Runs only when no PlayStateListener exists or it declines by returning false. Even if
        // the backend's start throws, the tick restarts and the state becomes STATE_PLAYING.
        if (playStateListener == null || !playStateListener.onStart()) {
            if (mInitialized && mPlayer != null) {
                try {
                    mPlayer.start();
                    Log.e("bigBackTrac","=======>PlayerServerVIce:start");
                    if (isNewIJK) {
                        Map<String, String> map = new HashMap<>();
                        map.put("param", "pause-startPlay");//调用参数
                        map.put("player_operating", "mediaIsPlaying");
                        UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startListenPlaying();
                setState(STATE_PLAYING);
            }
        }
    }

    /**
     * Requests that the next onPrepared or onError stop the player instead of playing or
     * reporting.
     */
    public void stopNext() {
        hasStop = true;
    }

    /**
     * Old path acts only when initialized and releases the backend synchronously. New path always
     * delegates to psStop.
     */
    public void stop() {
        if (!isNewIJK) {
            if (mInitialized) {
                mInitialized = false;
                stopListenPlaying();
                XESMediaPlayer player;
                synchronized (playerLock) {
                    // The reference is swapped out under the lock, and release runs after the lock
                    // is dropped, so other lock holders do not wait on release.
                    player = mPlayer;
                    mPlayer = null;
                }
                if (player != null) {
                    player.release();
                }
            }
        } else {
            psStop();
        }
    }

    /**
     * Removing first keeps at most one pending tick, however often this is called.
     */
    public void startListenPlaying() {
        mHandler.removeMessages(MSG_PLAYING);
        mHandler.sendEmptyMessageDelayed(MSG_PLAYING, DEFAULT_PLAYING_SECOND);
    }

    public void stopListenPlaying() {
        mHandler.removeMessages(MSG_PLAYING);
    }

    @Override
    public void onVideoSizeChanged(XESMediaPlayer mp, int width, int height) {
        if (mListener != null) {
            mListener.onVideoSizeChanged(width, height);
        }
    }

    /**
     * PSIJK only. The network type name is mapped to a code passed as the net-type option: 2G to
     * 1, 3G to 2, 4G to 3, wifi to 5, and anything else to an empty string.
     */
    public void onNetWorkChange(int netWorkType) {
        if (mPlayer instanceof PSIJK) {
            ((PSIJK) mPlayer).getMediaPlayer().setOption(
                    4, "local_ip", "192.168.0.4");
            String netWorkTypeName = NetWorkHelper.getNetworkType(context);
            String netTypeStr = "";
            if ("2G".equals(netWorkTypeName)) {
                netTypeStr = "1";
            } else if ("3G".equals(netWorkTypeName)) {
                netTypeStr = "2";
            } else if ("4G".equals(netWorkTypeName)) {
                netTypeStr = "3";
            } else if ("wifi".equals(netWorkTypeName)) {
                netTypeStr = "5";
            }
            ((PSIJK) mPlayer).getMediaPlayer().setOption(
                    4, "net-type", netTypeStr);
        }
    }

    /**
     * Preparations that finish while a stop is in progress are ignored.
     */
    @Override
    public void onPrepared(XESMediaPlayer mp) {
        if (!isStoping) {
            openSuccess();
        }
    }

    /**
     * Completes an open. If stopNext was requested it stops instead. Otherwise it marks the player
     * initialized, starts the tick, notifies the listener and applies any pending seek 500 ms
     * later on the main handler.
     */
    private void openSuccess() {
        if (hasStop) {
            stop();
            return;
        }
        mInitialized = true;
        startListenPlaying();

        if (mListener != null) {
            mListener.onOpenSuccess();
        }
        // getDuration works here because mInitialized was just set. Example: mSeekTo 30000 with
        // duration 600000 schedules the seek, while mSeekTo beyond the duration is left pending
        // and not cleared.
        if (mSeekTo > 0 && mSeekTo <= getDuration()) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On a same-URI reopen the seek is skipped, but mSeekTo is still cleared.
                    if (!mFromNotification) {
                        seekTo(mSeekTo);
                    }
                    mSeekTo = 0;
                }
            }, 500);
        }
        if (isNewIJK) {
            Map<String, String> map = new HashMap<>();
            map.put("param", "openSuccess");//调用参数
            map.put("streamId", streamId);
            map.put("protocol", protocol + "");
            map.put("player_operating", "mediaIsPrepared");
            UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
        }
    }

    /**
     * Without a listener the service releases itself at the end of playback.
     */
    @Override
    public void onCompletion(XESMediaPlayer mp) {
        if (mListener != null) {
            mListener.onPlaybackComplete();
        } else {
            release();
        }
    }

    /**
     * 701 and 702 are the platform's buffering-start and buffering-end info codes. Without a
     * listener the player is paused while buffering and restarted afterwards. Every code is
     * reported as handled.
     */
    @Override
    public boolean onInfo(XESMediaPlayer mp, int arg1, int arg2) {
        switch (arg1) {
            case 701:
                // buffering started
                if (mListener != null) {
                    mListener.onBufferStart();
                } else {
                    if (mPlayer != null) {
                        mPlayer.pause();
                    }
                }
                if (isNewIJK) {
                    Map<String, String> map = new HashMap<>();
                    map.put("param", "buffer_start");//调用参数
                    map.put("player_operating", "mediaIsBuffering");
                    UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
                }
                break;
            case 702:
                // buffering finished
                if (mListener != null) {
                    mListener.onBufferComplete();
                } else {
                    if (mPlayer != null) {
                        mPlayer.start();
                    }
                }
                if (isNewIJK) {
                    Map<String, String> map = new HashMap<>();
                    map.put("param", "buffer_end");//调用参数
                    map.put("player_operating", "mediaIsPlaying");
                    UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
                }
                break;
            case 901:
                // download rate changed
                if (mListener != null) {
                    mListener.onDownloadRateChanged(arg2);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onSeekComplete(XESMediaPlayer mp) {
        if (mListener != null) {
            mListener.onSeekComplete();
        }
    }

    /**
     * Receives the dispatch result. It stores the address list for getAddressList, then tells the
     * listener and the optional URL callback which index out of how many servers is in use.
     * onOpenStart is called before the null check on mListener.
     */
    @Override
    public void serverList(int index, int total, List<String> addrLists) {
        mListener.onOpenStart();
        logger.i("请求调度接口成功");
        list = addrLists;
        Map<String, String> map = new HashMap<>();
        map.put("streamId", streamId);
        String type = "";
        if (protocol == 1) {
            type = "rtmp";
        } else if (protocol == 2) {
            type = "flv";
        } else if (protocol == 4) {
            type = "hls";
        } else if (protocol == 5) {
            type = "mp4";
        } else if (protocol == 6) {
            type = "m3u8";
        }
        map.put("protocol", type);
        map.put("player_operating", "dispatchReqeustSuccess");
        UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", map);
        if (mListener != null) {
            mListener.getPSServerList(index, total, false);
        }
        if (mPlayViewUrlCallback != null) {
            mPlayViewUrlCallback.onServerList(index, total, addrLists);
        }
    }

    public List<String> getAddressList() {
        return list;
    }

    /**
     * URL and request parameters from the last playFile. onError uses them to repeat the request.
     */
    private String playFile;
    private HashMap<String, String> heads;
    /**
     * Server addresses from the latest serverList callback, or null before any arrives.
     */
    private List<String> list;

    /**
     * Consumes every error by returning true. A pending stopNext stops the player. With a
     * listener, PSIJK error details are logged, and for an invalid-data open failure on a URL
     * containing either marked path, the URL is requested again with the stored parameters. The
     * listener then receives onOpenFailed.
     */
    @Override
    public boolean onError(XESMediaPlayer mp, int arg1, int arg2) {
        if (hasStop) {
            stop();
            return true;
        }
        if (mListener != null) {
            Map<String, String> hashMap = new HashMap<>();
            if (mPlayer instanceof PSIJK) {
                MediaErrorInfo errorInfo = ((PSIJK) mPlayer).getMediaErrorInfo();
                hashMap.put("mErrorCode", errorInfo.mErrorCode + "");
                if (errorInfo.mErrorMsg != null) {
                    hashMap.put("errorMsg", errorInfo.mErrorMsg + "");
                }
                hashMap.put("playerErrorCode", errorInfo.mPlayerErrorCode + "");
                hashMap.put("arg1", arg1 + "");
                hashMap.put("arg2", arg2 + "");
                hashMap.put("player_operating", "playFail");
                if (playFile != null) {
                    hashMap.put("videoPath", playFile + "");
                    final String finalUrl = playFile;
                    try {
                        if (errorInfo.mPlayerErrorCode == AvformatOpenInputError.INVALIDDATA.getNum()
                                && (finalUrl.contains("getVideoFile") || finalUrl.contains("AppIosCourse/getVideoPath"))) {
                            BaseHttpBusiness http = new BaseHttpBusiness(context);
                            HttpRequestParams requestParams = new HttpRequestParams();
                            if (heads != null) {
                                for (String key : heads.keySet()) {
                                    String value = heads.get(key);
                                    requestParams.addBodyParam(key, value);
                                }
                            }
                            // The response is not used. The request itself is the whole effect.
                            http.sendGet(finalUrl, requestParams, new HttpCallBack(false) {
                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                                }
                            });
                        }
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
                UmsAgentManager.umsAgentDebug(context, "video_player_log_event_v2", hashMap);
            }
            try {
                mListener.onOpenFailed(arg1, arg2);
                return true;
            } catch (Exception e) {
                UmsAgentManager
                        .umsAgentDebug(context, "video_player_log_event_v2", e.toString());
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }

    }

    class WarpThrowable {
        Throwable throwable;
    }

    /**
     * Whether the current stream-id playback is live. It is set by playPSVideo and read by seekTo.
     */
    private AtomicBoolean isInLive = new AtomicBoolean(false);

    public static boolean isLive(String path) {
        return path.length() > 3 && path.substring(0, 4).equalsIgnoreCase("RTMP");
    }

    /**
     * Blocking variant of psStop. The backend is stopped on the calling thread while holding the
     * lock, with a second null check inside the lock in case another thread cleared it first.
     */
    public void psStopSync() {
        long startTime = System.currentTimeMillis();
        isStoping = true;
        logger.e("start psStopSync: ");
        if (mPlayer != null) {
            synchronized (playerLock) {
                if (mPlayer != null) {
                    logger.i("关闭psijk sync");
                    mInitialized = false;
                    long startTime2 = System.currentTimeMillis();
                    mPlayer.stop();
                    long endTime2 = System.currentTimeMillis();
                    logger.i("psStop释放播放器" + (endTime2 - startTime2));
                    mPlayer = null;
                }
            }
            long endTime = System.currentTimeMillis();
            logger.i("psStop耗时:" + (endTime - startTime));
        }
        isStoping = false;
    }

    /**
     * Detaches the backend under the lock and stops it on a pool thread, so the caller does not
     * wait. Once this returns, mPlayer is null and a new player can be built while the old one is
     * still stopping.
     */
    public void psStop() {
        long startTime = System.currentTimeMillis();
        isStoping = true;
        logger.i("start psStop: ");
        if (mPlayer != null) {
            synchronized (playerLock) {
                if (mPlayer != null) {
                    logger.i("关闭psijk");
                    mInitialized = false;
                    final XESMediaPlayer player = mPlayer;
                    mPlayer = null;
                    // 执行异步stop 操作
                    psAsyncStopImpl(player);
                }
            }
            long endTime = System.currentTimeMillis();
            logger.i("psStop耗时:" + (endTime - startTime));
        }
        isStoping = false;
    }

    /**
     * Runs the backend's stop on a shared pool thread. Failures are only logged, because the
     * caller has already moved on.
     */
    private void psAsyncStopImpl(final XESMediaPlayer player) {
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.i("do Async PSStop");
                    long startTime = System.currentTimeMillis();
                    player.stop();
                    long endTime = System.currentTimeMillis();
                    logger.i("psStop释放播放器" + (endTime - startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.e(Log.getStackTraceString(e));
                }
            }
        });
    }


    /**
     * Same asynchronous detach as psStop, but it neither clears mInitialized nor raises isStoping.
     */
    public void psExit() {
        synchronized (playerLock) {
            if (mPlayer != null) {
                logger.i("退出psExit,调用Stop");
                final XESMediaPlayer player = mPlayer;
                psAsyncStopImpl(player);
                mPlayer = null;
            }
        }
    }

    IUserDataListener mUserDataListener;

    /**
     * Returns 0 when no backend exists.
     */
    public long getNativeMediaPlayer() {
        if (mPlayer == null) {
            return 0L;
        }
        return mPlayer.getNativeMediaPlayer();
    }

    public void setPlayServiceVideoUrlCallback(PlayerServiceVideoUrlCallback playServiceVideoUrlCallback) {
        this.mPlayViewUrlCallback = playServiceVideoUrlCallback;
    }

    public boolean checkNotNull() {
        return mPlayer != null;
    }

    public void setUserDataListener(IUserDataListener userDataListener) {
        this.mUserDataListener = userDataListener;
    }

    /**
     * A null callback clears the audio listener. Otherwise the PSMediaPlayer PCM callback is
     * adapted to IjkAudioListener, dropping the player argument and returning the callback's
     * result.
     */
    public void addAudioListener(final IjkAudioListener callback) {
        if (mPlayer == null) {
            return;
        }
        if (callback == null) {
            mPlayer.addAudioListener(null);
            return;
        }

        mPlayer.addAudioListener(new PSMediaPlayer.AudioPCMCallback() {
            @Override
            public int onPCM(PSMediaPlayer mp, byte[] pcm, int sampleRate, int channelCount, int byteLenth) {
                return callback.onPCM(pcm, sampleRate, channelCount, byteLenth);
            }
        });
    }

    /**
     * Empty hook that seekTo calls before every seek.
     */
    public void isSeeking() {

    }
}
