/*
 * Platform android.webkit WebView that keeps pinch zoom working but hides the on-screen zoom
 * buttons. It also turns off password saving and removes three named JavaScript interfaces. Each
 * of its three constructors calls defaultController right after super, so every instance gets
 * these settings.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 屏蔽缩放的控制按钮
 */
@SuppressLint("NewApi")
public class XESNoZoomWebView extends WebView {

    public XESNoZoomWebView(Context context) {
        super(context);
        defaultController();
    }

    public XESNoZoomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultController();
    }

    public XESNoZoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultController();
    }


    private void defaultController() {
        WebSettings webSettings = getSettings();
        // Built-in zoom must be on for pinch zoom to work; the next call then hides only the
        // on-screen button overlay.
        webSettings.setBuiltInZoomControls(true);
        // An exception from setDisplayZoomControls is printed and ignored, so password saving and
        // the interface removals below still run.
        try {
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setSavePassword(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
