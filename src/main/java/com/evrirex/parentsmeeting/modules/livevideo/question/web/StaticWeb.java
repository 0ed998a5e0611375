package com.evrirex.parentsmeeting.modules.livevideo.question.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between a live courseware page and the app. The page reaches it as "xesApp" and
 * posts its messages through postMessage; the app answers with sendToCourseware, which posts the
 * message to the page's window. The protocol of the page (its version) decides how the page is
 * loaded (bridge script put in, or the cw_platform flag); messages go the same way for each.
 */
public class StaticWeb {
    private static final Logger logger = LoggerFactory.getLogger("StaticWeb");
    private final WebView webView;
    private final String testId;
    private final long creattime;
    private final OnMessage onMessage;
    private String loadUrl;

    public StaticWeb(Context context, WebView webView, String testId, long creattime, OnMessage onMessage) {
        this.webView = webView;
        this.testId = testId;
        this.creattime = creattime;
        this.onMessage = onMessage;
    }

    /** The url of the page now loaded; the page's messages are logged with it. */
    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    /**
     * Expects an object with a "message" object plus "where" and "origin". Without a message object
     * the call is ignored, and invalid JSON is only logged.
     */
    @JavascriptInterface
    public void postMessage(String event) {
        try {
            JSONObject obj = new JSONObject(event);
            JSONObject message = obj.optJSONObject("message");
            if (message != null) {
                onMessage.postMessage(obj.optString("where"), message, obj.optString("origin"));
            }
        } catch (JSONException e) {
            logger.e("postMessage:testId=" + testId + ",creattime=" + creattime + ",url=" + loadUrl, e);
        }
    }

    /** Posts the message to this bridge's page; must run on the web view's thread. */
    public void sendToCourseware(JSONObject message, String origin, String protocal) {
        sendToCourseware(webView, message, origin, protocal);
    }

    /**
     * Posts the message to the page's window with the given target origin. Must run on the web
     * view's thread.
     */
    public static void sendToCourseware(WebView webView, JSONObject message, String origin, String protocal) {
        if (webView == null || message == null) {
            return;
        }
        String target = origin == null ? "*" : origin.replace("\\", "\\\\").replace("'", "\\'");
        logger.d("sendToCourseware:protocal=" + protocal + ",type=" + message.optString("type"));
        webView.loadUrl("javascript:window.postMessage(" + message + ",'" + target + "')");
    }

    public interface OnMessage {
        void postMessage(String where, JSONObject message, String origin);
    }
}
