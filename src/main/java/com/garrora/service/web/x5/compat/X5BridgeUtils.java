package com.garrora.service.web.x5.compat;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garrora.service.web.engine.tool.WebLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

/**
 * Cookie and release helpers for the X5 web view, the X5 twins of JSUtils.setCookie and the
 * WebView release.
 */
public class X5BridgeUtils {

    /** Gives the login token to the passport and the app's sites, as JSUtils.setCookie does. */
    public static void setCookie(Context context, String source, WebView webView, boolean isDebug, String token) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String passportUrl = !isDebug ? "passport.example" : "test-passport.example";
            String value = String.format("tal_token=%s", token);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.setCookie(passportUrl, value);
            cookieManager.setCookie(".calc-app.example", value);
            cookieManager.setCookie(".learn-site.example", value);
            cookieManager.flush();
            WebLog.d("X5BridgeUtils", "passportUrl:" + passportUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the view out of its parent, stops it and destroys it; with clearHistory its history
     * goes first.
     */
    public static void releaseWebView(WebView webView, boolean clearHistory) {
        if (webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            if (clearHistory) {
                webView.clearHistory();
            }
            webView.removeAllViews();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        } catch (Exception e) {
            WebLog.e("X5BridgeUtils", "releaseWebView:" + e);
        }
    }
}
