/*
 * Drives the recorded-playback classroom: it assembles the plugin configuration, maps metadata
 * keys to the plugins that want them, fetches metadata events over HTTP and hands them to a
 * MetaDataDispatch built on this controller. Player callbacks (playing, seek, SEI, accurate pause)
 * update the stored position and are forwarded to the dispatcher, to registered time callbacks and
 * to active plugins. On a section switch it rebuilds a per-section metadata cache and the list of
 * accurate-pause times that isNeedDispatch uses to skip duplicate dispatches. The live-only IRC
 * and RTC capabilities either throw or do nothing. After destroy the metadata map, event list and
 * dispatcher are null, and the dispatcher null-checks keep later player callbacks from
 * dispatching.
 */
package com.evrirex.parentsmeeting.modules.liverecord.playback;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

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
import com.evrirex.base.live.framework.live.entity.ChaptersEntity;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.live.entity.SurfaceTextureViewProxy;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.playback.metadata.MetaDataDispatch;
import com.evrirex.base.live.framework.playback.metadata.MetaProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfHelp;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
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
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.danmu.DanmuBridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放的控制器
 */
public class LiveRecordPlayBackController extends BaseLiveController implements ILiveBackControllerProvider, IplaybackVideoProvider, MetaProvider, IPluginAction {
    /**
     * Used as the log tag, as the label prefix of the GroupHonorStudent built in getUserStatus and
     * as the tag for log2Huatuo.
     */
    private static final String TAG = "LivePlayBackController";
    /**
     * 需要等待跳转到精确暂停的时间点
     */
    private List<Long> accuratePausePosition = new ArrayList<>();
    /**
     * metadata
     */
    protected List<MetaDataEvent> mMetaDataEventList;
    /**
     * 需分发到各个插件的metadata 的map
     */
    protected Map<String, List<PluginClassInfo>> mMetaDataMap;
    /**
     * Keyed by section id and filled lazily by changeSections for the current chapter only;
     * changeChapters clears it so the next section switch rebuilds it.
     */
    protected Map<String, MetaDataEntity> allMetaDataEventMap = new HashMap<>();
    /**
     * 卡片请求,并分发的模块
     */
    protected MetaDataDispatch mMetaDataDispatch = new MetaDataDispatch(this, this);
    /**
     * 回调当前时间和总时间
     */
    protected final List<PlayerTimeCallBack> mPlayerTimeCallBack = Collections.synchronizedList(new ArrayList<PlayerTimeCallBack>());
    /**
     * 当前播放的时间
     */
    private long mCurrentPlaytime = 0;
    /**
     * 总共的播放时间
     */
    private long mPlayDuration = 0;

    /**
     * Registers itself as a plugin action handler under getActionName, "sections_business", which
     * destroy unregisters by the same name.
     */
    public LiveRecordPlayBackController(ILiveActivityProvider parentView) {
        super(parentView);
        registerPluginAction(this);
    }

    /**
     * 当进入教室数据请求成功时
     *
     * @param liveRoomData
     */
    @Override
    public void onEnterReqSuccess(EnterEntity liveRoomData, boolean fromInteraction) {
        // The chapter id goes through Integer.valueOf, so a non-empty value that is not an integer
        // throws NumberFormatException; empty ids leave the stored values untouched.
        super.onEnterReqSuccess(liveRoomData, fromInteraction);
        if (mLiveActivityProvider.getLiveRoomData() != null) {
            if (!TextUtils.isEmpty(mLiveActivityProvider.getLiveRoomData().getChapterLogicId())) {
                mDataStorage.setChapterLogicId(Integer.valueOf(mLiveActivityProvider.getLiveRoomData().getChapterLogicId()));
            }
            if (!TextUtils.isEmpty(mLiveActivityProvider.getLiveRoomData().getSectionLogicId())) {
                mDataStorage.setSectionLogicId(mLiveActivityProvider.getLiveRoomData().getSectionLogicId());
            }
            // The drama id comes from the entry response rather than the room data, but it is
            // still only set when room data exists.
            if (liveRoomData != null && liveRoomData.getDramaInfo() != null) {
                mDataStorage.setDramaId(liveRoomData.getDramaInfo().getDramaId());
            }
        }
    }

    /**
     * 回放的插件配置
     *
     * @param bizId
     * @return
     */
    @Override
    protected List<PluginConfData> initPluginConfig(Context context, int bizId) {
        // The shared playback configuration and the business configuration chosen by bizId are
        // both read from the playback/ folder.
        List<PluginConfData> commonConfData = PluginConfHelp.parsePluginConf(context, "playback/回放公共插件配置.json");
        List<PluginConfData> bizDataList = PluginConfFactory.createPluginConfData(context, bizId, "playback/");
        //业务模块替换掉公共模块,同类型只要业务模块
        List<PluginConfData> optimizationData = PluginConfHelp.removeRepeatModuleById(commonConfData, bizDataList);
        // The merged list holds the business entries first, followed by the common entries that
        // removeRepeatModuleById kept.
        bizDataList.addAll(optimizationData);
        // The metadata map is built from the merged list before it is returned, so getMetaDataMap
        // covers business and common plugins alike.
        buildMetaDataMap(bizDataList);
        return bizDataList;
    }

    /**
     * @param metaDataEntity 当请求到metaData时
     */
    @Override
    public void onMetaDataSuccess(MetaDataEntity metaDataEntity) {
        // A null entity is ignored, and the previous event list stays in place; the list is stored
        // before super runs so anything it triggers sees the new events through getMetaDataList.
        if (metaDataEntity != null) {
            mMetaDataEventList = metaDataEntity.getEvent();
            super.onMetaDataSuccess(metaDataEntity);
        }
    }

    /**
     * 进教室请求完成，开始加载插件
     */
    @Override
    protected void loadPluginWitchEnterReqSuccess() {
        // A videomode of "1" selects in-class, and any other value, null included, selects
        // in-training; the mode is set before super loads the plugins. Room data is assumed
        // non-null here.
        mDataStorage.getRoomData().setPlaybackVideoMode(mLiveActivityProvider.getLiveRoomData().getVideomode());
        if ("1".equals(mLiveActivityProvider.getLiveRoomData().getVideomode())) {
            changeMode("in-class");
        } else {
            changeMode("in-training");
        }
        super.loadPluginWitchEnterReqSuccess();
    }

    /**
     * 建立插件和metaData的关系
     *
     * @param mPluginConfData 插件配置集合
     */
    private void buildMetaDataMap(List<PluginConfData> mPluginConfData) {
        // Null or empty input returns early and leaves any earlier mMetaDataMap, possibly null, in
        // place.
        if (mPluginConfData == null || mPluginConfData.size() <= 0)
            return;
        //key =metaDataKey
        //value = 插件的完全限定名
        Map<String, List<PluginClassInfo>> metaDataToPlugin = new HashMap<>();

        // Inverts the configs: if plugin A lists keys x and y and plugin B lists x, the map
        // becomes x to [A, B] and y to [A], each entry with priority 0. A key repeated within one
        // plugin adds that plugin twice.
        for (PluginConfData pluginConfData : mPluginConfData) {
            //插件关注的元数据的keys
            List<String> metaDataKeyList = pluginConfData.getMetaDataKey();
            if (metaDataKeyList != null) {
                for (String metaDataKey : metaDataKeyList) {
                    List<PluginClassInfo> eventList = metaDataToPlugin.get(metaDataKey);
                    if (eventList == null) {
                        eventList = new ArrayList<>();
                        eventList.add(new PluginClassInfo(pluginConfData.getClassName(), 0));
                        metaDataToPlugin.put(metaDataKey, eventList);
                    } else {
                        eventList.add(new PluginClassInfo(pluginConfData.getClassName(), 0));
                    }
                }
            }
        }
        // The whole map is replaced rather than merged with the previous one.
        mMetaDataMap = metaDataToPlugin;
    }

    /**
     * @return 提供给 MetaDataDispatch 对象
     * 存放插件需要的metaData type 对应 包名+类的名字
     */
    @Override
    public Map<String, List<PluginClassInfo>> getMetaDataMap() {
        // Null until initPluginConfig has run with a non-empty list, and null again after destroy.
        return mMetaDataMap;
    }

    /**
     * @return metaData 返回metaData列表们
     */
    @Override
    public List<MetaDataEvent> getMetaDataList() {
        // Null until metadata arrives or a type-1 section switch creates the list, and null again
        // after destroy.
        return mMetaDataEventList;
    }

    /**
     * 请求metaData 数据
     */
    @Override
    public void requestMetaData(int type) {
        // A missing URL config sends an empty URL; planId is parsed with Integer.parseInt, so a
        // non-numeric plan id throws before the request is made.
        LiveRoomData liveRoomData = mLiveActivityProvider.getLiveRoomData();
        UrlConfig urlConfig = getDataStorage().getUrls();
        String getMetadataUrl = "";
        if (urlConfig != null) {
            getMetadataUrl = urlConfig.getGetMetadataUrl();
        }

        mLiveActivityProvider.getViewModel().getEventsData(getMetadataUrl, Integer.parseInt(liveRoomData.getPlanId()), liveRoomData.getBizId(), type, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObj = (JSONObject) responseEntity.getJsonObject();
                JSONArray eventArr = jsonObj.getJSONArray("event");
                // Each event whose properties reads as "null", either a JSON null or the literal
                // string, gets an empty object so Gson parses an object there; the loop direction
                // does not affect the result.
                for (int i = eventArr.length() - 1; i >= 0; i--) {
                    JSONObject event = eventArr.getJSONObject(i);
                    if ("null".equals(event.optString("properties"))) {
                        event.put("properties", new JSONObject());
                    }
                }
                MetaDataEntity metaData = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), MetaDataEntity.class);
                // A response without events gets an empty list, so onMetaDataSuccess always stores
                // a non-null list from this path.
                if (metaData.getEvent() == null) {
                    metaData.setEvent(new ArrayList<MetaDataEvent>());
                }
                // Debug-only logging of gaps between consecutive events of ircType 110 or 106: a
                // previous end of 100 and a current begin of 130 logs time=30.
                if (AppConfig.DEBUG) {
                    List<MetaDataEvent> event = metaData.getEvent();
                    MetaDataEvent pre = null;
                    for (int i = 0; i < event.size(); i++) {
                        MetaDataEvent metaDataEvent = event.get(i);
                        if ((metaDataEvent.getIrcType() == 110 || metaDataEvent.getIrcType() == 106)) {
                            if (pre != null) {
                                XesLog.dt(TAG, "requestMetaData:begin=" + metaDataEvent.getBeginTime() + ",time=" + (metaDataEvent.getBeginTime() - pre.getEndTime()));
                            }
                            pre = metaDataEvent;
                        }
                    }
                }
                // Qualified with the outer class so the controller's onMetaDataSuccess is called
                // rather than a member of the anonymous callback.
                LiveRecordPlayBackController.this.onMetaDataSuccess(metaData);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Only the error path records a warning with the server message; the failure path
                // just defers to the base callback.
                super.onPmError(responseEntity);
                UmsAgentManager.warningLog("livenew_getmetadata_fail", responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * 获取当前时间的metaData
     *
     * @param currentPlayTime 播放的时间
     * @return 返回当前时间的metadata
     */
    @Override
    public List<MetaDataEvent> getCurrentMetaData(int currentPlayTime) {
        // Delegates the lookup over the current event list; it returns null after destroy has
        // cleared the dispatcher.
        if (mMetaDataDispatch != null) {
            return mMetaDataDispatch.findCurrentTimeMetaDataEvents(currentPlayTime, getMetaDataList());
        }
        return null;
    }

    @Override
    public SurfaceTextureViewProxy getSurfaceTextureViewProxy(@LiveRegionType String regionType, long index, int height, boolean isTransparent) {
        // Builds a new proxy on every call from the activity context and the current pattern.
        return new SurfaceTextureViewProxy(mLiveActivityProvider.getContext(), getPattern(), regionType, index, height, isTransparent);
    }

    @Override
    public RectF getTeacherMainRect(String regionType) {
        return super.getTeacherMainRect(regionType);
    }


    @Override
    public LiveRoomData getLiveRoomData() {
        return mLiveActivityProvider.getLiveRoomData();
    }

    @Override
    public IircControllerProvider getIrcControllerProvider() {
        // Playback never sets up IRC, so any caller asking for it gets an
        // IllegalArgumentException.
        throw new IllegalArgumentException("回放没有初始化irc，不允许调用irc 的能力");
    }

    @Override
    public IplaybackVideoProvider getPlaybackProvider() {
        return this;
    }

    /**
     * There is no team RTC server in playback; setTagTeamRtcServer likewise stores nothing.
     */
    @Override
    public TeamRtcServer getTagTeamRtcServer(String clsssName) {
        return null;
    }

    @Override
    public RtcBridge getRtcBridge() {
        // RTC is likewise unavailable and throws instead of returning null.
        throw new IllegalArgumentException("回放暂时不支持rtc，不允许调用rtc的能力");
    }

    /**
     * 获取用户状态
     *
     * @param uid
     * @param classNAme
     * @return
     */
    @Override
    public <T extends UserRTCStatus> T getUserStatus(String classNAme, long uid, Class<T> tClass) {
        // The base result is assumed non-null. Every status is marked joined; a group-class status
        // with no honor student gets one built from the local user's info as me and not a teacher,
        // and its sticker state is reset only then. The uid is cast to int, so values above
        // Integer.MAX_VALUE wrap.
        T userRTCStatus = super.getUserStatus(classNAme, uid, tClass);
        userRTCStatus.setJoined(true);
        if (userRTCStatus instanceof GroupClassUserRtcStatus) {
            GroupClassUserRtcStatus groupClassUserRtcStatus = (GroupClassUserRtcStatus) userRTCStatus;
            if (groupClassUserRtcStatus.getGroupHonorStudent() == null) {
                GroupHonorStudent groupHonorStudent = new GroupHonorStudent(TAG + ":getUserStatus");
                groupHonorStudent.setStuId((int) uid);
                UserInfoProxy userInfo = getDataStorage().getUserInfo();
                groupHonorStudent.setStuName(userInfo.getShowName());
                groupHonorStudent.setEnName(userInfo.getEnglishName());
                groupHonorStudent.setIconUrl(userInfo.getAvatar());
                groupHonorStudent.setMe(true);
                groupHonorStudent.setTeacher(false);
                groupClassUserRtcStatus.setGroupHonorStudent(groupHonorStudent);
                userRTCStatus.setUserStickerState(0);
            }
        }
        return userRTCStatus;
    }

    /**
     * 播放器播放回调
     *
     * @param currentPosition
     * @param playDuration
     */
    @Override
    public void doPlaying(long currentPosition, long playDuration) {
        // Position and duration are stored first so getCurrentPlaytime is current for listeners.
        // Metadata dispatch is skipped inside an accurate-pause second, but the time callbacks are
        // always notified.
        mCurrentPlaytime = currentPosition;
        mPlayDuration = playDuration;
        if (mMetaDataDispatch != null && isNeedDispatch(currentPosition)) {
            mMetaDataDispatch.dispatchMetaData(false, currentPosition, playDuration);
        }
        // Iterating a synchronizedList requires holding its lock by hand; without it, a concurrent
        // register or unregister could throw ConcurrentModificationException.
        synchronized (mPlayerTimeCallBack) {
            for (PlayerTimeCallBack playerTimeCallBack : mPlayerTimeCallBack) {
                if (playerTimeCallBack != null) {
                    playerTimeCallBack.onPlaying(currentPosition, playDuration);
                }
            }
        }

    }

    /**
     * 外部传入 seek调用
     *
     * @param currentPosition
     * @param playDuration
     */
    @Override
    public void doSeek(long currentPosition, long playDuration) {
        // Seek order: active plugins hear the seek first, then metadata is dispatched with the
        // seek flag set, then the danmu layer is told. Time callbacks are not notified on seek.
        mCurrentPlaytime = currentPosition;
        mPlayDuration = playDuration;
        mLivePluginManager.dispatchSeek2ActivePlugin(currentPosition);
        if (mMetaDataDispatch != null && isNeedDispatch(currentPosition)) {
            mMetaDataDispatch.dispatchMetaData(true, currentPosition, playDuration);
        }
        DanmuBridge.playerSeek(LiveRecordPlayBackController.class, currentPosition);
    }

    @Override
    public void doSeiCurrent(long currentPosition) {
        // SEI positions go only to the time callbacks; they neither update mCurrentPlaytime nor
        // dispatch metadata.
        synchronized (mPlayerTimeCallBack) {
            for (PlayerTimeCallBack playerTimeCallBack : mPlayerTimeCallBack) {
                if (playerTimeCallBack != null) {
                    playerTimeCallBack.onSeiCurrent(currentPosition);
                }
            }
        }
    }

    /**
     * 精准暂停回调 通知provider 分发
     */
    @Override
    public void onAccuratePause(long currentPosition) {
        // Dispatches unconditionally, bypassing isNeedDispatch, with the last known duration,
        // which is not updated here; then every active plugin gets the pause callback.
        mCurrentPlaytime = currentPosition;
        if (mMetaDataDispatch != null) {
            mMetaDataDispatch.dispatchMetaData(false, currentPosition, mPlayDuration);
        }
        if (mActivePluginMap != null) {
            Collection<BaseLivePluginDriver> values = mActivePluginMap.values();
            for (BaseLivePluginDriver value : values) {
                value.onAccuratePauseCallback(currentPosition);
            }
        }
    }

    /**
     * 判断当前的metadata是否需要发送数据事件
     * <p>
     * 如果列表没有内容就需要发事件
     * 如果需要等待跳转的时间点 和 列表里面的其中一个相等就不需要发送事件
     *
     * @param currentPosition
     * @return 是否要发送事件
     */
    boolean dispatch = true;

    /**
     * Compares in whole seconds through integer division: a pause time of 12345 ms and a position
     * of 12999 both give 12, so dispatch is suppressed and the dispatcher's lastTime becomes 12; a
     * position of 13000 gives 13 and dispatches. The result is also left in the dispatch field.
     */
    private boolean isNeedDispatch(long currentPosition) {
        dispatch = true;
        if (accuratePausePosition != null && accuratePausePosition.size() > 0) {
            for (Long accuratePausePosi : accuratePausePosition) {
                if (accuratePausePosi / 1000 == currentPosition / 1000) {
                    //对比高精度发送事件， type==2的要做精准发放，，去掉重复发送的
                    dispatch = false;
                    mMetaDataDispatch.lastTime = currentPosition / 1000;
                    break;
                }
            }
        }
        return dispatch;
    }

    /**
     * 切换模式，然后通知插件模式切换
     *
     * @param videoMode
     */
    @Override
    public void changeMode(String videoMode) {
        // An empty mode is ignored; otherwise it is stored in the room data before the dispatcher
        // is notified.
        if (!XesStringUtils.isEmpty(videoMode)) {
            if (mDataStorage != null && mDataStorage.getRoomData() != null) {
                mDataStorage.getRoomData().setMode(videoMode);
            }
            if (mMetaDataDispatch != null) {
                mMetaDataDispatch.dispatchChangeMode(videoMode);
            }
        }
    }


    /**
     * 切换章节
     *
     * @param oldChaptersId 老的id
     * @param newChaptersId 新的id
     */
    @Override
    public void changeChapters(int oldChaptersId, int newChaptersId) {
        // A chapter switch drops the section cache and current events and zeroes the dispatcher's
        // lastTime, so the next changeSections rebuilds the cache for the new chapter. The
        // accurate-pause list is not touched here.
        allMetaDataEventMap.clear();
        if (mMetaDataEventList != null) {
            mMetaDataEventList.clear();
        }
        if (mMetaDataDispatch != null) {
            mMetaDataDispatch.lastTime = 0;
        }
    }

    /**
     * Playback has no IRC stream, so IRC messages are ignored.
     */
    @Override
    public void dispatchIrcMessage(String type, String content, String dataType) {

    }

    /**
     * Converter-based IRC messages are dropped for the same reason.
     */
    @Override
    public void dispatchIrcMessageByConverter(String converter, String parameter) {

    }

    /**
     * 切换小节
     *
     * @param oldSectionsType
     * @param oldSectionsId
     * @param newSectionsType
     * @param newSectionsId
     */
    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        // The cache is rebuilt only when it is empty. For the chapter whose id matches the current
        // chapter entity, each section that has a resource gets one entry; its fid is set only for
        // section mode 1. The loop stops at the first matching chapter.
        if (allMetaDataEventMap.size() < 1 && mDataStorage != null && mDataStorage.getChaptersSectionsData() != null) {
            List<ChaptersEntity> chaptersEntityList = mDataStorage.getChaptersSectionsData().getChapters();
            if (chaptersEntityList != null && chaptersEntityList.size() > 0) {
                for (ChaptersEntity articleEntity : chaptersEntityList) {
                    // The current chapter entity is read again on each iteration; getSections on
                    // the match is assumed non-null.
                    ChaptersEntity mChaptersEntity = mDataStorage.getChaptersSectionsData().getChaptersEntity();
                    if (articleEntity != null && mChaptersEntity != null && articleEntity.getChapterId() == mChaptersEntity.getChapterId()) {
                        List<SectionsEntity> sectionsEntities = articleEntity.getSections();
                        for (SectionsEntity sectionsEntity : sectionsEntities) {
                            if (sectionsEntity.getResourceEntity() != null) {
                                MetaDataEntity metaDataEntity = new MetaDataEntity();

                                if (sectionsEntity.getResourceEntity().getMetadata() != null) {
                                    metaDataEntity.setEvent(sectionsEntity.getResourceEntity().getMetadata());
                                }
                                if (sectionsEntity.getSectionMode() == 1) {
                                    metaDataEntity.setFid(sectionsEntity.getResourceEntity().getFid());
                                }
                                allMetaDataEventMap.put(sectionsEntity.getSectionId(), metaDataEntity);
                            }
                        }
                        break;
                    }

                }
            }
        }
        //记录精准暂停分发的时间
        if (newSectionsType == 1) {
            // For type-1 sections the event list is cleared in place when it already exists and
            // refilled from the cache, and the pause times are rebuilt.
            if (mMetaDataEventList == null) {
                mMetaDataEventList = new ArrayList<>();
            } else {
                mMetaDataEventList.clear();
            }
            // Pause times from the previous section are dropped before the new ones are collected.
            accuratePausePosition.clear();
            if (allMetaDataEventMap.containsKey(newSectionsId)) {
                MetaDataEntity metaDataEntity = allMetaDataEventMap.get(newSectionsId);
                if (metaDataEntity != null) {
                    if (metaDataEntity.event != null && metaDataEntity.event.size() > 0) {
                        mMetaDataEventList.addAll(metaDataEntity.event);
                    }
                    // Storage gets the new section's metadata response only when the section is in
                    // the cache.
                    if (mDataStorage != null)
                        mDataStorage.setMetaDataResp(metaDataEntity);
                }
            }
            // Scans the current section entity's metadata: each event with interactType 2 adds its
            // begin time times 1000, so 75 becomes 75000 ms, matching player positions. A
            // JSONException is printed, and entries added before it remain.
            try {
                if (mDataStorage.getChaptersSectionsData() != null && mDataStorage.getChaptersSectionsData().getSectionsEntity() != null) {
                    SectionsEntity sectionsEntity = mDataStorage.getChaptersSectionsData().getSectionsEntity();
                    // 达到精准分发事件数据
                    if (sectionsEntity != null && sectionsEntity.getResourceEntity() != null) {
                        List<MetaDataEvent> metaEventList = sectionsEntity.getResourceEntity().getMetadata();
                        if (metaEventList != null && metaEventList.size() > 0) {
                            for (MetaDataEvent event : metaEventList) {
                                if (event != null && event.getJSONObject() != null) {
                                    //精准分发解析metadata 标签类型
                                    if (event.getJSONObject().optInt("interactType") == 2) {
                                        long milliseconds = event.getBeginTime() * 1000;
                                        accuratePausePosition.add(milliseconds);
                                    }
                                }

                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        //通知其他插件切换小节
        if (mActivePluginMap != null) {
            Collection<BaseLivePluginDriver> values = mActivePluginMap.values();
            for (BaseLivePluginDriver value : values) {
                value.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
            }
        }
        // Both dispatcher time markers are reset on every switch. A type-1 section sends its fid
        // to the player plugin; any other type dispatches the first cached event of the new
        // section directly.
        if (mMetaDataDispatch != null) {
            mMetaDataDispatch.lastTime = 0;
            mMetaDataDispatch.mLastDispatchTime = -1;
            if (newSectionsType == 1) {
                dispatchMessageToPlayer(newSectionsId);
            } else {
                if (allMetaDataEventMap.containsKey(newSectionsId)) {
                    MetaDataEntity metaDataEntity = allMetaDataEventMap.get(newSectionsId);
                    List<MetaDataEvent> metaDataEventList = metaDataEntity.getEvent();
                    if (metaDataEventList != null && metaDataEventList.size() > 0) {
                        mMetaDataDispatch.findPluginDriverToDispatchMessage(metaDataEventList.get(0));
                    }

                }
            }

        }
    }

    /**
     * 把小节的视频fid 发给第一个播放器插件
     *
     * @param sectionsId 小节id
     */
    private void dispatchMessageToPlayer(String sectionsId) {
        // Sends a synthetic event with ircType -2 that carries the section's fid, serialized as
        // JSON, to the first player driver in map iteration order, then returns, so at most one
        // plugin receives it.
        if (mActivePluginMap != null) {
            Collection<BaseLivePluginDriver> values = mActivePluginMap.values();
            for (BaseLivePluginDriver value : values) {
                if (isPlayerDriver(value) && allMetaDataEventMap.containsKey(sectionsId)) {
                    MetaDataEntity metaDataEntity = allMetaDataEventMap.get(sectionsId);
                    MetaDataEvent metaDataEvent = new MetaDataEvent();
                    metaDataEvent.setIrcType(-2);
                    metaDataEvent.setFid(metaDataEntity.getFid());
                    value.onMessage(String.valueOf(metaDataEvent.getIrcType()), GsonUtils.toJson(metaDataEvent));
                    return;
                }
            }
        }
    }

    /**
     * 是否是录播播放器插件
     */
    private boolean isPlayerDriver(BaseLivePluginDriver driver) {
        // True only when the pattern is 40 and the plugin's configured class name is the
        // recorded-playback player driver.
        return getPattern() == 40 && driver.getPluginConfData() != null
                && "com.evrirex.parentsmeeting.modules.liverecord.player.driver.LiveRecordDriver".equals(driver.getPluginConfData().getClassName());
    }

    /**
     * Reused for each log call and cleared before it is filled.
     */
    Map<String, String> actionParams;

    @Override
    public PluginActionData onAction(PluginActionData actionData) {
        // Only "before_change_sections" is handled: the result is the largest beforeChangeSections
        // value among the active plugins, floored at 0. For returns of 200, 500 and 300, a log is
        // written at 200 and at 500, and 500 goes into delay_time. Other actions, or no active
        // plugins, return the data unchanged.
        String actionName = actionData.getParamName();
        if (!TextUtils.isEmpty(actionName) && mActivePluginMap != null) {
            switch (actionName) {
                case "before_change_sections":
                    int delayTime = 0;
                    Collection<BaseLivePluginDriver> baseLivePluginDrivers = mActivePluginMap.values();
                    for (BaseLivePluginDriver baseLivePluginDriver : baseLivePluginDrivers) {
                        if (baseLivePluginDriver.beforeChangeSections() > delayTime) {
                            delayTime = baseLivePluginDriver.beforeChangeSections();
                            if (getDLLogger() != null) {
                                if (actionParams == null) {
                                    actionParams = new HashMap<>();
                                }
                                actionParams.clear();
                                actionParams.put("driverName", baseLivePluginDriver.getClass().getSimpleName());
                                actionParams.put("delayTime", String.valueOf(delayTime));
                                getDLLogger().log2Huatuo(TAG, actionParams);
                            }
                        }
                    }
                    actionData.putInt("delay_time", delayTime);
                    return actionData;
                default:
                    break;
            }
        }
        return actionData;
    }

    @Override
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        // Releases this controller's state after the base lifecycle teardown.
        super.onLifecycleDestroy(owner);
        destroy();
    }

    /**
     * 不要轻易写，每次用完记得置null
     */
    @Override
    protected void destroy() {
        // After this, getMetaDataMap and getMetaDataList return null and the dispatcher is gone,
        // so the null checks in the player callbacks stop metadata dispatch.
        if (mMetaDataMap != null) {
            mMetaDataMap.clear();
            mMetaDataMap = null;
        }
        if (mMetaDataEventList != null) {
            mMetaDataEventList.clear();
            mMetaDataEventList = null;
        }
        mPlayerTimeCallBack.clear();
        mMetaDataDispatch = null;
        // Uses the same name that getActionName returns, undoing the registration made in the
        // constructor.
        unRegisterPluginAction("sections_business");
        super.destroy();
    }

    @Override
    public void registerPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack) {
        // Duplicates are allowed, and null entries are skipped during iteration.
        mPlayerTimeCallBack.add(playerTimeCallBack);
    }

    @Override
    public void unRegisterPlayerTimeCallback(PlayerTimeCallBack playerTimeCallBack) {
        if (mPlayerTimeCallBack.size() > 0) {
            // Removes only the first occurrence of a callback that was registered more than once.
            mPlayerTimeCallBack.remove(playerTimeCallBack);
        }
    }

    @Override
    public long getCurrentPlaytime() {
        // The last position from doPlaying, doSeek or onAccuratePause.
        return mCurrentPlaytime;
    }

    @Override
    public long getPlayDuration() {
        // Updated only by doPlaying and doSeek.
        return mPlayDuration;
    }

    /**
     * 注册转换器
     */
    @Override
    public void registerConvertIrcKey(String ircKey, String ircUniqueKey) {
        // IRC key conversion is unavailable in playback and throws.
        throw new IllegalArgumentException("回放暂时不支持irc，不允许调用rtc的能力");
    }

    /**
     * IRC priorities have no meaning without IRC, so this does nothing.
     */
    @Override
    public void increasePriority(BaseLivePluginDriver clss, String ircTypes) {

    }

    /**
     * Likewise does nothing, matching increasePriority.
     */
    @Override
    public void restorePriority(String ircTypes) {

    }

    /**
     * Playback keeps no module cache map.
     */
    @Override
    public Map<String, String> getCacheModuleMap() {
        return null;
    }

    @Override
    public void setTagTeamRtcServer(String clsssName, TeamRtcServer teamRtcServer) {

    }

    @Override
    public String getActionName() {
        // The name this controller answers plugin actions under, and the one destroy unregisters.
        return "sections_business";
    }
}
