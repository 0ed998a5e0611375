/*
 * Routes incoming IRC messages, each a key plus a JSON body, to the plugin drivers registered for
 * that key. A message may first have its key renamed through the provider's converter map. It is
 * then dropped if its sendTime is not newer than the last one stored for the key. Otherwise it is
 * delivered at once or, for keys in the peak-clip list, after a random delay on a background
 * HandlerThread. Delivery is posted to the main thread, where pending priority boosts and resorts
 * for the key are applied before each plugin, loaded on demand, receives onMessage. A newer "mode"
 * message also triggers a refetch of live data and room history, and after destroy() the null
 * provider makes single-message dispatch return before doing any work.
 */
package com.evrirex.base.live.framework.irc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveControllerProvider;
import com.evrirex.base.live.framework.irc.entity.IrcPeakClipEntity;
import com.evrirex.base.live.framework.irc.entity.ShortIrcMessageEntity;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.PluginLoadException;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.xcrash.XCrashModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: irc消息分发
 */
public class IrcDispatch {
    private static final String TAG = "IrcDispatch";
    /**
     * Key under which plugins subscribe to every IRC type; findIrcTypeClassNameList merges these
     * subscribers into each key's own list.
     */
    private static final String ircAll = "all";
    /**
     * Newest accepted sendTime per IRC key; with checking on, a message passes only if its
     * sendTime is strictly greater. Set to null by destroy().
     */
    protected Map<String, Long> mLastMessageTimeMap = new ConcurrentHashMap<>();
    /**
     * Newest "mode" sendTime known here. A mode message newer than it, while it is above zero,
     * triggers a full data refetch. It also reseeds the mode entry of mLastMessageTimeMap after
     * that map is cleared.
     */
    private long lastModeTime;
    private ILiveControllerProvider mLiveControllerProvider;
    private boolean isFirstJoinRoom = false;
    /**
     * While null, or for keys not in its topic list, messages are dispatched without delay.
     */
    private IrcPeakClipEntity ircPeakClipEntity;
    /**
     * Created lazily by initDispatchHandler the first time a delay is needed; delayed dispatches
     * run on mDispatchThread.
     */
    private Handler mDispatchHandler;
    private HandlerThread mDispatchThread;
    DLLoggerToDebug dlLoggerToDebug;
    /**
     * Reported as "1" or "0" in both log payloads; set through setIrcConnected.
     */
    boolean ircConnected;
    boolean enableIrcConvert;
    /**
     * One-shot priority boost requests keyed by IRC key, consumed by onInterruptSort on the next
     * message of that key.
     */
    private final Map<String, BaseLivePluginDriver> increaseDispatchMap = new ConcurrentHashMap<>();
    /**
     * One-shot resort requests keyed by IRC key; only the presence of the key matters, and the
     * stored false is never read.
     */
    private final Map<String, Boolean> resortLockMap = new ConcurrentHashMap<>();
    /**
     * Time of the previous delayDispatch call and the delay it chose; together they keep delayed
     * messages in arrival order.
     */
    long lastMessageTime = 0;
    long lastDelayTime = 0;

    public IrcDispatch(ILiveControllerProvider iLiveControllerProvider) {
        mLiveControllerProvider = iLiveControllerProvider;
        dlLoggerToDebug = new DLLoggerToDebug(iLiveControllerProvider.getDLLogger(), TAG);
        // A missing config value counts as enabled, because only the exact string "0" turns key
        // conversion off.
        enableIrcConvert = !"0".equals(PzcenterBll.getInstance().getConfigure("enableIrcConvert"));
    }

    /**
     * 分发irc消息
     */
    private void dispatchIrcMessage(String ircKey, final String message, boolean isCheckSendTime, String from,
                                    final boolean isCheckConverter) {
        // After destroy() the provider is null, so the message is dropped with only a log line.
        if (mLiveControllerProvider == null) {
            XesLog.dt(TAG, "destroy: irckey:" + ircKey + " : " + message);
            return;
        }
        boolean isConverter = false;
        // A mapped key replaces the original, and isConverter later makes a missing receiver fatal
        // in findClassAndDispatch. A null or empty mapping keeps the key.
        if (enableIrcConvert && isCheckConverter) {
            String converter = checkShouldConverter(ircKey);
            if (!TextUtils.isEmpty(converter)) {
                isConverter = true;
                ircKey = converter;
            }
        }
        XesLog.dt(TAG, "进入消息分发: irckey:" + ircKey + " : " + message);
        // The crash module's blacklist is read from config once, and each key reaching this point
        // is recorded as the last IRC type for crash reports.
        if (XCrashModule.getBlackList() == null) {
            XCrashModule.setBlackList(PzcenterBll.getInstance().getConfigure("ircRecordBlack"));
        }
        XCrashModule.setLastIrc(ircKey);
        // For "mode", lastModeTime and the map entry are synced before the duplicate check. A
        // stored positive time updates lastModeTime; otherwise the map is seeded with
        // lastModeTime. Because resetLastSendTime leaves lastModeTime alone, a mode message is
        // still compared with the newest mode time seen before a clear.
        if ("mode".equals(ircKey)) {
            if (mLastMessageTimeMap.containsKey(ircKey) && mLastMessageTimeMap.get(ircKey) > 0) {
                lastModeTime = mLastMessageTimeMap.get(ircKey);
            }
            mLastMessageTimeMap.put(ircKey, lastModeTime);
        }
        // Send time is checked for every key except "528". E.g. with 1000 stored for a key, a
        // message sent at 1000 is dropped, while one sent at 1001 passes and stores 1001.
        boolean canDispatch = processLastMessageTime(ircKey, message, isCheckSendTime && compareSendTime(ircKey,
                message), from);
        // A mode message during recorded playback is dispatched even when the send-time check
        // rejected it.
        if ((canDispatch || isRecordedLiveMode(ircKey))) {
            XesLog.dt(TAG, "这条消息需要进行分发: irckey:" + ircKey + " from : " + from);
            delayDispatch(ircKey, message, isConverter);
        } else {
            XesLog.dt(TAG, "当前这条消息不需要进行分发:" + ircKey + " : " + message + " from : " + from);
            dlLoggerToDebug.d("ircType=" + ircKey);
        }
    }

    /**
     * True only for "mode" while the data storage reports recorded live playback.
     */
    protected boolean isRecordedLiveMode(String ircKey) {
        boolean isRecorded = false;
        if ("mode".equals(ircKey) &&
                mLiveControllerProvider.getDataStorage().isRecordLive()) {//已经播放录播了
            isRecorded = true;
            dlLoggerToDebug.d("isRecordedLiveMode:ircType=" + ircKey);
        }
        return isRecorded;
    }

    /**
     * 收到比上次更新的mode消息时 重新请求直播数据和全部房间历史数据
     *
     * @param ircKey
     */
    private void requestAllRoomData(String ircKey, String message) {
        // Runs after delivery is posted. The refetch needs a non-empty mode, a positive
        // lastModeTime and a strictly newer sendTime. E.g. for the first mode at 500, lastModeTime
        // is 0, so nothing is refetched. For the next mode at 800, dispatchIrcMessage has set
        // lastModeTime to 500, so 800 > 500 refetches and lastModeTime becomes 800.
        if ("mode".equals(ircKey)) {
            if (null != message) {
                try {
                    JSONObject object = new JSONObject(message);
                    String mode = object.optString("mode");
                    long sendTime = object.optLong("sendTime");
                    if (!TextUtils.isEmpty(mode) && sendTime > lastModeTime && lastModeTime > 0) {
                        lastModeTime = sendTime;
                        XesLog.dt(TAG, "过虑到主辅切流的消息 请求全部房间历史数据");
                        mLiveControllerProvider.requestLiveData(null, null);
                        mLiveControllerProvider.requestAllRoomData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the mapped key, null when the key has no mapping, or "" when the provider has no
     * converter map; the caller treats both empty results as no conversion.
     */
    private String checkShouldConverter(String originKey) {
        Map<String, String> ircConverterMap = mLiveControllerProvider.getIrcConverterMap();
        if (ircConverterMap == null) {
            return "";
        }
        return ircConverterMap.get(originKey);
    }

    /**
     * 高峰期计算是否需要延时处理
     */
    public void setIrcPeakClipEntity(IrcPeakClipEntity ircPeakClipEntity) {
        // Passing null turns peak delays off for later messages; delays already queued still run.
        this.ircPeakClipEntity = ircPeakClipEntity;
    }

    private void delayDispatch(String ircKey, String message, boolean isConverterMessage) {
        // Random delay in [0, maxDelayMS) for peak topic keys, else 0.
        long delayTime = getDelayTimeByType(ircKey);
        //High ratio class to process delay
        long currentTime;
        // currentTime is the time since the previous call, or 0 on the first call or when the
        // clock went backwards.
        if (lastMessageTime <= 0 || (currentTime = System.currentTimeMillis() - lastMessageTime) < 0) {
            currentTime = 0;
        }
        lastMessageTime = System.currentTimeMillis();
        if (delayTime > 0) {
            // Pushes this message behind the previous delayed one. E.g. a 300 ms delay set 100 ms
            // ago and a new random 50 ms give max(300 - 100 + 1, 50) = 201 ms, firing just after
            // the earlier message.
            if (lastDelayTime > 0) {
                delayTime = Math.max(lastDelayTime - currentTime + 1, delayTime);
            }
            initDispatchHandler();
            lastDelayTime = delayTime;
        }
        // Queued as a callback message on the background thread; Message.obtain takes the instance
        // from the platform's message pool.
        if (mDispatchHandler != null && delayTime > 0) {
            lastDelayTime = delayTime;
            final String ircType = ircKey;
            final String ircMessage = message;
            final boolean isConverter = isConverterMessage;
            Message cacheMessage = Message.obtain(mDispatchHandler, new Runnable() {
                @Override
                public void run() {
                    findClassAndDispatch(ircType, ircMessage, isConverter);
                }
            });
            XesLog.dt(TAG, "这条消息需要削峰，irckey:" + ircKey + " delaytime:" + delayTime);
            mDispatchHandler.sendMessageDelayed(cacheMessage, delayTime);
        } else {// No delay execution
            // A message with no delay resets the chain and is routed on the caller's thread at
            // once, so it can reach plugins before earlier delayed messages that are still queued.
            lastDelayTime = 0;
            findClassAndDispatch(ircKey, message, isConverterMessage);
            XesLog.dt(TAG, "这条消息不需要削峰，直接分发，irckey:" + ircKey);
        }
    }

    /**
     * Keys that also get a line in the DL debug logger when delivered.
     */
    private boolean logIrcType(String irc) {
        if ("mode".equals(irc) || "slide_test".equals(irc) || "slide_bigtest".equals(irc)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the caller's thread, or on the dispatch thread when delayed; the exception below
     * surfaces on whichever thread that is.
     */
    private void findClassAndDispatch(String ircType, String ircMessage, boolean isConverterMessage) {
        List<PluginClassInfo> elementList = findIrcTypeClassNameList(ircType);
        // A key produced by conversion must have at least one receiver; otherwise
        // PluginLoadException is thrown.
        if (isConverterMessage && (elementList == null || elementList.isEmpty())) {
            throw new PluginLoadException("注册了irc key 的转换 但是没有配置接收的插件 key = " + ircType);
        }
        findPluginObjectAndDispatch(ircType, ircMessage, elementList);
        // The refetch starts here while plugin delivery is only posted, so it can begin before
        // plugins see the mode message.
        requestAllRoomData(ircType, ircMessage);
    }

    private long getDelayTimeByType(String ircType) {
        if (ircPeakClipEntity == null) {
            return 0L;
        }
        // E.g. maxDelayMS 2000 gives a whole-millisecond delay from 0 to 1999 after the cast; a
        // key that is not listed gets 0.
        if (ircPeakClipEntity.getTopicKeyList().contains(ircType) && ircPeakClipEntity.getMaxDelayMS() > 0) {
            return (long) (Math.random() * ircPeakClipEntity.getMaxDelayMS());
        }
        return 0L;
    }

    private void initDispatchHandler() {
        // Builds the thread once; an existing thread without a handler is quit before a new one is
        // started.
        if (mDispatchHandler == null) {
            if (mDispatchThread != null) {
                mDispatchThread.quit();
            }
            mDispatchThread = new HandlerThread("DispatchThread");
            mDispatchThread.start();
            mDispatchHandler = new Handler(mDispatchThread.getLooper());
        }
    }

    /**
     * 根据sendTime过滤重复或者旧的消息
     */
    private boolean processLastMessageTime(String originKey, String message, boolean isCheckSendTime, String from) {
        // Returns true for messages without sendTime and for sendTime -1. Returns false for a body
        // that is not JSON, and after destroy() has nulled the map.
        try {
            JSONObject jsonObject = new JSONObject(message);
            String sendTime = jsonObject.optString("sendTime");
            if (TextUtils.isEmpty(sendTime)) {
                XesLog.dt(TAG, "当前消息没有sendTime 为了兼容辅导端没有sendTime 暂时进行分发 irckey:" + originKey);
                return true;
            }
            long sendtime = Long.parseLong(sendTime);
            //本地的irc消息会带-1进行标示区分
            if (sendtime == -1) {
                XesLog.dt(TAG, "当前这条消息是本地消息，直接分发 irckey:" + originKey);
                return true;
            }
            if (mLastMessageTimeMap != null) {
                Long lastTime = mLastMessageTimeMap.get(originKey);
                // With checking on, only a strictly newer sendTime passes and is stored; an equal
                // or older one is treated as a repeat or a stale message.
                if (isCheckSendTime) {
                    if (lastTime == null || lastTime < sendtime) {//first
                        mLastMessageTimeMap.put(originKey, sendtime);
                        updateLog(originKey, sendtime, message, from);
                        return true;
                    } else {
                        //irc消息已经发过了 比较时间是相同的或者是小于上次的时间 不再发送
                        return false;
                    }
                } else {
                    // With checking off (key "528"), the message always passes and is logged, and
                    // the stored time only moves forward.
                    if (lastTime == null || lastTime < sendtime) {//first
                        mLastMessageTimeMap.put(originKey, sendtime);
                    }
                    updateLog(originKey, sendtime, message, from);
                    return true;
                }
            }
        } catch (JSONException e) {
            XesLog.et(TAG, "irc消息分发消息转json对象失败 ：" + e.getMessage());
        }
        return false;
    }

    /**
     * Entry point for a single message from a named source. Key conversion applies, and the
     * message is also written to the IRCMessage debug log.
     */
    public void dispatchIrcMessage(final String ircKey, final String message, String from) {
        dispatchIrcMessage(ircKey, message, true, from, true);
        updateLogToDebug(from, ircKey, message);
    }

    /**
     * Skips the converter lookup, so the key is used exactly as given; the source is fixed to
     * "irc" and no IRCMessage log is written.
     */
    public void dispatchIrcMessageByConverter(final String ircKey, final String message) {
        dispatchIrcMessage(ircKey, message, true, "irc", false);
    }

    /**
     * @param ircMess key ircKey value ircMessage
     */
    public void dispatchIrcMessageMap(Map<String, String> ircMess) {
        if (ircMess == null || ircMess.isEmpty()) {
            return;
        }
        /* 进入房间开始重置时间 */
        resetLastSendTime();
        // Send times stored before this call no longer reject batch messages, except for mode,
        // which is reseeded from lastModeTime. Messages go out in the order of
        // ShortIrcMessageEntity's own comparison.
        List<ShortIrcMessageEntity> ircMessageList = shortMessageBySendTime(ircMess);
        final StringBuilder irc = new StringBuilder();
        if (ircMessageList != null) {
            for (ShortIrcMessageEntity ircMessageEntity : ircMessageList) {
                dispatchIrcMessage(ircMessageEntity.getIrcKey(), ircMessageEntity.getMessage(), true, "irc", true);
                // Collects keys as "a,b," with a trailing comma for the one debug log entry
                // written after the loop.
                irc.append(ircMessageEntity.getIrcKey()).append(",");
            }
            updateLogToDebug("irc", irc.toString(), ircMess.toString());
        }
    }

    /*按照sendTime 将irc信息按时间有序排列*/
    private List<ShortIrcMessageEntity> shortMessageBySendTime(Map<String, String> messages) {
        // Returns null for a null or empty map. Entries whose body is not JSON are left out, and a
        // missing or empty sendTime becomes -1.
        List<ShortIrcMessageEntity> messageList = null;
        if (messages != null && messages.size() > 0) {
            messageList = new ArrayList<>();
            for (String ircKey : messages.keySet()) {
                String message = messages.get(ircKey);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String sendTime = jsonObject.optString("sendTime", "-1");
                    if (TextUtils.isEmpty(sendTime)) {
                        sendTime = "-1";
                    }
                    messageList.add(new ShortIrcMessageEntity(ircKey, Long.parseLong(sendTime), message));
                } catch (JSONException e) {
                    XesLog.e(e.getMessage());
                }
            }
            // The order comes from ShortIrcMessageEntity's compareTo, not from this method.
            Collections.sort(messageList);
        }
        return messageList;
    }

    /**
     * 进入房间 重置lastSendTime
     */
    private void resetLastSendTime() {
        mLastMessageTimeMap.clear();
    }

    private void findPluginObjectAndDispatch(final String irctype, final String message, final List<PluginClassInfo>
            clsNameList) {
        // A null list means neither the key nor "all" has subscribers.
        if (clsNameList == null) {
            return;
        }
        final ILiveControllerProvider provider = mLiveControllerProvider;
        if (provider == null) {
            return;
        }
        // Both maps are read now on the calling thread, and the loop below uses these same map
        // objects later on the main thread.
        final Map<String, BaseLivePluginDriver> activePluginMap = provider.getActivePluginMap();
        final Map<String, PluginConfData> pluginConfDataMap = provider.getPluginConfDataMap();
        if (activePluginMap == null || pluginConfDataMap == null) {
            return;
        }

        // Delivery runs on the main thread, in list order.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                //IRC 消息可能引发插件排序
                onInterruptSort(irctype);
                // destroy() may run between posting and running, which stops delivery here;
                // onInterruptSort above already returns early in that case.
                if (mLiveControllerProvider == null) {
                    return;
                }
                for (int i = 0; i < clsNameList.size(); i++) {
                    PluginClassInfo pluginClassInfo = clsNameList.get(i);
                    String className = pluginClassInfo.getClassName();
                    XesLog.dt(TAG, "findPluginObjectAndDispatch  ：" + className);
                    BaseLivePluginDriver pluginDriver = activePluginMap.get(className);
                    // A plugin that is not yet active is loaded on demand unless its config lists
                    // this key in noActiveKey. Without a config entry nothing is loaded and an
                    // error is logged.
                    if (pluginDriver == null) {
                        XesLog.dt(TAG, "findPluginObjectAndDispatch" + "对象没有激活缓存，需要初始化  ：" + className);
                        PluginConfData pluginConfData = pluginConfDataMap.get(className);
                        if (pluginConfData != null) {
                            List<String> noActiveKeyList = pluginConfData.getNoActiveKey();
                            if (noActiveKeyList != null && noActiveKeyList.contains(irctype)) {
                                XesLog.dt(TAG, "findPluginObjectAndDispatch" + " 配置了该key 不需要激活直接跳过" + "  ：" + className);
                                continue;
                            }
                            pluginDriver = mLiveControllerProvider.loadPlugin(className);
                        }
                    }
                    if (pluginDriver != null) {
                        realDispatchIrcMessage(irctype, message, pluginDriver);
                        XesLog.dt(TAG, "dispatchMessage over  ：" + className);
                    } else {
                        XesLog.et(TAG, "pluginDriver is NULL  ：" + className);
                    }
                }
            }
        });
    }

    /**
     * 第一位：加权
     */
    private void onInterruptSort(String irctype) {
        ILiveControllerProvider providerCache = mLiveControllerProvider;
        if (providerCache == null) {
            return;
        }

        // When the key has its own list, it is the same object findIrcTypeClassNameList returned,
        // so changes here alter the order of the loop in findPluginObjectAndDispatch.
        List<PluginClassInfo> classInfoList = mLiveControllerProvider.getIrcTypeMap().get(irctype);
        if (classInfoList == null) {
            return;
        }

        /* 加权 */
        if (increaseDispatchMap.containsKey(irctype)) {
            List<PluginClassInfo> mList = mLiveControllerProvider.getIrcTypeMap().get(irctype);
            synchronized (mList) {
                BaseLivePluginDriver pluginDriver = increaseDispatchMap.get(irctype);
                PluginClassInfo tobeRemoved = null;
                PluginClassInfo classInfo;
                for (int j = 0; j < mList.size(); j++) {
                    classInfo = mList.get(j);
                    if (TextUtils.equals(classInfo.getClassName(), pluginDriver.getPluginConfData().getClassName())) {
                        tobeRemoved = classInfo;
                    }
                }
                if (tobeRemoved != null) {
                    mList.add(0, new PluginClassInfo(pluginDriver.getPluginConfData().getClassName(), 99)); //最高权限
                    mList.remove(tobeRemoved);
                }
                increaseDispatchMap.remove(irctype);
            }
        }

        /* 重置优先级 */
        if (resortLockMap.containsKey(irctype)) {
            List<PluginClassInfo> mList = mLiveControllerProvider.getIrcTypeMap().get(irctype);
            synchronized (mList) {
                Collections.sort(mList, (t0, t1) -> {
                    return t1.getDispatchPriority() - t0.getDispatchPriority();
                });
                resortLockMap.remove(irctype);
            }
        }
    }

    /**
     * Takes effect on the next message for ircKey; a second call before then replaces the earlier
     * driver.
     */
    public void increasePriority(BaseLivePluginDriver baseLivePluginDriver, String ircKey) {
        increaseDispatchMap.put(ircKey, baseLivePluginDriver);
    }

    /**
     * Takes effect on the next message for ircKey.
     */
    public void resortDispatch(String ircKey) {
        resortLockMap.put(ircKey, false);
    }

    /**
     * 分发消息给具体类
     *
     * @param ircKey
     * @param ircMessage
     * @param pluginDriver
     */
    private void realDispatchIrcMessage(String ircKey, String ircMessage, BaseLivePluginDriver pluginDriver) {
        if (AppConfig.DEBUG) {
            XesLog.dt(TAG, "realDispatch:irc=" + ircKey + ",class=" + pluginDriver.getClass().getSimpleName());
        }
        if (logIrcType(ircKey)) {
            dlLoggerToDebug.d("realDispatch:ircType=" + ircKey + ",class=" + pluginDriver.getClass().getSimpleName());
        }
        pluginDriver.onMessage(ircKey, ircMessage);
    }

    private List<PluginClassInfo> findIrcTypeClassNameList(String ircType) {
        // Returns the key's own list with "all" subscribers appended in place, so the stored list
        // keeps them for later calls; PluginClassInfo's equals decides duplicates. Falls back to
        // the "all" list. Returns null when neither list exists, when the key is empty, or when
        // the provider is gone.
        if (!TextUtils.isEmpty(ircType)
                && mLiveControllerProvider != null) {
            Map<String, List<PluginClassInfo>> classMap = mLiveControllerProvider.getIrcTypeMap();
            if (classMap != null) {
                List<PluginClassInfo> elementList = classMap.get(ircType);
                List<PluginClassInfo> allElementList = classMap.get(ircAll);
                if (allElementList != null && elementList != null) {
                    for (int i = 0; i < allElementList.size(); i++) {
                        PluginClassInfo classInfo = allElementList.get(i);
                        if (!elementList.contains(classInfo)) {
                            elementList.add(classInfo);
                        }
                    }
                } else if (elementList != null) {
                    return elementList;
                } else {
                    elementList = allElementList;
                }
                return elementList;
            }
        }
        return null;
    }

    private boolean compareSendTime(String ircType, String message) {
        boolean ret = true;
        //528 类型的消息不比较发送时间
        if (TextUtils.equals(ircType, "528")) {
            ret = false;
        }

        return ret;
    }

    /**
     * Common fields for irc_backup records; user and plan ids come from the data storage, so the
     * provider must still be set.
     */
    private Map<String, String> defaultlog() {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("eventid", "irc_backup");
        logMap.put("userId", mLiveControllerProvider.getDataStorage().getUserInfo().getId());
        logMap.put("liveId", mLiveControllerProvider.getDataStorage().getPlanInfo().getId());
        logMap.put("devicename", DeviceInfo.getDeviceName());
        logMap.put("platform", "android");
        logMap.put("clientIp", IpAddressUtil.USER_IP);
        logMap.put("ircConnected", ircConnected ? "1" : "0");
        return logMap;
    }

    private void updateLog(String originKey, long sendTime, String message, String from) {
        Map<String, String> logMap = defaultlog();
        // msgId joins key and send time, e.g. "mode_500".
        logMap.put("msgId", originKey + "_" + sendTime);
        // The room is the first of the configured IRC rooms.
        logMap.put("roomId", mLiveControllerProvider.getDataStorage().getEnterConfig().getIrcRooms().get(0));
        logMap.put("from", from);
        logMap.put("msg", message);
        mLiveControllerProvider.getDLLogger().log2Huatuo("irc_backup", logMap);
    }

    private void updateLogToDebug(String from, String keys, String message) {
        // Skipped when the source is empty or after destroy(); the fields are sent as one JSON
        // string under "attachment".
        if (XesStringUtils.isEmpty(from) || mLiveControllerProvider == null) {
            return;
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put("roomId", mLiveControllerProvider.getDataStorage().getEnterConfig().getIrcRooms().get(0));
        logMap.put("from", from);
        logMap.put("msg", message);
        logMap.put("keys", keys);
        logMap.put("liveId", mLiveControllerProvider.getDataStorage().getPlanInfo().getId());
        logMap.put("ircConnected", ircConnected ? "1" : "0");
        JSONObject jsonObject = new JSONObject(logMap);
        Map<String, String> logapm = new HashMap<>();
        logapm.put("attachment", jsonObject.toString());
        mLiveControllerProvider.getDLLogger().log2Huatuo("IRCMessage", logapm);
    }

    public void setIrcConnected(boolean ircConnected) {
        this.ircConnected = ircConnected;
    }

    public void destroy() {
        // With map and provider nulled, later single dispatches return at the provider check, and
        // main-thread runnables already posted see the null provider and stop.
        if (mLastMessageTimeMap != null) {
            mLastMessageTimeMap.clear();
            mLastMessageTimeMap = null;
        }
        if (mLiveControllerProvider != null) {
            mLiveControllerProvider = null;
        }
        // Quitting the thread drops its pending delayed dispatches, and the handler's queue is
        // then cleared as well.
        if (mDispatchThread != null) {
            mDispatchThread.quit();
            mDispatchThread = null;
        }
        if (mDispatchHandler != null) {
            mDispatchHandler.removeCallbacksAndMessages(null);
            mDispatchHandler = null;
        }
    }
}
