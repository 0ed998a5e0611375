/*
 * Acts as the live-room controller. It builds a plugin-to-IRC routing table from plugin
 * configuration, starts the IRC connection after the init-module request succeeds, and forwards
 * IRC, binary and room messages to the dispatcher or to registered callbacks. It also creates the
 * RTC bridge lazily and keeps playback position for plugins. The lifecycle methods can pause IRC
 * dispatch while the app stays in the background and catch up on missed data when it returns to
 * the foreground. Destruction tears down IRC first and RTC last, then hands over to the base
 * controller.
 */
package com.evrirex.base.live.framework.live;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.callback.FrameworkRequestCallback;
import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.http.bean.CourseInfoProxy;
import com.evrirex.base.live.framework.http.bean.EnterConfigProxy;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.interfaces.ILiveControllerProvider;
import com.evrirex.base.live.framework.interfaces.IplaybackVideoProvider;
import com.evrirex.base.live.framework.irc.IrcController;
import com.evrirex.base.live.framework.irc.IrcDispatch;
import com.evrirex.base.live.framework.irc.entity.BinaryMessage;
import com.evrirex.base.live.framework.irc.entity.IrcPeakClipEntity;
import com.evrirex.base.live.framework.irc.interfaces.BinaryMessageCallback;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.irc.interfaces.RoomMessageCallback;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.entity.SurfaceTextureViewProxy;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfHelp;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.PluginConfFactory;
import com.evrirex.base.live.rtc.RtcBridge;
import com.evrirex.base.live.rtc.server.TeamRtcServer;
import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.irc.chat.IRCDefs;
import com.evrirex.common.irc.chat.IrcInitEntity;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveController extends BaseLiveController implements ILiveControllerProvider, IplaybackVideoProvider {
    private static final String TAG = "LiveController";

    /**
     * Maps a source IRC key to the key it should be converted to, as filled by
     * registerConvertIrcKey; a later registration for the same source key replaces the earlier
     * one.
     */
    protected Map<String, String> mIrcConverterMap = new ConcurrentHashMap<>();
    /**
     * IRC type to the plugins that handle it, each list ordered by descending dispatch priority;
     * rebuilt by buildIrcDataMap and cleared to null on destroy.
     */
    protected Map<String, List<PluginClassInfo>> mIrcTypeMap;
    protected Map<String, String> mCacheModuleMap;
    protected IrcDispatch mIrcDispatch;
    protected IrcController mIrcController;
    protected RtcBridge mRtcBridge;
    private Runnable stopIrcRunnable;
    /**
     * Set only by the delayed stop runnable and cleared on start; while true, both
     * dispatchIrcMessage overloads drop messages instead of dispatching them.
     */
    private boolean isBackgroud;
    /** 当前播放进度 */
    private long mCurrentPlaytime = 0;
    /** 播放时长 */
    private long mPlayDuration = 0;
    /**
     * Synchronized list, so iterating it in doPlaying must hold its lock to avoid concurrent
     * modification by register or unregister calls.
     */
    protected final List<PlayerTimeCallBack> mPlayerTimeCallBack = Collections.synchronizedList(new ArrayList<>());

    /**
     * Team RTC servers keyed by caller-chosen tag; putting the same tag again replaces the
     * previous server.
     */
    protected Map<String, TeamRtcServer> mTeamServiceMap = new ConcurrentHashMap<>();

    /**
     * Extra monitor used only inside getRtcBridge to guard creation of the single RtcBridge
     * instance.
     */
    private final byte[] rtcLock = new byte[0];

    public LiveController(ILiveActivityProvider iLiveActivityProvider) {
        super(iLiveActivityProvider);
    }

    @Override
    public void onEnterReqSuccess(EnterEntity entity, boolean isPlayback) {
        super.onEnterReqSuccess(entity, isPlayback);
    }

    @Override
    protected List<PluginConfData> initPluginConfig(Context context, int pattern) {
        // Loads a fixed JSON asset under live/ shared by every pattern, then the pattern-specific
        // configuration from the same folder.
        List<PluginConfData> commonPlugins = PluginConfHelp.parsePluginConf(context, "live/\u516c\u5171\u63d2\u4ef6\u914d\u7f6e.json");
        List<PluginConfData> pluginConfData = PluginConfFactory.createPluginConfData(context, pattern, "live/");
        // Without a pattern configuration the routing table is an empty map rather than null, so
        // lookups through getIrcTypeMap do not fail, and null is returned.
        if (pluginConfData == null) {
            mIrcTypeMap = new ConcurrentHashMap<>();
            return null;
        }
        // Pattern entries come first; only shared entries whose module id is not already present
        // are appended, so a pattern entry overrides a shared one with the same id.
        pluginConfData.addAll(PluginConfHelp.removeRepeatModuleById(commonPlugins, pluginConfData));
        buildIrcDataMap(pluginConfData);
        return pluginConfData;
    }

    /**
     * Builds a fresh map and assigns it only after sorting, so readers never see a half-built
     * table; an empty or null input returns early and leaves mIrcTypeMap unchanged.
     */
    private void buildIrcDataMap(List<PluginConfData> pluginConfData) {
        if (pluginConfData == null || pluginConfData.size() <= 0) {
            return;
        }
        final Map<String, List<PluginClassInfo>> ircTypeMap = new ConcurrentHashMap<>();
        PluginClassInfo pluginClassInfo;
        for (PluginConfData confData : pluginConfData) {
            List<String> ircTypes = confData.getIrcType();
            if (ircTypes != null) {
                for (String ircType : ircTypes) {
                    // Each plugin is added once for every IRC type it lists; a plugin declaring
                    // types A and B ends up in both lists.
                    List<PluginClassInfo> classInfo = ircTypeMap.get(ircType);
                    if (classInfo == null) {
                        classInfo = Collections.synchronizedList(new ArrayList<>());
                        pluginClassInfo = new PluginClassInfo(confData.getClassName(), confData.getDispatchPriority());
                        classInfo.add(pluginClassInfo);
                        ircTypeMap.put(ircType, classInfo);
                    } else {
                        classInfo.add(new PluginClassInfo(confData.getClassName(), confData.getDispatchPriority()));
                    }
                }
            }
        }
        sortIrcTypeMap(ircTypeMap);
        this.mIrcTypeMap = ircTypeMap;
    }

    private void sortIrcTypeMap(Map<String, List<PluginClassInfo>> ircTypeMap) {
        for (String key : ircTypeMap.keySet()) {
            List<PluginClassInfo> list = ircTypeMap.get(key);
            // The comparator subtracts in reverse order, giving descending priority: plugins with
            // priorities 1, 5 and 3 are ordered 5, 3, 1, so the highest-priority handler receives
            // a message first.
            Collections.sort(list, (info, other) ->
                    // 优先级高的大
                    other.getDispatchPriority() - info.getDispatchPriority());
        }
    }

    @Override
    public void increasePriority(BaseLivePluginDriver plugin, String irc) {
        // Priority changes are delegated to the dispatcher and are ignored until initIrc has
        // created it.
        if (mIrcDispatch != null) {
            mIrcDispatch.increasePriority(plugin, irc);
        }
    }

    @Override
    public void restorePriority(String irc) {
        if (mIrcDispatch != null) {
            mIrcDispatch.resortDispatch(irc);
        }
    }

    @Override
    public SurfaceTextureViewProxy getSurfaceTextureViewProxy(@LiveRegionType String regionType, long playerId, int isMirror, boolean isRtc) {
        return new SurfaceTextureViewProxy(mLiveActivityProvider.getContext(),
                getPattern(), regionType, playerId, isMirror, isRtc);
    }

    @Override
    public RectF getTeacherMainRect(@LiveRegionType String regionType) {
        return super.getTeacherMainRect(regionType);
    }

    @Override
    public LiveRoomData getLiveRoomData() {
        return mLiveActivityProvider.getLiveRoomData();
    }

    @Override
    public TeamRtcServer getTagTeamRtcServer(String tag) {
        return mTeamServiceMap.get(tag);
    }

    @Override
    public void setTagTeamRtcServer(String tag, TeamRtcServer rtcServer) {
        mTeamServiceMap.put(tag, rtcServer);
    }

    @Override
    public void onInitModuleReqSuccess(InitModuleEntity initModuleEntity) {
        super.onInitModuleReqSuccess(initModuleEntity);
        // IRC is started only after the base class has handled the init-module response, because
        // initIrc reads the init-module map and the stored enter data.
        initIrc();
    }

    /** IRC相关 */
    private void initIrc() {
        PlanInfoProxy planInfoProxy = mDataStorage.getPlanInfo();
        EnterConfigProxy enterConfigProxy = mDataStorage.getEnterConfig();
        CourseInfoProxy courseInfoProxy = mDataStorage.getCourseInfo();
        // All three stored objects are required; if any is missing, the activity is finished and
        // no IRC dispatcher or controller is created.
        if (planInfoProxy == null || enterConfigProxy == null || courseInfoProxy == null) {
            mLiveActivityProvider.finishActivity();
            return;
        }
        String stuIrcId = "";
        String liveTypeId = "";
        String appId = "";
        String appKey = "";
        List<String> ircRooms = null;
        if (enterConfigProxy != null) {
            stuIrcId = enterConfigProxy.getStuIrcId();
            appId = enterConfigProxy.getAppId();
            appKey = enterConfigProxy.getAppKey();
            liveTypeId = planInfoProxy.getLiveTypeId();
            ircRooms = enterConfigProxy.getIrcRooms();
        }
        String liveId = "";
        if (planInfoProxy != null) {
            liveId = planInfoProxy.getId();
        }
        // 初始化IRC信息
        IrcInitEntity initEntity = new IrcInitEntity(stuIrcId,
                liveId, liveTypeId, appId, appKey, ircRooms);
        String string = "";
        if (courseInfoProxy != null) {
            string = String.valueOf(courseInfoProxy.getClassId());
        }
        initEntity.setClassId(string);
        if (mDataStorage.getUserInfo() != null && mDataStorage.getUserInfo().getPsim() != null) {
            initEntity.setPsimId(mDataStorage.getUserInfo().getPsim().getPsId());
            initEntity.setPsimKey(mDataStorage.getUserInfo().getPsim().getPsPwd());
        }
        // Every user is included unless the enter config's IRC switch equals 1; for example,
        // switch 0 gives alluser true and switch 1 gives false.
        initEntity.setAlluser(enterConfigProxy.getIrcSwitch() != 1);
        // The dispatcher is created before the peak-clip parsing, so it exists even when that
        // parsing throws.
        mIrcDispatch = new IrcDispatch(this);
        IrcPeakClipEntity peakClipEntity = new IrcPeakClipEntity();
        try {
            // Peak-clip settings come from init module "20". A missing entry, a missing key or
            // unparsable JSON throws into the catch below, which only prints the trace: the
            // dispatcher then gets no peak-clip entity, but the IRC controller is still created.
            JSONObject jsonObject = new JSONObject(mInitModuleMap.get("20"));
            peakClipEntity.setMaxDelayMS(jsonObject.getLong("maxDelayMS"));
            String topicKeyListStr = jsonObject.getString("topicKeyList");
            // topicKeyList accepts three forms: a JSON array string such as ["a","b"] gives a and
            // b; a comma list such as a,b gives a and b without trimming spaces; any other text is
            // added as a single key.
            if (!TextUtils.isEmpty(topicKeyListStr)) {
                if (topicKeyListStr.startsWith("[") && topicKeyListStr.endsWith("]")) {
                    JSONArray jsonArray = new JSONArray(topicKeyListStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        peakClipEntity.getTopicKeyList().add(jsonArray.getString(i));
                    }
                } else if (topicKeyListStr.contains(",")) {
                    String[] topicKs = topicKeyListStr.split(",");
                    for (int i = 0; i < topicKs.length; i++) {
                        peakClipEntity.getTopicKeyList().add(topicKs[i]);
                    }
                } else {
                    peakClipEntity.getTopicKeyList().add(topicKeyListStr);
                }
            }
            mIrcDispatch.setIrcPeakClipEntity(peakClipEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The controller receives this class as its callback target, so incoming IRC traffic
        // returns through the dispatch methods below.
        mIrcController = new IrcController(getWeakRefContext().get(), this, initEntity);
        mIrcController.initController();
    }

    /** 重新初始化IRC信息 */
    public void reInitIrc() {
        if (mIrcController != null) {
            mIrcController.onDestroy(getWeakRefContext().get());
        }
        initIrc();
    }

    @Override
    public Map<String, List<PluginClassInfo>> getIrcTypeMap() {
        return mIrcTypeMap;
    }

    @Override
    public void dispatchIrcMessage(String irc, String message, String from) {
        if (mIrcDispatch != null) {
            // Messages arriving while in the background are not queued; they are only logged at
            // debug level and are recovered later by the re-request in onLifecycleStart.
            if (!isBackgroud) {
                mIrcDispatch.dispatchIrcMessage(irc, message, from);
            } else {
                mDLLogger.log2Debug("ircdispatch", UnifyLogUtil.buildMap("msg", "background=true"));
            }
        }
    }

    @Override
    public void dispatchIrcMessageByConverter(String irc, String message) {
        // Unlike the other dispatch methods, converter-based dispatch is not blocked by the
        // background flag.
        if (mIrcDispatch != null) {
            mIrcDispatch.dispatchIrcMessageByConverter(irc, message);
        }
    }

    @Override
    public void dispatchIrcMessage(Map<String, String> liveMsg) {
        if (mIrcDispatch != null) {
            if (!isBackgroud) {
                mIrcDispatch.dispatchIrcMessageMap(liveMsg);
            } else {
                mDLLogger.log2Debug("ircdispatch", UnifyLogUtil.buildMap("msg", "background=true"));
            }
        }
    }

    @Override
    public void dispatchBinaryMessage(BinaryMessage binaryMessage) {

        if (mBinaryMessageCallbacks != null) {
            // Callbacks are held in copy-on-write lists, so a callback may register or unregister
            // during this loop without breaking the iteration.
            for (BinaryMessageCallback messageCallback : mBinaryMessageCallbacks) {
                messageCallback.onBinaryMessage(binaryMessage);
            }
        }
    }

    @Override
    public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp roomUserListResp) {
        if (mRoomMessageCallbacks != null) {
            for (RoomMessageCallback messageCallback : mRoomMessageCallbacks) {
                messageCallback.onGetRoomUserListResponse(roomUserListResp);
            }
        }
    }

    @Override
    public int requestLiveData(List<String> irc, long[] mQueryIds) {
        if (mIrcController != null) {
            return mIrcController.requestLiveData(irc, mQueryIds);
        }
        // A result of -1 means no IRC controller exists yet; otherwise the controller's own result
        // is returned unchanged.
        return -1;
    }

    protected List<BinaryMessageCallback> mBinaryMessageCallbacks = new CopyOnWriteArrayList<>();

    protected List<RoomMessageCallback> mRoomMessageCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public List<BinaryMessageCallback> getBinaryCallbackList() {
        return mBinaryMessageCallbacks;
    }

    @Override
    public List<RoomMessageCallback> getRoomMessageCallback() {
        return mRoomMessageCallbacks;
    }

    @Override
    public void requestAllRoomData() {
        EnterConfigProxy enterConfigProxy = mDataStorage.getEnterConfig();
        if (enterConfigProxy == null) {
            return;
        }
        List<String> ircRooms = enterConfigProxy.getIrcRooms();
        if (ircRooms != null) {
            // Requests data for each configured room in turn; nothing is sent when the enter
            // config or the room list is missing, or before the controller exists.
            for (String room : ircRooms) {
                if (mIrcController != null) {
                    mIrcController.requestAllRoomData(room);
                }
            }
        }
    }

    @Override
    public void setIrcConnectedStatus(boolean connected) {
        if (mIrcDispatch != null) {
            mIrcDispatch.setIrcConnected(connected);
        }
    }

    @Override
    public Map<String, String> getIrcConverterMap() {
        return mIrcConverterMap;
    }

    @Override
    public ViewGroup getRootView() {
        return mLiveActivityProvider == null ? null : mLiveActivityProvider.getRootView();
    }

    @Override
    public IircControllerProvider getIrcControllerProvider() {
        return mIrcController;
    }

    @Override
    public synchronized RtcBridge getRtcBridge() {
        // The bridge is built at most once and then reused. The method lock on this and the
        // rtcLock monitor both guard it, so concurrent first calls cannot create two bridges.
        synchronized (rtcLock) {
            if (mRtcBridge == null) {
                mRtcBridge = new RtcBridge(getWeakRefContext().get(), this, statusCenter);
            }
        }
        return mRtcBridge;
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        // Resume and pause are forwarded only if the bridge was already created; these calls never
        // create it.
        if (mRtcBridge != null) {
            mRtcBridge.onResume();
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (mRtcBridge != null) {
            mRtcBridge.onPause();
        }
    }

    @Override
    protected void onLifecycleStop(LifecycleOwner owner) {
        super.onLifecycleStop(owner);
        // Background pausing is opt-in through the remote "disableBackgroundIrc" setting; when it
        // is anything other than "true", IRC keeps dispatching while stopped.
        if ("true".equals(PzcenterBll.getInstance().getConfigure("disableBackgroundIrc"))) {
            if (stopIrcRunnable == null) {
                // The runnable is created once and reused, so removeCallbacks in start and destroy
                // matches the same instance that was posted.
                stopIrcRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // After the 5000 ms delay the flag is set only if the app is still not in
                        // front, so a quick switch away and back does not pause dispatch.
                        if (!ActivityManager.getInstance().isFront()) {
                            isBackgroud = true;
                        }
                    }
                };
            }
            LiveMainHandler.postDelayed(stopIrcRunnable, 5000);
        }

    }

    @Override
    protected void onLifecycleStart(LifecycleOwner owner) {
        super.onLifecycleStart(owner);
        // Cancels a pending stop check so that a stop immediately followed by a start never marks
        // the app as background.
        if (stopIrcRunnable != null) {
            LiveMainHandler.removeCallbacks(stopIrcRunnable);
        }
        if (isBackgroud) {
            isBackgroud = false;
            // After a real background period, live data is re-requested with null arguments and
            // every room is refreshed to make up for messages dropped while paused.
            requestLiveData(null, null);
            requestAllRoomData();
        }
    }

    @Override
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        XesLog.dt(TAG, "onLifecycleDestroy");
        // Removes the pending check so the runnable cannot run after destruction.
        if (stopIrcRunnable != null) {
            LiveMainHandler.removeCallbacks(stopIrcRunnable);
        }
        onDestroy();
    }

    @Override
    public void doSeek(long seek, long total) {
        mCurrentPlaytime = seek;
        mPlayDuration = total;
        // Stores position and duration first, so active plugins reading getCurrentPlaytime during
        // the seek see the new values.
        mLivePluginManager.dispatchSeek2ActivePlugin(seek);
    }

    /**
     * 销毁
     */
    private void onDestroy() {
        // Order matters: the IRC controller is stopped before the dispatcher is destroyed, so no
        // message arrives at a dead dispatcher, and the routing and cache maps are nulled after
        // that.
        if (mIrcController != null) {
            mIrcController.onDestroy(getWeakRefContext().get());
        }
        if (mIrcDispatch != null) {
            mIrcDispatch.destroy();
        }

        if (mIrcTypeMap != null) {
            mIrcTypeMap.clear();
            mIrcTypeMap = null;
        }
        if (mCacheModuleMap != null) {
            mCacheModuleMap.clear();
            mCacheModuleMap = null;
        }
        // RTC teardown runs on a separate thread, so it does not block the caller and may still be
        // running while super.destroy proceeds.
        new Thread() {

            @Override
            public void run() {
                if (mRtcBridge != null) {
                    mRtcBridge.destroy();
                }
            }

        }.start();
        super.destroy();
    }

    @Override
    public Map<String, String> getCacheModuleMap() {
        // Built lazily on first call and cached; after destroy nulls it, the next call builds it
        // again.
        if (mCacheModuleMap == null) {
            mCacheModuleMap = createCacheModuleMap();
        }
        return mCacheModuleMap;
    }

    /**
     * 运行插件的初始化规则
     */
    @Override
    public boolean runInitGroundRules() {
        // Builds a new map on every call, even if one is cached. A null map returns false without
        // notifying anyone; otherwise the same map becomes both the cache and the init-module map
        // before callbacks and the init-module loop run.
        Map<String, String> map = createCacheModuleMap();
        mCacheModuleMap = map;
        if (mCacheModuleMap == null) {
            return false;
        }
        mInitModuleMap = map;
        if (mFrameworkRequestCallbacks != null) {
            for (FrameworkRequestCallback callback : mFrameworkRequestCallbacks) {
                callback.onInitModuleRequestSuccess();
            }
        }
        initModuleReqSuccessLoop();
        return true;
    }

    @Override
    public void registerConvertIrcKey(String srcKey, String newKey) {
        mIrcConverterMap.put(srcKey, newKey);

    }

    @Override
    public void doPlaying(long current, long total) {
        mCurrentPlaytime = current;
        mPlayDuration = total;
        // Fields are updated before the base class and the callbacks run, so listeners see the
        // current position; null callbacks in the list are skipped.
        super.doPlaying(current, total);
        synchronized (mPlayerTimeCallBack) {
            for (PlayerTimeCallBack playerTimeCallBack : mPlayerTimeCallBack) {
                if (playerTimeCallBack != null) {
                    playerTimeCallBack.onPlaying(current, total);
                }
            }
        }
    }

    @Override
    public void registerPlayerTimeCallback(PlayerTimeCallBack timeCallback) {
        mPlayerTimeCallBack.add(timeCallback);
    }

    @Override
    public void unRegisterPlayerTimeCallback(PlayerTimeCallBack timeCallback) {
        // The size check only skips the remove call on an empty list; removing a callback that was
        // never registered has no effect.
        if (mPlayerTimeCallBack.size() > 0) {
            mPlayerTimeCallBack.remove(timeCallback);
        }
    }

    @Override
    public long getCurrentPlaytime() {
        return mCurrentPlaytime;
    }

    @Override
    public long getPlayDuration() {
        return mPlayDuration;
    }

    //---------------------------------IplaybackVideoProvider------------------------------------------------
    @Override
    public IplaybackVideoProvider getPlaybackProvider() {
        return this;
    }

    @Override
    public void requestMetaData(int nodeId) {

    }

    @Override
    public List<MetaDataEvent> getCurrentMetaData(int time) {
        return null;
    }


}
