/*
 * Hooks an inner X5 client may implement to hear of each request lookup and each matcher-supplied
 * response.
 */
package com.garrora.evrirex.hybrid.webkit.x5;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface InterceptLog {
    void beforeInterceptRequest(WebView webView, String url);
    void onInterceptRequest(WebView webView, String url, WebResourceResponse response);
}
