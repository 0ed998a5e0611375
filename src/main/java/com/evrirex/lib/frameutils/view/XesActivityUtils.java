/*
 * Static helpers that ask the platform about activities and processes. One checks whether an
 * activity class can be resolved. One reads the framework's private activity records by reflection
 * to find an activity that is not paused. One checks whether a named process is running in the
 * foreground. All read the system's state and keep none of their own.
 */
package com.evrirex.lib.frameutils.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;

import com.evrirex.lib.frameutils.FrameUtilsContext;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XesActivityUtils {

    public static Activity runActivity = null;

    private XesActivityUtils() {
    }

    //判断activity是否存在
    public static boolean isActivityExists(String packageName, String activityName) {//从主类中获取上下文
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        // All three lookups must find the activity. If any of them returns null or an empty list,
        // the answer is false.
        if (FrameUtilsContext.getContext().getPackageManager().resolveActivity(intent, 0) == null || intent.resolveActivity(FrameUtilsContext.getContext().getPackageManager()) == null || FrameUtilsContext.getContext().getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads the private mActivities map of the current ActivityThread and returns the activity of
     * the first record whose paused field is false. Map iteration order decides which one wins
     * when more than one is unpaused. Returns null when none is unpaused or any reflective step
     * throws.
     */
    public static Activity getTopActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = null;
            // Below KitKat the field holds a HashMap and from KitKat on an ArrayMap. Both are read
            // through the Map interface.
            if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap)activitiesField.get(activityThread);
            }else {
                activities = (ArrayMap)activitiesField.get(activityThread);
            }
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
        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 判断应用进程是否在前台流程（未退到后台）
     *
     * @param context               一个context
     * @param showActivityClassname 未退到后台流所在程的packageName
     * @return true前台流程，false 后条流程
     */

    public static boolean isForceShowActivity(Context context, String showActivityClassname) {
        ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        if (activityManager != null) {
            appProcesses = activityManager.getRunningAppProcesses();
        }
        // A missing ActivityManager or an empty process list both count as not in the foreground.
        if (appProcesses==null||appProcesses.size()==0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The argument is matched against
            // processName, so it must be a process name such as the package name.
            if (appProcess.importance == 100
                    && appProcess.processName.equals(showActivityClassname)) {
                return true;
            }
        }
        return false;
    }
}
