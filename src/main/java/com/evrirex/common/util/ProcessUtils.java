/*
 * Finds out which Android process the app is running in and classifies that process.
 * getCurProcessName caches its result in a static field and tries several sources in turn. The
 * other methods read /proc, match name suffixes, or look up the ActivityManager's running-process
 * list, and each one returns a fallback value instead of throwing.
 */
package com.evrirex.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class ProcessUtils {
    /**
     * Shared cache for getCurProcessName. Once it holds a non-empty name, later calls return it
     * without doing any lookup.
     */
    private static String mProcessName;

    public static String getCurProcessName(Context context) {
        if (!TextUtils.isEmpty(mProcessName)) {
            return mProcessName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the public API returns the name directly.
            mProcessName = Application.getProcessName();
            return mProcessName;
        }
        try {
            @SuppressLint("PrivateApi")
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName");
            mProcessName = (String) method.invoke(null);
            return mProcessName;
        } catch (Exception e) {
            // Only runs when reflection throws. The API 19 check matches try-with-resources, which
            // is available from that level.
            if(TextUtils.isEmpty(mProcessName)&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                    StringBuilder result = new StringBuilder();
                    int c;
                    // cmdline 以 '\0' 结尾，读到 0 或文件末尾即停止
                    while ((c = reader.read()) > 0) {
                        result.append((char) c);
                    }
                    mProcessName = result.toString();
                }catch (IOException exception){
                    exception.printStackTrace();
                }
            }
        }
        // Can still be null if every source failed, and in that case the next call tries all of
        // them again.
        return mProcessName;
    }

    /**
     * 从文件中读取进程名
     *
     * @return
     */
    public static String getProcessNameByFile() {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            // cmdline separates its arguments with NULs rather than newlines, so readLine can
            // return NUL characters. trim() removes the trailing ones because it strips every
            // character up to ' '.
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null if the file could not be opened or read.
        return processName;
    }

    /**
     * Returns false for process names ending in any of the four listed suffixes, and true
     * otherwise, including for a null name.
     */
    public static boolean hasActivityInProcess(String processName) {
        if (processName!=null) {
            if (processName.endsWith("speech") || processName.endsWith("livedaemon")||processName.endsWith("download")||processName.endsWith("pushservice")) {
                return false;
            }
        }
        return true;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        try {
            // ActivityManager
            ActivityManager activityManager = null;
            if (context != null) {
                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            }

            if (activityManager != null) {
                // get running application processes
                return activityManager.getRunningAppProcesses();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty list stands in when the context is null, the service is missing, or the lookup
        // throws, so callers can iterate without a null check.
        return Collections.emptyList();
    }

    public static String getProcessNameByPid(Context context, int pid) {
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = getRunningAppProcessInfo(context);
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
            if (appProcess.pid == pid) return appProcess.processName;
        }
        // Returns "" when no running process has this pid.
        return "";
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager manager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    // The main process is the one whose name equals the package name. Secondary
                    // processes usually have names like "pkg:suffix", so they fail this check.
                    return context.getPackageName().equals(processInfo.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on any exception, for example a null context, and when the current pid is
        // not in the list.
        return false;
    }
}
