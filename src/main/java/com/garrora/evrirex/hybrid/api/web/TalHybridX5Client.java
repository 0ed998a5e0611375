/*
 * Wraps a com.tencent.smtt.sdk WebView in a HybridX5WebView, installs the caller's WebViewClient
 * on the wrapper and registers the wrapper with the shared HybridWebViewManager under
 * HybridUtils.hash of the view. detachWebView unregisters by the same key, so the same WebView
 * instance has to be passed to both calls.
 */
package com.garrora.evrirex.hybrid.api.web;

import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridUtils;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;
import com.garrora.evrirex.hybrid.webkit.x5.HybridX5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TalHybridX5Client {

    public static void attachWebView(WebView webView, WebViewClient webViewClient) {
        // A null view is logged as an error and nothing is registered.
        if (HybridUtils.isObjNull(webView)) {
            HybridLogManager.e("attachWebView,webView value is null");
            return;
        }

        HybridX5WebView hybridWebView = new HybridX5WebView(webView);
        hybridWebView.setWebViewClient(webViewClient);
        HybridWebViewManager.get().register(HybridUtils.hash(webView), hybridWebView);
    }

    public static void detachWebView(WebView webView) {
        HybridWebViewManager.get().unregister(HybridUtils.hash(webView));
    }

}
