package com.evrirex.lib.frameutils;

import android.content.Context;

/**
 * 工具库使用的全局 Context，由 Application.attachBaseContext 传入。
 */
public class FrameUtilsContext {
    private static Context sContext;

    public static void init(Context context) {
        // Keep the application context where there is one, so no activity is held.
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
