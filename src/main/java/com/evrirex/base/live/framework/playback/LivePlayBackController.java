/*
 * Runs a recorded-class playback session by building the plugin set, fetching timed metadata
 * events, and passing player time updates on to a metadata dispatcher and to registered time
 * callbacks. initPluginConfig merges common, chat and pattern plugin configurations, then indexes
 * which plugin classes declare each metadata key. requestMetaData fetches and normalizes the
 * events and stores them through onMetaDataSuccess. doPlaying and doSeek record position and
 * duration and call MetaDataDispatch, which reads the key map and event list back through the
 * MetaProvider getters. Playback-unsupported RTC and IRC capabilities either throw
 * IllegalArgumentException or do nothing, and destroy releases the shared state.
 */
package com.evrirex.base.live.framework.playback;

import android.content.Context;
import android.graphics.RectF;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.MetaDataEntity;
import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.interfaces.ILiveBackControllerProvider;
import com.evrirex.base.live.framework.interfaces.IplaybackVideoProvider;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.live.bean.LiveRegionType;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.base.live.framework.live.entity.SurfaceTextureViewProxy;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.playback.metadata.MetaDataDispatch;
import com.evrirex.base.live.framework.playback.metadata.MetaProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfHelp;
import com.evrirex.base.live.framework.utils.PluginConfFactory;
import com.evrirex.base.live.rtc.RtcBridge;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.server.TeamRtcServer;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description:录播控制器
 *
 * <p>
 * classModule:录播控制器
 */
public class LivePlayBackController extends BaseLiveController implements ILiveBackControllerProvider, IplaybackVideoProvider, MetaProvider {
    private static final String TAG = "LivePlayBackController";
    /**
     * Events from the last non-null metadata response; null before the first response and after
     * destroy.
     */
    protected List<MetaDataEvent> mMetaDataEventList;
    /**
     * Maps each metadata key to the plugin classes whose configuration lists that key; replaced as
     * a whole by buildMetaDataMap.
     */
    protected Map<String, List<PluginClassInfo>> mMetaDataMap;
    /**
     * Synchronized list, so any iteration must hold its lock, as doPlaying and doSeiCurrent do.
     */
    protected final List<PlayerTimeCallBack> mPlayerTimeCallBack = Collections.synchronizedList(new ArrayList<PlayerTimeCallBack>());
    /**
     * 当前播放主流时间
     */
    private long mCurrentPlaytime = 0;
    /**
     * Duration last reported by doPlaying or doSeek, in the same units the player passes in.
     */
    private long mPlayDuration = 0;
    /**
     * Dispatcher that routes metadata for the current position; set to null in destroy, and every
     * caller checks for null first.
     */
    protected MetaDataDispatch mMetaDataDispatch;

    public LivePlayBackController(ILiveActivityProvider liveActivityProvider) {
        super(liveActivityProvider);
        // This controller is passed for both constructor arguments, so the dispatcher works
        // against this object's own map, event list and mode.
        this.mMetaDataDispatch = new MetaDataDispatch(this, this);
    }

    @Override
    public void onEnterReqSuccess(EnterEntity enterEntity, boolean isGetConfigSuccess) {
        super.onEnterReqSuccess(enterEntity, isGetConfigSuccess);
    }

    @Override
    protected List<PluginConfData> initPluginConfig(Context context, int pattern) {
        /**
         * 包含模块插件
         */
        List<PluginConfData> commonPattern = PluginConfHelp.parsePluginConf(context, "playback/回放公共插件配置.json");
        // Common plugins are loaded from a fixed asset path and merged in last, so
        // pattern-specific entries are appended to first.
        List<PluginConfData> targetPattern;
        // In unify mode the pattern comes from data storage and the parameter is ignored; only
        // unify patterns 10001 and 10002 also pull in a chat configuration, for patterns 38 and
        // 11.
        if (isUnifyPlayBack()) {
            targetPattern = PluginConfFactory.createPluginConfData(context, mDataStorage.getUnifyPattern(), "playback/");
            List<PluginConfData> chatPattern = null;
            if (mDataStorage.getUnifyPattern() == 10001) {
                chatPattern = PluginConfFactory.createPluginConfData(context, 38, "playback/");
            } else if (mDataStorage.getUnifyPattern() == 10002) {
                chatPattern = PluginConfFactory.createPluginConfData(context, 11, "playback/");
            }
            if (chatPattern != null) {
                // Each earlier list is filtered against the later one by module id before it is
                // appended, so common entries go into chat, and that combined chat list then goes
                // into the target list.
                chatPattern.addAll(PluginConfHelp.removeRepeatModuleById(commonPattern, chatPattern));
                targetPattern.addAll(PluginConfHelp.removeRepeatModuleById(chatPattern, targetPattern));
            } else {
                // Reached for any other unify pattern, where chatPattern stays null and only the
                // common plugins are merged.
                targetPattern.addAll(PluginConfHelp.removeRepeatModuleById(commonPattern, targetPattern));
            }
        } else {
            targetPattern = PluginConfFactory.createPluginConfData(context, pattern, "playback/");
            targetPattern.addAll(PluginConfHelp.removeRepeatModuleById(commonPattern, targetPattern));
        }

        // The key map is built from the fully merged list so common and chat plugins can also
        // receive metadata.
        buildMetaDataMap(targetPattern);
        return targetPattern;
    }

    @Override
    public void onMetaDataSuccess(MetaDataEntity metaDataEntity) {
        // A null entity is ignored: the previous event list stays and the base handler is not
        // called.
        if (null != metaDataEntity) {
            // The list is stored before the base handler runs, so it is already in place for
            // anything that handler triggers.
            mMetaDataEventList = metaDataEntity.getEvent();
            super.onMetaDataSuccess(metaDataEntity);
        }
    }

    @Override
    protected void loadPluginWitchEnterReqSuccess() {
        // A videomode of "1" selects in-class; any other value, including null, selects
        // in-training. The mode is set before the base class loads plugins.
        mDataStorage.getRoomData().setPlaybackVideoMode(mLiveActivityProvider.getLiveRoomData().getVideomode());
        if ("1".equals(mLiveActivityProvider.getLiveRoomData().getVideomode())) {
            changeMode("in-class");
        } else {
            changeMode("in-training");
        }
        super.loadPluginWitchEnterReqSuccess();

    }

    /**
     * 建立meta事件类名的关联
     */
    private void buildMetaDataMap(List<PluginConfData> mPluginConfData) {
        // A null or empty list leaves the previous map in place, which may still be null.
        if (null != mPluginConfData && mPluginConfData.size() > 0) {
            // The local map shadows the field and is only assigned at the end, so the field is
            // never seen half-built. For example, plugin A with keys [x, y] and plugin B with key
            // [x] yield {x: [A, B], y: [A]}.
            Map<String, List<PluginClassInfo>> mMetaDataMap = new HashMap<>();
            for (PluginConfData pluginConfData : mPluginConfData) {
                List<String> metaKeys = pluginConfData.getMetaDataKey();
                if (null != metaKeys) {
                    for (String key : metaKeys) {
                        List<PluginClassInfo> metaDataKeyInfoList = mMetaDataMap.get(key);
                        if (null == metaDataKeyInfoList) {
                            List<PluginClassInfo> metaDataKeyClassRelationList = new ArrayList<>();
                            metaDataKeyClassRelationList.add(new PluginClassInfo(pluginConfData.getClassName(), 0));
                            mMetaDataMap.put(key, metaDataKeyClassRelationList);
                        } else {
                            metaDataKeyInfoList.add(new PluginClassInfo(pluginConfData.getClassName(), 0));
                        }
                    }
                }


            }
            this.mMetaDataMap = mMetaDataMap;
        }
    }

    /**
     * 获取metaData事件的类名关联关系
     */
    @Override
    public Map<String, List<PluginClassInfo>> getMetaDataMap() {
        // May return null before the plugin configuration is built or after destroy.
        return mMetaDataMap;
    }

    @Override
    public List<MetaDataEvent> getMetaDataList() {
        return mMetaDataEventList;
    }

    @Override
    public void requestMetaData(int backVideoType) {
        // Without a URL configuration the request is sent with an empty URL.
        LiveRoomData liveRoomData = mLiveActivityProvider.getLiveRoomData();
        String metadataUrl;
        UrlConfig urls = getDataStorage().getUrls();
        if (null != urls) {
            metadataUrl = urls.getGetMetadataUrl();
        } else {
            metadataUrl = "";
        }
        // The plan id goes through Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before any request is made.
        mLiveActivityProvider.getViewModel().getEventsData(metadataUrl, Integer.parseInt(liveRoomData.getPlanId()),
                liveRoomData.getBizId(), backVideoType, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONArray array = ((JSONObject) responseEntity.getJsonObject()).getJSONArray("event");
                        // Any "properties" value that optString reads as "null" (JSON null or that
                        // literal string) becomes an empty object in place. The response object is
                        // then serialized for Gson, so the edit must come first.
                        for (int i = array.length() - 1; i >= 0; i--) {
                            JSONObject jsEvent = array.getJSONObject(i);
                            String properties = jsEvent.optString("properties");
                            if ("null".equals(properties)) {
                                jsEvent.put("properties", new JSONObject());
                            }
                        }
                        MetaDataEntity metaDataEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), MetaDataEntity.class);
                        // A missing event array becomes an empty list, so later readers get a list
                        // instead of null.
                        if (null == metaDataEntity.getEvent()) {
                            metaDataEntity.setEvent(new ArrayList<MetaDataEvent>());
                        }
                        // Debug builds only: for events of ircType 110 or 106, logs the gap since
                        // the previous such event, for example begin 8000 after an end of 5000
                        // logs time=3000.
                        if (AppConfig.DEBUG) {
                            List<MetaDataEvent> metaDataEvents = metaDataEntity.getEvent();
                            MetaDataEvent lastMissEvent = null;
                            for (int i = 0; i < metaDataEvents.size(); i++) {
                                MetaDataEvent metaDataEvent = metaDataEvents.get(i);
                                if (metaDataEvent.getIrcType() == 110 || metaDataEvent.getIrcType() == 106) {
                                    if (lastMissEvent != null) {
                                        XesLog.dt(TAG, "requestMetaData:begin=" + metaDataEvent.getBeginTime() + ",time=" + (metaDataEvent.getBeginTime() - lastMissEvent.getEndTime()));
                                    }
                                    lastMissEvent = metaDataEvent;
                                }
                            }
                        }
                        // The qualified call runs the controller's own onMetaDataSuccess, which
                        // stores the events.
                        LivePlayBackController.this.onMetaDataSuccess(metaDataEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // Besides the base handling, the server's error message is sent as a
                        // warning log under a fixed key.
                        UmsAgentManager.warningLog("livenew_getmetadata_fail", responseEntity.getErrorMsg());
                    }
                });
    }

    @Override
    public List<MetaDataEvent> getCurrentMetaData(int currentTime) {
        // Returns null once destroy has cleared the dispatcher.
        if (null != mMetaDataDispatch) {
            return mMetaDataDispatch.findCurrentTimeMetaDataEvents(currentTime, getMetaDataList());
        } else {
            return null;
        }
    }

    @Override
    public SurfaceTextureViewProxy getSurfaceTextureViewProxy(@LiveRegionType String liveRegionType, long playerId, int isMirror, boolean isRtc) {
        // A new proxy is built on every call, using the current pattern.
        return new SurfaceTextureViewProxy(mLiveActivityProvider.getContext(), getPattern(), liveRegionType, playerId, isMirror, isRtc);
    }

    @Override
    public RectF getTeacherMainRect(@LiveRegionType String liveRegionType) {
        return super.getTeacherMainRect(liveRegionType);
    }

    @Override
    public LiveRoomData getLiveRoomData() {
        return mLiveActivityProvider.getLiveRoomData();
    }

    @Override
    public TeamRtcServer getTagTeamRtcServer(String liveRegionType) {
        // Playback has no RTC server, so callers must not ask for one.
        throw new IllegalArgumentException("回放暂时不支持irc，不允许调用rtc的能力");
    }

    @Override
    public void setTagTeamRtcServer(String liveRegionType, TeamRtcServer teamRtcServer) {
        throw new IllegalArgumentException("回放暂时不支持irc，不允许调用rtc的能力");
    }

    @Override
    public IircControllerProvider getIrcControllerProvider() {
        throw new IllegalArgumentException("回放没有初始化irc，不允许调用irc 的能力");
    }

    @Override
    public RtcBridge getRtcBridge() {
        throw new IllegalArgumentException("回放暂时不支持rtc，不允许调用rtc的能力");
    }

    @Override
    public <T extends UserRTCStatus> T getUserStatus(String liveRegionType, long userId, Class<T> cls) {
        // The base status is always marked joined and is dereferenced directly, so the base must
        // not return null.
        T status = super.getUserStatus(liveRegionType, userId, cls);
        status.setJoined(true);
        if (status instanceof GroupClassUserRtcStatus) {
            GroupClassUserRtcStatus tempStatus = (GroupClassUserRtcStatus) status;
            // A missing honor record is filled in from the local user's profile and flagged as me,
            // not a teacher; the sticker state resets to 0 only in this case. The user id is cast
            // to int.
            if (tempStatus.getGroupHonorStudent() == null) {
                GroupHonorStudent groupHonorStudent = new GroupHonorStudent("LivePlayBackController:getUserStatus");
                groupHonorStudent.setStuId((int) userId);
                UserInfoProxy userInfoProxy = getDataStorage().getUserInfo();
                groupHonorStudent.setStuName(userInfoProxy.getShowName());
                groupHonorStudent.setEnName(userInfoProxy.getEnglishName());
                groupHonorStudent.setIconUrl(userInfoProxy.getAvatar());
                groupHonorStudent.setMe(true);
                groupHonorStudent.setTeacher(false);
                tempStatus.setGroupHonorStudent(groupHonorStudent);
                status.setUserStickerState(0);
            }
        }
        return status;
    }

    @Override
    public void doPlaying(long position, long duration) {
        // Position is stored before dispatching, so getCurrentPlaytime already returns it inside
        // callbacks.
        this.mCurrentPlaytime = position;
        mPlayDuration = duration;
        if (null != mMetaDataDispatch) {
            mMetaDataDispatch.dispatchMetaData(false, position, duration);
        }
        // Holding the list lock keeps concurrent register or unregister calls from breaking the
        // loop, and callbacks run while the lock is held. Null entries are skipped.
        synchronized (mPlayerTimeCallBack) {
            for (PlayerTimeCallBack playerTimeCallBack : mPlayerTimeCallBack) {
                if (null != playerTimeCallBack) {
                    playerTimeCallBack.onPlaying(position, duration);
                }
            }
        }
    }

    @Override
    public void doSeek(long position, long duration) {
        this.mCurrentPlaytime = position;
        mPlayDuration = duration;


        // On seek, active plugins are told first and then the dispatcher with true; time callbacks
        // are not notified.
        mLivePluginManager.dispatchSeek2ActivePlugin(position);
        if (null != mMetaDataDispatch) {
            mMetaDataDispatch.dispatchMetaData(true, position, duration);
        }
    }

    @Override
    public void doSeiCurrent(long seiLast) {
        // The SEI value goes only to time callbacks, not to the metadata dispatcher.
        synchronized (mPlayerTimeCallBack) {
            for (PlayerTimeCallBack playerTimeCallBack : mPlayerTimeCallBack) {
                if (null != playerTimeCallBack) {
                    playerTimeCallBack.onSeiCurrent(seiLast);
                }
            }
        }
    }

    @Override
    public void changeMode(String mode) {
        // An empty mode is ignored entirely; otherwise it is stored on the room data when present,
        // then sent to the dispatcher.
        if (!XesStringUtils.isEmpty(mode)) {
            if (mDataStorage != null) {
                if (mDataStorage.getRoomData() != null) {
                    mDataStorage.getRoomData().setMode(mode);
                }
            }

            if (null != mMetaDataDispatch) {
                mMetaDataDispatch.dispatchChangeMode(mode);
            }
        }
    }

    @Override
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        super.onLifecycleDestroy(owner);
        // Own cleanup runs after the base lifecycle handling.
        destroy();
    }

    @Override
    protected void destroy() {
        // Collections are cleared and then nulled, so getters return null afterwards.
        if (null != mMetaDataMap) {
            mMetaDataMap.clear();
            mMetaDataMap = null;
        }
        if (null != mMetaDataEventList) {
            mMetaDataEventList.clear();
            mMetaDataEventList = null;
        }
        mPlayerTimeCallBack.clear();
        // With the dispatcher null, later doPlaying, doSeek, changeMode and getCurrentMetaData
        // calls skip dispatching.
        mMetaDataDispatch = null;
        super.destroy();
    }


    @Override
    public void registerPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack) {
        // There is no duplicate check, so a callback registered twice is notified twice per
        // update.
        mPlayerTimeCallBack.add(playerTimeCallBack);
    }

    @Override
    public void unRegisterPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack) {
        if (mPlayerTimeCallBack.size() > 0) {
            // remove takes out one occurrence, so a callback added twice needs two unregister
            // calls.
            mPlayerTimeCallBack.remove(playerTimeCallBack);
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

    @Override
    public IplaybackVideoProvider getPlaybackProvider() {
        // The controller itself acts as the playback video provider.
        return this;
    }

    /**
     * irc方法
     */
    @Override
    public void registerConvertIrcKey(String srcKey, String distKey) {
        // Key conversion is unsupported in playback and always throws.
        throw new IllegalArgumentException("回放暂时不支持irc，不允许调用rtc的能力");
    }

    @Override
    public void dispatchIrcMessageByConverter(String srcIrcType, String originMessage) {

    }

    @Override
    public void dispatchIrcMessage(String ircType, String ircMessage, String srcModuleName) {
    }

    @Override
    public void increasePriority(BaseLivePluginDriver pluginDriver, String pluginKey) {

    }

    @Override
    public void restorePriority(String pluginKey) {

    }

    @Override
    public Map<String, String> getCacheModuleMap() {
        // Returns null, so callers must handle a missing module map.
        return null;
    }
}
