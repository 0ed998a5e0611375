/*
 * Reader variant of WebFunctionProvider that forwards page messages to an OnMessage callback.
 * postMessage(String) unwraps the "message", "where" and "origin" of an envelope, dropping
 * envelopes that have no message or hold invalid JSON. postMessage(String, String) passes the
 * whole JSON as the message, with the raw text as origin. transmitToCourseware calls the page
 * function through a javascript: URL on the superclass's WebView.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderH5WebFunctionProvider extends WebFunctionProvider {

    private OnMessage onMessage;

    public ReaderH5WebFunctionProvider(WebView webView, OnMessage onMessage) {
        super(webView);
        this.onMessage = onMessage;
    }

    @Override
    @JavascriptInterface
    public void postMessage(final String json) {
        final JSONObject data;
        try {
            data = new JSONObject(json);
            final JSONObject jo_message = data.optJSONObject("message");
            if (jo_message != null) {
                String where = data.optString("where");
                String origin = data.optString("origin");
                onMessage.postMessage(where, jo_message, origin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void postMessage(String oldWhere, String json) {
        try {
            JSONObject jo_message = new JSONObject(json);
            onMessage.postMessage(oldWhere, jo_message, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void transmitToCourseware(JSONObject jsonObject, String name) {
        if (mWebView != null) {
            String url = "javascript:transmitToCourseware(" + jsonObject + ",'" + name + "')";
            // Builds the same script as the bridge API's version, for example
            // javascript:transmitToCourseware({"a":1},'x').
            mWebView.loadUrl(url);
        }
    }
}
