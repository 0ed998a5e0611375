/*
 * Installs xCrash so that Java, native and ANR crashes each leave a tombstone log, and hands the
 * parsed crash records to a CrashMonitorCallback. When a crash happens, a TypeICrashCallback
 * appends extra sections to the log: a random id, the static fields below, memory, storage,
 * WebView, network and monitor state. After installing, init starts a background task that parses
 * every tombstone already on disk, passes the batch to the callback, then copies each file into
 * the external cache and deletes it. setBlackList and setLastIrc share the blackList set, which
 * filters what reaches lastIrc.
 */
package com.evrirex.lib.monitor.xcrash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.frameutils.os.StorageChecker;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.MonitorDebugLog;
import com.evrirex.lib.monitor.ThreadPool;
import com.evrirex.lib.monitor.entity.AppRunningEntity;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.mem.MemoryMonitor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class XCrashModule {
    private static String TAG = "XCrashModule";
    /**
     * These public statics are set by callers and read only when a crash is recorded, where
     * onCrash writes their current values into the tombstone.
     */
    public static String planId;
    public static String pattern;
    public static String lastIrc;
    public static String lastLottieView;
    /**
     * Stays null until setBlackList succeeds; while it is null, setLastIrc accepts every value.
     */
    private static Set<String> blackList;
    private static AppRunningEntity runningEntity;

    /**
     * The three callbacks differ only in their type tag, which onCrash passes to onRunningCrash so
     * the callback can tell Java, native and ANR crashes apart.
     */
    public static void init(final Context context, boolean isPublish, final CrashMonitorCallback crashMonitorCallback) {
        TypeICrashCallback typeICrashCallback = new TypeICrashCallback(context, "Java", crashMonitorCallback);
        TypeICrashCallback nativeTypeICrashCallback = new TypeICrashCallback(context, "Native", crashMonitorCallback);
        TypeICrashCallback anrTypeICrashCallback = new TypeICrashCallback(context, "anr", crashMonitorCallback);
        // Each crash kind keeps at most 10 tombstones, and rethrow is enabled for all three, so
        // after xCrash writes its log the crash still goes on to the handler that was installed
        // before.
        XCrash.init(context, new XCrash.InitParameters()
                .setAppVersion(getAppVersion(context))
                        .setJavaRethrow(true)
                        // 设置Java崩溃时 Tombstone的最大数量
                        .setJavaLogCountMax(10)
                        // 设置当Java Crash发生时, 需要dump所有线程的白名单
                        .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                        // 设置当Java Crash发生时, Dump线程的最大数量
                        .setJavaDumpAllThreadsCountMax(10)
                        // 设置Java回调
                        .setJavaCallback(typeICrashCallback)
                        .setNativeRethrow(true)
                        // 设置Native崩溃时 Tombstone的最大数量
                        .setNativeLogCountMax(10)
                        // 设置当 Native (C/C++) Crash发生时, 需要dump所有线程的白名单
                        .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                        // 设置当 Native Crash发生时, dump线程的最大数量
                        .setNativeDumpAllThreadsCountMax(10)
                        // 设置Native(C/C++)回调
                        .setNativeCallback(nativeTypeICrashCallback)
                        .setAnrRethrow(true)
                        .setAnrLogCountMax(10)
                        .setAnrCallback(anrTypeICrashCallback)
                        .setPlaceholderCountMax(3)
                        .enableAnrCrashHandler()
                        .setPlaceholderSizeKb(512)
                        .setLogFileMaintainDelayMs(1000)
        );
        // Parsing, copying and deleting happen off the caller's thread. Any exception is printed
        // here, so a bad log cannot escape into the pool thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sendThenDeleteCrashLogs(context, crashMonitorCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setRunningEntity(AppRunningEntity runningEntity){
        XCrashModule.runningEntity = runningEntity;
    }

    /**
     * Parses, reports, copies and deletes a single log. The parse only runs when a callback
     * exists; if it throws, the exception propagates before the copy and the delete, so the file
     * stays on disk.
     */
    private static void sendThenDeleteCrashLog(Context context, String logPath, CrashMonitorCallback crashMonitorCallback) throws Exception {
        Log.d(TAG, logPath);
        if (crashMonitorCallback != null) {
            crashMonitorCallback.onCrash(Collections.singletonList(wrapCrashMessage(TombstoneParser.parse(logPath, null))));
        }
        copyTombstoneFile(context, logPath);
        TombstoneManager.deleteTombstone(logPath);
    }
    /**
     * The hour-resolution stamp is followed by the epoch milliseconds and a random id, so files
     * written within the same hour, or the same millisecond, still get distinct names.
     */
    private static String genFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.CHINA);
        format.setTimeZone(TimeZone.getDefault());
        String date = format.format(new Date(System.currentTimeMillis()));
        return "tombstone_" + date + "-" + System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns without copying when the context is null, the path is empty, the API level is
     * below FROYO, or there is no external cache directory.
     */
    private static void copyTombstoneFile(Context context, String tumbstonePath) {
        if(context == null){
            return;
        }
        if(TextUtils.isEmpty(tumbstonePath)){
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return;
        }
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        // Copies go into the "xeslog" subfolder of the external cache under a unique name. The
        // copy result is only logged and does not stop the later delete by the caller.
        String filePath = cacheDir.getAbsolutePath() + File.separator + "xeslog/";
        String fileName = filePath + genFileName() +".txt";
        boolean copyFile = CFileUtils.copyFile(tumbstonePath, fileName);
        XesLog.dt(TAG, "copyTombstoneFile:copyFile=" + copyFile + ",newPath$Name=" + fileName);
    }


    /**
     * The callback receives the whole batch in one onCrash call, before anything is deleted. A
     * file whose parse throws IOException is left out of the batch. If at least one file parsed,
     * every file in the array is copied and deleted, including the ones that failed; if none
     * parsed, all of them stay for the next run. Other exceptions abort the method and reach the
     * handler in init.
     */
    private static void sendThenDeleteCrashLogs(Context context, CrashMonitorCallback crashMonitorCallback) throws Exception {
        File[] crashLogs = TombstoneManager.getAllTombstones();
        List<CrashInfo> crashInfos = new ArrayList<>();
        Log.e(TAG, "sendThenDeleteCrashLogs" + crashLogs.length);
        CrashInfo crashInfo;
        for (File file : crashLogs) {
            Log.e(TAG, "sendThenDeleteCrashLogs" + file.getAbsolutePath());
            try {
                crashInfo = wrapCrashMessage(TombstoneParser.parse(file.getAbsolutePath(), null));
                crashInfos.add(crashInfo);
            } catch (IOException e) {
                Log.e(TAG, "IOException" + e.getMessage());
            }
        }
        if (!crashInfos.isEmpty()) {
            Log.e(TAG, "" + crashInfos.size());
            if (crashMonitorCallback != null) {
                crashMonitorCallback.onCrash(crashInfos);
            }
            for (File file : crashLogs) {
                copyTombstoneFile(context, file.getAbsolutePath());
                TombstoneManager.deleteTombstone(file.getAbsoluteFile());
            }
        }
    }

    /**
     * Gives the versionName recorded in each tombstone, or an empty string if the package lookup
     * fails.
     */
    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MonitorDebugLog.d("getAppVersion:e=" + e.getMessage());
            return "";
        }
    }

    /**
     * Each known key is removed from the map, so extras, which is the same map and not a copy,
     * keeps only the leftover sections, such as planId or netType appended by onCrash.
     * crashMessage joins the native code, the native signal and the first Java stack line. For
     * example, a Java stack starting "java.lang.NullPointerException\n\tat ..." with no code or
     * signal gives "java.lang.NullPointerException". It is empty when none of the three is
     * present.
     */
    private static CrashInfo wrapCrashMessage(Map<String, String> map) {
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.crashId = map.remove("crashId");
        if(crashInfo.crashId != null){
            // Line breaks are removed so the id is a single line.
            crashInfo.crashId = crashInfo.crashId.replace("\n", "");
        }
        crashInfo.startTime = map.remove("Start time");
        crashInfo.crashTime = map.remove("Crash time");
        crashInfo.crashType = map.remove("Crash type");
        crashInfo.processId = map.remove("pid");
        crashInfo.processName = map.remove("pname");
        crashInfo.threadId = map.remove("tid");
        crashInfo.threadName = map.remove("tname");
        crashInfo.nativeCrashCode = map.remove("code");
        crashInfo.nativeCrashSignal = map.remove("signal");
        crashInfo.nativeCrashBacktrace = map.remove("backtrace");
        crashInfo.nativeCrashStack = map.remove("stack");
        crashInfo.javaCrashStacktrace = map.remove("java stacktrace");
        crashInfo.abortMessage = map.remove("Abort message");
        crashInfo.foreground = map.remove("foreground");
        crashInfo.extras = map;
        XesLog.dt(TAG, "wrapCrashMessage:crashInfo=" + crashInfo);
        StringBuilder crashMessage = new StringBuilder();
        if (!TextUtils.isEmpty(crashInfo.nativeCrashCode)) {
            crashMessage.append(crashInfo.nativeCrashCode).append(" | ");
        }
        if (!TextUtils.isEmpty(crashInfo.nativeCrashSignal)) {
            crashMessage.append(crashInfo.nativeCrashSignal).append(" | ");
        }
        if (crashInfo.javaCrashStacktrace != null) {
            String[] stacks = crashInfo.javaCrashStacktrace.split("\n");
            if (stacks.length > 0) {
                crashMessage.append(stacks[0]);
            }
        }
        crashInfo.crashMessage = String.valueOf(crashMessage);
        return crashInfo;
    }

    /**
     * One instance is created per crash kind; it holds the context and callback given to init.
     */
    static class TypeICrashCallback implements ICrashCallback {
        Context context;
        String type;
        CrashMonitorCallback crashMonitorCallback;

        TypeICrashCallback(Context context, String type, CrashMonitorCallback crashMonitorCallback) {
            this.context = context;
            this.type = type;
            this.crashMonitorCallback = crashMonitorCallback;
        }

        @Override
        public void onCrash(String logPath, String emergency) throws Exception {
            MonitorDebugLog.d("xCrashPath+callback:type=" + type + ",logPath=" + logPath);
            // The id is a random UUID with its dashes removed, giving 32 hex characters;
            // wrapCrashMessage later moves it into crashId.
            TombstoneManager.appendSection(logPath, "crashId", UUID.randomUUID().toString().replace("-", ""));
            TombstoneManager.appendSection(logPath, "planId", planId);
            TombstoneManager.appendSection(logPath, "pattern", pattern);
            TombstoneManager.appendSection(logPath, "lastIrc", lastIrc);
            // getAppHeapInfo is called separately for the used and max values, so the two come
            // from two separate reads.
            TombstoneManager.appendSection(logPath, "useMem", "" + MemoryMonitor.getAppHeapInfo().allocatedKb);
            TombstoneManager.appendSection(logPath, "maxMem", "" + MemoryMonitor.getAppHeapInfo().maxMemKb);
            TombstoneManager.appendSection(logPath, "lastLottieView", lastLottieView);
            TombstoneManager.appendSection(logPath, "ActivityName", crashMonitorCallback != null ? crashMonitorCallback.getActivityName() : null);
            TombstoneManager.appendSection(logPath, "webviewCrashInfo", getWebViewCrashInfo(context));
            TombstoneManager.appendSection(logPath, "netType", UnifyLog.getSyslog().ac);
            TraceData traceData = MemoryMonitor.getTraceData();
            TombstoneManager.appendSection(logPath, "allMem", traceData.getAppMem());
            TombstoneManager.appendSection(logPath, "availMem", traceData.getFreeMem());
            TombstoneManager.appendSection(logPath, "availMemPer", traceData.getFreeMemPer());
            TombstoneManager.appendSection(logPath, "romSpace", traceData.getFreeDiskSpace());
            TombstoneManager.appendSection(logPath, "romSpacePer", traceData.getFreeDiskSpacePer());
            // The same message is written under both "x5CrashInfo" and "x5crashInfo", keys that
            // differ only in case. It uses ContextManager's context, while webviewCrashInfo
            // fetches it by reflection with the context given to init.
            String x5CrashInfo = WebView.getCrashExtraMessage(ContextManager.getContext());
            TombstoneManager.appendSection(logPath, "x5CrashInfo", x5CrashInfo);
            TombstoneManager.appendSection(logPath, "dataStorage", StorageChecker.getDataStorageDesc());
            TombstoneManager.appendSection(logPath, "x5crashInfo", x5CrashInfo);
            TombstoneManager.appendSection(logPath, "lastMonitorData", XesMonitor.sLastMonitorData.toString());

            if (crashMonitorCallback != null) {
                crashMonitorCallback.onRunningCrash(type);
            }
        }
    }

    /**
     * Looks up the WebView method by reflection. Any failure, including a missing class or method
     * or an error from invoke, is printed and turned into an empty string.
     */
    private static String getWebViewCrashInfo(Context context){
        try {
            String rtn = (String) Class.forName("com.tencent.smtt.sdk.WebView")
                    .getMethod("getCrashExtraMessage", Context.class).invoke(null, context);
            Log.e("webViewCrashMessage", rtn);
            return rtn;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Deliberately triggers a Java crash through xCrash; the false argument keeps it on the
     * calling thread.
     */
    public static void test() {
        XCrash.testJavaCrash(false);
    }

    /**
     * An empty or null string installs an empty set. Otherwise the string is parsed as a JSON list
     * of strings, and duplicates collapse: ["a","a","b"] becomes {a, b}. If parsing throws, the
     * previous blackList stays in place.
     */
    public static void setBlackList(String blackListJson) {
        try {
            if (TextUtils.isEmpty(blackListJson)) {
                blackList = new HashSet<>();
            } else {
                List<String> ircList = JsonUtil.fromJsonList(blackListJson, String.class);
                blackList = new HashSet<>(ircList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Set<String> getBlackList() {
        return blackList;
    }

    /**
     * A blacklisted value leaves the previous lastIrc unchanged. For example, with blackList
     * {"ping"}, setLastIrc("ping") keeps the old value, while setLastIrc("join") stores "join".
     */
    public static void setLastIrc(String last) {
        if (blackList == null || !blackList.contains(last)) {
            lastIrc = last;
        }
    }
}
