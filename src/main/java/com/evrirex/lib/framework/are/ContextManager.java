/*
 * Keeps one Application in a static singleton so any code can fetch it.
 */
package com.evrirex.lib.framework.are;

import android.app.Application;
import android.content.Context;

public class ContextManager {
    private static ContextManager sInstance;
    private Application context;

    private ContextManager(Application app) {
        context = app;
    }

    public static void initContext(Application app) {
        sInstance = new ContextManager(app);
    }

    /**
     * initContext must run first; until then sInstance is null and both getters throw
     * NullPointerException.
     */
    public synchronized static Context getContext() {
        return sInstance.context;
    }

    /**
     * 与上面方法一个意思(获取全局Context)
     * {@link #getContext()}
     */
    public synchronized static Application getApplication() {
        return sInstance.context;
    }
}
