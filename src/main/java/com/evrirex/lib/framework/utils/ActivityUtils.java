/*
 * Static Android helpers for activities: checking through the package manager that a named
 * activity component resolves, finding the currently unpaused activity by reading the framework's
 * internal activity-thread records through reflection, and checking whether a running foreground
 * process has a given name. The methods share no state, and the first depends on ContextManager
 * already holding a context.
 */
package com.evrirex.lib.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;

import com.evrirex.lib.framework.are.ContextManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc  : Activity相关工具类
 * </pre>
 */
public class ActivityUtils {

    /**
     * Private constructor keeps the static-only class from being instantiated outside itself.
     */
    private ActivityUtils() {
    }

    /**
     * 判断Activity是否存在
     */
    public static boolean isActivityExists(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // True only when all three lookups find the explicit component; any null result or an
        // empty query list gives false.
        return !(ContextManager.getContext().getPackageManager().resolveActivity(intent, 0) == null ||
                intent.resolveActivity(ContextManager.getContext().getPackageManager()) == null ||
                ContextManager.getContext().getPackageManager().queryIntentActivities(intent, 0).size() == 0);
    }

    public static Activity runActivity;

    /**
     * 获取顶层的activity
     *
     * @return top activity
     */
    public static Activity getTopActivity() {
        try {
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is a static method, hence the null receiver for invoke.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities;
            // Below KitKat the mActivities field is cast to HashMap, from KitKat on to ArrayMap;
            // after that both are read only through the Map interface.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap) activitiesField.get(activityThread);
            } else {
                activities = (ArrayMap) activitiesField.get(activityThread);
            }
            // Returns the activity of the first record whose paused flag is false, so when several
            // are unpaused the map's iteration order decides which one.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a renamed or missing field, is printed and control
            // falls through to the null return.
            e.printStackTrace();
        }
        // Also reached when the map is empty or every record is paused.
        return null;
    }

    public static boolean isForceShowActivity(Context context, String activityClassName) {

        // Returns a list of application processes that are running on the
        // device
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        if (am != null) {
            runningApps = am.getRunningAppProcesses();
        }

        // Without an activity manager or a process list nothing can match.
        if (runningApps == null || (runningApps.size() == 0)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // The argument is compared with the process name, so only a foreground process
                // whose name equals it exactly gives true.
                if (procInfo.processName.equals(activityClassName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
