// Stand-in for the Xiaohongshu share SDK: keeps the app key, settings and share callback. This
// stand-in cannot hand a note or link to the Xiaohongshu app, so every share is answered with an
// error through the registered callback.
package com.xingin.xhssharesdk.core;

import android.content.Context;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public class XhsShareSdk {
    /** Error code of a share that could not be handed to the app. */
    public static final int ERROR_SHARE_NOT_AVAILABLE = -1;

    private static String appKey;
    private static XhsShareGlobalConfig globalConfig;
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String key, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        appKey = key;
        globalConfig = config;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static String shareNote(Context context, XhsNote note) {
        String sessionId = newSessionId();
        fail(sessionId);
        return sessionId;
    }

    public static String openUrlInXhs(Context context, String url) {
        String sessionId = newSessionId();
        fail(sessionId);
        return sessionId;
    }

    private static String newSessionId() {
        return Long.toHexString(System.nanoTime());
    }

    private static void fail(String sessionId) {
        XhsShareCallback callback = shareCallback;
        if (callback != null) {
            callback.onError(sessionId, ERROR_SHARE_NOT_AVAILABLE, "share to Xiaohongshu not available", null);
        }
    }
}
