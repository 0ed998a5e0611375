/*
 * Shows a web page in a full-screen WebView, loading the address from the launching Intent's "url"
 * extra, with a back view that closes the screen. Page finish, load errors and SSL errors are only
 * written to the "privacyweb" log, and an SSL error stops that load instead of letting it
 * continue.
 */
package com.evrirex.parentsmeeting.module.home;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.log.LoggerFactory;

public class PrivacyWebActivity extends XesActivity {

    private View vBack;
    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_privacy_web);
        // Read before the WebView is set up; if the extra is absent this is null and is passed to
        // loadUrl at the end of onCreate as is.
        mUrl = getIntent().getStringExtra("url");
        vBack = findViewById(R.id.iv_activity_privacy_web_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.wv_activity_privacy_web);
        mWebView.getSettings();
        // Both clients are attached before loadUrl, so events from the first page already reach
        // MyWebClient.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LoggerFactory.getLogger("privacyweb").i("onError:" + description + failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LoggerFactory.getLogger("privacyweb").i("onError:" + error.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:" + error.getPrimaryError());
            // cancel() refuses the connection, so a page with any SSL error is not shown;
            // proceed() is never called here.
            handler.cancel();
        }
    }
}
