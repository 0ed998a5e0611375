/*
 * Sends a string message, optionally with a callback for the reply.
 */
package com.garrora.service.web.bridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
