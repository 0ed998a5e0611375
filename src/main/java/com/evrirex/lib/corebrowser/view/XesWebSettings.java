package com.evrirex.lib.corebrowser.view;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;

/**
 * 应用内网页的通用设置：启用脚本与本地存储、自适应屏幕、自动播放媒体，UA 后加应用版本和业务线标识
 */
public class XesWebSettings {

    public static WebSettings getDefaultSettings(WebView webView) {
        if (webView == null) {
            return null;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        String ua = webSettings.getUserAgentString();
        String appUa = " Version/" + AppUtils.getAppVersionCode(webView.getContext()) + AppBaseInfo.getWebUa(true);
        // The suffix is added once, even when settings are applied to the same view again.
        if (ua == null || !ua.endsWith(appUa)) {
            webSettings.setUserAgentString((ua == null ? "" : ua) + appUa);
        }
        return webSettings;
    }

    public static WebSettings getSettings(XesWebView xesWebView) {
        return getDefaultSettings(xesWebView);
    }
}
