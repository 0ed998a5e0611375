package com.evrirex.parentsmeeting.module.anytimeask;

import android.content.Context;

import com.evrirex.lib.log.XesLog;

/**
 * Entry of the anytime ask (photo question) service. The service itself is remote; this class
 * keeps what the app gives it: the context at start, the app key and secret when the book pages
 * open it, and the signed-in user. Without the service nothing more is done.
 */
public class AnytimeAskInit {
    private static final String TAG = "AnytimeAskInit";

    private static Context sContext;
    private static String sAppKey;
    private static String sSecret;
    private static String sToken;
    private static String sTalId;

    /**
     * Called by the start task and again after privacy consent; a repeated call keeps the first
     * context.
     */
    public static synchronized void initAnytimeSDK(Context context) {
        if (sContext != null || context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        XesLog.dt(TAG, "initAnytimeSDK");
    }

    public static synchronized void openBookAsk(String appKey, String secret) {
        sAppKey = appKey;
        sSecret = secret;
        XesLog.dt(TAG, "openBookAsk:appKey=" + appKey);
    }

    public static synchronized void setTalUser(String token, String talId) {
        sToken = token;
        sTalId = talId;
        XesLog.dt(TAG, "setTalUser:talId=" + talId);
    }
}
