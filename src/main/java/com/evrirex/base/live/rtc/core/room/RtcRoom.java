/*
 * Wraps one RTC room held by an RtcBridge and forwards engine calls to an IRoomImpl, while
 * tracking room state in RoomInfo and per-user stream state fetched from the bridge by tag and
 * uid. The constructor connects the event handler to a status observer and to the engine's event
 * listener. joinRoom runs initWithToken lazily while the state is DEFAULT, which applies the
 * current strategy, and then moves the state through CONNECTING to JOINED or LEAVED and reports to
 * the room listeners. Decisions about the local camera and microphone combine the bridge's device
 * and occupancy flags, occupancy registered under this room's tag, and the saved per-user states
 * when saveState is true. Renderer views are cached per uid, and destroy clears caches, listeners
 * and the observer before leaving and destroying the engine room.
 */
package com.evrirex.base.live.rtc.core.room;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.rtc.RtcBridge;
import com.evrirex.base.live.rtc.constants.ErrorCode;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.core.wrapper.EngineWrapper;
import com.evrirex.base.live.rtc.core.wrapper.IRoomImpl;
import com.evrirex.base.live.rtc.listener.BaseStatusObserver;
import com.evrirex.base.live.rtc.listener.DefaultStatusObserver;
import com.evrirex.base.live.rtc.listener.RtcEventHandler;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.base.live.rtc.listener.SilenceListener;
import com.evrirex.base.live.rtc.log.RtcLog;
import com.evrirex.base.live.rtc.server.bean.RtcState;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;
import com.evrirex.base.live.rtc.strategy.ContentInspectConfiguration;
import com.evrirex.base.live.rtc.strategy.ContentInspectExtraConfiguration;
import com.evrirex.base.live.rtc.strategy.DefaultStrategy;
import com.evrirex.base.live.rtc.strategy.RemoteBehavior;
import com.evrirex.base.live.rtc.strategy.VideoConfiguration;
import com.evrirex.base.live.rtc.util.RtcCmdUtil;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.module.videoplayer.media.UserCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtcRoom<T extends UserRTCStatus> implements IRtcRoom {
    /**
     * Public, static and not final; it is the tag used for XesLog output and for the
     * DLLoggerToDebug created in the constructor.
     */
    public static String TAG = "RtcRoom";
    /**
     * Key used with rtcBridge.getUserStatus and as the occupancy key registered with the bridge;
     * an empty tag skips every add/remove of video or audio occupancy.
     */
    private String tag;
    private String token;

    private final IRoomImpl impl;
    private RoomListenerHandler mRoomListenerHandler;
    private RtcEventHandler mRtcEventHandler;
    private ILiveRoomProvider liveRoomProvider;
    /**
     * 1 when the plan info reports a new record live, otherwise 0; passed to impl.setLiveMode on
     * every joinRoom call.
     */
    int liveMode;
    private RoomInfo mRoomInfo;

    private BaseStatusObserver statusObserver;

    private RtcEventListenerAdapter mListener;
    private long myStuId;

    private Context mContext;
    private RtcBridge rtcBridge;
    /**
     * Applied by initWithToken through setStrategy; replacing it with null means later
     * initialisations skip setupStrategy entirely.
     */
    private BaseStrategy mStrategy = new DefaultStrategy();

    private IRtcRoom.OnObtainRendererView obtainRendererView;
    private Map<Long, T> userRTCStatusMap = new ConcurrentHashMap<>();
    /**
     * One SurfaceView per uid, filled by obtainRendererView and emptied by clearSurfaceViewCache
     * and destroy, so a uid always gets the same view until then.
     */
    private Map<Long, SurfaceView> surfaceCache = new ConcurrentHashMap<>();
    /**
     * Views the renderer provider asked not to be set up; setupLocalVideo returns 0 for them
     * without calling the engine.
     */
    private HashSet<View> surfaceNoSetCache = new HashSet<>();
    /**
     * Local listeners for enableLocalVideo, also registered with the bridge; the add method skips
     * duplicates, so each listener is notified once per call.
     */
    private ArrayList<LocalVideoStatus> localVideoStatuses = new ArrayList<>();
    private ArrayList<MuteLocalVideoStatus> localMuteLocalStatuses = new ArrayList<>();
    private Class<T> tClass;
    private DLLoggerToDebug loggerToDebug;

    public RtcRoom(String tag, String token, IRoomImpl wrapper, RtcBridge rtcBridge, ILiveRoomProvider liveRoomProvider,
                   RtcEventHandler rtcEventHandler, Class<T> tClass, RoomListener roomListener) {
        this.tag = tag;
        this.token = token;
        this.impl = wrapper;
        this.rtcBridge = rtcBridge;
        mRoomListenerHandler = new RoomListenerHandler();
        mRtcEventHandler = rtcEventHandler;
        this.liveRoomProvider = liveRoomProvider;
        this.tClass = tClass;
        // getDataStorage, getPlanInfo and getUserInfo must all be non-null here, or construction
        // fails with a NullPointerException.
        liveMode = liveRoomProvider.getDataStorage().getPlanInfo().isNewRecordLive() ? 1 : 0;
        mRoomListenerHandler.addListener(roomListener);
        statusObserver = new DefaultStatusObserver(this);
        rtcEventHandler.setObserver(statusObserver);
        loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), TAG);
        wrapper.setRtcEngineEventListener(rtcEventHandler.rtcEngineEventListener);
        mRoomInfo = new RoomInfo();
        mRoomInfo.setUserInfo(liveRoomProvider.getDataStorage().getUserInfo());
        // A user id that does not parse as a long gives 0, and because most uid entry points
        // return early for uid <= 0, the local user then cannot be addressed through them.
        myStuId = XesConvertUtils.tryParseLong(liveRoomProvider.getDataStorage().getUserInfo().getId(), 0L);
        // Registers the frame callback with the RtcCutVideo singleton; destroy removes it, and
        // until then the singleton keeps a reference to this room.
        RtcCutVideo.getInstance().addCall(callBack);
    }

    @Override
    public void hookStatusObserver(BaseStatusObserver observer) {
        // Both the field and the handler get the new observer, so enableAutoLocalUid and
        // startSilenceDetection reach the same object the event handler reports to.
        statusObserver = observer;
        mRtcEventHandler.setObserver(statusObserver);
    }

    public long getMyStuId() {
        return myStuId;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * 为当前房间重新设置token
     * <p>房间已加入或正在连接时调用会抛出异常</p>
     *
     * @param token
     */
    @Override
    @Deprecated
    public void setToken(String tag, String token, RoomListener roomListener) {
        // Only JOINED and CONNECTING are refused; DEFAULT, INIT_OVER, LEAVED and DESTROY accept a
        // new tag and token.
        if (RoomState.JOINED.equals(mRoomInfo.getRoomState()) || RoomState.CONNECTING.equals(mRoomInfo.getRoomState())) {
            throw new OverlayExistingRoomException("Do not overlay token while room is stated join, Use rtcBridge.getRoom()");
        }
        this.tag = tag;
        this.token = token;
        // The listener is added next to the existing ones, unlike addRoomListener, which first
        // removes all of them.
        mRoomListenerHandler.addListener(roomListener);
        mRtcEventHandler.setTag(tag);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public EngineWrapper getEngine() {
        // The cast assumes the bridge engine is an EngineWrapper; any other engine type throws
        // ClassCastException.
        return (EngineWrapper) rtcBridge.getRtcEngine();
    }

    @Override
    public int takeRemoteViewSnapshot(long uid) {
        // -1 means there is no impl to take the snapshot; otherwise the engine's own return code
        // is passed through.
        return impl != null ? impl.takeRemoteViewSnapshot(uid) : -1;
    }

    @Override
    public int takeLocalViewSnapshot() {
        return impl != null ? impl.takeLocalViewSnapshot() : -1;
    }

    @Override
    public IRtcRoom setStrategy(Context context, BaseStrategy strategy) {
        // The context argument is not used: mContext always comes from ContextManager, and it is
        // this value that setupStrategy and the debug toast in onRoomError check for null.
        this.mContext = ContextManager.getContext();
        this.mStrategy = strategy;
        // A null strategy is stored but not applied, so the engine keeps whatever configuration it
        // already had.
        if (strategy != null)
            setupStrategy(mContext, strategy);
        return this;
    }

    /**
     * Applies a strategy to the engine in a fixed order: encoder size, fps, bitrate and
     * orientation, then audio mode and codec parameters, optional content inspection, recording
     * parameters and remote default mutes, and finally a log file; getVideoConfiguration,
     * getAudioConfiguration and getRemoteBehavior must be non-null.
     */
    private void setupStrategy(Context context, BaseStrategy strategy) {
        VideoConfiguration videoConfiguration = strategy.getVideoConfiguration();

        impl.setVideoEncoderConfiguration(videoConfiguration.getWidth(), videoConfiguration.getHeight(), videoConfiguration.getFps(), videoConfiguration.getBitrate(), videoConfiguration.getOrientationMode());
        impl.setAudioMode(strategy.getAudioConfiguration().getAudioMode());
        // The parameter JSON is built by concatenation, so an audio bitrate of 48000 produces a
        // value ending in "che.audio.codec.bitrate": 48000}.
        impl.setParams("{\"che.audio.codec.name\": \"OPUSFB\",\"che.audio.codec.bitrate\": " + strategy.getAudioConfiguration().getAudioBitrate() + "}");

        // Each content inspection step runs only when its configuration is present; a strategy
        // without them leaves inspection settings untouched.
        if (strategy.getContentInspectConfiguration() != null) {
            ContentInspectConfiguration contentInspectConfiguration = strategy.getContentInspectConfiguration();
            impl.enableContentInspect(contentInspectConfiguration.isEnable(), contentInspectConfiguration.getTimeInterval());
        }
        if (strategy.getContentInspectExtraConfiguration() != null) {
            ContentInspectExtraConfiguration contentInspectExtraConfiguration = strategy.getContentInspectExtraConfiguration();
            impl.contentInspectExtra(contentInspectExtraConfiguration.getArguments(), contentInspectExtraConfiguration.getModes());
        }

        impl.setRecordingAudioParameters(strategy.getAudioConfiguration().getAudioBitrate(), 1);

        strategy.getLocalBehavior();

        RemoteBehavior remoteBehavior = strategy.getRemoteBehavior();
        // These defaults govern remote streams the engine subscribes to later; per-user calls such
        // as handleRemoteAudio can still override them.
        impl.setDefaultMuteAllRemoteAudioStreams(remoteBehavior.isMutePullAudio());
        impl.setDefaultMuteAllRemoteVideoStreams(remoteBehavior.isMutePullVideo());
        impl.setRemoteSubscribeFallbackOption(0);

        if (null != context) {
            File file = geCacheFile(context, "rtclog");
            // The file name is the current time in milliseconds, so every strategy setup with a
            // context starts a new log file in the rtclog cache directory.
            String to = new File(file, System.currentTimeMillis() + ".txt").getPath();
            impl.setRtcEngineLog(to, RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_INFO);
        }
    }

    /**
     * Picks a cache directory: the external cache dir when available, falling back to the internal
     * cache if the subdirectory cannot be created; when there is no external cache dir it uses
     * parentsmeeting/<path> on mounted external storage, otherwise the internal cache. Only the
     * first branch attempts mkdirs, so the other results may not exist yet, and an exception from
     * getExternalCacheDir is reported and treated as null.
     */
    public static File getCacheDir(Context context, String path) {
        File cacheDir = null;
        try {
            cacheDir = context.getExternalCacheDir();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        File file;
        if (cacheDir != null) {
            file = new File(cacheDir, path);
            if (!file.exists() && !file.mkdirs()) {
                String message = "External=" + file;
                file = new File(context.getCacheDir(), path);
            }
        } else {
            if ("mounted".equals(XesEnvironmentUtils.getExternalStorageState())) {
                file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + path);
            } else {
                file = new File(context.getCacheDir(), path);
            }
        }
        return file;
    }

    @Deprecated
    public static File geCacheFile(Context context, String path) {
        return getCacheDir(context, path);
    }

    @Override
    public void setActive(boolean mActive) {
        mRoomInfo.setActive(mActive);
    }

    @Override
    public void setEventListener(RtcEventListenerAdapter listener) {
        // When a primary listener already knew the local uid, the new one is told at once, so it
        // does not miss a join that happened before it was set.
        if (mListener != null) {
            long uid = mListener.getLocalUser();
            if (uid > 0) {
                listener.localUserJoindWithUid(uid);
            }
        }
        // The previous primary listener stays registered with the event handler; only the one held
        // in mListener is removed by destroy.
        mListener = listener;
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(listener);
        }
    }

    @Override
    public void addEventListener(RtcEventListenerAdapter listener) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(listener);
        }
    }

    @Override
    public void removeEventListener(RtcEventListenerAdapter listener) {
        if (mRtcEventHandler != null && listener != null) {
            mRtcEventHandler.removeEventHandler(listener);
        }
    }

    @Override
    public void addRoomListener(RoomListener listener) {
        // Replaces every room listener, including the one given to the constructor, with this
        // single listener.
        mRoomListenerHandler.removeAll();
        mRoomListenerHandler.addListener(listener);
    }

    @Override
    public int initWithToken() {
        int ret;
        // Initialisation is only allowed from DEFAULT; in any other state the engine is not
        // touched and ERROR_INIT_WITH_TOKEN_FAIL is both reported through onError and returned.
        if (RoomState.DEFAULT.equals(mRoomInfo.getRoomState())) {
            ret = initWithToken(token);
        } else {
            ret = ErrorCode.ERROR_INIT_WITH_TOKEN_FAIL;
            onRoomError(ret, "initWithToken Error, last state: " + mRoomInfo.getRoomState());
        }
        return ret;
    }

    /**
     * When true, a saved user video or audio state of 0 overrides enable requests for the local
     * camera or microphone; when false, only device and occupancy checks apply.
     */
    boolean saveState = true;

    public void enableSaveState(boolean state) {
        this.saveState = state;
    }

    private int initWithToken(String token) {
        // The strategy is applied and the state becomes INIT_OVER even when the engine returns a
        // non-zero code, so neither joinRoom nor initWithToken() runs the initialisation again.
        int ret = impl.initWithToken(token);
        setStrategy(mContext, mStrategy);
        mRoomInfo.setRoomState(RoomState.INIT_OVER);

        if (ret != 0) {
            onRoomError(ret, "initWithToken Error");
        }
        return ret;
    }

    /**
     * Last value passed to enablePushOnly, -1 before the first call, so the first call always
     * logs; it is only used to log changes.
     */
    private int enablePushInt = -1;

    @Override
    public void enablePushOnly(long uid, boolean enable) {
        int local = enablePushInt;
        enablePushInt = (enable ? 1 : 0);
        if (local != (enable ? 1 : 0)) {
            XesLog.dt("RtcRoom_TAG", "enablePushOnly:enable=" + enable + ",uid=" + uid, Log.getStackTraceString(new Exception()));
        }
        // Non-positive uids are logged but ignored; a remote uid passes this check but nothing is
        // done for it.
        if (uid <= 0) {
            return;
        }
        if (isLocalUser(uid)) {
            // onlyPush is true here, so disabling stops pushing video but keeps this room's video
            // occupancy registered.
            handleLocalVideo(enable, true);
        }
    }

    private HashMap<Long, Integer> enableVideoMap = new HashMap<>();
    private HashMap<Long, Integer> enableAudioMap = new HashMap<>();

    /**
     * 设置是否拉取视频流
     *
     * @param uid
     * @param enable
     */
    @Override
    public void enableVideoNetStream(long uid, boolean enable) {
        if (uid <= 0) {
            return;
        }
        // Records the requested state per uid and logs only when it differs from the last request
        // for that uid.
        rtcLog(uid, enable, false);
        Integer videoLen = null;
        if ((videoLen = enableVideoMap.get(uid)) != null && videoLen == (enable ? 1 : 0)) {
        }
        // The local user is matched through the room's user id, and remote users are handled only
        // through per-user mute calls.
        if (isLocalUser(uid)) {
            handleLocalVideo(enable, false);
        } else {
            handleRemoteVideo(uid, enable);
        }
    }

    /**
     * 设置是否拉取音频流
     *
     * @param uid
     * @param enable
     */
    @Override
    public void enableAudioNetStream(long uid, boolean enable) {
        if (uid <= 0) {
            return;
        }
        rtcLog(uid, enable, true);
        Integer videoLen = null;
        if ((videoLen = enableAudioMap.get(uid)) != null && videoLen == (enable ? 1 : 0)) {
        }
        if (isLocalUser(uid)) {
            handleLocalAudio(enable);
        } else {
            handleRemoteAudio(uid, enable);
        }
    }

    /**
     * 处理本地视频逻辑
     *
     * @param enable    需要设置的状态
     * @param onlyPush  是否只推流
     */
    private void handleLocalVideo(boolean enable, boolean onlyPush) {
        // 摄像头若被占用，直接禁用摄像头
        if (rtcBridge.isDeviceOccupy_Camera()) {
            enableLocalVideo(false);
            setStreamStatus(myStuId, false, true);
            return;
        }
        if (enable) {
            if (!rtcBridge.isVideoOccupy()) {
                // Broadcaster role is taken only when no tag holds video occupancy yet, since this
                // check runs before this room's tag is added below.
                impl.setRole(RTCEngine.RTCRole.RTCRoleBroadcaster);
            }
            // 禁用摄像头
            if (saveState && getUserStatus(myStuId).getUserVideoState() == 0) {
                // 开启 live_frame_1v6 配置时，禁用摄像头和推流
                if ((!rtcBridge.isVideoOccupy() || (saveState && getUserStatus(myStuId).getUserVideoState() == 0))
                        && RtcCmdUtil.isConfig("live_frame_1v6")) {
                    enableLocalVideo(false);
                    muteLocalVideo(true);
                    setStreamStatus(myStuId, false, true);
                }
            } else {
                enableLocalVideo(true);
                muteLocalVideo(false);
                setStreamStatus(myStuId, true, true);
            }
            // Registering the tag marks this room as a user of the camera, which other rooms'
            // disable paths check before turning the camera off.
            if (!TextUtils.isEmpty(getTag())) {
                rtcBridge.addVideoOccupy(getTag());
            }
        } else {
            // Plain disable releases this room's occupancy; push-only disable keeps it, so the
            // camera can stay reserved while nothing is sent.
            if (!TextUtils.isEmpty(getTag()) && !onlyPush) {
                rtcBridge.removeVideoOccupy(getTag());
            }
            // 只推流且非监控状态时，停止推送视频
            if (onlyPush && !getUserStatus(myStuId).isMonitor()) {
                muteLocalVideo(true);
                setStreamStatus(myStuId, false, true);
            }
            // 禁用摄像头
            if (!rtcBridge.isVideoOccupy() || (saveState && getUserStatus(myStuId).getUserVideoState() == 0)) {
                enableLocalVideo(false);
                muteLocalVideo(true);
                setStreamStatus(myStuId, false, true);
            }
        }
    }

    /**
     * Status objects come from the bridge, so the stream flag is stored on the same object other
     * rooms and observers read for this tag and uid.
     */
    private void setStreamStatus(long uid, boolean streamStatus, boolean isVideo) {
        UserRTCStatus status = getUserStatus(uid);
        status.setStreamStatus(streamStatus, isVideo);
    }

    private void handleLocalAudio(boolean enable) {
        // 麦克风若被占用，直接禁用麦克风
        if (rtcBridge.isDeviceOccupy_Mike()) {
            impl.enableLocalAudio(false);
            setStreamStatus(myStuId, false, false);
            return;
        }
        if (enable) {
            // 启用麦克风
            if (!saveState || (saveState && getUserStatus(myStuId).getUserAudioState() != 0)) {
                impl.enableLocalAudio(true);
                impl.muteLocalAudio(false);
                setStreamStatus(myStuId, true, false);
            }
            // The tag is registered even when the microphone stayed off because of the saved
            // state.
            if (!TextUtils.isEmpty(getTag())) {
                rtcBridge.addAudioOccupy(getTag());
            }
            // 禁用麦克风
            if (!rtcBridge.isAudioOccupy() || (saveState && getUserStatus(myStuId).getUserAudioState() == 0)) {
                impl.enableLocalAudio(false);
                impl.muteLocalAudio(true);
                setStreamStatus(myStuId, false, false);
            }
        } else {
            // Unlike video there is no push-only mode, so disabling always releases this room's
            // audio occupancy.
            if (!TextUtils.isEmpty(getTag())) {
                rtcBridge.removeAudioOccupy(getTag());
            }
            // 禁用麦克风
            if (!rtcBridge.isAudioOccupy() || (saveState && getUserStatus(myStuId).getUserAudioState() == 0)) {
                impl.enableLocalAudio(false);
                impl.muteLocalAudio(true);
                setStreamStatus(myStuId, false, false);
            }
        }
    }

    private void handleRemoteAudio(long uid, boolean enable) {
        // Remote audio plays only when requested and both the teacher flag and the saved user
        // state are non-zero. Example: enable true with teacherMuteAudio 0 still mutes the stream.
        boolean isNotMute = enable && (getUserStatus(uid).getTeacherMuteAudio() != 0 && getUserStatus(uid).getUserAudioState() != 0);
        impl.muteRemoteAudio(uid, !isNotMute);
        setStreamStatus(uid, isNotMute, false);
    }

    private void handleRemoteVideo(long uid, boolean enable) {
        // Same rule as audio, using the teacher video flag and saved user video state.
        boolean isNotMute = enable && (getUserStatus(uid).getTeacherMuteVideo() != 0 && getUserStatus(uid).getUserVideoState() != 0);
        impl.muteRemoteVideo(uid, !isNotMute);
        XesLog.dt(TAG, "handleRemoteVideo:uid=" + uid + ",enable=" + isNotMute);
        // Clearing the rendering flag lets onWindow treat the next frame as a first frame and log
        // its start-up time.
        if (!isNotMute) {
            getUserStatus(uid).setVideoRendering(false);
        }
        setStreamStatus(uid, isNotMute, true);
    }

    /**
     * 设置是否拉取视频流
     *
     * @param uid
     * @param enable
     * @param save   是否保存状态并通知同步
     */
    @Override
    public void enableVideoNetStream(long uid, boolean enable, boolean save) {
        if (uid <= 0) {
            return;
        }
        // The saved state is written and the bridge notified before applying, so the local and
        // remote handlers already see the new value. Example: save with enable false stores 0, and
        // the local path then disables the camera.
        if (save) {
            getUserStatus(uid).setUserVideoState(enable ? 1 : 0);
            if (rtcBridge != null) {
                rtcBridge.userVideoNotify(uid, enable);
            }
        }
        enableVideoNetStream(uid, enable);
    }

    /**
     * 设置是否拉取音频流
     *
     * @param uid
     * @param enable
     * @param save   是否保存状态并通知同步
     */
    @Override
    public void enableAudioNetStream(long uid, boolean enable, boolean save) {
        if (uid <= 0) {
            return;
        }
        if (save) {
            // As with video, a saved 0 later keeps the local microphone off and remote audio muted
            // even when enable is requested.
            getUserStatus(uid).setUserAudioState(enable ? 1 : 0);
            if (rtcBridge != null) {
                rtcBridge.userAudioNotify(uid, enable);
            }
        }
        enableAudioNetStream(uid, enable);
    }

    public T getUserStatus(long uid) {
        // Unchecked cast of the bridge's status object; tClass tells the bridge which type to
        // create for a tag and uid it has not seen.
        return (T) rtcBridge.getUserStatus(tag, uid, tClass);
    }

    @Override
    public void enableVideoCapture(boolean enable) {
        // Routed through enableLocalVideo, so video listeners and the rendering flag are updated;
        // enableAudioCapture below calls the engine directly and updates no stream status.
        enableLocalVideo(enable);
    }

    @Override
    public void enableAudioCapture(boolean enable) {
        if (impl != null) {
            impl.enableLocalAudio(enable);
        }
    }

    @Override
    public int setRole(RTCEngine.RTCRole role) {
        return impl.setRole(role);

    }

    @Override
    public void enableLastmileProbeTest() {
        impl.enableLastmileProbeTest();
    }

    @Override
    public void disableLastmileProbeTest() {
        impl.disableLastmileProbeTest();
    }

    @Override
    @Deprecated
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config) {
        // Destinations in the given configuration are replaced with a single channel built from
        // this room's token, and the bridge takes over the relay; 0 is returned without an engine
        // result.
        config.setDestChannelInfo(new RTCEngine.RTCChannelMediaInfo[]{new RTCEngine.RTCChannelMediaInfo(token)});
        rtcBridge.registerMediaRelay(this, config);
        return 0;
    }

    @Override
    public int stopChannelMediaRelay() {
        rtcBridge.unRegisterMediaRelay(this);
        return 0;
    }

    @Override
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config, boolean isChannel) {
        // The isChannel flag is not used; this variant talks to the engine directly instead of
        // going through the bridge.
        return impl.startChannelMediaRelay(config);
    }

    @Override
    public int stopChannelMediaRelay(boolean isChannel) {
        return impl.stopChannelMediaRelay();
    }

    @Override
    public void leaveRoom() {
        // From LEAVED, joinRoom skips initialisation, since the state is no longer DEFAULT, and
        // joins the engine again.
        mRoomInfo.setRoomState(RoomState.LEAVED);
        impl.leaveRoom();
    }

    @Override
    public void destroy() {
        // Teardown order: mark inactive and DESTROY, detach from RtcCutVideo, the event handler
        // and the bridge, clear caches, drop the handler and room listeners, release the observer,
        // then leave and destroy the engine room.
        setActive(false);
        if (mRoomInfo != null) {
            mRoomInfo.setRoomState(RoomState.DESTROY);
        }
        RtcCutVideo.getInstance().removeCall(callBack);
        // Must run while mRtcEventHandler is still set, because removeEventListener does nothing
        // once the handler is null.
        removeEventListener(mListener);
        rtcBridge.removeRoom(this);
        logMap.clear();
        if (surfaceCache!=null) {
            surfaceCache.clear();
        }
        surfaceNoSetCache.clear();
        RtcEventHandler rtcEventHandler = mRtcEventHandler;
        // Nulling the field first makes later addEventListener and removeEventListener calls
        // no-ops instead of touching a cleared handler.
        mRtcEventHandler = null;
        if (rtcEventHandler != null) {
            rtcEventHandler.setObserver(null);
            rtcEventHandler.removeAll();
        }
        if (userRTCStatusMap != null) {
            userRTCStatusMap.clear();
        }
        mListener = null;
        RoomListenerHandler roomListenerHandler = mRoomListenerHandler;
        mRoomListenerHandler = null;
        if (roomListenerHandler != null) {
            roomListenerHandler.removeAll();
        }
        if (statusObserver != null) {
            statusObserver.release();
        }
        if (impl != null) {
            impl.leaveRoom();
            impl.destroy();
        }
    }

    public int setupLocalVideo(View view) {
        // Views the provider marked as not-to-set-up are skipped, returning 0 as if the engine had
        // succeeded.
        if (surfaceNoSetCache.contains(view)) {
            return 0;
        }
        return impl.setupLocalVideo(view);
    }

    public void setupRemoteVideo(View view, long uid) {
        impl.setupRemoteVideo(view, uid);
    }

    @Override
    public void setupVideo(long uid, View view) {
        if (uid <= 0) {
            return;
        }
        // The local user is matched by myStuId here, unlike isLocalUser; local views also start
        // the camera preview.
        if (myStuId == uid) {
            setupLocalVideo(view);
            startPreview();
        } else {
            setupRemoteVideo(view, uid);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        impl.muteAllRemoteVideo(mute);
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        impl.muteAllRemoteAudio(mute);
    }

    public void startPreview() {
        impl.startPreview();
    }

    public void stopPreview() {
        impl.stopPreview();
    }

    @Override
    public void switchCamera() {
        impl.switchCamera();
    }

    @Override
    public void setRemoteVolume(long uid, int volume) {
        if (uid <= 0) {
            return;
        }
        UserRTCStatus status = getUserStatus(uid);
        // The volume is stored in the shared status before the engine call, so observers see it
        // even if the engine rejects it.
        status.setVolume(volume);
        impl.setRemoteVolume(uid, volume);
    }

    @Override
    public void enableAudioOverlay(boolean enable) {

    }

    @Override
    public long getTimestamp(int user) {
        return impl.getTimestamp(user);
    }

    @Override
    public SurfaceView createRendererView() {
        return impl.createRendererView();
    }

    @Override
    public IRtcRoom.OnObtainRendererView getObtainRendererView() {
        return obtainRendererView;
    }

    @Override
    public void setObtainRendererView(IRtcRoom.OnObtainRendererView obtainRendererView) {
        this.obtainRendererView = obtainRendererView;
    }

    /**
     * Returns the cached view for a uid, or builds one: the provider can supply a view and say
     * whether it should be set up, otherwise the engine creates one and it is always set up. The
     * view is cached before setup and marked as a media overlay; a non-positive uid or failed
     * creation returns null and caches nothing.
     */
    @Override
    public SurfaceView obtainRendererView(long uid) {
        if (uid <= 0) {
            return null;
        }
        if (surfaceCache.get(uid) != null) {
            return surfaceCache.get(uid);
        } else {
            SurfaceView surfaceView = null;
            IRtcRoom.OnObtainRendererView obtainRendererView = this.obtainRendererView;
            boolean setUp = true;
            if (obtainRendererView != null) {
                ObtainSurfaceView obtainSurfaceView = obtainRendererView.obtainRendererView(uid);
                if (obtainSurfaceView != null) {
                    surfaceView = obtainSurfaceView.getSurfaceView();
                    setUp = obtainSurfaceView.isSetUp();
                    if (surfaceView != null && !setUp) {
                        // Remembered so that a later setupLocalVideo with this view is skipped as
                        // well.
                        surfaceNoSetCache.add(surfaceView);
                    }
                }
            }
            if (surfaceView == null) {
                surfaceView = createRendererView();
            }
            if (surfaceView == null) {
                return null;
            }
            surfaceCache.put(uid, surfaceView);
            if (setUp) {
                setupVideo(uid, surfaceView);
            }
            surfaceView.setZOrderMediaOverlay(true);
            return surfaceView;
        }
    }

    @Override
    public void clearSurfaceViewCache() {
        if (surfaceCache != null) {
            surfaceCache.clear();
        }
        surfaceNoSetCache.clear();
    }

    @Override
    public void setRemoteRenderMode(long uid, RTCEngine.RTCVideoRenderMode mode) {
        if (uid <= 0) {
            return;
        }
        impl.setRemoteRenderMode(uid, mode);
    }

    @Override
    public int joinRoom() {
        // check parameter
        if (!checkParameter()) {
            onRoomError(ErrorCode.ERROR_ILLEGAL_ARGUMENT, "参数校验失败");
            return ErrorCode.ERROR_ILLEGAL_ARGUMENT;
        }
        if (RoomState.DEFAULT.equals(mRoomInfo.getRoomState())) {
            // Lazy initialisation: a room joined straight from DEFAULT still gets its strategy
            // applied first.
            initWithToken(token);
        }
        impl.setLiveMode(liveMode);
        int errCode = ErrorCode.CODE_ROOM_EXISTED;
        // A room already JOINED or CONNECTING is not joined again and keeps CODE_ROOM_EXISTED as
        // its result.
        if (!(RoomState.JOINED.equals(mRoomInfo.getRoomState()) || RoomState.CONNECTING.equals(mRoomInfo.getRoomState()))) {
            mRoomInfo.setRoomState(RoomState.CONNECTING);
            errCode = impl.joinRoom();
            // This code is reported through onError as well as through onJoinRoom, and it leaves
            // the state LEAVED.
            if (errCode == ErrorCode.ERROR_EXIST_UNCONTROLLABLE_ROOM) {
                onRoomError(errCode, "尝试加入已经存在（完成加入）的房间");
            }
        }
        setActive(true);
        // This runs for every outcome, including engine errors and the already-existing case. The
        // state becomes JOINED unless the engine join failed, and listeners must tell the cases
        // apart by the code.
        onJoinRoom(errCode);
        return errCode;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public void onRoomCreated(IRtcRoom mRoom) {
        // Read into a local because destroy may set the field to null at any point.
        RoomListenerHandler roomListenerHandler = mRoomListenerHandler;
        if (roomListenerHandler != null) {
            roomListenerHandler.innerListener.onRoomCreate(mRoom);
        }
    }

    private void onJoinRoom(int result) {
        // Only 0 and CODE_ROOM_EXISTED count as joined; any other code, such as a failed engine
        // join, sets LEAVED.
        mRoomInfo.setRoomState(result == 0 || result == ErrorCode.CODE_ROOM_EXISTED ? RoomState.JOINED : RoomState.LEAVED);
        RoomListenerHandler roomListenerHandler = mRoomListenerHandler;
        if (roomListenerHandler != null) {
            roomListenerHandler.innerListener.onJoinRoom(result);
        }
    }

    private void onRoomError(int errorCode, String errorMsg) {
        // The toast only appears in debug builds and only after setStrategy has set mContext.
        if (AppConfig.DEBUG && mContext != null) {
            XesToastUtils.showTopToast("code==" + errorCode + "  msg==" + errorMsg, true);
        }
        RoomListenerHandler roomListenerHandler = mRoomListenerHandler;
        if (roomListenerHandler != null) {
            roomListenerHandler.innerListener.onError(errorCode, errorMsg);
        }
    }

    private boolean checkParameter() {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    @Override
    public void setLocalRenderMode(RTCEngine.RTCVideoRenderMode mode) {
        impl.setLocalRenderMode(mode);
    }

    @Override
    public void setMirror(boolean enable) {
        impl.setMirror(enable);
    }

    @Override
    public void setRemoteMirror(boolean enable) {
        impl.setRemoteMirror(enable);
    }

    @Override
    public int applyRemoteStreamSubscribeAdvice(long uid, int videoType) {
        return impl.applyRemoteStreamSubscribeAdvice(uid, videoType);
    }

    @Override
    public void enableExternalVideo(boolean enable) {
        impl.enableExternalVideo(enable);
    }

    @Override
    public void addLocalVideoStatus(LocalVideoStatus localVideoStatus) {
        rtcBridge.addLocalVideoStatus(localVideoStatus);
        // Registration with the bridge happens every time; the local list ignores duplicates.
        if (!localVideoStatuses.contains(localVideoStatus)) {
            localVideoStatuses.add(localVideoStatus);
        }
    }

    @Override
    public void removeLocalVideoStatus(LocalVideoStatus localVideoStatus) {
        rtcBridge.removeLocalVideoStatus(localVideoStatus);
        localVideoStatuses.remove(localVideoStatus);
    }

    /**
     * Last value passed to enableLocalVideo, -1 before the first call; used only to log changes
     * with a stack trace.
     */
    private int enableInt = -1;

    public void enableLocalVideo(boolean enable) {
        if (impl!= null) {
            impl.enableLocalVideo(enable);
        }
        int local = enableInt;
        enableInt = (enable ? 1 : 0);
        if (local != (enable ? 1 : 0)) {
            loggerToDebug.d("enableLocalVideo:enable=" + enable + ",trace=" + RtcLog.logTrace(5));
        }
        // Listeners hear the new state after the engine call, in registration order.
        for (int i = 0; i < localVideoStatuses.size(); i++) {
            LocalVideoStatus localVideoStatus = localVideoStatuses.get(i);
            localVideoStatus.enableLocalVideo(enable);
        }
        // Disabling also clears the local rendering flag, so the next frame in onWindow is logged
        // as a first frame.
        if (!enable) {
            UserRTCStatus userStatus = getUserStatus(myStuId);
            userStatus.setVideoRendering(false);
        }
    }

    public RtcEventHandler getmRtcEventHandler() {
        return mRtcEventHandler;
    }

    @Override
    public int setAudioMode(RTCEngine.RTCAudioMode mode) {
        return impl.setAudioMode(mode);
    }

    @Override
    public void setAudioObserver(RTCEngine.IRTCAudioObserver observer) {
        impl.setAudioObserver(observer);
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall) {
        return impl.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }

    @Override
    public int pushExternalAudioFrame(byte[] data, long timeStamp, int sampleRate, int channels, int bytesPerSample, int sourceId) {
        return impl.pushExternalAudioFrame(data, timeStamp, sampleRate, channels, bytesPerSample, sourceId);
    }

    /**
     * Callback from RtcCutVideo; onStart and onStop are no-ops, and onWindow tracks when a user's
     * video first renders.
     */
    private UserCallBack callBack = new UserCallBack() {
        @Override
        public void onStart(long uid, int statue, long hashCode) {

        }

        @Override
        public void onStop(long uid, long hashCode) {

        }

        @Override
        public void onWindow(long uid, int nwinw, int nwinh, int width, int height) {
            UserRTCStatus status;
            // uid 0 stands for the local user here and is mapped to myStuId.
            if (uid == 0) {
                status = getUserStatus(myStuId);
            } else {
                status = getUserStatus(uid);
            }
            boolean videoRendering = status.isVideoRendering();
            status.setVideoRendering(true);
            // Only the transition from not rendering to rendering logs, with the time since the
            // status's video start time.
            if (!videoRendering) {
                long time = SystemClock.elapsedRealtime() - status.getVideoStartTime();
                XesLog.dt(TAG, "onWindow:uid=" + uid + ",time=" + time);
            }
        }
    };

    @Override
    public void addMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus) {
        rtcBridge.addMuteLocalVideoStatus(localVideoStatus);
        // Same duplicate rule as addLocalVideoStatus.
        if (!localMuteLocalStatuses.contains(localVideoStatus)) {
            localMuteLocalStatuses.add(localVideoStatus);
        }
    }

    @Override
    public void removeMuteLocalVideoStatus(MuteLocalVideoStatus localVideoStatus) {
        rtcBridge.removeMuteLocalVideoStatus(localVideoStatus);
        localMuteLocalStatuses.remove(localVideoStatus);
    }

    /**
     * Stores 0 after a mute and 1 after an unmute, -1 before the first call; it is only compared
     * to log changes.
     */
    private int muteInt = -1;

    public int muteLocalVideo(boolean mute) {
        // Listeners are told before the engine call, and the engine's return code is passed back.
        for (int i = 0; i < localMuteLocalStatuses.size(); i++) {
            MuteLocalVideoStatus muteLocalVideoStatus = localMuteLocalStatuses.get(i);
            muteLocalVideoStatus.muteLocalVideo(mute);
        }
        int local = muteInt;
            muteInt = (mute ? 0 : 1);
        if (local != (mute ? 0 : 1)) {
            loggerToDebug.d("muteLocalVideo:mute=" + mute + ",trace=" + RtcLog.logTrace(5));
        }
        return impl.muteLocalVideo(mute);
    }

    @Override
    public boolean sendCustomVideoData(byte[] buffer, int format, int w, int h, int rotation) {
        return impl.sendCustomVideoData(buffer, format, w, h, rotation);
    }

    @Override
    public void sendCustomPCMData(byte[] pcmData) {
        impl.sendCustomPCMData(pcmData);
    }

    @Override
    public int startPlayMusic(String filePath, boolean loopback, boolean replace, int cycle) {
        return impl.startPlayMusic(filePath, loopback, replace, cycle);
    }

    @Override
    public void enableAutoLocalUid(boolean isEnable) {
        // Local copy so a concurrent hookStatusObserver cannot swap the observer between the check
        // and the call.
        BaseStatusObserver baseStatusObserver = statusObserver;
        if (baseStatusObserver != null)
            baseStatusObserver.enableAutoLocalUid(isEnable);
    }

    /**
     * Changes the uid used by setupVideo and by the local status lookups in the handle methods.
     */
    public void setMyStuId(long myStuId) {
        this.myStuId = myStuId;
    }

    @Override
    public void startSilenceDetection(long uid, long minDuration, SilenceListener silenceListener) {
        BaseStatusObserver baseStatusObserver = statusObserver;
        if (baseStatusObserver != null) {
            baseStatusObserver.startSilenceDetection(uid, minDuration, silenceListener);
        }
    }

    /**
     * 判断是本地用戶
     *
     * @param uid
     * @return
     */
    private boolean isLocalUser(long uid) {
        // Compares the room user's id parsed as a long, independently of myStuId, so setMyStuId
        // does not change this result.
        RoomInfo roomInfo = mRoomInfo;
        if (roomInfo != null) {
            return XesConvertUtils.tryParseLong(roomInfo.getUserInfo().getId(), 0L) == uid;
        }
        return false;
    }

    private Map<Long, RtcState> logMap = new HashMap<>();

    /**
     * Keeps the last requested audio and video net state per uid in logMap and writes a trace only
     * on change; a uid's first request always logs, because a new RtcState starts with same false.
     */
    private void rtcLog(long uid, boolean enable, boolean isAudio) {
        if (uid <= 0) {
            return;
        }
        RtcState rtcState = logMap.get(uid);
        boolean same = false;
        if (rtcState == null) {
            rtcState = new RtcState();
        } else {
            // The video comparison is computed first and replaced for audio requests, so each
            // request is compared against its own kind.
            same = rtcState.isEnableVideoNet() == enable;
            if (isAudio) {
                same = rtcState.isEnableAudioNet() == enable;
            }
        }
        String what = isAudio ? "  enableAudioNetStream " : "  enableVideoNetStream ";
        if (!same) {
            RtcLog.logTrace("tag=" + tag + " uid==" + uid + what + enable, 3);
        }
        if (isAudio) {
            rtcState.setEnableAudioNet(enable);
        } else {
            rtcState.setEnableVideoNet(enable);
        }
        logMap.put(uid, rtcState);
    }

    /**
     * Thrown by setToken when the room is JOINED or CONNECTING; it is unchecked, so callers are
     * not forced to handle it.
     */
    private static class OverlayExistingRoomException extends RuntimeException {
        public OverlayExistingRoomException(String errorInfo) {
            super(errorInfo);
        }

    }
}
