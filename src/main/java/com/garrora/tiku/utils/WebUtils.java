package com.garrora.tiku.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebUtils {

    private WebUtils() {
    }

    /**
     * 停止加载并销毁 WebView
     *
     * @param removeFromParent 是否先从父布局中移除
     */
    public static void releaseWebView(WebView webView, boolean removeFromParent) {
        if (webView == null) {
            return;
        }
        if (removeFromParent && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
