/*
 * Read-only bundle for one action call: host protocol, WebView, raw body, and the callback that
 * carries the answer back to the page. HandleJsAction builds a new one for every call.
 */
package com.garrora.service.web.base;

import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;

public final class WebViewContext {

    private IWebProtocol protocol;

    private IWebView webView;

    private String body;

    private CallBackFunction function;

    public WebViewContext(IWebProtocol protocol, IWebView webView, String body, CallBackFunction function) {
        this.protocol = protocol;
        this.webView = webView;
        this.body = body;
        this.function = function;
    }

    /**
     * Leaves protocol null, so getProtocol returns null for a context built this way.
     */
    public WebViewContext(IWebView webView, String body, CallBackFunction function) {
        this.webView = webView;
        this.body = body;
        this.function = function;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public IWebView getWebView() {
        return webView;
    }

    public String getBody() {
        return body;
    }

    public IWebProtocol getProtocol() {
        return protocol;
    }
}
