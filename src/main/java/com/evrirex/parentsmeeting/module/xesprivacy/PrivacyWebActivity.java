/*
 * Shows a policy document in a XesWebView. onCreate reads the address from the "url" intent extra,
 * attaches the clients, applies setWebSetings and only then loads the page, so the first request
 * already uses those settings. The back view simply finishes the activity. MyWebClient only logs
 * page completion and errors under the "privacyweb" tag and leaves the handling to
 * XesWebViewClient.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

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
    private XesWebView mWebView;
    private String mUrl;
    private View vBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        XesBusinessUtils.setSteep(this, true);
        mUrl = getIntent().getStringExtra("url");
        vBack = findViewById(R.id.iv_activity_privacy_web_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mWebView = findViewById(R.id.wv_activity_privacy_web);
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebViewClient(new MyWebClient());
        // Both overrides only delegate to XesWebChromeClient, so behaviour is that of the base
        // client.
        mWebView.setWebChromeClient(new XesWebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        setWebSetings();
        mWebView.loadUrl(mUrl);
    }

    private void setWebSetings() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setInitialScale(0);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(false);
        //设置字体不随系统缩放
        webSettings.setTextZoom(100);
        //设置是否使用画面缩放机制
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(false);
        //设置是否使用数据库
        webSettings.setDatabaseEnabled(true);
        //设置是否使用DOM
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置是否使用自适应页面
        webSettings.setLoadWithOverviewMode(true);
        // The engine's default user agent is kept, and " Version/", the app's version code and
        // AppBaseInfo.getWebUa(true) are appended, with no separator between the last two. A
        // version code of 120 gives "... Version/120" followed directly by that suffix.
        String mUserAgentString = webSettings.getUserAgentString();
        mUserAgentString += " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true);
        webSettings.setUserAgentString(mUserAgentString);
        // The mixed-content call exists only from API 21 and the gesture call only from API 17, so
        // each is guarded by its own SDK check. With the gesture flag false, media may start
        // without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }


    private class MyWebClient extends XesWebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            LoggerFactory.getLogger("privacyweb").i("onError:"+s+s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("privacyweb").i("onError:"+webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:"+sslError.getPrimaryError());
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }
}
