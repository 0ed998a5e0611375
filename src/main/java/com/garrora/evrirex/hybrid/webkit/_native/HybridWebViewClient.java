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
    public void onLoadResource(WebView webView, String url) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onLoadResource(webView, url);
        } else {
            super.onLoadResource(webView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The matcher only observes the URL. Its result is ignored, and the inner client or the
        // default decides the return value.
        if (mHybridMatch != null) {
            mHybridMatch.shouldOverrideUrlLoading(url);
        }
        if (mInnerWebViewClient != null) {
            return mInnerWebViewClient.shouldOverrideUrlLoading(webView, url);
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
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
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageStarted(webView, url, bitmap);
        } else {
            super.onPageStarted(webView, url, bitmap);
        }
        // The inner client sees the page start before the matcher does.
        if (mHybridMatch != null) {
            mHybridMatch.onPageStart(url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageFinished(webView, url);
        } else {
            super.onPageFinished(webView, url);
        }
        // Same order as onPageStarted: the inner client first, then the matcher.
        if (mHybridMatch != null) {
            mHybridMatch.onPageFinished(url);
        }
    }

    /**
     * This and the callbacks below only forward, to the inner client when it is set or else to the
     * default implementation.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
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
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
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
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onScaleChanged(webView, oldScale, newScale);
        } else {
            super.onScaleChanged(webView, oldScale, newScale);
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
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onReceivedLoginRequest(webView, realm, account, args);
        } else {
            super.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        if (mInnerWebViewClient != null) {
            mInnerWebViewClient.onPageCommitVisible(webView, url);
        } else {
            super.onPageCommitVisible(webView, url);
        }
    }
}
