/*
 * Bridges the common H5 page's JavaScript and the app. The page can call either of two postMessage
 * overloads, which parse its JSON and hand it to the OnMessage callback, and transmitToCourseware
 * pushes JSON back to the page by running a javascript: URL.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播H5功能，提供与前端的数据交互
 */
public class LiveCommonH5JsProvider extends WebFunctionProvider {
    protected OnMessage onMessage;

    public interface OnMessage {
        void postMessage(String type, JSONObject data, String websiteUrl);
    }


    public LiveCommonH5JsProvider(WebView webView, OnMessage onMessage) {
        super(webView);
        this.onMessage = onMessage;
    }

    @JavascriptInterface
    public void postMessage(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject message = jsonObject.optJSONObject("message");
            if (message != null) {
                String type = jsonObject.optString("where");
                onMessage.postMessage(type, message, jsonObject.optString("origin"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void postMessage(String websiteUrl, String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            onMessage.postMessage("postMessage", jsonObject, websiteUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 交互消息
     */
    public void transmitToCourseware(JSONObject data, String origin) {
        if (mWebView != null) {
            // The object's JSON text is inlined as a literal, and origin is wrapped in single
            // quotes as the second argument.
            mWebView.loadUrl("javascript:transmitToCourseware(" + data + ",'" + origin + "')");
        }
    }
}
