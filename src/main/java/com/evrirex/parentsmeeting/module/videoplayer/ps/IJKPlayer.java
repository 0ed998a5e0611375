/*
 * Wraps a native PSMediaPlayer behind the IIJKMediaPlayer interface and turns its callbacks into
 * IJKPlayListener events. initPlayer creates the player, sets its log path, attaches the native
 * listeners and starts watching phone-call state. playFile, playPSVideo and playFakeLive each
 * configure options and start a source while holding playerLock. Native state changes are posted
 * to the main thread and mapped in onPlayState; the first open success starts a one-second timer
 * that reports position and duration. stopPlay and destroyPlayer stop the player and clear both
 * mPlayer and mPlayListener, so initPlayer must run again before the next play call.
 */
package com.evrirex.parentsmeeting.module.videoplayer.ps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesPathUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayerTextureView;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.IUserDataListener;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayException;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayerMediaInfo;
import com.evrirex.parentsmeeting.module.videoplayer.media.IjkAudioListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.PsIjkParameter;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoPhoneState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.ErrorInfo;
import tv.danmaku.ijk.media.psplayer.IMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PlayerInfo;

/**
 * 类描述：播放器
 */
public class IJKPlayer implements IIJKMediaPlayer {
    
    /**
     * Used as the log tag for XesLog and as the tag of every PlayException sent to crash
     * reporting.
     */
    private static final String TAG = "IJKPlayer";
    /**
     * Values meant for setContentMode, which passes the int on to PSMediaPlayer.setContentMode
     * unchanged.
     */
    public static final int PS_CONTENT_MODE_RESIZE_TO_FILL = 0;
    public static final int PS_CONTENT_MODE_RESIZE_ASPECT_FIT = 1;
    public static final int PS_CONTENT_MODE_RESIZE_ASPECT_FILL = 2;

    /**
     * Values held in mCurrentState through setState; needResume treats STATE_NEED_RESUME and
     * STATE_PREPARED as resumable, and STATE_PLAYING equals the initial 0 of mCurrentState.
     */
    int STATE_PREPARED = -1;
    int STATE_PLAYING = 0;
    int STATE_NEED_RESUME = 1;
    int STATE_STOPPED = 2;
    int STATE_RINGING = 3;
    /**
     * Serializes player creation, source setup, pause, stop, destroy and surface changes;
     * playerLockMethod names the last method that took the lock, and stopPlay and destroyPlayer
     * log that name when the lock wait is long.
     */
    private final Object playerLock = new Object();
    private String playerLockMethod = "";
    /**
     * Null before initPlayer and again after stopPlay or destroyPlayer; public methods check it or
     * isInit before touching the native player.
     */
    private PSMediaPlayer mPlayer = null;
    // 判断mediaplay时候准备完成，可以播放
    private AtomicBoolean isPreparing = new AtomicBoolean(false);
    /**
     * Set when the native player reports state 1; buffering reports for state 4 are passed to the
     * listener only after this is true.
     */
    private AtomicBoolean isCreate = new AtomicBoolean(false);
    /**
     * Pairs state 4 with state 2 so that onBufferComplete fires only after a matching
     * onBufferStart.
     */
    private AtomicBoolean isBuffering = new AtomicBoolean(false);
    private SurfaceHolder mSurfaceHolder;
    private IJKPlayListener mPlayListener;
    private IUserDataListener mUserDataListener;
    /**
     * Becomes true on the first rendered frame (state 9) or the first open success (state 2), and
     * is cleared by registerTelephonyListener, stopPlay and destroyPlayer; isInit, getDuration and
     * getCurrentPosition all depend on it.
     */
    private boolean mInitialized = false;
    /**
     * True for the length of stopPlay, so a state-2 callback that arrives while stopping does not
     * report open success or restart the position timer.
     */
    private boolean isStoping = false;

    
    /**
     * 播放进度回调间隔（毫秒）
     */
    private static final long DEFAULT_PLAYING_SECOND = 1000;
    /**
     * 播放进度定时器
     */
    private Timer mPositionTimer = null;
    /**
     * 起始播放位置
     */
    private float mStartPos = 0;
    /**
     * 记录暂停时的状态
     */
    private int mCurrentState = 0;
    /**
     * Passed to XesPathUtils.getExternalAppDataPath in setLogPath to locate the native log
     * directory.
     */
    private Context mContext;
    
    /**
     * Kept so destroyPlayer can unregister mPhoneListener from the same TelephonyManager.
     */
    private TelephonyManager mTelephonyManager;

    /**
     * Last raw state reported by the native player; getMediaErrorInfo checks it for 7 to choose a
     * fixed error text.
     */
    private int playerStatus;
    
    /**
     * 播放协议
     */
    private int mProtocol = 0;
    /**
     * 播放速度
     */
    private float mSpeed = 1.0f;
    /**
     * Optional call-state delegate; while set, the first ringing or off-hook event of a call goes
     * to it instead of pausing playback.
     */
    private VideoPhoneState videoPhoneState;
    
    /**
     * Syncs the shared native message setup; any exception goes to crash reporting instead of
     * being thrown, so construction always completes.
     */
    public IJKPlayer() {
        try {
            PsPlayerInstance.getInstance().syncPsIjKMsg();
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }

    /**
     * Same message sync as the default constructor, then a PS account login and an analytics
     * event; the login callbacks do nothing, so construction does not depend on the login result.
     */
    public IJKPlayer(String appID, String applicationKey, String psId, String password) {
        try {
            PsPlayerInstance.getInstance().syncPsIjKMsg();
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
        // The app UUID is sent with the login and recorded in the analytics event below.
        String appUUID = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        PSMediaPlayer.login(ContextManager.getApplication(), appID, applicationKey, psId, password, appUUID, new PSMediaPlayer.LoginCallback() {
            @Override
            public void onSuccess() {
                // 当PS账号登录验证通过时回调
            }

            @Override
            public void onError(int errorType, String errorInf) {
                // 当PS账号登录验证失败时回调
            }
        });
        // The string concatenation turns null arguments into the text "null", and the try block
        // keeps a reporting failure from aborting construction.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appID", ""+ appID);
            map.put("psId", ""+ psId);
            map.put("uuid", appUUID+ "");
            map.put("class", "IJKPlayer");
            map.put("player_operating", "play_login");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }
    
    /**
     * 初始化播放器
     */
    public boolean initPlayer(IJKPlayListener listener) {
        // The listener is replaced even when a player already exists, so a second call redirects
        // all later callbacks to the new listener.
        mPlayListener = listener;
        // Creates the native player only once; a repeated call keeps the existing player but still
        // re-registers the phone listener and clears mInitialized.
        if (null == mPlayer) {
            try {
                synchronized (playerLock) {
                    playerLockMethod = "initPlayer";
                    // Created under playerLock so play and stop calls on other threads see either
                    // null or a fully constructed player.
                    mPlayer = new PSMediaPlayer();
                }
                // Log path and native listeners are attached right after creation, before any
                // source is played, so the first state callbacks are not missed.
                setLogPath();
                addListener();
            } catch (UnsatisfiedLinkError e) {
                listener.onPlayError();
                return false;
            }
        }
        // registerTelephonyListener also sets mInitialized to false, so isInit stays false until
        // the native player reports an open or a first frame.
        registerTelephonyListener();
        return true;
    }

    /**
     * 播放本地文件或者 直接播放URL
     *
     * @param path     文件路径或url
     * @param startPos 从xx开始播放
     */
    @Deprecated
    public void playFile(String path, float startPos, int liveTypeId, HashMap<String, String> heads) {
        // Legacy overload: packs the arguments into a PlayerMediaInfo and uses the main playFile
        // path.
        PlayerMediaInfo playerMediaInfo = new PlayerMediaInfo(path, startPos, liveTypeId, heads);
        playFile(playerMediaInfo);
    }

    @Deprecated
    public void playFile(String path, float startPos, int liveTypeId) {
        // Defaults to an empty header map, which still produces an empty headers option.
        playFile(path, startPos, liveTypeId, new HashMap<String, String>());
    }

    @Deprecated
    public void playFile(String path, int liveTypeId) {
        // Defaults to a start position of 0 and no headers.
        playFile(path, 0, liveTypeId, new HashMap<String, String>());
    }

    /**
     * Does nothing when initPlayer has not created a player; a null PlayerMediaInfo is only
     * recorded as an analytics event, and no error reaches the caller in either case.
     */
    public void playFile(PlayerMediaInfo playerMediaInfo) {
        if (playerMediaInfo != null) {
            synchronized (playerLock) {
                playerLockMethod = "playFile";
                if(mPlayer != null){
                    // Start position kept in milliseconds, as given by PlayerMediaInfo.
                    mStartPos = playerMediaInfo.getStartPos();
                    // 设置屏幕常亮
                    mPlayer.setScreenOnWhilePlaying(true);
                    // The display is attached only when the holder already has a surface;
                    // otherwise setSurfaceHolder attaches it when it arrives.
                    if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null) {
                        mPlayer.setDisplay(mSurfaceHolder);
                    }
                    // These category-1 options are set before playFile so they apply to this open.
                    mPlayer.setOption(1, "dns_cache_clear", 1);
                    mPlayer.setOption(1, "allowed_extensions", "ALL");
                    // Headers are joined as "key:value\r\n" per entry, e.g. {Referer=a, X=b} gives
                    // "Referer:a\r\nX:b\r\n"; with null or empty heads an empty string is still
                    // passed as the headers option.
                    StringBuilder headBuilder = new StringBuilder();
                    if (playerMediaInfo.getHeads() != null) {
                        for (String key : playerMediaInfo.getHeads().keySet()) {
                            headBuilder.append(key + ":" + playerMediaInfo.getHeads().get(key) + "\r\n");
                        }
                    }
                    mPlayer.setOption(1, "headers", headBuilder.toString());
                    try {
                        // The start position is converted from milliseconds to seconds, e.g. 15000
                        // becomes 15.0.
                        mPlayer.playFile(playerMediaInfo.getPath(), playerMediaInfo.getStartPos() / 1000.0f, playerMediaInfo.getLiveTypeId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "playFile_exception");
                        map.put("path", playerMediaInfo.getPath());
                        map.put("startPos", String.valueOf(playerMediaInfo.getStartPos()));
                        map.put("liveTypeId", String.valueOf(playerMediaInfo.getLiveTypeId()));
                        map.put("headers", headBuilder.toString());
                        map.put("exception", e.getMessage());
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                    }
                }
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("class", "IJKPlayer");
            map.put("player_operating", "playFile_exception");
            map.put("exception", "playerMediaInfo is null");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        }
    }

    
    /**
     * 播放ps视频，可以指定开始位置
     *
     * @param streamId   视频文件id
     * @param protocol   协议
     * @param liveTypeId 业务ID
     * @param startPos   播放开始位置
     */
    @Deprecated
    public boolean playPSVideo(String streamId, int protocol, int liveTypeId, float startPos) {
        // Deprecated overload chain: each form fills one more default (options null, strategyType
        // 0, accuratePausePosition null, startOnPrepared true) and ends in the PlayerMediaInfo
        // version.
        return playPSVideo(streamId,protocol,liveTypeId,startPos,null);
    }
    
    /**
     * 播放ps视频，可以指定开始位置
     *
     * @param streamId   视频文件id
     * @param protocol   协议
     * @param liveTypeId 业务ID
     * @param startPos   播放开始位置
     * @param options    其他可扩展参数
     */
    @Deprecated
    public boolean playPSVideo(String streamId, int protocol, int liveTypeId, float startPos, ArrayList<PlayOption> options) {
        return playPSVideo(streamId,protocol,liveTypeId,startPos,options,0);
    }


    /**
     * Calls the player without a null check, so initPlayer must have succeeded first.
     */
    public void enableHLSCache() {
        mPlayer.enableHLSCache();
    }

    /**
     * 播放ps视频，可以指定开始位置
     *
     * @param streamId     视频文件id
     * @param protocol     协议
     * @param liveTypeId   业务ID
     * @param startPos     播放开始位置
     * @param options      其他可扩展参数
     * @param strategyType 调度类型
     */
    @Deprecated
    public boolean playPSVideo(String streamId, int protocol, int liveTypeId, float startPos, ArrayList<PlayOption> options,
                               int strategyType) {
        return playPSVideo(streamId, protocol, liveTypeId, startPos, options, strategyType, null);
    }

    /**
     * 播放ps视频，可以指定开始位置
     *
     * @param streamId              视频文件id
     * @param protocol              协议
     * @param liveTypeId            业务ID
     * @param startPos              播放开始位置
     * @param options               其他可扩展参数
     * @param strategyType          调度类型
     * @param accuratePausePosition 停止点 为null时不生效
     */
    @Deprecated
    public boolean playPSVideo(String streamId, int protocol, int liveTypeId, float startPos, ArrayList<PlayOption> options,
                               int strategyType, long[] accuratePausePosition) {
        return playPSVideo(streamId, protocol, liveTypeId, startPos, options, strategyType, accuratePausePosition, true);
    }
    

    /**
     * 播放ps视频，可以指定开始位置
     *
     * @param streamId              视频文件id
     * @param protocol              协议
     * @param liveTypeId            业务ID
     * @param startPos              播放开始位置
     * @param options               其他可扩展参数
     * @param strategyType          调度类型
     * @param accuratePausePosition 停止点 为null时不生效
     * @param startOnPrepared       是否在prepared时立刻播放
     */
    @Deprecated
    public boolean playPSVideo(String streamId, int protocol, int liveTypeId, float startPos, ArrayList<PlayOption> options,
                               int strategyType, long[] accuratePausePosition, boolean startOnPrepared) {
        // Builds a PlayerMediaInfo with the remaining two fields set to 0 and an empty string.
        return playPSVideo(new PlayerMediaInfo(streamId, protocol, liveTypeId, startPos, options, strategyType, accuratePausePosition, startOnPrepared, 0, ""));
    }

    /**
     * Returns true only when the native play call returns 0; a null info, a missing player, an
     * unsupported protocol or an exception all give false.
     */
    public boolean playPSVideo(PlayerMediaInfo playerMediaInfo) {
        boolean ret = false;
        if (playerMediaInfo != null) {
            synchronized (playerLock) {
                playerLockMethod = "playPSVideo";
                if(mPlayer != null){
                    // Stored so that pausePlay can skip protocols 1, 2 and 4.
                    mProtocol = playerMediaInfo.getProtocol();
                    mStartPos = playerMediaInfo.getStartPos();
                    // Unlike playFile, this also requires the surface to be valid before attaching
                    // it.
                    if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                        mPlayer.setDisplay(mSurfaceHolder);
                    }
                    // 设置屏幕常亮
                    mPlayer.setScreenOnWhilePlaying(true);
                    // Default and caller options must be applied before the play call below.
                    setOptions(playerMediaInfo.getOptions());
                    try {
                        // The map is built before playing so the native return code can be added
                        // to it before it is logged.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "playPSVideo");
                        map.put("streamId", playerMediaInfo.getStreamId());
                        map.put("protocol", String.valueOf(playerMediaInfo.getProtocol()));
                        map.put("liveTypeId", String.valueOf(playerMediaInfo.getLiveTypeId()));
                        map.put("startPos", String.valueOf(playerMediaInfo.getStartPos()));
                        map.put("strategyType", String.valueOf(playerMediaInfo.getStrategyType()));
                        map.put("resolution", playerMediaInfo.getFileResolution());
                        map.put("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        map.put("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        map.put("planId",String.valueOf(playerMediaInfo.getPlanId()));
                        map.put("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        map.put("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        // The same descriptive values that are logged are attached to the player
                        // as extra data before the source starts.
                        mPlayer.setExtraData("resolution", playerMediaInfo.getFileResolution());
                        mPlayer.setExtraData("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        mPlayer.setExtraData("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        mPlayer.setExtraData("planId",String.valueOf(playerMediaInfo.getPlanId()));
                        mPlayer.setExtraData("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        mPlayer.setExtraData("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        // Protocols 1, 2 and 4 go through playLive; 5 and 6 go through playVod;
                        // any other value plays nothing and returns false after logging.
                        if(playerMediaInfo.getProtocol() == 1 || playerMediaInfo.getProtocol() == 2 ||playerMediaInfo.getProtocol() == 4){
                            int retCode = mPlayer.playLive(playerMediaInfo.getStreamId(), playerMediaInfo.getProtocol(), playerMediaInfo.getLiveTypeId(),
                                    playerMediaInfo.getStrategyType());
                            map.put("playCode", String.valueOf(retCode));
                            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                            ret = retCode == 0;
                        }else if(playerMediaInfo.getProtocol() == 5 || playerMediaInfo.getProtocol() == 6){
                            // All VOD parameters travel in one PSVodSource; its startTime is in
                            // seconds while PlayerMediaInfo holds milliseconds, e.g. 90500 becomes
                            // 90.5.
                            PSMediaPlayer.PSVodSource psVodSource = new PSMediaPlayer.PSVodSource();
                            psVodSource.fid = playerMediaInfo.getStreamId();
                            psVodSource.bid = playerMediaInfo.getLiveTypeId();
                            psVodSource.protocol = playerMediaInfo.getProtocol();
                            psVodSource.startTime = playerMediaInfo.getStartPos() / 1000.0f;
                            psVodSource.dispatchType = playerMediaInfo.getStrategyType();
                            // Per the method docs, a null array leaves the accurate pause stop
                            // point disabled.
                            psVodSource.accuratePausePosition = playerMediaInfo.getAccuratePausePosition();
                            psVodSource.startOnPrepared= playerMediaInfo.isStartOnPrepared();
                            int retCode = mPlayer.playVod(psVodSource);
                            map.put("playCode", String.valueOf(retCode));
                            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                            ret = retCode == 0;
                        }else {
                            map.put("playCode", "protocol 非法，没有设置播放");
                            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                            ret = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "playPSVideo_exception");
                        map.put("streamId", playerMediaInfo.getStreamId());
                        map.put("protocol", String.valueOf(playerMediaInfo.getProtocol()));
                        map.put("liveTypeId", String.valueOf(playerMediaInfo.getLiveTypeId()));
                        map.put("startPos", String.valueOf(playerMediaInfo.getStartPos()));
                        map.put("strategyType", String.valueOf(playerMediaInfo.getStrategyType()));
                        map.put("resolution", playerMediaInfo.getFileResolution());
                        map.put("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        map.put("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        map.put("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        map.put("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        map.put("exception", e.getMessage());
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                        ret = false;
                    }
                }
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("class", "IJKPlayer");
            map.put("player_operating", "playPSVideo_exception");
            map.put("exception", "playerMediaInfo is null");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        }
        return ret;
    }

    /**
     * Sets four fixed defaults first and then applies the caller's options in list order, so a
     * caller entry for the same category and name is always set after the default.
     */
    private void setOptions(ArrayList<PlayOption> option) {
        if(null != mPlayer){
            mPlayer.setOption(1, "allowed_extensions", "ALL");
            mPlayer.setOption(4, "soundtouch", 1);
            mPlayer.setOption(4, "yuv-callback", 1);
            mPlayer.setOption(4, "mediacodec", 0);
            if(option != null){
                for (int i = 0; i < option.size(); i++) {
                    PlayOption playOption = option.get(i);
                    mPlayer.setOption(playOption.getCategory(), playOption.getName(), playOption.getValue());
                }
            }
        }
    }

    
    /**
     * Deprecated: plays with no extra options.
     */
    @Deprecated
    public void playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime, int strategyType) {
        playFakeLive(streamId, protocol, bid, startServerTime, currServerTime, null, strategyType);
    }

    /**
     * Deprecated: packs the arguments into a PlayerMediaInfo for the main playFakeLive path.
     */
    @Deprecated
    public void playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime, ArrayList<PlayOption> options,int strategyType) {
        PlayerMediaInfo playerMediaInfo = new PlayerMediaInfo(streamId, protocol, bid, startServerTime, currServerTime, options,strategyType);
        playFakeLive(playerMediaInfo);
    }

    /**
     * Like playPSVideo but starts from a start and current server time, and returns nothing; the
     * native return code is only logged.
     */
    public void playFakeLive(PlayerMediaInfo playerMediaInfo) {
        if (playerMediaInfo != null) {
            synchronized (playerLock) {
                playerLockMethod = "playFakeLive";
                if(mPlayer != null){
                    mProtocol = playerMediaInfo.getProtocol();
                    if (mSurfaceHolder != null && mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                        mPlayer.setDisplay(mSurfaceHolder);
                    }
                    // 设置屏幕常亮
                    mPlayer.setScreenOnWhilePlaying(true);

                    setOptions(playerMediaInfo.getOptions());
                    try {
                        // These two options are set again after setOptions, so they keep these
                        // values even if the caller's options set them differently.
                        mPlayer.setOption(4, "yuv-callback", 1);
                        mPlayer.setOption(4, "mediacodec", 0);

                        mPlayer.setExtraData("resolution", playerMediaInfo.getFileResolution());
                        mPlayer.setExtraData("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        mPlayer.setExtraData("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        mPlayer.setExtraData("planId",String.valueOf(playerMediaInfo.getPlanId()));
                        mPlayer.setExtraData("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        mPlayer.setExtraData("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        // Passes getBid where the other play paths pass the live type id.
                        int retCode = mPlayer.playFakeLive(playerMediaInfo.getStreamId(), playerMediaInfo.getProtocol(), playerMediaInfo.getBid(), playerMediaInfo.getStartServerTime(), playerMediaInfo.getCurrServerTime(), playerMediaInfo.getStrategyType());
                        
                        HashMap<String, String> map = new HashMap<>();
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "playFakeLive");
                        map.put("playCode", String.valueOf(retCode));
                        map.put("streamId", playerMediaInfo.getStreamId());
                        map.put("protocol", String.valueOf(playerMediaInfo.getProtocol()));
                        map.put("bid", String.valueOf(playerMediaInfo.getBid()));
                        map.put("strategyType", String.valueOf(playerMediaInfo.getStrategyType()));
                        map.put("resolution", playerMediaInfo.getFileResolution());
                        map.put("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        map.put("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        map.put("planId",String.valueOf(playerMediaInfo.getPlanId()));
                        map.put("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        map.put("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "playFakeLive_exception");
                        map.put("streamId", playerMediaInfo.getStreamId());
                        map.put("protocol", String.valueOf(playerMediaInfo.getProtocol()));
                        map.put("bid", String.valueOf(playerMediaInfo.getBid()));
                        map.put("strategyType", String.valueOf(playerMediaInfo.getStrategyType()));
                        map.put("resolution", playerMediaInfo.getFileResolution());
                        map.put("multi_res", String.valueOf(playerMediaInfo.getHasSdHd()));
                        map.put("classMode", String.valueOf(playerMediaInfo.getClassMode()));
                        map.put("pattern",String.valueOf(playerMediaInfo.getPattern()));
                        map.put("stuMode",String.valueOf(playerMediaInfo.getStuMode()));
                        map.put("exception", e.getMessage());
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                    }
                }
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("class", "IJKPlayer");
            map.put("player_operating", "playFakeLive_exception");
            map.put("exception", "playerMediaInfo is null");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        }
    }

    /**
     * Builds an "ijklog" directory under the external app data path, creates it if missing and
     * hands it to the native player; any exception is printed and swallowed so log setup cannot
     * stop initPlayer.
     */
    private void setLogPath() {
        try {
            String ijkLogPath = XesPathUtils.getExternalAppDataPath(mContext) + File.separator
                    + "ijklog";
            File ijkLog = new File(ijkLogPath);
            if (!ijkLog.exists()) {
                ijkLog.mkdirs();
            }
            if (mPlayer != null) {
                mPlayer.setOption(4, "logpath", ijkLogPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns false when there is no player; a null listener removes the PCM callback, otherwise
     * an adapter forwards each PCM buffer and returns the listener's int result to the native
     * side.
     */
    public boolean addAudioListener(final IjkAudioListener listener) {
        if (mPlayer == null) {
            return false;
        }
        if (listener == null) {
            mPlayer.addAudioPCMCallback(null);
        } else {
            mPlayer.addAudioPCMCallback(new PSMediaPlayer.AudioPCMCallback() {
                @Override
                public int onPCM(PSMediaPlayer mp, byte[] data, int size, int channel, int rate) {
                    return listener.onPCM(data, size, channel, rate);
                }
            });
        }
        return true;
    }
    
    /**
     * Attaches the native callbacks; server list, state, video size and accurate pause events are
     * posted to the main thread, while user data and stall events run on whatever thread the
     * native player calls from.
     */
    private void addListener() {
        if (mPlayer != null) {
            //获取服务器列表
            mPlayer.setSeverListListener(new PSMediaPlayer.SeverListListener() {

                @Override
                public void onServerList(IMediaPlayer mp, String serverList) {
                    try {
                        // Expects an object like {"cur":1,"total":3,"addrs":["a","b","c"]};
                        // missing cur or total read as 0, and a missing addrs array ends in the
                        // catch block so nothing is delivered.
                        JSONObject jsonObject = new JSONObject(serverList);
                        final int cur = jsonObject.optInt("cur");
                        final int total = jsonObject.optInt("total");
                        JSONArray jsonArray = jsonObject.optJSONArray("addrs");
                        final List<String> list = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.optString(i));
                        }
                        AppMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Read into a local so that stopPlay clearing mPlayListener
                                // between the null check and the calls cannot cause a null
                                // dereference.
                                IJKPlayListener l = mPlayListener;
                                if (l != null) {
                                    l.onOpenStart();
                                    l.serverList(cur,total,list);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            
            // 当状态发生变化时会回调通知
            mPlayer.setPlayerStateListener(new PSMediaPlayer.PlayerStateListener() {
                @Override
                public void onPlayerState(IMediaPlayer mp, final int state) {
                    // Every state change is handled on the main thread, in posting order, by
                    // onPlayState.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPlayState(state);
                        }
                    });
                    
                }
            });
            
            // 视频信息监听
            mPlayer.setVideoInfoListener(new PSMediaPlayer.VideoInfoListener() {
                @Override
                public void onVideoInfo(IMediaPlayer mp, final int width, final int height,
                                        int sarNum, int sarDen, int rotation, int pixelFormat,
                                        int colorDepth) {
                    // Width and height are delivered on the main thread as onVideoSizeChanged.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayListener != null) {
                                mPlayListener.onVideoSizeChanged(width, height);
                            }
                        }
                    });
                }
            });
            
            // 自定义数据
            mPlayer.setUserDataListener(new PSMediaPlayer.UserDataListener() {
                @Override
                public void onUserData(IMediaPlayer mp, String data) {
                    // Not posted, so IUserDataListener receives data on the native callback
                    // thread.
                    if (mUserDataListener != null) {
                        mUserDataListener.onUserData(data);
                    }
                }
            });
            
            // 精准停止
            mPlayer.setAccuratePauseListener(new PSMediaPlayer.AccuratePauseListener() {
                @Override
                public void onAccuratePause(IMediaPlayer mp, final long position) {
                    // The stop position is handed to the listener on the main thread.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayListener != null) {
                                mPlayListener.onAccuratePause(position);
                            }
                        }
                    });
                }
            });

            // 卡顿监听，1为CPU卡顿，2为网络卡顿
            mPlayer.setOnCatonListener(new PSMediaPlayer.OnCatonListener() {
                @Override
                public void onCaton(PSMediaPlayer player, int type) {
                    // Only types 1 and 2 are logged and forwarded; any other type is ignored.
                    if(type == 1 || type == 2) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("catonType", type == 1 ? "CATON_CPU":"CATON_NETWORK");
                        map.put("class", "IJKPlayer");
                        map.put("player_operating", "play_login");
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                        if (mPlayListener != null) {
                            mPlayListener.onPlayerCaton(type);
                        }
                    }
                }
            });
        }
    }

    /**
     * onPlayState 重要回调接口
     * 初始化和播放完成，销毁等，接口将会由播放引擎抛出
     */
    private void onPlayState(final int state) {
        // Recorded before the switch so getMediaErrorInfo, called from the error cases below, sees
        // the current state.
        playerStatus = state;
        switch (state) {
            // A created stream marks the player as preparing and allows later buffering reports.
            case 1:
                // 流创建
                isPreparing.set(true);
                isCreate.set(true);
                break;
            case 6:
                // 流发送流连接成功(播放器发送视频流创建连接）
                XesLog.dt(TAG, "PSTring");
                isPreparing.set(true);
                break;
            case 3:
                // 当流状态状态变更为暂停状态是回调
                XesLog.dt(TAG, "PSPaused");
                HashMap<String, String> mapPause = new HashMap<>();
                mapPause.put("class", "IJKPlayer");
                mapPause.put("player_operating", "onPlayState");
                mapPause.put("PlayState", "onPause");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", mapPause);
                if (mPlayListener != null) {
                    mPlayListener.onPaused();
                }
                break;
            // Example of the usual open order: state 1 sets isPreparing and isCreate, state 4
            // fires onBufferStart and sets isBuffering, then state 2 fires onBufferComplete,
            // onOpenSuccess and starts the timer.
            case 4:
                // 当流状态状态变更为缓冲状态是回调
                XesLog.dt(TAG, "PSBuffering");
                if (isCreate.get()) {
                    if (mPlayListener != null) {
                        mPlayListener.onBufferStart();
                    }
                    isBuffering.set(true);
                }
                break;
            // The listener gets a MediaErrorInfo built from the native error info.
            case -1:
                // 当流状态状态变更为错误状态是回调
                XesLog.dt(TAG, "PSError");
                HashMap<String, String> mapError = new HashMap<>();
                mapError.put("class", "IJKPlayer");
                mapError.put("player_operating", "onPlayState");
                mapError.put("PlayState", "PSError");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", mapError);
                if (mPlayListener != null) {
                    mPlayListener.onOpenFailed(getMediaErrorInfo());
                }
                break;
            // The position timer is stopped before onPlaybackComplete so no further onPlaying
            // calls follow completion.
            case 5:
                // 当流状态状态变更为播放完成状态是回调
                XesLog.dt(TAG, "PSCompleted");
                stopListenPlaying();
                if (mPlayListener != null) {
                    mPlayListener.onPlaybackComplete();
                }
                break;
            // Marking the player initialized here lets duration and position queries work from the
            // first frame, even before state 2.
            case 9:
                // 第一帧数据到达
                XesLog.dt(TAG, "PSRenderingStart");
                mInitialized = true;
                HashMap<String, String> map = new HashMap<>();
                map.put("class", "IJKPlayer");
                map.put("player_operating", "onPlayState");
                map.put("PlayState", "onRenderingStart");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                if (mPlayListener != null) {
                    mPlayListener.onRenderingStart();
                }
                break;

            case 8:
                // 播放准备好时回调
                if(mPlayListener != null){
                    mPlayListener.onPrepared();
                }
                break;
            // After the first open success isPreparing is false, so later 4 and 2 pairs produce
            // only buffer start and complete events.
            case 2:
                // 缓冲结束，首次进入时回调打开成功
                if (isBuffering.get()) {
                    XesLog.dt(TAG, "onBufferComplete");
                    isBuffering.set(false);
                    if (mPlayListener != null) {
                        mPlayListener.onBufferComplete();
                    }
                }
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("class", "IJKPlayer");
                map1.put("player_operating", "onPlayState");
                map1.put("PlayState", "onOpenSuccess");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map1);
                if (isPreparing.get() && !isStoping) { // 当stop操作后 timer可能会在stop后开始执行
                    isPreparing.set(false);
                    mInitialized = true;
                    if (mPlayListener != null) {
                        mPlayListener.onOpenSuccess();
                    }
                    setBuffer(512 * 1024);
                    startListenPlaying();
                }
                break;
            
            // getMediaErrorInfo sees playerStatus 7 and fills in the fixed code 7 and message
            // "PSChannelNotExist" for the listener.
            case 7:
                // 频道不存在
                XesLog.dt(TAG, "PSChannelNotExist");
                if(mPlayer == null){
                    break;
                }
                ErrorInfo tempErrorInfo = mPlayer.getErrorInfo();
                if(tempErrorInfo == null){
                    tempErrorInfo = new ErrorInfo();
                }
                tempErrorInfo.mErrorCode = 7;
    
                if (mPlayListener != null) {
                    mPlayListener.onOpenFailed(getMediaErrorInfo());
                }
                break;
            default:
                break;
        }
        
    }

    private void setBuffer(long dataSpaceInBytes) {
    }
    
    /**
     * 定时回调播放进度
     */
    private void startListenPlaying() {
        // Cancels any existing timer first so only one reporter runs; the task runs at once and
        // then every DEFAULT_PLAYING_SECOND milliseconds on the Timer's own thread, not the main
        // thread.
        stopListenPlaying();
        mPositionTimer = new Timer();
        mPositionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                IJKPlayListener l = mPlayListener;
                if (l != null) {
                    l.onPlaying(getCurrentPosition(), getDuration());
                }
            }
        }, 0, DEFAULT_PLAYING_SECOND);
    }
    
    /**
     * Synchronized on this object, not playerLock; calling it with no timer does nothing, so
     * repeated calls cause no harm.
     */
    private synchronized void stopListenPlaying() {
        if (mPositionTimer != null) {
            mPositionTimer.cancel();
            mPositionTimer.purge();
            mPositionTimer = null;
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void notifyPlayerMessage(String type, String message) { }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void setLongConnectionInfo(String nickname, String[] roomIds) { }
    
    /**
     * 播放前开启精准seek
     */
    public void seekToAccurate() {
        if (null != mPlayer) {
            mPlayer.setOption(4, "enable-accurate-seek", 1);
        }
    }
    
    /**
     * 启动播放
     */
    @Override
    public void startPlay() {
        // Does nothing until isInit is true; the position timer is started before the native start
        // call, and any exception is printed and swallowed.
        if (isInit()) {
            try {
                startListenPlaying();
                XesLog.dt(TAG, "ijk startPlay");
                mPlayer.start();
                setState(STATE_PLAYING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 暂停播放
     */
    @Override
    public void pausePlay() {
        // The whole pause runs under playerLock, so it cannot overlap a stop, destroy or new play
        // call.
        synchronized (playerLock) {
            playerLockMethod = "pausePlay";
            if (isInit()) {
                //直播没有暂停操作
                if(mProtocol == 1 || mProtocol == 2 ||mProtocol == 4){
                    return;
                }
                try {
                    // The timer is stopped both before and after the native pause; the second call
                    // cancels any timer started between the two.
                    stopListenPlaying();
                    mPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Marked as needing resume even if the native pause threw.
                setState(STATE_NEED_RESUME);
                stopListenPlaying();
            }
        }
    }
    
    /**
     * 停止播放
     */
    @Override
    public void stopPlay() {
        // Set before waiting for playerLock, so state-2 callbacks that arrive during the wait are
        // ignored.
        isStoping = true;
        stopListenPlaying();
        if (mPlayer != null) {
            // time1 measures the wait for playerLock and time2 the native stop; a wait over 2000
            // ms or a stop over 3000 ms also writes a unified log with the thread and a
            // main-looper flag, e.g. a 2500 ms wait triggers it.
            long timeL = SystemClock.elapsedRealtime();
            // Captured before waiting, this names the method that last took the lock, usually the
            // one being waited on.
            String playerLockMethodOld = playerLockMethod;
            synchronized (playerLock) {
                playerLockMethod = "stopPlay";
                // Checked again inside the lock because another thread may have cleared the player
                // while this one waited.
                if(mPlayer != null){
                    long time1L = SystemClock.elapsedRealtime() - timeL;
                    timeL = SystemClock.elapsedRealtime();
                    mInitialized = false;
                    // Close callbacks surround the native stop; afterwards both the listener and
                    // the player are cleared, so initPlayer is required before the next play.
                    mPlayListener.onCloseStart();
                    mPlayer.stop();
                    long time2L = SystemClock.elapsedRealtime() - timeL;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("class", "IJKPlayer");
                    map.put("time1", time1L+"");
                    map.put("time2", time2L+"");
                    map.put("playerLockMethodOld", playerLockMethodOld);
                    map.put("player_operating", "stopPlay");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                    if (time1L>2000 || time2L>3000) {
                        map.put("thread", ""+ Thread.currentThread());
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            map.put("app_main_long_time", "1");
                        }
                        map.put("eventtype", "video_player_log_event_v2");
                        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
                    }
                    mPlayListener.onCloseComplete();
                    mPlayListener = null;
                    mPlayer = null;
                }
            }
        }
        // Reset even when there was no player to stop.
        isStoping = false;
    }
    
    /**
     * 销毁播放器
     */
    @Override
    public void destroyPlayer() {
        // Performs the same stop sequence as stopPlay and also unregisters the phone listener, but
        // does not set isStoping.
        stopListenPlaying();
        if (mTelephonyManager != null) {
            // LISTEN_NONE removes mPhoneListener from call-state updates.
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Taken before the null check, so time1 includes the wait for playerLock.
        final long timeL = SystemClock.elapsedRealtime();
        if (mPlayer != null) {
            String playerLockMethodOld = playerLockMethod;
            synchronized (playerLock) {
                playerLockMethod = "destroyPlayer";
                if(mPlayer != null){
                    long time1L = SystemClock.elapsedRealtime() - timeL;
                    // time2L is the start stamp of the native stop; its duration, time3L, is
                    // logged under the key "time2".
                    long time2L = SystemClock.elapsedRealtime();
                    mInitialized = false;
                    mPlayListener.onCloseStart();
                    mPlayer.stop();
                    long time3L = SystemClock.elapsedRealtime() - time2L;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("class", "IJKPlayer");
                    map.put("time1", time1L+"");
                    map.put("time2", time3L+"");
                    map.put("playerLockMethodOld", playerLockMethodOld);
                    map.put("player_operating", "destroyPlayer");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
                    if (time1L>2000 || time3L>3000) {
                        map.put("thread", ""+ Thread.currentThread());
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            map.put("app_main_long_time", "1");
                        }
                        map.put("eventtype", "video_player_log_event_v2");
                        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
                    }
                    mPlayListener.onCloseComplete();
                    mPlayListener = null;
                    mPlayer = null;
                }
            }
        }
    }


    /**
     * 获得视频播放的总时长（毫秒）
     *
     * @return 总时长
     */
    @Override
    public long getDuration() {
        // mPlayer is copied to a local so that a concurrent stop clearing the field between the
        // check and the call cannot cause a null dereference; returns 0 until the player is
        // initialized.
        long ret = 0;
        PSMediaPlayer player = mPlayer;
        if (mInitialized && player != null) {
            ret = player.getDuration();
        }
        return ret;
    }

    /**
     * 获得视频播放的当前位置（毫秒）
     *
     * @return 当前位置
     */
    @Override
    public long getCurrentPosition() {
        // Same local-copy pattern as getDuration; returns 0 before the first open or frame, which
        // is what the position timer reports until then.
        long ret = 0;
        PSMediaPlayer player = mPlayer;
        if (mInitialized && player != null) {
            ret = player.getCurrentPosition();
        }
        return ret;
    }
    
    /**
     * True only after an open success or first frame and before the next stop or destroy.
     */
    @Override
    public boolean isInit() {
        return mInitialized && null != mPlayer;
    }

    /**
     * Starts at -1 so the first seek always proceeds.
     */
    private long lastSeek = -1;

    /**
     * 从xx位置开始播放,此接口使用的位置为毫秒
     *
     * @param position 播放位置
     */
    @Override
    public void seekTo(long position) {
        // A repeat of the previous position is ignored, even if the earlier call came before
        // isInit was true and never reached the player; e.g. seekTo(5000) twice sends and logs
        // only once.
        if (lastSeek != position) {
            lastSeek = position;
            if (isInit()) {
                mPlayer.seekTo(position);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("class", "IJKPlayer");
            map.put("position", position+"");
            map.put("player_operating", "seekTo");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        }
    }
    
    /**
     * 设置音量
     */
    @Override
    public void setVolume(float leftVolume) {
        // Clamps to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0, then applies the same value to
        // both channels.
        leftVolume = Math.max(Math.min(leftVolume, 1), 0);
        setVolume(leftVolume, leftVolume);
    }
    
    /**
     * 是否是暂停
     *
     * @return true表示不在播放
     */
    @Override
    public boolean isPause() {
        // Also true when the player is not initialized.
        return !isPlaying();
    }
    
    /**
     * 是否是播放中
     *
     * @return true表示正在播放
     */
    @Override
    public boolean isPlaying() {
        // Queries the native player info twice; false whenever the player is not initialized or
        // reports no info.
        return isInit() && (getPlayerInfo() != null) && getPlayerInfo().mIsPlaying;
    }

    /**
     * 获取播放速度
     */
    public float getSpeed() {
        // Returns the last speed applied while initialized, 1.0 by default.
        return mSpeed;
    }

    /**
     * 设置播放速度
     */
    @Override
    public void setSpeed(float mSpeed) {
        // Ignored before initialization, so the stored speed changes only when it reaches the
        // native player.
        if (isInit()) {
            this.mSpeed = mSpeed;
            mPlayer.setSpeed(mSpeed);
        }
    }

    /**
     * 按左右声道设置音量
     *
     * @param leftVolume
     * @param rightVolume
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Each channel is clamped to 0..1 on its own before reaching the native player.
        leftVolume = Math.max(Math.min(leftVolume, 1), 0);
        rightVolume = Math.max(Math.min(rightVolume, 1), 0);
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
        
    }

    /**
     * The holder is kept even with no player, so later play calls attach it; a null holder is
     * passed straight to setDisplay.
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
        synchronized (playerLock) {
            playerLockMethod = "setSurfaceHolder";
            if(mPlayer != null){
                mPlayer.setDisplay(surfaceHolder);
            }
        }
    }
    
    /**
     * Not stored, so later play calls attach mSurfaceHolder rather than this surface.
     */
    public void setSurface(Surface surface) {
        synchronized (playerLock) {
            playerLockMethod = "setSurface";
            if(mPlayer != null){
                mPlayer.setSurface(surface);
            }
        }
    }
    
    /**
     * Calls a static PSMediaPlayer method, so it works without a player instance; the analytics
     * event is reported with a try so a failure there does not propagate.
     */
    public void setUserInfo(String userName, String userId) {
        PSMediaPlayer.setUserInfo(userName, userId);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", ""+ userName);
            map.put("uid", ""+ userId);
            map.put("class", "IJKPlayer");
            map.put("player_operating", "play_setUserInfo");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }
    
    /**
     * Silently ignored when there is no player.
     */
    public void setExtraData(String key, String value) {
        if(mPlayer != null){
            mPlayer.setExtraData(key,value);
        }
    }
    
    /**
     * Only acts when initialized; before that the display stays as it was.
     */
    public void releaseSurface() {
        if (isInit()) {
            mPlayer.setDisplay(null);
        }
    }
    
    /**
     * 获得当前的SEI时间戳
     */
    public long getCurrentSeiTimetamp() {
        // Returns 0 when the player is not initialized.
        if (isInit()) {
            return mPlayer.getCurrentSeiTimetamp();
        }
        return 0;
    }
    
    /**
     * Returns 0 when not initialized or when reading player info throws.
     */
    public int getVideoWidth() {
        int ret = 0;
        try {
            if (isInit() && getPlayerInfo() != null) {
                ret = getPlayerInfo().mVideoWidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Returns 0 under the same conditions as getVideoWidth.
     */
    public int getVideoHeight() {
        int ret = 0;
        try {
            if (isInit() && getPlayerInfo() != null) {
                ret = getPlayerInfo().mVideoHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Width divided by height, e.g. 1280x720 gives about 1.78; a zero height returns 0 instead of
     * dividing, and each getter re-reads player info.
     */
    public float getVideoAspectRatio() {
        if (getVideoHeight() == 0) {
            return 0;
        }
        return (float) getVideoWidth() * 1f / (float) getVideoHeight();
    }
    
    /**
     * Silently ignored when there is no player.
     */
    public void setContentMode(int mode) {
        if(mPlayer != null){
            mPlayer.setContentMode(mode);
        }
    }

    /** 启用自动加速 */
    public void enableAutoSpeedPlay(PsIjkParameter mPsIjkParameter){
        // Passes the minimum and maximum watermark and the duration from PsIjkParameter; a null
        // parameter or a missing player does nothing.
        if(null != mPlayer){
            synchronized (playerLock) {
                playerLockMethod = "setSurface";
                if(mPsIjkParameter != null && mPlayer != null){
                    mPlayer.enableAutoSpeedPlay(mPsIjkParameter.getMinWaterMark(),mPsIjkParameter.getMaxWaterMark(),mPsIjkParameter.getDuration());
                }
            }
        }
    }
    
    /**
     * 判断当前是否需要恢复
     */
    public boolean needResume() {
        // Example: pausePlay sets STATE_NEED_RESUME, so this returns true while initialized; a
        // pause triggered by a phone call is then overwritten with STATE_RINGING, so it returns
        // false.
        return mInitialized && (mCurrentState == STATE_NEED_RESUME || mCurrentState == STATE_PREPARED);
    }
    
    /**
     * 设置暂停状态
     */
    public void setState(int currentState) {
        // Any int is accepted; only STATE_NEED_RESUME and STATE_PREPARED affect needResume.
        mCurrentState = currentState;
    }
    
    /**
     * Null unless initialized, which callers check before reading fields.
     */
    private PlayerInfo getPlayerInfo() {
        PlayerInfo playerInfo = null;
        if (isInit()) {
            playerInfo = mPlayer.getPlayerInfo();
        }
        return playerInfo;
    }
    
    /**
     * Fills the object returned by MediaErrorInfo.getInstance(); if the status is not 7 and the
     * native player has no error info, the fields keep whatever values they held before.
     */
    private MediaErrorInfo getMediaErrorInfo() {
        ErrorInfo errorInfo = null;
        if(mPlayer != null){
            errorInfo = mPlayer.getErrorInfo();
        }
    
        MediaErrorInfo info = MediaErrorInfo.getInstance();
        // 当播放状态切换为PSChannelNotExist时，错误信息以外置状态切换为准！
        if(playerStatus == 7){
            info.mErrorCode = 7;
            info.mErrorMsg = "PSChannelNotExist";
            info.mPlayerErrorCode = 7;
        } else {
            if (null != errorInfo) {
                info.mErrorCode = errorInfo.mErrorCode;
                info.mErrorMsg = errorInfo.mErrorMsg;
                info.mPlayerErrorCode = errorInfo.mPlayerErrorCode;
            }
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("class", "IJKPlayer");
        map.put("player_operating", "getMediaErrorInfo");
        if (null != info) {
            map.put("ErrorMsg", info.mErrorMsg);
            map.put("ErrorCode", info.mErrorCode+"");
            map.put("PlayerErrorCode", info.mPlayerErrorCode+"");
        }
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", map);


        return info;
    }
    
    
    /***
     * 注册电话状态监听器
     */
    private void registerTelephonyListener() {
        // Runs on every initPlayer call, which is why a reused player must report open or first
        // frame again before isInit turns true.
        mInitialized = false;
        try {
            // Any exception while getting the service or registering is printed and swallowed;
            // playback then works without call handling.
            mTelephonyManager = (TelephonyManager) ContextManager.getApplication()
                                   .getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Pauses playback or notifies videoPhoneState when a call rings or is answered, and notifies
     * the delegate again when the line goes idle.
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        
        // True from the first ringing or off-hook event of a call until idle, so the delegate gets
        // one true and one false per call.
        boolean start = false;
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //电话状态
                    if (videoPhoneState != null && !start) {
                        videoPhoneState.state(true);
                    } else {
                        // Without a delegate, a playing video is paused and marked STATE_RINGING
                        // so needResume returns false afterwards.
                        if (isPlaying()) {
                            pausePlay();
                            setState(STATE_RINGING);
                        }
                    }
                    start = true;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                // state(false) is sent only if a call start was reported earlier; the case then
                // falls through to default, which only breaks.
                if (videoPhoneState != null && start) {
                    videoPhoneState.state(false);
                }
                    start = false;
                default:
                    break;
            }
        }
    };
    
    /**
     * Null removes the delegate, so calls pause playback directly.
     */
    public void setVideoPhoneState(VideoPhoneState videoPhoneState) {
        this.videoPhoneState = videoPhoneState;
    }
    
    /**
     * Stored here and read by the native user-data callback registered in addListener.
     */
    public void setUserDataListener(IUserDataListener listener) {
        this.mUserDataListener = listener;
    }
    
    /**
     * Returns 0 when there is no player.
     */
    @Override
    public long getNativeMediaPlayer() {
        long mediaPlayer = 0;
        if (mPlayer != null) {
            mediaPlayer = mPlayer.getNativeMediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Receives the screenshot, or null when no capture was possible.
     */
    public interface OnScreenshotListener{
        public void onGetBitmap(Bitmap bitmap);
    }

    /**
     * 获取截图
     */
    public void getScreenshotBitmap(final PlayerTextureView playerTextureView, final OnScreenshotListener onScreenshotListener){
        // Redirects video output to the texture view's surface, waits 200 ms on the main thread so
        // a frame can render, reads the bitmap, then restores output to mSurfaceHolder; without a
        // player, view or surface the listener gets null at once.
        if(mPlayer != null && playerTextureView != null && playerTextureView.surface != null){
            mPlayer.setSurface(playerTextureView.surface);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = playerTextureView == null ? null : playerTextureView.getBitmap();
                    if(onScreenshotListener != null){
                        onScreenshotListener.onGetBitmap(bitmap);
                    }
                    if(mPlayer != null){
                        mPlayer.setDisplay(mSurfaceHolder);
                    }
                }
            },200);
        }else {
            if(onScreenshotListener != null){
                onScreenshotListener.onGetBitmap(null);
            }
        }
    }
}
