/*
 * WebView from com.tencent.smtt.sdk that opens downloads in another app and applies a fixed set of
 * settings. Every constructor runs init, which installs the download listener and requests focus.
 * Because getSettings is overridden, the settings are applied again on each call, including calls
 * made by other code. The user-agent check keeps that repetition from stacking suffixes.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class XesWebView extends WebView {
    /**
     * Only the URL argument is used: it becomes an ACTION_VIEW intent, so the system picks an app
     * to handle the link. The other arguments are ignored, and nothing starts when getContext() is
     * null.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        }
    };

    /**
     * 初始
     */
    public XesWebView(Context context) {
        super(context);
        init();
    }

    /**
     * 初始
     */
    public XesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始
     */
    public XesWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public XesWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public XesWebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
        init();
    }

    /**
     * Each call writes all of setWebSetting's values again. Any change a caller makes to one of
     * those values is undone the next time getSettings is called.
     */
    @Override
    public WebSettings getSettings() {
        WebSettings webSettings = super.getSettings();
        webSettings = setWebSetting(webSettings);
        return webSettings;
    }

    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    public void setInitialScale(int scaleInPercent) {
        super.setInitialScale(scaleInPercent);
    }

    private void init() {
        setDownloadListener(downloadListener);
        requestFocus();
    }

    private WebSettings setWebSetting(WebSettings webSettings) {
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        // Fixed at 100 percent, so page text does not follow the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);// 关键点，缩小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        String userAgent = webSettings.getUserAgentString();
        // The suffix is appended only when it is missing. This keeps repeated getSettings calls
        // idempotent: after "UA" becomes "UA jzh", the next call sees the suffix and leaves it as
        // is.
        if (userAgent == null || !userAgent.endsWith(" jzh")) {
            webSettings.setUserAgentString(userAgent + " jzh");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: 混合内容采用兼容模式，不加载 http 脚本
            webSettings.setMixedContentMode(2);
        }
        // From API 17 on, media may autoplay without a user tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        return webSettings;
    }
}
