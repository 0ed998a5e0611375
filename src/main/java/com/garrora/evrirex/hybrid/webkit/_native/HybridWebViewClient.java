package com.garrora.evrirex.hybrid.webkit._native;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.match.HybridMatchNative;
import com.garrora.evrirex.hybrid.webkit.IHybridPageState;

/**
 * System web view twin of {@link com.garrora.evrirex.hybrid.webkit.x5.HybridX5WebViewClient}:
 * wraps the app's own client, tells the matcher about page starts, ends and navigations, and
 * answers GET requests from the offline packages when they hold the resource.
 */
public class HybridWebViewClient extends WebViewClient {

    private WebViewClient mInnerWebViewClient;

    private HybridMatchNative mHybridMatch;

    public HybridWebViewClient(IHybridPageState hybridStateListener) {
        mHybridMatch = new HybridMatchNative(hybridStateListener);
    }

    /**
     * Passing null restores the default behaviour for every forwarded callback.
     */
    public void updateClient(WebViewClient webViewClient) {
        mInnerWebViewClient = webViewClient;
    }

    /**
     * After detach, the wrapper only forwards to the defaults: no matching, no interception.
     */
    public void detach() {
        if (mHybridMatch != null) {
            mHybridMatch.detach();
            mHybridMatch = null;
        }
        mInnerWebViewClient = null;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onLoadResource(webView, s);
        } else {
            super.onLoadResource(webView, s);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // The matcher only observes the URL. Its result is ignored, and the inner client or the
        // default decides the return value.
        if (mHybridMatch != null) {
            mHybridMatch.shouldOverrideUrlLoading(s);
        }
        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldOverrideUrlLoading(webView, s);
        } else {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (mHybridMatch != null && webResourceRequest != null && webResourceRequest.getUrl() != null) {
            mHybridMatch.shouldOverrideUrlLoading(webResourceRequest.getUrl().toString());
        }

        // Load redirects in this WebView unless the inner client handles them
        if (webResourceRequest != null && webResourceRequest.isRedirect() && HybridSwitch.isRedirectSupport()) {
            if (null == mInnerWebViewClient || !mInnerWebViewClient.shouldOverrideUrlLoading(webView, webResourceRequest)) {
                String redirectUrl = webResourceRequest.getUrl().toString();
                webView.loadUrl(redirectUrl);
                HybridLogManager.i("shouldOverrideUrlLoading,拦截重定向：" + redirectUrl);
                return true;
            }
            return true;
        }

        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldOverrideUrlLoading(webView, webResourceRequest);
        } else {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageStarted(webView, s, bitmap);
        } else {
            super.onPageStarted(webView, s, bitmap);
        }
        // The inner client sees the page start before the matcher does.
        if (mHybridMatch != null) {
            mHybridMatch.onPageStart(s);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageFinished(webView, s);
        } else {
            super.onPageFinished(webView, s);
        }
        // Same order as onPageStarted: the inner client first, then the matcher.
        if (mHybridMatch != null) {
            mHybridMatch.onPageFinished(s);
        }
    }

    /**
     * This and the callbacks below only forward, to the inner client when it is set or else to the
     * default implementation.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedError(webView, i, s, s1);
        } else {
            super.onReceivedError(webView, i, s, s1);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedError(webView, webResourceRequest, webResourceError);
        } else {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } else {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }

    /**
     * Order: the log hook runs first, then the matcher. A matcher response is returned without
     * asking the inner client. Otherwise the inner client or the default decides.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse response = null;
        HybridMatchNative hybridMatch = mHybridMatch;
        if (hybridMatch != null) {
            response = hybridMatch.shouldInterceptRequest(url);
        }

        if (response != null) {
            return response;
        }

        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldInterceptRequest(webView, url);
        }

        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

        WebResourceResponse response = null;
        HybridMatchNative hybridMatch = mHybridMatch;
        // Only GET requests are matched. Other methods always go to the inner client or the
        // default.
        if (hybridMatch != null && webResourceRequest != null && webResourceRequest.getUrl() != null && "GET".equalsIgnoreCase(webResourceRequest.getMethod())) {
            response = hybridMatch.shouldInterceptRequest(webResourceRequest.getUrl().toString());
        }

        if (response != null) {
            return response;
        }

        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldInterceptRequest(webView, webResourceRequest);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }


    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.doUpdateVisitedHistory(webView, s, b);
        } else {
            super.doUpdateVisitedHistory(webView, s, b);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onFormResubmission(webView, message, message1);
        } else {
            super.onFormResubmission(webView, message, message1);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
        } else {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onScaleChanged(webView, v, v1);
        } else {
            super.onScaleChanged(webView, v, v1);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onUnhandledKeyEvent(webView, keyEvent);
        } else {
            super.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldOverrideKeyEvent(webView, keyEvent);
        } else {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onTooManyRedirects(webView, message, message1);
        } else {
            super.onTooManyRedirects(webView, message, message1);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedLoginRequest(webView, s, s1, s2);
        } else {
            super.onReceivedLoginRequest(webView, s, s1, s2);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageCommitVisible(webView, s);
        } else {
            super.onPageCommitVisible(webView, s);
        }
    }
}
