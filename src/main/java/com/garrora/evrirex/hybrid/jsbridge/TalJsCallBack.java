package com.garrora.evrirex.hybrid.jsbridge;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

/**
 * Sends the answer of one bridge call back to the page, through the page's
 * {@code window.<bridge>Callback(callbackId, type, result)} with type "complete", "error" or
 * "progress". Safe to call from any thread.
 */
public class TalJsCallBack {
    private final WeakReference<WebView> webViewRef;
    private final String bridgeName;
    private final String callbackId;

    public TalJsCallBack(WebView webView, String bridgeName, String callbackId) {
        this.webViewRef = new WeakReference<>(webView);
        this.bridgeName = bridgeName;
        this.callbackId = callbackId;
    }

    public void complete(Object result) {
        send("complete", toJson(result));
    }

    public void progress(Object result) {
        send("progress", toJson(result));
    }

    public void error(int code, String msg) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("error", error.toString());
    }

    private void send(String type, String json) {
        final WebView webView = webViewRef.get();
        if (webView == null || callbackId == null) {
            return;
        }
        final String function = "window." + bridgeName + "Callback";
        final String script = function + " && " + function + "(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(type) + "," + json + ");";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static String toJson(Object result) {
        if (result == null) {
            return "null";
        }
        if (result instanceof Map) {
            return new JSONObject((Map<String, ?>) result).toString();
        }
        if (result instanceof Collection) {
            return new JSONArray((Collection<?>) result).toString();
        }
        if (result instanceof String) {
            String text = ((String) result).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    Object parsed = text.startsWith("{") ? new JSONObject(text) : new JSONArray(text);
                    return parsed.toString();
                } catch (JSONException e) {
                    // not JSON; sent as a plain string below
                }
            }
            return JSONObject.quote((String) result);
        }
        Object wrapped = JSONObject.wrap(result);
        return wrapped == null ? "null" : wrapped.toString();
    }
}
