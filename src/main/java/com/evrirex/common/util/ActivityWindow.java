/*
 * Logs the Window that the framework's internal record holds for a given Activity and reports to
 * the crash reporter when that window is null. The record is found by reflection on
 * ActivityThread's private activity map. The map is looked up once and cached in a static field,
 * and the reflect flag stops any further lookup even if the first one failed.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.os.IBinder;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Window;

import com.evrirex.common.base.XrsCrashReport;

import java.lang.reflect.Field;

public class ActivityWindow {
    private static String TAG = ActivityWindow.class.getSimpleName();
    /**
     * Cached live map from activity token to client record. It stays null if the first lookup
     * found nothing or threw.
     */
    private static ArrayMap<IBinder, Object> mActivities;

    /**
     * method is only a label copied into the message. Every reflection error is caught and logged
     * at debug level, so callers never see an exception.
     */
    public static void getMyActivityWindow(Activity curActivity, String method) {
        try {
            if (mActivities == null && !reflect) {
                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
                mActivitiesField.setAccessible(true);
                Object activitiesObj = mActivitiesField.get(activityThread);
                if (activitiesObj != null) {
                    mActivities = (ArrayMap<IBinder, Object>) activitiesObj;
                }
            }
            if (mActivities != null) {
                // Records are matched to curActivity by identity, and the scan stops at the first
                // match. An activity that is not in the map produces no log.
                for (IBinder token : mActivities.keySet()) {
                    Object activityClientRecord = mActivities.get(token);
                    if (activityClientRecord != null) {
                        Class activityClientRecordClass = activityClientRecord.getClass();
                        Field activityField = activityClientRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        Object activity = activityField.get(activityClientRecord);
                        if (activity == curActivity) {
                            Field windowField = activityClientRecordClass.getDeclaredField("window");
                            windowField.setAccessible(true);
                            Window window = (Window) windowField.get(activityClientRecord);
                            String message = "getMyActivityWindow:method=" + method + ",window=" + window + ",activity=" + activity;

                            Log.d(TAG, message);
                            if (window == null) {
                                XrsCrashReport.d(TAG, message);
                            }
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getMyActivityClientRecord", e);
        }
        // Set after every outcome, including an exception, so a failed first lookup of the map is
        // never retried.
        reflect = true;
    }

    private static boolean reflect = false;
}
