/*
 * Bridges a web page and native code. The two JavaScript-exposed postMessage overloads parse JSON
 * from the page and forward it to the OnMessage listener. transmitToCourseware sends a JSON object
 * and an origin back to the page by calling its transmitToCourseware function.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class H5WebFunctionProvider extends WebFunctionProvider {
    private OnMessage onMessage;

    public H5WebFunctionProvider(WebView mWebView, OnMessage onMessage) {
        super(mWebView);
        this.onMessage = onMessage;
    }

    @JavascriptInterface
    @Override
    public void postMessage(String event) {
        // Expects an envelope like {"where":..., "origin":..., "message":{...}}. Without an object
        // under "message" the event is dropped, and malformed JSON is only logged.
        try {
            JSONObject obj = new JSONObject(event);

            JSONObject data=obj.optJSONObject("message");
            if(data!=null){
                String where = obj.optString("where");
                String msKey = obj.optString("origin");
                onMessage.postMessage(where, data, msKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void postMessage(String target, String event) {
        try {
            JSONObject data = new JSONObject(event);
            // The whole event is the payload, and its raw string is also passed as the third
            // argument.
            onMessage.postMessage(target, data, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void transmitToCourseware(JSONObject s,String origin) {
        if (mWebView != null) {
            // The object's JSON text is inlined as a literal, while origin is escaped into single
            // quotes, so a'b becomes 'a\'b'.
            mWebView.loadUrl("javascript:transmitToCourseware(" + s + ",'" + escapeJsString(origin) + "')");
        }
    }

    // 转义字符串, 以便安全放入 JS 单引号字面量
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first; otherwise the backslashes added for quotes and newlines
        // would be doubled.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
