/*
 * Reports whether the page agreed to close, as decided by WebViewControl.handleJsBack.
 */
package com.garrora.service.web;

public interface IJsCallback {

    void onSuccess();

    void onFailed();
}
