/*
 * Turns playback position ticks into plugin messages. dispatchMetaData reduces the position to a
 * second value and drops repeats of the same second. It asks findMetaDataEventsWitchCurrentTime
 * for the events that begin, end or are in progress at that second, then, on the main thread,
 * hands each one to every plugin driver mapped to its irc type, loading drivers that are not
 * active yet. In unified playback, types on the no-support list for the current pattern get a
 * toast instead. lastTime, mLastDispatchTime and the events' hasAdd flags carry state from one
 * tick to the next.
 */
package com.evrirex.base.live.framework.playback.metadata;

import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.IBaseLiveControllerProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.base.live.framework.utils.LiveConvertUtils;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataDispatch {
    private static final String TAG = "MetaDataDispatch";
    /**
     * Second of the last dispatch; starting at -1 lets the first tick through even at position 0,
     * and toastNoSupportTips compares it with an event's end time.
     */
    public long mLastDispatchTime = -1;
    /**
     * Second of the previous scan; a value of 0 or less means there is none, so the next scan
     * adopts the current second; dispatchChangeMode resets it.
     */
    public long lastTime = 0;
    private long startTime = 0, endTime;
    /**
     * Irc types, as strings, rejected in unified playback with pattern 10001; they are matched
     * against String.valueOf(category).
     */
    private List<String> tripleNoSupportList = new ArrayList<String>() {
        {
            add(String.valueOf(114));
            add(String.valueOf(125));
            add(String.valueOf(129));
            add(String.valueOf(131));
            add(String.valueOf(180));
            add(String.valueOf(188));
            add(String.valueOf(114));
            add(String.valueOf(133));
        }
    };

    /**
     * Irc types rejected in unified playback with pattern 10002.
     */
    private List<String> halfBodyNoSupportList = new ArrayList<String>() {
        {
            add(String.valueOf(125));
            add(String.valueOf(180));
            add(String.valueOf(188));
            add(String.valueOf(114));
            add(String.valueOf(133));

        }
    };
    private List<String> notTipsList = new ArrayList<String>() {
        {
            add(String.valueOf(6));
            add(String.valueOf(7));
            add(String.valueOf(143));
            add(String.valueOf(142));
            add(String.valueOf(145));
            add(String.valueOf(152));
            add(String.valueOf(156));
            add(String.valueOf(50));
            add(String.valueOf(192));
            add(String.valueOf(201));
            add(String.valueOf(199));
        }
    };
    /**
     * Irc types treated as single points: each scan forces their end time to 0, so they can only
     * match on their begin time.
     */
    private List<String> singlePointList = new ArrayList() {
        {
            add(String.valueOf(2));
            add(String.valueOf(157));
            add(String.valueOf(213));
            add(String.valueOf(220));
            add(String.valueOf(221));


        }
    };
    private List<MetaDataEvent> lastCurrentMetaDataList = new ArrayList<>();
    /**
     * Gets an event appended on each range hit and on every scan that finds it in progress, so the
     * same event can appear several times.
     */
    private List<MetaDataEvent> allCurrentMetaDataList = new CopyOnWriteArrayList<>();
    private IBaseLiveControllerProvider mLivePlaybackControllerProvider;
    private MetaProvider metaProvider;
    private DLLoggerToDebug dlLoggerToDebug;


    public MetaDataDispatch(IBaseLiveControllerProvider livePlaybackController, MetaProvider metaProvider) {
        this.mLivePlaybackControllerProvider = livePlaybackController;
        this.metaProvider = metaProvider;
        // Wraps the controller's logger under TAG; the controller must be non-null here.
        dlLoggerToDebug = new DLLoggerToDebug(livePlaybackController.getDLLogger(), TAG);
    }

    public void dispatchMetaData(boolean isSeek, long playPostion, long end) {
        long currentTime;
        // Converts the millisecond position with a 1000 unit into the value that event begin and
        // end times are compared against.
        currentTime = LiveConvertUtils.millis2TimeSpan(playPostion, 1000);
        // 去除1s内的多次回调
        if (mLastDispatchTime == currentTime) {
            return;
        }
        mLastDispatchTime = currentTime;
        // Both the list and the map are read again on each tick, so provider changes show up on
        // the next call.
        List<MetaDataEvent> metaDataEvents = metaProvider.getMetaDataList();
        final Map<String, List<PluginClassInfo>> metaDataMap = metaProvider.getMetaDataMap();
        // Runs even when the map is null, so lastTime and the hasAdd flags still advance for this
        // tick.
        final List<MetaDataEvent> currentMetaDataList = findMetaDataEventsWitchCurrentTime(currentTime, metaDataEvents, isSeek);
        if (currentMetaDataList != null) {
            if (metaDataMap != null) {
                // Matching happens on the calling thread; only the plugin calls are posted to the
                // main thread, using the fresh list built by the scan.
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MetaDataEvent metaDataEvent : currentMetaDataList) {
                            // An unsupported event gets a tip and is skipped, so no plugin
                            // receives it.
                            if (isUnifyNotSupport(metaDataEvent.getIrcType())) {
                                toastNoSupportTips(metaDataEvent, metaDataEvent.getIrcType());
                                continue;
                            }
                            // The map is keyed by the irc type as a string; a type with no entry
                            // is dispatched to nobody.
                            final List<PluginClassInfo> plugins = metaDataMap.get(String.valueOf(metaDataEvent.getIrcType()));
                            if (plugins != null) {
                                for (PluginClassInfo pluginName : plugins) {
                                    String className = pluginName.getClassName();
                                    // This may load the plugin; a null result is only logged, and
                                    // only in unified playback.
                                    BaseLivePluginDriver pluginDriver = activationPluginDriver(className);
                                    dispatchMessage(metaDataEvent, pluginDriver);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 同屏回放时该互动类型是否不支持（10001 三分屏，10002 半身）
     */
    private boolean isUnifyNotSupport(int category) {

        // Pattern 10001 checks the triple list, 10002 the half-body list, and any other pattern
        // gives false, as does any playback that is not unified.
        return isUnifyPlayBack() && (mLivePlaybackControllerProvider.getDataStorage().getUnifyPattern() == 10001 ? tripleNoSupportList.contains(String.valueOf(category)) :
                mLivePlaybackControllerProvider.getDataStorage().getUnifyPattern() == 10002 ? halfBodyNoSupportList.contains(String.valueOf(category)) : false);
    }


    /**
     * 是否同屏，同屏标识
     */
    private boolean isUnifyPlayBack() {
        // Needs storage, its unified flag and a room video mode of "1"; getRoomData() is used
        // without a null check.
        return mLivePlaybackControllerProvider.getDataStorage() != null &&
                mLivePlaybackControllerProvider.getDataStorage().isUnifyPlayBack() &&
                TextUtils.equals(mLivePlaybackControllerProvider.getDataStorage().getRoomData().getPlaybackVideoMode(), "1");
    }

    private void toastNoSupportTips(MetaDataEvent metaDataEvent, int category) {
        // Toasts only while the last dispatched second is before the event's end, e.g. end 120 and
        // tick 119 toasts, tick 120 only logs.
        if (mLastDispatchTime < metaDataEvent.getEndTime()) {
            XesToastUtils.showTopToast("回放暂不支持该类型互动", true);
        }
        if (dlLoggerToDebug != null) {
            dlLoggerToDebug.d("tips category = " + category);
        }

    }


    /**
     * Setting lastTime to 0 makes the next scan take the current second as lastTime, so it uses
     * exact-point matching instead of a range.
     */
    public void dispatchChangeMode(String mode) {
        lastTime = 0;
        Map<String, List<PluginClassInfo>> map = metaProvider.getMetaDataMap();
        // The "mode" key shares the irc-type map; each listed driver gets a payload of the form
        // {"mode": mode}.
        List<PluginClassInfo> plugins = map.get("mode");
        if (plugins != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("mode", mode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (PluginClassInfo pluginName : plugins) {
                String className = pluginName.getClassName();
                // Unlike metadata dispatch, only drivers that are already active get the mode;
                // none are loaded here.
                BaseLivePluginDriver pluginDriver = findActivationPluginDriver(className);
                if (pluginDriver != null) {
                    pluginDriver.onMessage("mode", data.toString());
                }

            }
        }
    }

    /**
     * Returns null when the class has no active driver; it never loads one.
     */
    private BaseLivePluginDriver findActivationPluginDriver(String className) {
        return mLivePlaybackControllerProvider.getActivePluginMap().get(className);
    }

    /**
     * Returns the events to dispatch for this second, marking each with hasAdd; returns null only
     * when the input list is null.
     */
    public List<MetaDataEvent> findMetaDataEventsWitchCurrentTime(long currentTime, List<MetaDataEvent> metaDataEvents, boolean isSeek) {
        if (metaDataEvents != null) {
            List<MetaDataEvent> dataEventList = new ArrayList<>();
            try {
                // Iterates over a copy; if addAll throws, the error is only printed and the scan
                // goes on over whatever was copied.
                dataEventList.addAll(metaDataEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (lastTime <= 0) {
                lastTime = currentTime;
            }
            List<MetaDataEvent> metaDatas = new ArrayList<>();
            if (AppConfig.DEBUG) {
                XesLog.dt(TAG, "findMetaData:" + "currentTime=" + currentTime + "," + "lastTime=" + lastTime);

            }
            for (MetaDataEvent metaDataEvent : dataEventList) {
                long beginTime = metaDataEvent.getBeginTime();
                long endTime = metaDataEvent.getEndTime();
                // Changes the shared event itself, so after this scan every reader, including the
                // JSON sent to plugins, sees end time 0.
                if (singlePointList.contains(String.valueOf(metaDataEvent.getIrcType()))) {
                    metaDataEvent.setEndTime(0);
                    endTime = 0;
                }
                // endPoint is true only on the exact end second of an event whose begin is before
                // its end, e.g. 40–60 at second 60.
                if (beginTime < endTime) {
                    boolean isEndPoint = endTime == currentTime;
                    metaDataEvent.setEndPoint(isEndPoint);
                } else {
                    metaDataEvent.setEndPoint(false);
                }
                // A forward jump of 2 seconds or more without a seek matches any begin or end in
                // (lastTime, currentTime], so skipped seconds are not lost, e.g. lastTime 100,
                // current 103: begin 102 or end 101 matches, begin 100 does not.
                if (currentTime - lastTime >= 2 && !isSeek) {
                    if ((beginTime > lastTime && beginTime <= currentTime) ||
                            (endTime > lastTime && (endTime <= currentTime && currentTime != 0))) {
                        XesLog.dt(TAG, "currentTime 区间:" + currentTime + " lastTime: " + lastTime);
                        XesLog.dt(TAG, "metaDataEvent 区间 " + metaDataEvent.getIrcType() + "  beginTime:" + metaDataEvent.getBeginTime() + " endTime" + metaDataEvent.getEndTime());
                        metaDataEvent.setHasAdd(true);
                        metaDatas.add(metaDataEvent);
                        allCurrentMetaDataList.add(metaDataEvent);
                    }
                } else {
                    // Normal ticks, seeks and backward moves match exact begin or end seconds;
                    // currentTime != 0 stops a zeroed end time from firing at position 0.
                    if ((beginTime == currentTime || (endTime == currentTime && currentTime != 0))) {
                        XesLog.dt(TAG, "currentTime 点 :" + currentTime + " lastTime: " + lastTime);
                        XesLog.dt(TAG, "metaDataEvent点  " + metaDataEvent.getIrcType() + "  beginTime:" + metaDataEvent.getBeginTime() + " endTime" + metaDataEvent.getEndTime());
                        metaDataEvent.setHasAdd(true);
                        metaDatas.add(metaDataEvent);
                    } else if ((beginTime < currentTime && endTime > currentTime)) {
                        if (AppConfig.DEBUG) {
                            XesLog.dt(TAG, "currentTime 点 :" + currentTime + " lastTime: " + lastTime + ",isSeek=" +
                                    isSeek + ",add=" + metaDataEvent.isHasAdd());

                        }
                        if (isSeek || !metaDataEvent.isHasAdd()) {
                            metaDataEvent.setHasAdd(true);
                            metaDatas.add(metaDataEvent);
                        }
                        allCurrentMetaDataList.add(metaDataEvent);
                    }
                }
            }
            // Saved even when nothing matched, so the next jump range starts here.
            lastTime = currentTime;

            return metaDatas;
        }
        return null;
    }

    /**
     * Keeps only events strictly inside (begin, end); it changes no state and returns null only
     * for a null list.
     */
    public List<MetaDataEvent> findCurrentTimeMetaDataEvents(long currentTime, List<MetaDataEvent> metaDataEvents) {
        if (metaDataEvents != null) {
            List<MetaDataEvent> metaDatas = new ArrayList<>();
            for (MetaDataEvent metaDataEvent : metaDataEvents) {
                long beginTime = metaDataEvent.getBeginTime();
                long endTime = metaDataEvent.getEndTime();
                if (beginTime < currentTime && endTime > currentTime) {
                    metaDatas.add(metaDataEvent);
                }
            }
            return metaDatas;

        }
        return null;
    }

    /**
     * Prefers the active driver, otherwise asks the controller to load it; the result can still be
     * null.
     */
    private BaseLivePluginDriver activationPluginDriver(String className) {
        BaseLivePluginDriver pluginDriver = mLivePlaybackControllerProvider.getActivePluginMap().get(className);
        if (pluginDriver != null) {
            return pluginDriver;
        }
        return mLivePlaybackControllerProvider.loadPlugin(className);

    }

    /**
     * 发送数据给 插件
     */
    private void dispatchMessage(MetaDataEvent metaDataEvent, BaseLivePluginDriver pluginDriver) {

        // The plugin gets the irc type as its key and the whole event as Gson JSON, then the
        // event's begin and end times.
        if (pluginDriver != null && metaDataEvent != null) {
            pluginDriver.onMessage(String.valueOf(metaDataEvent.getIrcType()),
                    GsonUtils.toJson(metaDataEvent));
            pluginDriver.setStartTimeAndEndTime(metaDataEvent.getBeginTime(),
                    metaDataEvent.getEndTime());
        } else if (pluginDriver == null && isUnifyPlayBack()) {
            if (dlLoggerToDebug != null) {
                dlLoggerToDebug.d("没有下发插件 category = " + metaDataEvent.getIrcType());
            }
        }
    }

    /**
     * Sends one given event straight to its plugins, skipping time matching and the no-support
     * check; delivery is posted to the main thread.
     */
    public void findPluginDriverToDispatchMessage(final MetaDataEvent metaDataEvent) {
        final Map<String, List<PluginClassInfo>> metaDataMap = metaProvider.getMetaDataMap();
        if (metaDataMap != null) {
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final List<PluginClassInfo> plugins = metaDataMap.get(String.valueOf(metaDataEvent.getIrcType()));
                    if (plugins != null) {
                        for (PluginClassInfo pluginName : plugins) {
                            String className = pluginName.getClassName();
                            BaseLivePluginDriver pluginDriver = activationPluginDriver(className);
                            dispatchMessage(metaDataEvent, pluginDriver);
                        }
                    }
                }
            });
        }

    }

    /**
     * Only logs and clears nothing; it reports events with zero times that begin within
     * [startTime, endTime), and events with times above 0 that end before endTime without hasEnd.
     */
    public void destroy() {
        XesLog.dt(TAG, "destroy:start=" + startTime + "," + "end=" + endTime);
        // With no provider there is nothing to inspect.
        if (metaProvider == null) {
            return;
        }
        List<MetaDataEvent> events = metaProvider.getMetaDataList();
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                MetaDataEvent event = events.get(i);
                if (event.getBeginTime() >= startTime) {
                    if (event.getBeginTime() < endTime) {
                        if (AppConfig.DEBUG) {
                            XesLog.dt(TAG, "destroy:irc=" + event.getIrcType() + ",times=" + event.getTimes());
                        }
                        if (event.getTimes() == 0) {
                            dlLoggerToDebug.d("destroy:irc=" + event.getIrcType() + ",end=" + event.getBeginTime() + "," + startTime + ",end=" + event.getEndTime() + "," + endTime);

                        }
                    }
                }
                // Checked for every event, independent of whether its begin time fell within the
                // window above.
                if (event.getTimes() > 0) {
                    if (event.getEndTime() < endTime) {
                        if (AppConfig.DEBUG) {
                            XesLog.dt(TAG, "destroy:irc=" + event.getIrcType() + ",times=" + event.getTimes() + ",hasEnd=" + event.isHasEnd());
                        }
                        if (!event.isHasEnd()) {
                            dlLoggerToDebug.d("destroy:irc=" + event.getIrcType() + ",times=" + event.getTimes() + ",end=" + event.getEndTime() + "," + endTime);
                        }
                    }
                }
            }
        }
    }
}
