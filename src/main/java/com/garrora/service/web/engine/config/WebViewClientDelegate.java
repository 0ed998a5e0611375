package com.garrora.service.web.engine.config;

import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.dns.H5NetProxy;

/**
 * 用于WebViewClient回调接口实现
 */
public interface WebViewClientDelegate {

    /**
     * 处理URL请求
     * @param webHashCode webView的hash值
     * @param data 需要处理的data
     * @param fragmentActivity fragmentActivity
     * @return boolean值
     */
    boolean shouldOverrideUrl(int webHashCode, String data, FragmentActivity fragmentActivity);

    /**
     *@description 注入后置拦截， 系统webView
     */
    void injectPostInterceptor(WebView webView);

    /**
     *@description 注入后置拦截, 腾讯x5
     */
    void injectPostInterceptor(com.tencent.smtt.sdk.WebView webView);

    /**
     *@description 前置拦截(系统webView)
     *@return android.webkit.WebResourceResponse return
     */
    WebResourceResponse  shouldInterceptRequest(WebView webView, H5NetProxy ssoh5NetProxy, android.webkit.WebResourceRequest resourceRequest);


    /**
     *@description 前置拦截(腾讯x5)
     *@return com.tencent.smtt.export.external.interfaces.WebResourceResponse return
     */
    com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView x5webView,
                                                                                           H5NetProxy ssoh5NetProxy,
                                                                                           com.tencent.smtt.export.external.interfaces.WebResourceRequest resourceRequest);

    /**
     *@description 监听web控制台打印
     */
    void onConsoleMessage(ConsoleMessage consoleMessage);


    /**
     *@description 监听web控制台打印
     */
    void onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage);
}
