package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Helpers of the super speaker. */
public class SuperSpeakerUtils {

    /** Whether a service of the given class name runs in this app now. */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
