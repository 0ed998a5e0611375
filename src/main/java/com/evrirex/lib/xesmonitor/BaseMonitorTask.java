/*
 * Base for monitoring tasks that belong to one scene and report performance metrics through
 * UnifyLog. start and stop are empty hooks. writeLog sends one metric either as a flat system log
 * or, when uploadToAllApp is off, as a JSON monitor entity carrying a device profile from
 * constructPp. uploadPerformInTime sends the latest sampled CPU, memory and network values, but
 * only for users that hitDebugUser accepts.
 */
package com.evrirex.lib.xesmonitor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMonitorTask {
    protected Context mContext;
    protected XesMonitorConfig mConfig;
    protected String mScene;
    protected volatile Handler mHandler;

    public BaseMonitorTask(String scene, XesMonitorConfig config) {
        this.mScene = scene;
        this.mConfig = config;
    }

    public void start() {

    }

    public void stop() {

    }

    public void writeLog(String type, String standardValue, String min, String max, Map<String, String>... extraMap) {
        if (mConfig.uploadToAllApp) {//性能指标平铺
            Map<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("standard", standardValue);
            map.put("min", min);
            map.put("max", max);
            // Only the first varargs map is read, and when present it replaces the config extras
            // instead of merging with them; its keys are put last, so they can overwrite type,
            // standard, min or max.
            if (extraMap != null && extraMap.length > 0 && extraMap[0] != null) {
                for (Map.Entry<String, String> entry : extraMap[0].entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
            } else if (mConfig != null && mConfig.getExtras() != null) {
                for (Map.Entry<String, String> entry : mConfig.getExtras().entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
            UnifyLog.simpleSysLog("coreScenePerform", map);
        } else {
            MonitorLogEntity monitorLogEntity = new MonitorLogEntity();
            monitorLogEntity.setMonitorLogType("6");
            monitorLogEntity.getCoreSceneMsgEntity().setStandardType(type);
            monitorLogEntity.getCoreSceneMsgEntity().setScene(mScene);
            monitorLogEntity.getCoreSceneMsgEntity().setStandardValue(standardValue);
            // An empty min or max is left out of the extra message instead of being sent as an
            // empty string.
            if (!TextUtils.isEmpty(max)) {
                monitorLogEntity.getCoreSceneMsgEntity().getStandardExtraMsg().put("max", max);
            }
            if (!TextUtils.isEmpty(min)) {
                monitorLogEntity.getCoreSceneMsgEntity().getStandardExtraMsg().put("min", min);
            }
            monitorLogEntity.setPp(constructPp());
            if (extraMap != null && extraMap.length > 0 && extraMap[0] != null) {
                for (Map.Entry<String, String> entry : extraMap[0].entrySet()) {
                    monitorLogEntity.getCoreSceneMsgEntity().getStandardExtraMsg().put(entry.getKey(), entry.getValue());

                }
            } else if (mConfig != null && mConfig.getExtras() != null) {
                for (Map.Entry<String, String> entry : mConfig.getExtras().entrySet()) {
                    monitorLogEntity.getCoreSceneMsgEntity().getStandardExtraMsg().put(entry.getKey(), entry.getValue());
                }
            }


            // The same JSON goes both to the local log and to the monitor log.
            String json = JsonUtil.toJson(monitorLogEntity);
            XesLog.it("XesMonitor", json);
            UnifyLog.writeMonitor(json, false);
        }
    }

    private MonitorLogEntity.PpBean constructPp() {
        MonitorLogEntity.PpBean pp = new MonitorLogEntity.PpBean();
        pp.setUser_id(UnifyLog.getSyslog().user_id);
        // Stamped with the current epoch milliseconds as a string, so each entity carries its
        // build time.
        pp.setTime(System.currentTimeMillis() + "");
        pp.setDevid("8");
        pp.setDm(UnifyLog.getSyslog().dm);
        pp.setVn(UnifyLog.getSyslog().vn);
        pp.setOs(UnifyLog.getSyslog().os);
        pp.setClientIdentifier(UnifyLog.getSyslog().clientIdentifier);
        pp.setApp_id("YOUR_APP_ID");
        pp.setCpuCount(XesMonitorUtils.getNumberOfCPUCores() + "");
        pp.setAllMemory(XesMonitorUtils.getAllMemory() + "");
        pp.setDevLevel(getDeviceLevel());
        pp.setSession_id(UnifyLog.getSyslog().session_id);
        return pp;
    }

    public static String getDeviceLevel() {
        String devisionLevel;
        int level = XesDeviceYearClass.getYear(ContextManager.getApplication());
        // Maps the device's year class to a level: 2016 or earlier gives "3", 2017 to 2018 gives
        // "2", and anything newer gives "1", so 2017 yields "2".
        if (level <= 2016) {
            devisionLevel = "3";
        } else if (level <= 2018) {
            devisionLevel = "2";
        } else {
            devisionLevel = "1";
        }
        return devisionLevel;
    }

    protected void uploadPerformInTime() {
        if (hitDebugUser()) {
            Map<String, String> mapData;
            if (mConfig.getExtras() != null) {
                // Extras are copied so the metric keys added below don't alter the config's own
                // map.
                mapData = new HashMap<>(mConfig.getExtras());
            } else {
                mapData = new HashMap<>();
            }
            // Reports "0.0" until a CPU sample exists; the other values come straight from the
            // last sample.
            mapData.put("cpu", XesMonitor.sLastMonitorData.lastCpuInfo == null ? "0.0" : XesMonitor.sLastMonitorData.lastCpuInfo.appCpuRatio + "");
            mapData.put("mem", XesMonitor.sLastMonitorData.lastMem + "");
            mapData.put("upNetSpeed", XesMonitor.sLastMonitorData.lastUpSpeed + "");
            mapData.put("downNetSpeed", XesMonitor.sLastMonitorData.lastDownSpeed + "");
            // Total speed is the sum of the last up and down speeds, e.g. 30 + 120 gives 150.
            mapData.put("totalNetSpeed", (XesMonitor.sLastMonitorData.lastDownSpeed +
                    XesMonitor.sLastMonitorData.lastUpSpeed) + "");
            mapData.put("dl", getDeviceLevel());
            UnifyLog.simpleSysLog("livePerformInTime", mapData);
        }
    }

    public static boolean hitDebugUser() {
        try {
            // A numeric user id that is nonzero and below 100000 counts as a debug user, so 4321
            // passes while 0 and 100000 don't. A null or non-numeric id throws, is logged, and
            // falls through to the list check.
            int uid = Integer.parseInt(UnifyLog.getSyslog().user_id);
            boolean debug = uid != 0 && uid < 100000;
            if (debug) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppMonitor.getInstance().getMonitorPropertyEntity() != null) {
            List<String> userId = AppMonitor.getInstance().getMonitorPropertyEntity().getMonitorDebugUserId();
            if (userId != null && UnifyLog.getSyslog().user_id != null) {
                for (String uid : userId) {
                    // Suffix match: id "123456" is accepted by a list entry "456".
                    if (UnifyLog.getSyslog().user_id.endsWith(uid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
