/*
 * Holds process-wide settings for the HTTP layer in static fields: the application context, the
 * loading dialog factory and the exception handler.
 */
package com.garrora.http.tool;

import android.app.Application;
import android.content.Context;

public class HttpConfig {
    private static ILoadingDialog.ILoadingDialogCreator loadingDialogCreator;
    private static Application context;
    private static volatile INetExceptionHandler netExceptionHandler;

    /**
     * Falls back to a NetExceptionHandler created on the first read when no handler has been set.
     */
    public static INetExceptionHandler getNetExceptionHandler() {
        if (netExceptionHandler == null) {
            netExceptionHandler = new NetExceptionHandler();
        }
        return netExceptionHandler;
    }

    /**
     * Null until setContext is called.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Application context) {
        HttpConfig.context = context;
    }


    public static void setNetExceptionHandler(INetExceptionHandler netExceptionHandler) {
        HttpConfig.netExceptionHandler = netExceptionHandler;
    }

    /**
     * May return null; NetDialogObserver then shows no dialog.
     */
    public static ILoadingDialog.ILoadingDialogCreator getLoadingDialogCreator() {
        return loadingDialogCreator;
    }

    public static void setLoadingDialogCreator(ILoadingDialog.ILoadingDialogCreator loadingDialogCreator) {
        HttpConfig.loadingDialogCreator = loadingDialogCreator;
    }
}
