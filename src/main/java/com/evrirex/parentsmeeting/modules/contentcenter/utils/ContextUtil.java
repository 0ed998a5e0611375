package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;

public class ContextUtil {
    private static Context context = null;

    /**
     * The application context, fetched on the first call and cached.
     */
    public static Context getContext() {
        if (context == null) {
            context = BaseApplication.getContext();
        }
        return context;
    }
}
