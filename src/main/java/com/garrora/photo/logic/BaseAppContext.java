/*
 * Holds one process-wide Application reference: initContextIfNeeded stores only the first value it
 * gets while none is set, and getContext returns that value, or null before any call.
 */
package com.garrora.photo.logic;

import android.app.Application;

/**
 *
 *         app context持有类
 */
public class BaseAppContext {
    private static Application context;

    public static Application getContext() {
        return context;
    }

    /**
     * 初始化context，最好在{@link Application onCreate()}中调用
     * @param context Application对象
     */
    public static void initContextIfNeeded(Application context){
        if(BaseAppContext.context == null)
            BaseAppContext.context=context;
    }
}
