/*
 * Lazily caches the application context from BaseApplication on the first request and returns that
 * cached context on every later call.
 */
package com.evrirex.parentsmeeting.modules.comment.utils;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;

public class ContextUtil {
    private static Context context = null;

    /**
     * 获取上下文
     *
     * @return
     */
    public static Context getContext() {
        if (context == null) {
            context = BaseApplication.getContext();
        }
        return context;
    }
}
