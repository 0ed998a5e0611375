/*
 * Callback that reports a loaded URL together with its HTTP status code.
 */
package com.evrirex.parentsmeeting.module.browser.afterclass.webview;

public interface ReadOnHttpCode {
    void onHttpCode(String url, int code);
}
