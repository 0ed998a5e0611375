/*
 * Engine-neutral single-value callback, used for results of IWebView.evaluateJavascript.
 */
package com.garrora.service.web.engine.api;

public interface ValueProxyCallback<T> {
    void onReceiveValue(T value);
}
