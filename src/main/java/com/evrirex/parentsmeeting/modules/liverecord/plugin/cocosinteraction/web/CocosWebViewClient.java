/*
 * Screens page loads in the courseware WebView. Any URL that BrowserBll.isInterceptToastUrl flags
 * is stopped, both when navigation is requested and when a page starts. Empty URLs are never
 * loaded. Any SSL error cancels the load, shows a toast and writes a warning log.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

public class CocosWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Checked again here because a page can start without passing through
        // shouldOverrideUrlLoading, for example on the first load.
        if (BrowserBll.isInterceptToastUrl(url, false)) {
            view.stopLoading();
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (onUrlLoading(view, url, false)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 给定一个链接判断是否需要进行拦截
     *
     * @param view
     * @param url
     * @param intercept
     * @return false-正常加载，true-拦截
     */
    private boolean onUrlLoading(WebView view, String url, boolean intercept) {
        // An empty or null URL counts as intercepted, and returning true keeps the WebView from
        // loading it.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (BrowserBll.isInterceptToastUrl(url, false)) {
            view.stopLoading();
            return true;
        }
        return false;
    }

    /**
     * Cancelling means a page with a certificate problem never loads. The toast and the log entry
     * are shown only when the error object is non-null.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
        if (sslError != null) {
            BigLiveToast.showTopToast("啊哦！页面好像被劫持了");
            UmsAgentManager.warningLog("url_ssl_error", sslError.getUrl());
        }
    }
}
