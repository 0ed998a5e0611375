package com.garrora.tiku.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garrora.app.tool.Reflect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities of the app (weakly) so code without an activity at hand can reach
 * the one in front. The lifecycle callbacks are registered on first use, on the application found
 * through the framework; activities resumed before that are picked up when they resume again.
 */
public class AppManagerUtil {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();
    private static boolean sRegistered;

    private AppManagerUtil() {
    }

    private static synchronized void ensureRegistered() {
        if (sRegistered) {
            return;
        }
        Application app = Reflect.getApplicationByReflect();
        if (app == null) {
            return;
        }
        sRegistered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    private static synchronized void moveToTop(Activity activity) {
        remove(activity);
        sActivities.add(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a == null || a == activity) {
                sActivities.remove(i);
            }
        }
    }

    /**
     * The activity most recently created or resumed that is still alive, or null.
     */
    public static synchronized Activity currentActivity() {
        ensureRegistered();
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
