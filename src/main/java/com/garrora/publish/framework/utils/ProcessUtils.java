/*
 * Static helpers that identify the current process and inspect running processes and services
 * through ActivityManager. The process name comes from a reflective call on ActivityThread and is
 * compared case-insensitively with the package name to detect the main process. The pid is cached
 * after its first read. killProcess and isProcessExist scan the running app process list for an
 * exact name match.
 */
package com.garrora.publish.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.publish.framework.logger.BookLogger;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * description ：进程工具类
 */
@SuppressWarnings("AlibabaPojoMustOverrideToString")
public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * 进程号
     */
    private static int pid = -1;
    /**
     * 进程名称
     */
    private static String processName = "";

    /**
     * 当前进程是否为主进程
     *
     * @return true 表示是主进程
     */
    public static boolean isMainProcess(Context context) {
        String nowProcess = getProcessName();
        // If the lookup failed and returned an empty name, the comparison is false, so the process
        // is treated as not the main one.
        boolean isMainProcess = context.getPackageName().equalsIgnoreCase(nowProcess);
        Log.i(TAG, "----nowProcess:" + nowProcess + ",----mainProcess:" + context.getPackageName() + ",----isMainProcess:" + isMainProcess);
        return isMainProcess;
    }

    /**
     * 当前进程名称是否和输入的进程名称一致
     *
     * @return true 表示是输入的进程
     */
    public static boolean isMyProcessNameSameWith(String compareProcess) {
        String nowProcess = getProcessName();
        boolean isSame = nowProcess.equalsIgnoreCase(compareProcess);
        Log.i(TAG, "----nowProcess:" + nowProcess + ",----compareProcess:" + compareProcess + ",----isSame:" + isSame);
        return isSame;
    }

    /**
     * Returns an empty string when no running process has the given pid.
     */
    private static String getAppNameByPID(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * 通过反射ActivityThread获取进程名
     *
     * @return 应用进程名
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            @SuppressWarnings("rawtypes")
            Class activityThread = Class.forName("android.app.ActivityThread");
            @SuppressWarnings("unchecked")
            Method method1 = activityThread.getDeclaredMethod("currentActivityThread");
            method1.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object thread = method1.invoke(null);

            Method method2 = activityThread.getDeclaredMethod("getProcessName");
            method2.setAccessible(true);
            return (String) method2.invoke(thread);
        } catch (Throwable e) {
            BookLogger.e("获取进程名字异常：" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取当前进程的pid
     *
     * @return pid
     */
    public static int getCurrentProcessId() {
        // myPid does not change for the life of the process, so reading it once is enough.
        if (pid <= -1) {
            pid = android.os.Process.myPid();
        }
        return pid;
    }

    /**
     * 根据进程名结束一个后台进程
     *
     * @param context
     * @param processName 要结束的后台进程名
     */
    public static void killProcess(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningAppProcesses) {
            String needKillProcessName = runningProcess.processName;
            int pid = runningProcess.pid;
            // TextUtils.equals tolerates a null name. The loop stops after killing the first
            // match, so only one process is killed even if several share the name.
            if (TextUtils.equals(processName, needKillProcessName)) {
                android.os.Process.killProcess(pid); // 杀死该应用进程
                break;
            }
        }
    }

    /**
     * @param context     应用上下文对象context
     * @param processName 进程名称
     * @return 对应进程名称是否存在 存在true  不存在false
     */
    public static boolean isProcessExist(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        // A null process list counts as the process not existing.
        if (runningAppProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定类名的服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and each one is matched by its exact
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
