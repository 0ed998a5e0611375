/*
 * Lets page script read, through getInteractiveUrl, a string that native code stores with
 * setInteractiveLog.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

public class StudyCenterProvider extends WebFunctionProvider {

    public StudyCenterProvider(WebView webView) {
        super(webView);
    }

    private String interactiveLog;

    public String getInteractiveLog() {
        return interactiveLog;
    }

    public void setInteractiveLog(String interactiveLog) {
        this.interactiveLog = interactiveLog;
    }

    /**
     * Returns the same field as getInteractiveLog, which is null until it is set.
     */
    @JavascriptInterface
    public String getInteractiveUrl() {
        return interactiveLog;
    }
}
