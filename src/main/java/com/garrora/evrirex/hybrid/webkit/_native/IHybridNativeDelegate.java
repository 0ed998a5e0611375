package com.garrora.evrirex.hybrid.webkit._native;

import android.webkit.WebViewClient;

import com.garrora.evrirex.hybrid.webkit.IHybridDelegate;

/**
 * The SDK's hold on a system web view; the app's own client is set through it.
 */
public interface IHybridNativeDelegate extends IHybridDelegate {
    void setWebViewClient(WebViewClient webViewClient);
}
