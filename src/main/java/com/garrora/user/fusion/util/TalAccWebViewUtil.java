package com.garrora.user.fusion.util;

import android.webkit.WebSettings;

/**
 * Settings shared by the account SDK's web pages (captcha and agreements).
 */
public class TalAccWebViewUtil {

    public static void setTalAccWebSettings(WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setTextZoom(100);
    }
}
