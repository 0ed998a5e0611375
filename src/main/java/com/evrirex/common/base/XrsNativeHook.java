/*
 * Installs a native EGL hook on a pool thread. Each reported call or error is written to the
 * unified log with the main thread's stack, the top activity and a running index. initRun counts
 * launches per process and skips setup once a crash flag is set, on publish builds except when the
 * count mod 3 is 1, and on one device product. onCrash sets that flag for every type except 4.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.NativeHook;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class XrsNativeHook {
    static String TAG = "XrsNativeHook";
    /**
     * Unlike the launch counter, this key has no process suffix, so one crash flag covers every
     * process.
     */
    private static String SHARE_DATA_HOOK_ON_CRASH = "share_data_hook_on_crash_v4";
    private static String SHARE_DATA_NATIVE_TIMES = "share_data_native_times";
    private static String eventid = "egl_hook_event_v2";
    private static int index = 0;

    /**
     * Synchronized so concurrent callbacks never share an index; numbers rise by one per report.
     */
    private static synchronized int nextIndex() {
        return index++;
    }

    public static void init(final String processName) {
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initRun(processName);
            }
        });
    }

    public static void initRun(final String processName) {
        // Read before the increment, so the first launch in a process sees 0.
        int times = ShareDataManager.getInstance().getInt(SHARE_DATA_NATIVE_TIMES + "_" + processName, 0, 2);
        int crash = ShareDataManager.getInstance().getInt(SHARE_DATA_HOOK_ON_CRASH, -1, 2);
        XesLog.dt(TAG, "initRun:crash=" + crash + ",sdk=" + Build.VERSION.SDK_INT + ",times=" + times + ",processName=" + processName);
        ShareDataManager.getInstance().put(SHARE_DATA_NATIVE_TIMES + "_" + processName, times + 1, 2);
        if (crash == 1) {
            return;
        }
        {
            if (AppConfig.isPulish) {
                // Launches 1, 4 and 7 pass while 0, 2 and 3 return, giving one in three; the very
                // first launch is skipped.
                if (times % 3 != 1) {
                    return;
                }
            }
            if ("OXF-AN00".equalsIgnoreCase(DeviceInfo.getDeviceProduct())) {
                return;
            }
            // only the main process (no ":" suffix) loads the library
            boolean isqQ = ("" + processName).contains(":");
            // Throwable is caught so a failed library load does not stop the hook setup below.
            try {
                if (!isqQ) {
                    System.loadLibrary("cut_video");
                }
            } catch (Throwable throwable) {
            }
            NativeHook.javaNativeInit();
            NativeHook.setOnEglCall(new NativeHook.OnEglCall() {
                @Override
                public void onEglCall(String method, String dli_fname, String dli_sname, int tid) {
                    // The stack is the main thread's, which is not necessarily the thread tid
                    // reported by the hook.
                    Thread mainThread = Looper.getMainLooper().getThread();
                    StackTraceElement[] mStackTrace = mainThread.getStackTrace();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mStackTrace.length; i++) {
                        StackTraceElement stackTraceElement = mStackTrace[i];
                        stringBuilder.append("\tat ").append(stackTraceElement).append("\n");
                    }
                    Activity activity = ActivityUtils.getTopActivity();
                    XesLog.dt(TAG, "onEglCall:method=" + method + ",dli_fname=" + dli_fname + ",dli_sname=" + dli_sname + ",tid=" + tid
                            + ",activity=" + activity + "\n" + stringBuilder);
                    Map<String, String> map = new HashMap<>();
                    map.put("eventid", eventid);
                    map.put("logtype", "onEglCall");
                    // Prefixing "" turns null arguments into "null", so the map never holds null
                    // values.
                    map.put("method", "" + method);
                    map.put("index", "" + nextIndex());
                    map.put("dli_fname", "" + dli_fname);
                    map.put("dli_sname", "" + dli_sname);
                    map.put("tid", "" + tid);
                    map.put("activity", "" + activity);
                    UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
                }

                @Override
                public void onEglErr(String method, String dli_fname, String dli_sname, int tid, int errorCode) {
                    Thread mainThread = Looper.getMainLooper().getThread();
                    StackTraceElement[] mStackTrace = mainThread.getStackTrace();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mStackTrace.length; i++) {
                        StackTraceElement stackTraceElement = mStackTrace[i];
                        stringBuilder.append("\tat ").append(stackTraceElement).append("\n");
                    }
                    Activity activity = ActivityUtils.getTopActivity();
                    XesLog.et(TAG, "onEglErr:method=" + method + ",dli_fname=" + dli_fname + ",dli_sname=" + dli_sname + ",tid=" + tid
                            + ",activity=" + activity + "\n" + stringBuilder);
                    Map<String, String> map = new HashMap<>();
                    map.put("eventid", eventid);
                    map.put("logtype", "onEglErr");
                    map.put("method", "" + method);
                    map.put("index", "" + nextIndex());
                    map.put("dli_fname", "" + dli_fname);
                    map.put("dli_sname", "" + dli_sname);
                    map.put("tid", "" + tid);
                    // Logged as hex, for example 12288 becomes 0x3000.
                    map.put("errorCode", "0x" + Integer.toHexString(errorCode));
                    map.put("activity", "" + activity);
                    UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
                }
            });

        }
    }

    public static void onCrash(int type) {
        try {
            XesLog.dt(TAG, "onCrash:type=" + type);
            // Type 4 leaves the flag alone; 0, 2 and any other value set it to 1, which turns the
            // hook off on later launches in every process.
            switch (type) {
                case 4: {
                    break;
                }
                case 0:
                case 2:
                default: {
                    ShareDataManager.getInstance().put(SHARE_DATA_HOOK_ON_CRASH, 1, 2);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
