/*
 * Routes page navigation, load errors, renderer crashes and TLS failures for an X5 WebView. In
 * release builds, plain http links are reloaded over https instead of being opened. A crashed
 * renderer's view is detached and destroyed, and any certificate error cancels the load.
 */
package com.garrora.publish.monkeybook.web

import android.view.ViewGroup
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class MonkeyWebViewClient : WebViewClient() {
    private val TAG = "MonkeyWebViewClient"

    override fun shouldOverrideUrlLoading(view: WebView?,url: String?): Boolean {
        if (url == null) {
            // A null URL goes straight to the default handling, before the http check dereferences
            // it.
            return super.shouldOverrideUrlLoading(view, null as String?)
        }
        // In release builds, plain http requests are upgraded to https
        if (AppConfig.isRelease() && url.startsWith("http:")) {
            BookLogger.i(TAG, "intercept http request: $url")
            view?.loadUrl(url.replaceFirst("http:", "https:"))
            // Returning true stops the WebView from also loading the original http URL.
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError) {
        BookLogger.d(TAG, "onReceivedError\uff1a${webResourceError.errorCode} ${webResourceError.description}")
        super.onReceivedError(webView, webResourceRequest, webResourceError)
    }

    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        BookLogger.e(TAG," onRenderProcessGone $webView, $detail")
        try {
            // A view with no parent is neither removed nor destroyed.
            if (webView?.parent != null) {
                val parent = webView?.parent
                if (parent is ViewGroup) {
                    parent.removeView(webView)
                }
                webView?.destroy()
            }
        } catch (e: Exception) {
        }
        // Returns true even when removal throws, telling the WebView the app has handled the lost
        // renderer.
        return true
    }


    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        BookLogger.i(TAG,"onReceivedSslError======> $error")
        // Cancelling rejects the page on every SSL error, with no case that proceeds.
        handler.cancel()
    }
}
