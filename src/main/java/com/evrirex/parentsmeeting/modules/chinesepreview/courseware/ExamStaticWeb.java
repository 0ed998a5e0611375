package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between the exam courseware page and the app. The page reaches it as "xesApp" and
 * posts its messages through postMessage; the app answers with sendToCourseware, which posts the
 * message to the page's window.
 */
public class ExamStaticWeb {
    private static final Logger logger = LoggerFactory.getLogger("ExamStaticWeb");
    private final Context context;
    private final WebView webView;
    private final OnMessage onMessage;

    public ExamStaticWeb(Context context, WebView webView, OnMessage onMessage) {
        this.context = context;
        this.webView = webView;
        this.onMessage = onMessage;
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
            logger.e("postMessage", e);
        }
    }

    /**
     * Posts the message to the page's window with the given target origin. Must run on the
     * WebView's thread.
     */
    public static void sendToCourseware(WebView webView, JSONObject message, String origin) {
        if (webView == null || message == null) {
            return;
        }
        String target = origin == null ? "*" : origin.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:window.postMessage(" + message + ",'" + target + "')");
    }

    public interface OnMessage {
        void postMessage(String where, JSONObject message, String origin);
    }
}
