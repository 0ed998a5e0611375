package com.evrirex.lib.framework.launchTask.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * 进程信息
 */
public class Utils {
    private static String sCurProcessName;

    /**
     * 当前进程名，首次取得后缓存
     */
    public static String getCurProcessName(Context context) {
        if (sCurProcessName != null) {
            return sCurProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (name == null) {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (name == null) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"))) {
                String line = reader.readLine();
                if (line != null) {
                    name = line.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sCurProcessName = name;
        return name;
    }

    /**
     * 进程名等于包名时为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurProcessName(context);
        return processName != null && processName.equals(context.getPackageName());
    }
}
