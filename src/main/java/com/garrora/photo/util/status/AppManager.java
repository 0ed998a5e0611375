package com.garrora.photo.util.status;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of one photo search flow (camera, cropper, result) so that leaving the flow
 * can close all of them at once.
 */
public class AppManager {
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        if (activity != null) {
            sActivities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Finishes every kept screen that is still open and forgets them all.
     */
    public static synchronized void finishAllActivity() {
        for (WeakReference<Activity> ref : sActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
