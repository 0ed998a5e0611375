/*
 * On Android 11 and later, and only in the main process, reads up to three of the app's most
 * recent recorded process exits. It reports each exit not seen before and marks it with an empty
 * file named by the exit timestamp in a cache subfolder. It also keeps a run counter in the
 * process state summary: the highest counter found among those exits is raised by one and stored
 * for the current process. A later read of its exit record then shows which run it came from.
 */
package com.evrirex.common.base;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史进程退出原因,通过api获取
 * <p>
 * 本地没有记录过的退出记录,上报日志
 */
public class HistoricalProcessExit {
    private static String TAG = "HistoricalProcessExit";
    //退出事件id
    private final static String EVENT_ID = "app_crash_v1";
    /**
     * Highest counter read so far; it is static, so repeated calls in one process keep raising it.
     */
    private static int index = 0;

    public static void getHistoricalProcessExit(Context context, String processName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!context.getPackageName().equals(processName)) {
                    return;
                }
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Asks for this package, pid 0 for any process, and at most 3 records.
                List<ApplicationExitInfo> historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 3);
                if (historicalProcessExitReasons == null) {
                    return;
                }
                // Marker files here persist across runs, which is how each exit is reported only
                // once.
                File localFile = new File(context.getExternalCacheDir(), "crash_api");
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
                for (int i = 0; i < historicalProcessExitReasons.size(); i++) {
                    ApplicationExitInfo info = historicalProcessExitReasons.get(i);
                    byte[] bytes = info.getProcessStateSummary();
                    int thisindex = -1;
                    if (bytes != null) {
                        try {
                            String indexStr = new String(bytes);
                            // A summary that does not parse as an integer leaves thisindex at -1,
                            // and -1 is sent as is.
                            thisindex = Integer.parseInt(indexStr);
                            XesLog.dt(TAG, "getHistoricalProcessExit:i=" + i + ",index=" + thisindex);
                            // Example: summaries 5, 7 and 6 leave index at 7, and the current run
                            // stores 8.
                            if (thisindex > index) {
                                index = thisindex;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    File exit = new File(localFile, info.getTimestamp() + "");
                    XesLog.dt(TAG, "getHistoricalProcessExit:i=" + i + ",exit=" + exit.exists() + ",info=" + info);
                    // A timestamp with no marker file has not been reported yet.
                    if (!exit.exists()) {
                        Map<String, String> data = new HashMap<>();
                        int reason = info.getReason();
                        // Only ANR and user-requested exits get their own log type; every other
                        // reason, including normal exits, is sent as crash.
                        if (reason == ApplicationExitInfo.REASON_ANR) {
                            data.put("logtype", "anr");
                        } else if (reason == ApplicationExitInfo.REASON_USER_REQUESTED) {
                            data.put("logtype", "user");
                        } else {
                            data.put("logtype", "crash");
                        }
                        data.put("reason", reason + "");
                        data.put("thisindex", thisindex + "");
                        data.put("exitInfo", info + "");
                        UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, data);
                    }
                    // The marker is created whether or not the exit was new; for an existing file
                    // this does nothing.
                    exit.createNewFile();
                }
                // Pre-increment: the stored value is one above the highest counter found, or one
                // above the value this process stored earlier.
                String currIndex = (++index) + "";
                activityManager.setProcessStateSummary(currIndex.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
