/*
 * Shows a single page in a full-screen web view, taking its URL from the launching intent's "url"
 * extra, with a back control that just finishes the activity. onCreate wires up the layout, the
 * clients and the settings before loading, so every setting applies to the first load. The private
 * web client only logs page completion, load errors and SSL errors, and otherwise keeps the base
 * client's behaviour.
 */
package com.evrirex.common.resident.widget;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.base.R;

public class PrivacyWebActivity extends XesBaseActivity {

    private View vBack;
    private XesWebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        XesBusinessUtils.setSteep(this, true);
        // The URL is fixed for the activity's lifetime, and nothing here reloads it later.
        mUrl = getIntent().getStringExtra("url");
        vBack = findViewById(R.id.iv_activity_privacy_web_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyWebActivity.this.finish();
            }
        });
        mWebView = (XesWebView) findViewById(R.id.wv_activity_privacy_web);
        mWebView.getSettings();
        mWebView.setWebViewClient(new MyWebClient());
        // The anonymous chrome client only calls super in its overrides, so progress and console
        // messages get the base client's handling.
        mWebView.setWebChromeClient(new XesWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Settings are applied after the clients are attached but before loadUrl, which is what
        // lets them affect the initial page.
        setWebSetings();
        mWebView.loadUrl(mUrl);
    }

    private void setWebSetings() {
        WebSettings webSetting = mWebView.getSettings();
        // Scale 0 lets the web view pick its default scale. Together with wide viewport and
        // overview mode, the page is fitted to the screen width while zoom stays disabled.
        mWebView.setInitialScale(0);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // Text zoom is fixed at 100 percent, which keeps the page's font sizes independent of the
        // system font scale.
        webSetting.setTextZoom(100);
        webSetting.setUseWideViewPort(true);
        // Scripts are off, so pages render as static markup, while DOM and database storage are
        // still enabled.
        webSetting.setJavaScriptEnabled(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setLoadWithOverviewMode(true);
        // 设置UA
        String webUA = webSetting.getUserAgentString();
        // The UA becomes the default string, then " Version/" plus the app's version code, then
        // the suffix from AppBaseInfo.getWebUa(true), in that order.
        webUA = webUA + " Version/" + AppUtils.getAppVersionCode(mContext);
        webSetting.setUserAgentString(webUA + AppBaseInfo.getWebUa(true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: 允许混合内容
            webSetting.setMixedContentMode(0);
        }
        // The gesture requirement is lifted so media on the page can start without a tap. The
        // check guards it because this setter needs API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    private class MyWebClient extends XesWebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            // Logging happens before delegating here. The error handlers below log after
            // delegating, so the base client's handling runs first there.
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            LoggerFactory.getLogger("privacyweb").i("onError:" + s + s1);
        }

        /**
         * This overload receives the request-based error reports, while the one above receives the
         * older code-and-description form; both of them log.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("privacyweb").i("onError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:" + error.getPrimaryError());
            super.onReceivedSslError(view, sslErrorHandler, error);
        }
    }
}
