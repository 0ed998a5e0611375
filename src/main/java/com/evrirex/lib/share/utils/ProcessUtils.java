/*
 * Decides whether the calling process is the app's main process. It finds its own pid among the
 * running app processes and checks whether that process name equals the package name.
 */
package com.evrirex.lib.share.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {
    //是否是主进程
    public static boolean isMainProcess(Context applicationContext) {

        try {
            int pid = android.os.Process.myPid();
            String process = null;
            ActivityManager mActivityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    process = appProcess.processName;
                    // Returns at the first pid match. Secondary processes declared with
                    // android:process carry names that differ from the bare package name.
                    return applicationContext.getPackageName().equals(process);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when no entry matches or the lookup throws, for example on a null list.
        return false;
    }
}
