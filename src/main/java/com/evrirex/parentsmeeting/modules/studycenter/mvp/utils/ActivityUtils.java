package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 学习中心跳转前的页面状态检查
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * context 是（或包装了）未结束、未销毁的 Activity 时为 true
     */
    public static boolean isActiveted(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
