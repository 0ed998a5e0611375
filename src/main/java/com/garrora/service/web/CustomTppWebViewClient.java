/*
 * Logs every URL the page tries to load and offers it to handleCommonUrl first;
 * BridgeWebViewClient handles it only when that hook returns false.
 */
package com.garrora.service.web;

import android.webkit.WebView;

import com.garrora.service.web.bridge.BridgeWebView;
import com.garrora.service.web.bridge.BridgeWebViewClient;
import com.garrora.service.web.engine.tool.WebLog;

public class CustomTppWebViewClient extends BridgeWebViewClient {

    public CustomTppWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebLog.d("TppWebViewClient","url:"+url);
        if (handleCommonUrl(webView,url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * 交由子类去拦截和处理 url
     */
    protected boolean handleCommonUrl(WebView webView, String url) {
        // Returning true stops the load and skips the superclass; this base version never
        // intercepts.
        return false;
    }

}
