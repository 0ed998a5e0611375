/*
 * Captures main-thread stalls with the Sliver native library and uploads the trace files it
 * writes. init delays initRun by 2 s on the main handler. initRun runs once per process, counts
 * launches per process, skips some processes, API levels below N, Android S and launches after a
 * recorded crash, and lets remote config sample the remaining launches. When enabled, getStack
 * starts a capture into a timestamped file under the external cache "sliver" folder and starts a
 * new one 1 s after each stop callback. A crash hook uploads leftover files and blocks until every
 * upload has reported back.
 */
package com.evrirex.common.base;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.bytehook.Sliver;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.ziplog.IZipLogUpload;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.OnAppCrash;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class XesAnr {
    private static String TAG = "XesAnr";
    private static String SHARE_DATA_ANR_ON_CRASH = "share_data_anr_on_crash_v6_" + AppConfig.APP_SUB_VERSION_CODE;
    private static String SHARE_DATA_ANR_TIMES = "share_data_anr_times";
    /**
     * Limits initRun to a single pass per process.
     */
    private static volatile boolean init = false;
    private static IZipLogUpload zipLogUpload;
    /**
     * Becomes 1 only after initRun passes every gate; onAnr does nothing otherwise, and onCrash
     * resets it to 0.
     */
    private static int enable = 0;

    public static void setZipLogUpload(IZipLogUpload zipLogUpload) {
        XesAnr.zipLogUpload = zipLogUpload;
        XesLog.dt(TAG, "setZipLogUpload:zipLogUpload=" + zipLogUpload);
    }

    public static void init(final Context context) {
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initRun(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

    }

    private static String processName;

    public static void initRun(final Context context) {
        if (init) {
            return;
        }
        init = true;
        processName = BaseApplication.getCurProcessName(BaseApplication.getContext());
        // Default -1 means no crash has been recorded; onCrash writes 1 for types 0 and 2, and
        // this key includes the sub-version code, so a new sub-version starts clean.
        int crash = ShareDataManager.getInstance().getInt(SHARE_DATA_ANR_ON_CRASH, -1, 2);
        // The counter key carries the process name, so each process counts its own launches; it is
        // read before the increment, so the first launch sees 0.
        int times = ShareDataManager.getInstance().getInt(SHARE_DATA_ANR_TIMES + "_" + processName, 0, 2);
        XesLog.dt(TAG, "initRun:crash=" + crash + ",sdk=" + Build.VERSION.SDK_INT + ",times=" + times + ",processName=" + processName);
        ShareDataManager.getInstance().put(SHARE_DATA_ANR_TIMES + "_" + processName, times + 1, 2);
        AnrDebugLog.initRun(crash, times, processName);
        // Prefixing "" turns a null name into "null", so endsWith cannot throw.
        if (("" + processName).endsWith("download") || ("" + processName).endsWith("ElegantBusHostProcess")) {
            return;
        }
        // On these paths the crash flag and launch count are only recorded as crash-report user
        // data, and no capture starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || crash == 1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            CrashReport.putUserData(context, "sliverRun", crash + "," + times);
            return;
        }
        String initConfig = PzcenterBll.getInstance().getConfigure("sliverInit");
        String timeConfig = PzcenterBll.getInstance().getConfigure("sliverTime");
        boolean start = false;
        // With no sliverInit config, sampling is skipped and capture always starts. With
        // sliverInit 10 and sliverTime 0, launches 0, 10, 20 start; any nonzero sliverTime inverts
        // this to the other nine in ten. An unparsable value falls back to 10, and a value of 0
        // makes % throw, which init's runnable catches.
        if (!TextUtils.isEmpty(initConfig)) {
            int sliverInit = XesConvertUtils.tryParseInt(initConfig, 10);
            int sliverTime = XesConvertUtils.tryParseInt(timeConfig, 0);
            start = sliverTime == 0 ? times % sliverInit == 0 : times % sliverInit != 0;
            XesLog.dt(TAG, "initRun:sliver=" + sliverInit + "," + sliverTime + ",start=" + start);
            if (!start) {
                return;
            }
        }
        enable = 1;
        XesAnr.context = context;
        getStack(context, Looper.getMainLooper().getThread());
        // Runs when AppMonitor reports a crash and returns extra key-value pairs for it.
        AppMonitor.getInstance().addOnAppCrash(new OnAppCrash() {
            @Override
            public Map<String, String> onAppCrash() {
                Map<String, String> map = new HashMap<>();
                File cacheDir = context.getExternalCacheDir();
                // fileInteger counts uploads still pending and is also the monitor the waiter
                // sleeps on; uploadInteger counts successes.
                final AtomicInteger fileInteger = new AtomicInteger();
                final AtomicInteger uploadInteger = new AtomicInteger();
                if (zipLogUpload != null && cacheDir != null) {
                    String sliverpath = cacheDir.getAbsolutePath() + "/sliver/";
                    File[] files = new File(sliverpath).listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            final File file = files[i];
                            // Files ending in .cp were renamed after an earlier successful upload
                            // in debug builds, so they are not sent again.
                            if (file.getName().endsWith(".cp")) {
                                continue;
                            }
                            // The count rises before upload is called, so a callback that fires at
                            // once cannot take it to zero early.
                            fileInteger.incrementAndGet();
                            // The index is the position in the full listing, skipped files
                            // included, so keys can have gaps, for example sliver_0 and sliver_2.
                            final int index = i;
                            IZipLogUpload.Callback callback = new IZipLogUpload.Callback() {
                                @Override
                                public void onSuccess(String cloudUrl) {
                                    XesLog.dt(TAG, "onAppCrash:onSuccess:cloudUrl=" + cloudUrl);
                                    map.put("sliver_" + index, cloudUrl);
                                    if (AppConfig.DEBUG) {
                                        // Debug builds keep the trace for inspection under a .cp
                                        // name; release builds delete it.
                                        File newPath = new File(file.getPath() + ".cp");
                                        file.renameTo(newPath);
                                    } else {
                                        file.delete();
                                    }
                                    uploadInteger.incrementAndGet();
                                    onFinish();
                                }

                                @Override
                                public void onError(String errorcode, String msg) {
                                    super.onError(errorcode, msg);
                                    XesLog.dt(TAG, "onAppCrash:onError:errorcode=" + errorcode + ",msg=" + msg);
                                    onFinish();
                                }

                                private void onFinish() {
                                    // Success and error both end here, so each file decrements
                                    // exactly once, and the last one wakes the waiter.
                                    int count = fileInteger.decrementAndGet();
                                    XesLog.dt(TAG, "onAppCrash:onFinish:count=" + count);
                                    if (count == 0) {
                                        synchronized (fileInteger) {
                                            fileInteger.notifyAll();
                                        }
                                    }
                                }
                            };
                            zipLogUpload.upload(file.getPath(), callback);
                        }
                    }
                }
                // Measures how long the crash path is held up by the uploads.
                long start = SystemClock.elapsedRealtime();
                XesLog.dt(TAG, "onAppCrash:file=" + fileInteger.get() + ",upload=" + uploadInteger.get());
                // The count is checked under the lock the last callback notifies on, so its
                // wake-up cannot fall before the wait. The wait has no timeout.
                synchronized (fileInteger) {
                    try {
                        while (fileInteger.get() > 0) {
                            fileInteger.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                long end = SystemClock.elapsedRealtime();
                XesLog.dt(TAG, "onAppCrash:time=" + (end - start));
                // sliver_files records the number of successful uploads and is added only when at
                // least one succeeded.
                if (uploadInteger.get() > 0) {
                    map.put("sliver_files", "" + uploadInteger.get());
                }
                return map;
            }
        });
    }

    public static void onCrash(int type) {
        XesLog.dt(TAG, "onCrash:type=" + type + ",p=" + processName);
        // Type 4 goes to onAnr. Types 0 and 2 switch capture off and persist the crash flag, so
        // later initRun calls return early. Other values are only logged.
        if (type == 4) {
            onAnr();
        } else if (type == 0 || type == 2) {
            enable = 0;
            ShareDataManager.getInstance().put(SHARE_DATA_ANR_ON_CRASH, 1, 2);
        }
    }

    public static void onAnr() {
        if (enable != 1) {
            return;
        }
        XesLog.dt(TAG, "onAnr");
        // Ends the capture that getStack began with javaSuspendThread.
        Sliver.javaSuspendStop();
    }

    private static Context context;
    /**
     * Counts stop callbacks handled so far and is logged with each one.
     */
    private static int anrTime = 0;

    private static void getStack(final Context context, Thread thread) {
        File cacheDir = context.getExternalCacheDir();
        // Without external cache storage there is no capture, and no re-arm is scheduled either.
        if (cacheDir == null) {
            return;
        }
        XesLog.dt(TAG, "getStack:thread=" + thread);
        File sliverDir = new File(cacheDir.getAbsolutePath() + "/sliver/");
        if (!sliverDir.exists()) {
            sliverDir.mkdirs();
        }
        // The init result is recorded in the crash report and the debug log; capture proceeds only
        // on either success code.
        int init = Sliver.javaNativeInit();
        CrashReport.putUserData(context, "sliverInit", "" + init);
        AnrDebugLog.initSliver(init, Build.VERSION.SDK_INT);
        // The millisecond timestamp gives each capture its own file name.
        File sliverFile = new File(sliverDir, "sliver_" + System.currentTimeMillis() + ".txt");
        XesLog.dt(TAG, "getStack:init=" + init + ",file=" + sliverFile.getPath());
        if (init == Sliver.SUC_CODE || init == Sliver.SUC_CODE_2) {
            Sliver.setSliverLog(new Sliver.SliverLog() {
                @Override
                public void log(String tag, String msg) {
                    AnrDebugLog.log(tag, msg);
                }
            });
            int count = 60;
            Sliver.javaSuspendThread(thread, sliverFile, count);
            // Taken after the suspend call, so the logged duration spans from capture start to the
            // stop callback.
            final long start = SystemClock.elapsedRealtime();
            Sliver.setOnSuspendStop(new Sliver.OnSuspendStop() {
                @Override
                public void onSuspendStop(final String path) {
                    XesLog.dt(TAG, "onSuspendStop:path=" + path);
                    long end = SystemClock.elapsedRealtime();
                    AnrDebugLog.suspendStop(path, (end - start), anrTime);
                    // The result of uploading the captured file is only logged; the file itself is
                    // not removed here.
                    zipLogUpload.upload(path, new IZipLogUpload.Callback() {
                        @Override
                        public void onSuccess(String cloudUrl) {
                            AnrDebugLog.uploadPathSucc(path, cloudUrl);
                        }

                        @Override
                        public void onError(String errorcode, String msg) {
                            AnrDebugLog.uploadPathErr(path, errorcode, msg);
                        }
                    });
                    anrTime++;
                    // One second later a new getStack call starts a fresh file and registers fresh
                    // listeners, so capture keeps cycling for the life of the process.
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Thread thread = Looper.getMainLooper().getThread();
                            getStack(context, thread);
                        }
                    }, 1000);
                }
            });
        }
    }
}
