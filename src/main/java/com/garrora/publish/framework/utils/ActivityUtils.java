package com.garrora.publish.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.garrora.publish.framework.base.ContextManager;

import java.util.List;

/**
 * Activity 栈相关工具，栈由 ContextManager 的生命周期回调维护
 */
public class ActivityUtils {

    public static Activity getTopActivity() {
        return ContextManager.getActivityLifecycle().getTopActivity();
    }

    public static int getStackActivityCount() {
        return ContextManager.getActivityList().size();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : ContextManager.getActivityList()) {
            if (activity.getClass().equals(clz)) {
                return true;
            }
        }
        return false;
    }

    private static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * context 对应的 Activity 是否未结束、未销毁
     */
    public static boolean isActive(Context context) {
        Activity activity = getActivityByContext(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDead(Context context) {
        return !isActive(context);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束除了类名(simpleName)为 keepName 之外的所有 Activity
     */
    public static void finishOtherActivities(String keepName) {
        List<Activity> list = ContextManager.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!TextUtils.equals(keepName, activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAllActivities() {
        List<Activity> list = ContextManager.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            finishActivity(list.get(i));
        }
    }
}
