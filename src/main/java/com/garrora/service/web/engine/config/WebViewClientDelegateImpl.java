/*
 * Default delegate: URL overriding recognises a few schemes, while every interception and console
 * hook is a no-op, so both engines load and log normally.
 */
package com.garrora.service.web.engine.config;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.dns.H5NetProxy;
import com.garrora.service.web.util.JSUtils;

/**
 * 默认WebViewClientImpl
 */
public class WebViewClientDelegateImpl implements WebViewClientDelegate {

    @Override
    public boolean shouldOverrideUrl(int webHashCode, String data, FragmentActivity fragmentActivity) {
        // Null or empty input is never handled here, leaving the load to the web view.
        if (TextUtils.isEmpty(data)) return false;
         // Checks run in order and the first match wins; a handled URL returns true so the web
         // view does not load it, and the first two patterns and .apk links are opened through
         // JSUtils.startActivity.
         if (data.contains("weixin://wap/pay") || data.startsWith("http://weixin/wap/pay")) {//微信支付
            JSUtils.startActivity(fragmentActivity, data);
            return true;
        } else if (data.contains("alipays://platformapi/startApp")) {//支付宝支付
            JSUtils.startActivity(fragmentActivity, data);
            return true;
        } else if (data.startsWith("baidu")) {//百度支付
            return true;
        } else if (data.endsWith(".apk")) {
            JSUtils.startActivity(fragmentActivity, data);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void injectPostInterceptor(WebView webView) {

    }

    @Override
    public void injectPostInterceptor(com.tencent.smtt.sdk.WebView webView) {

    }

    /**
     * Returning null lets the web view fetch the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, H5NetProxy ssoh5NetProxy, WebResourceRequest resourceRequest) {
        return null;
    }

    @Override
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView x5webView,
                                                                                                  H5NetProxy proxy,
                                                                                                  com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
        return null;
    }

    @Override
    public void onConsoleMessage(ConsoleMessage consoleMessage) {

    }

    @Override
    public void onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {

    }
}
