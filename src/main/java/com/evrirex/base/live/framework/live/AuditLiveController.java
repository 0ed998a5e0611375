/*
 * Runs an audit-mode live room: it builds the plugin list from JSON config, keeps an index of
 * which plugin classes handle each IRC message type, and connects the room's IRC channel once
 * module initialisation succeeds. Config loading fills mIrcTypeMap before initIrc creates
 * mIrcController and mIrcDispatch, and incoming text messages reach plugins through that
 * dispatcher while binary messages go to the registered callback list. The RTC bridge is created
 * lazily and follows the lifecycle's resume and pause. Destruction tears down IRC first and then
 * hands off to the base controller's destroy.
 */
package com.evrirex.base.live.framework.live;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewStub;

import androidx.lifecycle.LifecycleOwner;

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
import com.evrirex.base.live.framework.irc.interfaces.BinaryMessageCallback;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.irc.interfaces.RoomMessageCallback;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.controller.AuditLiveUIManager;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.entity.SurfaceTextureViewProxy;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfHelp;
import com.evrirex.base.live.framework.utils.PluginConfFactory;
import com.evrirex.base.live.rtc.RtcBridge;
import com.evrirex.base.live.rtc.server.TeamRtcServer;
import com.evrirex.base.liveframework.R;
import com.evrirex.common.irc.chat.IRCDefs;
import com.evrirex.common.irc.chat.IrcInitEntity;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuditLiveController extends BaseLiveController implements ILiveControllerProvider{
    private static final String TAG = "LiveController";
    /**
     * Maps each IRC message type to the plugin classes that handle it, sorted by descending
     * dispatch priority; null until config with at least one entry is parsed, and reset to null on
     * destroy.
     */
    protected Map<String, List<PluginClassInfo>> mIrcTypeMap;
    protected IrcDispatch mIrcDispatch;
    protected IrcController mIrcController;
    /**
     * Concurrent map keyed by tag, so lookups and puts may come from different threads; like any
     * ConcurrentHashMap it rejects null tags or servers with a NullPointerException.
     */
    protected Map<String, TeamRtcServer> mTeamServiceMap = new ConcurrentHashMap<>();
    protected RtcBridge mRtcBridge;
    /**
     * Dedicated monitor guarding the lazy creation of mRtcBridge.
     */
    private final byte[] rtcLock = new byte[0];
    /**
     * Exposed directly through getBinaryCallbackList, so callers register by adding to this list;
     * dispatch calls them in insertion order.
     */
    protected List<BinaryMessageCallback> mBinaryMessageCallbacks = new ArrayList<>();

    public AuditLiveController(ILiveActivityProvider liveActivityProvider) {
        super(liveActivityProvider);
        // Installs the audit-specific UI manager over the base controller's field after the base
        // constructor has finished.
        mUIManager = new AuditLiveUIManager(liveActivityProvider);
    }

    @Override
    public void onEnterReqSuccess(EnterEntity entity, boolean isPlayback) {
        super.onEnterReqSuccess(entity, isPlayback);
    }

    @Override
    public void onInitModuleReqSuccess(InitModuleEntity entity) {
        super.onInitModuleReqSuccess(entity);
        initIrc();
    }

    @Override
    protected List<PluginConfData> initPluginConfig(Context context, int livePattern) {
        List<PluginConfData> mPluginConfData;

        //公用
        List<PluginConfData> allConfData = PluginConfHelp.parsePluginConf(context, "audit_live/公共插件配置.json");

        // pattern-specific config, with the common modules it does not already define appended
        if ((mPluginConfData = PluginConfFactory.createPluginConfData(context, livePattern, "audit_live/")) != null) {
            // Modules from the common list whose id already appears in the pattern list are
            // dropped, so the pattern-specific definition wins.
            mPluginConfData.addAll(PluginConfHelp.removeRepeatModuleById(allConfData, mPluginConfData));
            allConfData = mPluginConfData;
        }

        mPluginConfData = allConfData;

        // Builds the IRC routing index as a side effect, so getIrcTypeMap matches whatever config
        // this call returns.
        buildIrcDataMap(mPluginConfData);

        return mPluginConfData;
    }

    /**
     * Inverts the per-plugin IRC type lists into a type-to-plugins index. For example, plugin A
     * with types [x, y] and plugin B with [x] give x→[A, B] and y→[A]. A null or empty list leaves
     * the previous mIrcTypeMap untouched. A type repeated in one plugin's list adds that plugin
     * twice.
     */
    private void buildIrcDataMap(List<PluginConfData> mPluginConfData) {
        if (mPluginConfData != null && mPluginConfData.size() > 0) {
            Map<String, List<PluginClassInfo>> ircTypeMap = new HashMap<>();
            for (PluginConfData confData : mPluginConfData) {
                List<String> ircTypes = confData.getIrcType();
                if (ircTypes != null) {
                    for (String type : ircTypes) {
                        List<PluginClassInfo> mPluginController = ircTypeMap.get(type);
                        if (mPluginController == null) {
                            mPluginController = new ArrayList<>();
                            mPluginController.add(new PluginClassInfo(confData.getClassName(), confData.getDispatchPriority()));
                            ircTypeMap.put(type, mPluginController);
                        } else {
                            mPluginController.add(new PluginClassInfo(confData.getClassName(), confData.getDispatchPriority()));
                        }
                    }
                }
            }
            // The map is fully built and sorted before being published to mIrcTypeMap, so readers
            // never see a half-filled index.
            sortIrcTypeMap(ircTypeMap);

            mIrcTypeMap = ircTypeMap;
        }
    }

    private void sortIrcTypeMap(Map<String, List<PluginClassInfo>> ircTypeMap) {
        // highest dispatch priority first
        for (String key : ircTypeMap.keySet()) {
            // Descending order: priorities 5 and 2 yield the priority-5 plugin first, so it is
            // dispatched to before lower ones.
            Collections.sort(ircTypeMap.get(key), (o1, o2) -> o2.getDispatchPriority() - o1.getDispatchPriority());
        }
    }

    @Override
    protected void loadSubView(int livePattern) {
        ViewStub viewStub = (ViewStub) mLiveActivityProvider
                .findViewById4Activity(R.id.live_root_viewstub);
        // The audit layout replaces the stub in the view tree; a ViewStub can be inflated only
        // once, so this runs once per activity view.
        viewStub.setLayoutResource(R.layout.layout_liveroom_audit);
        viewStub.inflate();
    }

    /**
     * Collects IRC credentials and room list from stored data, falling back to empty strings when
     * a source is missing, then creates and starts a new IrcController and a fresh IrcDispatch.
     * Both fields are overwritten on each call.
     */
    private void initIrc() {
        PlanInfoProxy planInfo = mDataStorage.getPlanInfo();
        EnterConfigProxy mEnterConfig = mDataStorage.getEnterConfig();
        CourseInfoProxy mCourseInfo = mDataStorage.getCourseInfo();
        String ircStuId = "";
        String appId = "";
        String appKey = "";
        String liveType = "";
        List<String> ircRooms = null;
        if ( mEnterConfig != null ) {
            // Rewrites the student IRC id prefix, e.g. "pt_123" becomes "p_123", before it is used
            // to log in.
            ircStuId = mEnterConfig.getStuIrcId().replace("pt_","p_");
            appId = mEnterConfig.getAppId();
            appKey = mEnterConfig.getAppKey();
            liveType = planInfo != null ? planInfo.getLiveTypeId() : "";
            ircRooms = mEnterConfig.getIrcRooms();
        }

        String ircPlanI = "";
        if (planInfo != null) {
            ircPlanI = planInfo.getId();
        }

        IrcInitEntity entity = new IrcInitEntity(ircStuId, ircPlanI, liveType, appId, appKey, ircRooms);
        // Empty string when no course info is stored; otherwise the numeric class id as text.
        entity.setClassId(mCourseInfo != null ? String.valueOf(mCourseInfo.getClassId()) : "");

        if(mDataStorage.getUserInfo()!=null && mDataStorage.getUserInfo().getPsim()!=null) {
            entity.setPsimId(mDataStorage.getUserInfo().getPsim().getPsId());
            entity.setPsimKey(mDataStorage.getUserInfo().getPsim().getPsPwd());
        }
        if (mEnterConfig != null) {
            // An IRC switch value of exactly 1 sets alluser to false; any other value, including
            // 0, sets it to true.
            entity.setAlluser((mEnterConfig.getIrcSwitch() == 1) ? false : true);
        }
        mIrcController = new IrcController(getWeakRefContext().get(), this, entity);
        mIrcController.initController();

        mIrcDispatch = new IrcDispatch(this);
    }

    /**
     * Shuts down the current IRC controller before initIrc builds a replacement, so the old
     * connection is released first.
     */
    public void reInitIrc() {
        if ( mIrcController != null ) {
            mIrcController.onDestroy(getWeakRefContext().get());
        }
        initIrc();
    }

    @Override
    public Map<String, List<PluginClassInfo>> getIrcTypeMap() {
        return mIrcTypeMap;
    }

    @Override
    public int requestLiveData(List<String> keys, long[] requestId) {
        // Forwards the request when IRC is initialised; the return value is -1 in every case.
        if ( mIrcController != null ) {
            mIrcController.requestLiveData(keys, requestId);
        }
        return -1;
    }

    @Override
    public void dispatchIrcMessage(String ircType, String ircMessage, String from) {
        // Messages arriving before initIrc has run are silently dropped because the dispatcher
        // does not exist yet.
        if ( mIrcDispatch != null ) {
            mIrcDispatch.dispatchIrcMessage(ircType, ircMessage, from);
        }
    }

    @Override
    public void dispatchIrcMessageByConverter(String key, String msg) {

    }

    @Override
    public Map<String, String> getCacheModuleMap() {
        return null;
    }

    @Override
    public List<MetaDataEvent> getCurrentMetaData(int currentPlayTime) {
        return null;
    }

    @Override
    public void requestMetaData(int backVideoType) {

    }

    @Override
    public SurfaceTextureViewProxy getSurfaceTextureViewProxy(@LiveRegionType String regionType, long playerId, int isMirror, boolean isRtc) {
        // Builds a new proxy per call, bound to the current live pattern and the activity context.
        return new SurfaceTextureViewProxy(mLiveActivityProvider.getContext(), getPattern(), regionType, playerId, isMirror, isRtc);
    }

    @Override
    public RectF getTeacherMainRect(String regionType) {
        return super.getTeacherMainRect(regionType);
    }

    @Override
    public void registerConvertIrcKey(String srcKey, String newKey) {

    }

    @Override
    public Map<String, String> getIrcConverterMap() {
        return null;
    }

    @Override
    public void increasePriority(BaseLivePluginDriver pluginDriver, String ircKey) {

    }

    @Override
    public void restorePriority(String ircKey) {

    }

    @Override
    public LiveRoomData getLiveRoomData() {
        return mLiveActivityProvider.getLiveRoomData();
    }

    @Override
    public void dispatchIrcMessage(Map<String, String> msgmap) {
        // Map form of dispatch; as with the single-message form, it does nothing until initIrc has
        // created the dispatcher.
        if ( mIrcDispatch != null ) {
            mIrcDispatch.dispatchIrcMessageMap(msgmap);
        }
    }

    @Override
    public void dispatchBinaryMessage(BinaryMessage msg) {
        // Each callback receives the same message object in list order; an exception thrown by one
        // stops delivery to the rest.
        if ( mBinaryMessageCallbacks != null ) {
            for ( BinaryMessageCallback m : mBinaryMessageCallbacks ) {
                m.onBinaryMessage(msg);
            }
        }
    }

    @Override
    public List<BinaryMessageCallback> getBinaryCallbackList() {
        return mBinaryMessageCallbacks;
    }

    @Override
    public void requestAllRoomData() {
        // Issues one full-data request per configured IRC room; with no enter config, no room list
        // or no controller, nothing is requested.
        EnterConfigProxy enterConfig = mDataStorage.getEnterConfig();
        if (enterConfig != null) {
            List<String> roomList = enterConfig.getIrcRooms();
            if (roomList != null) {
                for (String room : roomList) {
                    if ( mIrcController != null ) {
                        mIrcController.requestAllRoomData(room);
                    }
                }
            }
        }
    }

    @Override
    public void setIrcConnectedStatus(boolean isConnected) {
        if ( mIrcDispatch != null ) {
            // Lets the dispatcher know the connection state; ignored before IRC is initialised.
            mIrcDispatch.setIrcConnected(isConnected);
        }
    }

    @Override
    public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp response) {

    }

    @Override
    public IircControllerProvider getIrcControllerProvider() {
        // Null until initIrc has run.
        return mIrcController;
    }

    @Override
    public List<RoomMessageCallback> getRoomMessageCallback() {
        return null;
    }

    /**
     * Creates the bridge on first call with the current context and status center, then returns
     * the same instance; the method monitor and rtcLock both guard the check-then-create step.
     */
    @Override
    public synchronized RtcBridge getRtcBridge() {
        synchronized (rtcLock) {
            if (mRtcBridge == null) {
                mRtcBridge = new RtcBridge(getWeakRefContext().get(), this, statusCenter);
            }
        }
        return mRtcBridge;
    }

    @Override
    public IplaybackVideoProvider getPlaybackProvider() {
        // Live audit rooms have no playback provider, so this always throws
        // IllegalArgumentException.
        throw new IllegalArgumentException("回放才能调用");
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        // Forwarded only when the bridge has already been created through getRtcBridge; otherwise
        // there is nothing to resume.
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
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        XesLog.dt(TAG, "onLifecycleDestroy");
        onDestroy();
    }

    /**
     * Order matters: the IRC controller stops first so no new messages arrive, then the dispatcher
     * is destroyed and the routing index cleared, and only then does the base controller tear down
     * shared state.
     */
    private void onDestroy() {
        if ( mIrcController != null ) {
            mIrcController.onDestroy(getWeakRefContext().get());
        }
        if ( mIrcDispatch != null ) {
            mIrcDispatch.destroy();
        }
        if ( mIrcTypeMap != null ) {
            mIrcTypeMap.clear();
            mIrcTypeMap = null;
        }
        super.destroy();
    }

    @Override
    public TeamRtcServer getTagTeamRtcServer(String tag) {
        // Returns null for a tag that has never been set.
        return mTeamServiceMap.get(tag);
    }

    @Override
    public void setTagTeamRtcServer(String tag, TeamRtcServer teamRtcServer) {
        // Replaces any server already stored under the same tag.
        mTeamServiceMap.put(tag, teamRtcServer);
    }

}
