/*
 * Extends the shared JS bridge so reader pages can post messages in three shapes, each reduced to
 * a call on the OnMessage given at construction. The single-string form expects an envelope
 * holding "message", "where" and "origin". The two-string form treats the whole JSON as the
 * message. The param form passes its data with empty strings for where and origin.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.module.browser.provider.WxJsBridgeApi;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.LCH5Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderH5JsBridgeApi extends WxJsBridgeApi {

    private WebFunctionProvider.OnMessage onMessage;
    private WebView webView;

    public ReaderH5JsBridgeApi(Context context, WebView view, WebFunctionProvider.OnMessage onMessage) {
        super(context, view);
        this.onMessage = onMessage;
        this.webView = view;
    }

    @JavascriptInterface
    public void postMessage(final String json) {
        final JSONObject data;
        try {
            data = new JSONObject(json);
            final JSONObject jo_message = data.optJSONObject("message");
            // Envelopes without a "message" object are dropped silently, and so is invalid JSON.
            if (jo_message != null) {
                String where = data.optString("where");
                String origin = data.optString("origin");
                onMessage.postMessage(where, jo_message, origin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void postMessage(final TalJsNativeParam param) {
        JSONObject data = param.data;
        // A param with null data is ignored.
        if (data != null) {
            onMessage.postMessage("", data, "");
        }
    }

    @Override
    @JavascriptInterface
    public void openNativeScheme(TalJsNativeParam param) {
        LCH5Log.log("openNativeScheme" + param.data);
        super.openNativeScheme(param);
    }

    @JavascriptInterface
    public void postMessage(String oldWhere, String json) {
        try {
            JSONObject jo_message = new JSONObject(json);
            // The raw JSON text is passed along as the origin argument.
            onMessage.postMessage(oldWhere, jo_message, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void transmitToCourseware(JSONObject jsonObject, String name) {
        if (webView != null) {
            // For {"a":1} and name "x" this builds javascript:transmitToCourseware({"a":1},'x'),
            // with name placed inside single quotes as is.
            String url = "javascript:transmitToCourseware(" + jsonObject + ",'" + name + "')";
            webView.loadUrl(url);
        }
    }
}
