package com.evrirex.parentsmeeting.modules.livebusiness.basepager.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between a plugin room's courseware page and the app. The page reaches it as "xesApp"
 * and posts {"where", "message", "origin"} through postMessage; the app answers through
 * transmitToCourseware, which calls the page's transmitToCourseware function (as the room's other
 * H5 bridges do).
 */
public class StaticWeb {
    private final DLLoggerToDebug logger;
    private final WebView webView;
    private final String testId;
    private final long creattime;
    private final OnMessage onMessage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StaticWeb(DLLogger dlLogger, WebView webView, String testId, long creattime, OnMessage onMessage) {
        this.logger = new DLLoggerToDebug(dlLogger, "StaticWeb");
        this.webView = webView;
        this.testId = testId;
        this.creattime = creattime;
        this.onMessage = onMessage;
    }

    /** Without a "message" object the call is ignored; invalid JSON is only logged. */
    @JavascriptInterface
    public void postMessage(String event) {
        try {
            JSONObject obj = new JSONObject(event);
            JSONObject message = obj.optJSONObject("message");
            if (message != null) {
                onMessage.postMessage(obj.optString("where"), event, message, obj.optString("origin"));
            }
        } catch (JSONException e) {
            logger.e("postMessage:testId=" + testId + ",creattime=" + creattime, e);
        }
    }

    /**
     * Hands a JSON object text to the page, on the main thread, the web view's (callers may be on the page's
     * bridge thread). Text that is no JSON object is logged and not sent.
     */
    public void transmitToCourseware(String json) {
        final JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            logger.e("transmitToCourseware:testId=" + testId, e);
            return;
        }
        mainHandler.post(() -> webView.loadUrl("javascript:transmitToCourseware(" + data + ",'*')"));
    }

    public interface OnMessage {
        /** coursewareToNative is the page's whole event text as it posted it. */
        void postMessage(String where, String coursewareToNative, JSONObject message, String origin);
    }
}
