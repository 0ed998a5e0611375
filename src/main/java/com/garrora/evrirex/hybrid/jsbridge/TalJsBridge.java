package com.garrora.evrirex.hybrid.jsbridge;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Puts a bridge object into a web view under a name. Its methods that take plain values are
 * reached directly as {@code window.<name>.method(...)}; its methods that take a
 * {@link TalJsNativeParam} are reached through {@code window.<name>Native.invoke(method, json,
 * callbackId)}, and answer through {@code window.<name>Callback(callbackId, type, result)}.
 */
public class TalJsBridge {
    private static final String TAG = "TalJsBridge";
    private final WebView webView;

    private TalJsBridge(WebView webView) {
        this.webView = webView;
    }

    public static TalJsBridge createHolder(WebView webView) {
        return new TalJsBridge(webView);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public TalJsBridge inject(Object api, String name) {
        if (webView == null || api == null || TextUtils.isEmpty(name)) {
            return this;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(api, name);
        webView.addJavascriptInterface(new NativeDispatcher(webView, api, name), name + "Native");
        return this;
    }

    /** Calls the api's {@code method(TalJsNativeParam)} named by the page. */
    static class NativeDispatcher {
        private final WebView webView;
        private final Object api;
        private final String name;

        NativeDispatcher(WebView webView, Object api, String name) {
            this.webView = webView;
            this.api = api;
            this.name = name;
        }

        @JavascriptInterface
        public void invoke(String method, String json, String callbackId) {
            TalJsCallBack callBack = new TalJsCallBack(webView, name, callbackId);
            Method target;
            try {
                target = api.getClass().getMethod(method, TalJsNativeParam.class);
            } catch (NoSuchMethodException e) {
                callBack.error(-1, "method " + method + " not found");
                return;
            }
            if (!target.isAnnotationPresent(JavascriptInterface.class)) {
                callBack.error(-1, "method " + method + " not found");
                return;
            }
            JSONObject data;
            try {
                data = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
            } catch (Exception e) {
                callBack.error(-1, "param error");
                return;
            }
            try {
                target.invoke(api, new TalJsNativeParam(data, callBack));
            } catch (Exception e) {
                Log.e(TAG, "invoke " + method, e);
                callBack.error(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
