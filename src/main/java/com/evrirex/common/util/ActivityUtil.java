package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity 工具
 */
public class ActivityUtil {

    /**
     * 从 Context（含包装过的）中找到 Activity，找不到返回 null
     */
    public static Activity getActivity(Context context) {
        int depth = 20;
        while (context instanceof ContextWrapper && depth-- > 0) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Activity 不为空且未结束、未销毁
     */
    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
