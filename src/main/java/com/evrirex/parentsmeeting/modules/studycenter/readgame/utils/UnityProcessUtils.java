package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Checks on the app's own side processes (the game's ":unity" processes).
 */
public class UnityProcessUtils {

    /**
     * Whether a process of this name is running now. No context, or no answer from the system,
     * counts as not running.
     */
    public static boolean isProcessAlive(Context context, String processName) {
        if (context == null || processName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
