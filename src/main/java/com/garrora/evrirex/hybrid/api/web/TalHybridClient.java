/*
 * Wraps a platform android.webkit WebView in a HybridWebView, installs the caller's WebViewClient
 * on the wrapper and registers the wrapper with the shared HybridWebViewManager under
 * HybridUtils.hash of the view. detachWebView unregisters by the same key, so the same WebView
 * instance has to be passed to both calls.
 */
package com.garrora.evrirex.hybrid.api.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridUtils;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;
import com.garrora.evrirex.hybrid.webkit._native.HybridWebView;

public class TalHybridClient {

    public static void attachWebView(WebView webView, WebViewClient webViewClient) {
        // A null view is logged as an error and nothing is registered.
        if (HybridUtils.isObjNull(webView)) {
            HybridLogManager.e("attachWebView,webView value is null");
            return;
        }

        HybridWebView hybridWebView = new HybridWebView(webView);
        hybridWebView.setWebViewClient(webViewClient);
        HybridWebViewManager.get().register(HybridUtils.hash(webView), hybridWebView);
    }

    public static void detachWebView(WebView webView) {
        HybridWebViewManager.get().unregister(HybridUtils.hash(webView));
    }

}
