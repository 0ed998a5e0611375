/*
 * Routes traffic for both the platform WebView and the smtt WebView through WebExt. Requests go
 * through OkHttp when a proxy config is present, and a POST interceptor is injected after the base
 * one. Console lines containing the marker checked below are logged.
 */
package com.garrora.ssw.lib.common.impl

import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.socks.library.KLog
import com.garrora.service.web.dns.H5NetProxy
import com.garrora.service.web.engine.config.WebViewClientDelegateImpl
import com.garrora.ssw.lib.net.dns.WebExt

class WebViewClientImpl : WebViewClientDelegateImpl() {
    /**
     * With no H5NetProxy config this returns null, which lets the WebView load the request itself.
     * Otherwise WebExt fetches it through OkHttp.
     */
    override fun shouldInterceptRequest(webView: WebView, config: H5NetProxy?, request: WebResourceRequest?): WebResourceResponse? {
        return config?.let { WebExt.getResponseByOkHttp(webView, request, it) }
    }

    /**
     * Same as above, for the smtt WebView types.
     */
    override fun shouldInterceptRequest(webView: com.tencent.smtt.sdk.WebView, config: H5NetProxy?, request: com.tencent.smtt.export.external.interfaces.WebResourceRequest?): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        return config?.let { WebExt.getResponseByOkHttp(webView, request, it) }
    }

    override fun injectPostInterceptor(webView: com.tencent.smtt.sdk.WebView) {
        // The base injection runs first, then WebExt adds its own.
        super.injectPostInterceptor(webView)
        WebExt.injectPostInterceptor(webView)
    }

    override fun injectPostInterceptor(webView: WebView) {
        super.injectPostInterceptor(webView)
        WebExt.injectPostInterceptor(webView)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) {
        super.onConsoleMessage(consoleMessage)
        if (consoleMessage == null) return
        // Only messages containing this marker are logged under the H5.DNS tag. Others are dropped
        // here after the base handler has seen them.
        if (consoleMessage.message().contains("【POST拦截】")) {
            KLog.d("H5.DNS", "onConsoleMessage:${consoleMessage.message()}")
        }
    }

    override fun onConsoleMessage(consoleMessage: com.tencent.smtt.export.external.interfaces.ConsoleMessage?) {
        super.onConsoleMessage(consoleMessage)
        if (consoleMessage == null) return
        if (consoleMessage.message().contains("【POST拦截】")) {
            KLog.d("H5.DNS", "onConsoleMessage:${consoleMessage.message()}")
        }
    }
}
