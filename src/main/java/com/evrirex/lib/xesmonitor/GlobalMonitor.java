/*
 * Keeps a rolling performance log for the app process that is allowed to monitor. init reads a
 * stored sampling rule, decides through getMonitorConfig whether this device and user qualify, and
 * if so starts GlobalSampleTask and, in the main process, a two-second loop on the monitor thread.
 * Each tick copies the shared XesMonitor.sLastMonitorData into mDataList. Every 30 copies, or on
 * stop, writeLog turns the batch into per-metric string lists for one "WXPerInTime" record. A
 * broadcast on liveLifeFilter hands this loop between the main process and a process named with
 * "livevideo". Activity lifecycle and connectivity changes are logged as separate events through
 * writeEvent.
 */
package com.evrirex.lib.xesmonitor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.MonitorSpUtils;
import com.evrirex.lib.monitor.entity.MonitorPropertyEntity;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalMonitor {

    private Handler mHandler;
    private MonitorPropertyEntity monitorPropertyEntity;

    private Runnable mRunnable;
    private Context mContext;
    /**
     * Samples of the current batch, oldest first; read and changed only while holding the
     * GlobalMonitor.class lock, and cleared by writeLog.
     */
    private List<XesMonitorData> mDataList = new ArrayList<>();
    /**
     * Wall-clock time of the first sample in the current batch; reset whenever a sample lands in
     * an empty list.
     */
    private long startTime;
    /**
     * True while the sampling loop is scheduled; startMonitor and stopMonitor flip it, and the
     * runnable reposts itself only while it is set.
     */
    private boolean hasStart;
    private String scene = "";
    private static GlobalMonitor sInstance;
    private BroadcastReceiver netWorkReceiver;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; together with front it
     * detects foreground and background transitions.
     */
    private int mActivityStartCount = 0;
    private boolean front = false;

    /**
     * Action of the process handoff broadcast; its boolean extra "start" chooses which process
     * samples.
     */
    public static String liveLifeFilter = "com.elbevio.xesmonitor.livevideo_start";

    private GlobalMonitor(final Context context) {
        // Only the application context is kept, so the process-wide singleton does not hold an
        // Activity alive.
        mContext = context.getApplicationContext();
        // The loop runs on the shared monitor thread rather than the caller's thread, the same
        // looper GlobalSampleTask posts to.
        mHandler = new Handler(XesMonitor.getMonitorThread().getLooper());
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Same lock as startMonitor and stopMonitor, so a tick cannot append or repost
                // while the loop is being stopped and flushed.
                synchronized (GlobalMonitor.class) {
                    if (mDataList.size() == 0) {
                        startTime = System.currentTimeMillis();
                    }
                    // A copy is stored because GlobalSampleTask overwrites the same shared object
                    // on every sample; keeping the reference would make every entry identical.
                    mDataList.add(XesMonitor.sLastMonitorData.copy());
                    // Non-release builds also dump every sample to a local file
                    if (!AppMonitor.getInstance().getMonitorConfig().isPublish() && Utils.isMainProcess(context)) {
                        // The file is resolved once per instance, and a leftover from an earlier
                        // run is deleted first, so it then holds one JSON line per sample of this
                        // run only.
                        if (file == null) {
                            file = new File(mContext.getExternalCacheDir() + "/perfromlog.txt");
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        Map<String, Object> log = new HashMap<>();
                        log.put("extra", extra);
                        log.put("time", System.currentTimeMillis());
                        log.put("data", XesMonitor.sLastMonitorData);
                        XesFileUtils.writeFileFromString(file, JsonUtil.toJson(log) + "\n", true);
                    }
                    // At the 2000 ms interval, 30 samples make batches of about one minute.
                    if (mDataList.size() >= 30) {
                        writeLog();
                    }
                    // Rescheduled under the lock only while started; any pending post is replaced
                    // so a single loop runs.
                    if (hasStart) {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, GlobalSampleTask.internal);
                    }
                }
            }
        };
    }

    File file;
    private Map<String, String> extra;

    /**
     * Entries of this map are merged into every batch record and into the debug file, and they
     * override standard keys of the same name.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    /**
     * Double-checked lazy singleton; the context of the first call is the one kept.
     */
    public static GlobalMonitor getsInstance(Context context) {
        if (sInstance == null) {
            synchronized (GlobalMonitor.class) {
                if (sInstance == null) {
                    sInstance = new GlobalMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Falls back to a default MonitorPropertyEntity when nothing is stored or parsing yields null.
     * Sampling starts in every process that calls this, while batching starts here only in the
     * main process. The receivers below are registered only when the rule passes.
     */
    public void init(final String _version, final String _userid) {
        String monitorPropertyEntityJson = MonitorSpUtils.getInstance().getString2Sp("property_sp_key");
        if (!TextUtils.isEmpty(monitorPropertyEntityJson)) {
            monitorPropertyEntity = new Gson().fromJson(monitorPropertyEntityJson, MonitorPropertyEntity.class);
        }

        if (monitorPropertyEntity == null) {
            monitorPropertyEntity = new MonitorPropertyEntity();
        }
        boolean isStart = getMonitorConfig(_userid);
        if (isStart) {
            GlobalSampleTask.getInstance(mContext).start();
            if (Utils.isMainProcess(mContext)) {
                startMonitor();
            }
            // With start=true the main process stops its loop and flushes, and the livevideo
            // process starts one. start=false reverses this, so only one of the two processes
            // batches samples at a time.
            mContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    if (intent.getBooleanExtra("start", false)) {
                        if (Utils.isMainProcess(mContext)) {
                            stopMonitor();
                        }
                        if (Utils.getCurProcessName(mContext).endsWith("livevideo")) {
                            startMonitor();
                        }
                    } else {
                        if (Utils.isMainProcess(mContext)) {
                            startMonitor();
                        }
                        if (Utils.getCurProcessName(mContext).endsWith("livevideo")) {
                            stopMonitor();
                        }
                    }
                }
            }, new IntentFilter(liveLifeFilter));
            ((Application) mContext.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mActivityStartCount++;
                    // The front flag keeps a second started activity from logging EnterFront
                    // again.
                    if (!front && mActivityStartCount > 0) {
                        front = true;
                        writeEvent("EnterFront", "102", "", "1", new HashMap<String, String>());
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Map<String, String> map = UnifyLogUtil.buildMap("pageName", activity.getClass().getSimpleName());
                    writeEvent("PageVisit", "101", "", "0", map);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mActivityStartCount--;
                    // Using <= 0 and front together emits EnterBack once, even if the counter goes
                    // below zero.
                    if (mActivityStartCount <= 0 && front) {
                        front = false;
                        writeEvent("EnterBack", "103", "", "1", new HashMap<String, String>());
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } else {
            XesLog.dt("GlobalMonitor", "GlobalMonitor stop by config");
        }
    }

    /**
     * Wraps one event into the map form UnifyLog expects; business is written as nested
     * businessInfo.
     */
    public void writeEvent(String event, String code, String desc, String level, Map<String, String> business) {
        Map<String, Object> data = new HashMap<>();
        data.put("eventCode", code);
        data.put("eventDesc", desc);
        data.put("eventLevel", level);
        data.put("businessInfo", business);
        UnifyLog.writePerfromLog(event, data, "event", false);
    }


    /**
     * Posting at once takes the first sample immediately instead of after one interval; a second
     * call while started does nothing.
     */
    private void startMonitor() {
        synchronized (GlobalMonitor.class) {
            if (!hasStart) {
                mHandler.post(mRunnable);
                registerNetChange();
                hasStart = true;
            }
        }

    }

    /**
     * A pending tick is removed first so no sample is added after the flush, and any partial batch
     * is written before the counter of listeners is dropped.
     */
    private void stopMonitor() {
        synchronized (GlobalMonitor.class) {
            if (hasStart) {
                mHandler.removeCallbacks(mRunnable);
                if (mDataList.size() > 0) {
                    writeLog();
                }
                unRegisterNetChange();
                hasStart = false;
            }
        }
    }


    /**
     * Logs a NetStatusSwitch event with a text network label on each connectivity broadcast while
     * the loop runs; registration failures are only printed.
     */
    private void registerNetChange() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netWorkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int netType = NetWorkHelper.getNetWorkState(context);
                    // 0: no network, 1: WiFi, otherwise mobile
                    String netTypeString = "4G";
                    if (netType == 0) {
                        netTypeString = "无网络";
                    } else if (netType == 1) {
                        netTypeString = "WiFi";
                    }

                    writeEvent("NetStatusSwitch", "105", netTypeString, "1", new HashMap<String, String>());
                }
            };
            mContext.registerReceiver(netWorkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterNetChange() {
        try {
            if (netWorkReceiver != null) {
                mContext.unregisterReceiver(netWorkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one record in which index i of every list describes sample i. RAM and heap values are
     * divided by 1024, from KB to MB. For example totalMemKb 4194304 and availMemKb 1048576 give
     * devMem (4194304−1048576)/1024 = 3072 and devFreeMem 1024. Callers must hold the
     * GlobalMonitor.class lock, since the list is read and then cleared.
     */
    private void writeLog() {
        List<String> fpsList = new ArrayList<>();
        List<String> freeEnergyList = new ArrayList<>();
        List<String> appCpuList = new ArrayList<>();
        List<String> appMemList = new ArrayList<>();
        List<String> netDowmSpeedList = new ArrayList<>();
        List<String> upDownSpeedList = new ArrayList<>();
        List<String> totalNetSpeedList = new ArrayList<>();
        List<String> devCpuList = new ArrayList<>();
        List<String> devMemList = new ArrayList<>();
        List<String> devFreeMemList = new ArrayList<>();
        List<String> dalvikMemList = new ArrayList<>();
        List<String> nativeMemList = new ArrayList<>();
        List<String> vmSizeList = new ArrayList<>();
        List<String> vmPeakList = new ArrayList<>();

        for (int i = 0; i < mDataList.size(); i++) {
            XesMonitorData xesMonitorData = mDataList.get(i);
            fpsList.add(xesMonitorData.lastFps + "");
            freeEnergyList.add(xesMonitorData.lastBattery + "");
            appCpuList.add(String.format("%.4f", xesMonitorData.lastCpuInfo.appCpuRatio));
            appMemList.add(xesMonitorData.lastMem + "");
            netDowmSpeedList.add(xesMonitorData.lastDownSpeed + "");
            upDownSpeedList.add(xesMonitorData.lastUpSpeed + "");
            // Total speed is the plain sum of the down and up values of the same sample.
            totalNetSpeedList.add((xesMonitorData.lastDownSpeed + xesMonitorData.lastUpSpeed) + "");
            devCpuList.add(String.format("%.4f", xesMonitorData.lastCpuInfo.totalUseRatio));
            long devMem = (xesMonitorData.lastRamInfo.totalMemKb - xesMonitorData.lastRamInfo.availMemKb) / 1024;
            devMemList.add(devMem + "");
            devFreeMemList.add(xesMonitorData.lastRamInfo.availMemKb / 1024 + "");
            dalvikMemList.add((xesMonitorData.lastDalvikMem / 1024) + "");
            nativeMemList.add((xesMonitorData.lastNativeMem / 1024) + "");
            vmSizeList.add((xesMonitorData.lastVssInfo.getVmSize() / 1024) + "");
            vmPeakList.add((xesMonitorData.lastVssInfo.getVmPeak() / 1024) + "");
        }

        Map<String, Object> data = new HashMap<>();
        data.put("startTime", startTime + "");
        data.put("scene", scene);
        data.put("devLevel", BaseMonitorTask.getDeviceLevel());
        data.put("fps", fpsList);
        data.put("freeEnergy", freeEnergyList);
        data.put("appCpu", appCpuList);
        data.put("appMem", appMemList);
        data.put("downNetSpeed", netDowmSpeedList);
        data.put("upNetSpeed", upDownSpeedList);
        data.put("totalNetSpeed", totalNetSpeedList);
        data.put("devCpu", devCpuList);
        data.put("devMem", devMemList);
        data.put("devFreeMem", devFreeMemList);
        data.put("dalvikMem", dalvikMemList);
        data.put("nativeMem", nativeMemList);
        data.put("vmSize", vmSizeList);
        data.put("vmPeak", vmPeakList);

        if (extra != null) {
            for (Map.Entry<String, String> stringStringEntry : extra.entrySet()) {
                data.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        UnifyLog.writePerfromLog("WXPerInTime", data, "per", false);
        // Clearing makes the next tick find an empty list and set a new startTime.
        mDataList.clear();
    }

    /**
     * Writes a record from the latest sample alone, with the given scene and extra rather than the
     * fields. It leaves mDataList alone, reuses the current batch's startTime and has no vmSize or
     * vmPeak entries.
     */
    public void writeSingleLog(String scene, Map<String, String> extra) {
        List<String> fpsList = new ArrayList<>();
        List<String> freeEnergyList = new ArrayList<>();
        List<String> appCpuList = new ArrayList<>();
        List<String> appMemList = new ArrayList<>();
        List<String> netDowmSpeedList = new ArrayList<>();
        List<String> upDownSpeedList = new ArrayList<>();
        List<String> totalNetSpeedList = new ArrayList<>();
        List<String> devCpuList = new ArrayList<>();
        List<String> devMemList = new ArrayList<>();
        List<String> devFreeMemList = new ArrayList<>();
        List<String> dalvikMemList = new ArrayList<>();
        List<String> nativeMemList = new ArrayList<>();

        XesMonitorData xesMonitorData = XesMonitor.sLastMonitorData.copy();
        fpsList.add(xesMonitorData.lastFps + "");
        freeEnergyList.add(xesMonitorData.lastBattery + "");
        appCpuList.add(String.format("%.4f", xesMonitorData.lastCpuInfo.appCpuRatio));
        appMemList.add(xesMonitorData.lastMem + "");
        netDowmSpeedList.add(xesMonitorData.lastDownSpeed + "");
        upDownSpeedList.add(xesMonitorData.lastUpSpeed + "");
        totalNetSpeedList.add((xesMonitorData.lastDownSpeed + xesMonitorData.lastUpSpeed) + "");
        devCpuList.add(String.format("%.4f", xesMonitorData.lastCpuInfo.totalUseRatio));
        long devMem = (xesMonitorData.lastRamInfo.totalMemKb - xesMonitorData.lastRamInfo.availMemKb) / 1024;
        devMemList.add(devMem + "");
        devFreeMemList.add(xesMonitorData.lastRamInfo.availMemKb / 1024 + "");
        dalvikMemList.add((xesMonitorData.lastDalvikMem / 1024) + "");
        nativeMemList.add((xesMonitorData.lastNativeMem / 1024) + "");


        Map<String, Object> data = new HashMap<>();
        data.put("startTime", startTime + "");
        data.put("scene", scene);
        data.put("devLevel", BaseMonitorTask.getDeviceLevel());
        data.put("fps", fpsList);
        data.put("freeEnergy", freeEnergyList);
        data.put("appCpu", appCpuList);
        data.put("appMem", appMemList);
        data.put("downNetSpeed", netDowmSpeedList);
        data.put("upNetSpeed", upDownSpeedList);
        data.put("totalNetSpeed", totalNetSpeedList);
        data.put("devCpu", devCpuList);
        data.put("devMem", devMemList);
        data.put("devFreeMem", devFreeMemList);
        data.put("dalvikMem", dalvikMemList);
        data.put("nativeMem", nativeMemList);

        if (extra != null) {
            for (Map.Entry<String, String> stringStringEntry : extra.entrySet()) {
                data.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        UnifyLog.writePerfromLog("WXPerInTime", data, "per", false);
    }

    /**
     * 条件在不在配置
     *
     * @param _condition:实际环境条件,_conditionArray:配置
     * @return 符合匹配，返回true;否则返回false
     */
    public boolean conditionArrayAna(String _condition, String _conditionArray) {
        // For example "21,22,23" with _condition "22" matches, and "Wifi" against "notWifi" does
        // not, since equals compares whole items exactly.
        String[] conditionAtr = _conditionArray.split(",");

        // "all" acts as a wildcard only in the first position; elsewhere in the list it is
        // compared like any other item.
        if ("all".equals(conditionAtr[0])) {
            return true;
        } else {
            for (String conditionStr : conditionAtr) {
                if (_condition.equals(conditionStr)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否符合采样条件
     *
     * @param _userid
     * @return true:符合采样条件
     */
    public boolean getMonitorConfig(String _userid) {
        // Checks network, SDK level, app version code, user id, sample ratio and manufacturer in
        // order. With filter "and" the first failing check returns false; with any other value the
        // first passing check returns true. For example filter "or" with network "all" returns
        // true at once. If a step throws, for instance on a null field, the catch returns the
        // result of the last completed check.
        boolean isCanMonitor = false;
        try {
            String propertyFilter = monitorPropertyEntity.getFilter();//and or
            //网络环境
            String propertyNnetwork = monitorPropertyEntity.getnWork();
            isCanMonitor = conditionArrayAna(XesNetworkUtils.isWifi(ContextManager.getContext()) ? "Wifi" : "notWifi", propertyNnetwork);
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                }
            }
            //系统版本
            String propertySversion = monitorPropertyEntity.getsVer();
            isCanMonitor = conditionArrayAna("" + Build.VERSION.SDK_INT, propertySversion);
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                }
            }
            //应用版本
            String propertyAversion = monitorPropertyEntity.getaVer();
            isCanMonitor = conditionArrayAna("" + AppUtils.getAppVersionCode(ContextManager.getContext()), propertyAversion);
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                }
            }
            //用户id
            String propertyUserId = monitorPropertyEntity.getUsd();
            isCanMonitor = conditionArrayAna(_userid, propertyUserId);
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                }
            }
            //抽样比例
            String propertyPer = monitorPropertyEntity.getPer();
            // A user is in the sample when their id ends with a digit below per. For example per 3
            // accepts ids ending in 0, 1 or 2, about 30% of ids with uniform last digits; per 0
            // accepts none.
            int per = Integer.parseInt(propertyPer);
            isCanMonitor = false;
            for (int i = 0; i < per; i++) {
                if (!TextUtils.isEmpty(_userid) && _userid.endsWith(String.valueOf(i))) {
                    isCanMonitor = true;
                    break;
                }
            }
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                }
            }
            //手机厂商
            String propertyPfact = monitorPropertyEntity.getpFact();
            // Both sides are lower-cased, so manufacturer matching ignores case, while the other
            // checks are case-sensitive.
            isCanMonitor = conditionArrayAna(XesDeviceInfoUtils.getManufacturer().toLowerCase(), propertyPfact.toLowerCase());
            if ("and".equals(propertyFilter)) {
                if (!isCanMonitor) {
                    return false;
                } else {
                    return isCanMonitor;
                }
            } else {
                if (isCanMonitor) {
                    return true;
                } else {
                    return isCanMonitor;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isCanMonitor;
    }

}
