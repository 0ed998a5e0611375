package com.garrora.evrirex.hybrid.webkit.x5;

import com.garrora.evrirex.hybrid.webkit.IHybridDelegate;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The SDK's hold on an X5 web view; the app's own client is set through it.
 */
public interface IHybridX5Delegate extends IHybridDelegate {
    void setWebViewClient(WebViewClient webViewClient);
}
