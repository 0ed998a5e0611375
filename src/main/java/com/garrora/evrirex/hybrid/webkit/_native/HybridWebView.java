/*
 * Wraps a platform WebView for the hybrid layer: the HybridWebViewClient installed at construction
 * gets this object as its page-state listener, a caller's client is handed to that wrapper, and
 * postData runs the base script in the page. Detach clears both references, after which
 * setWebViewClient and postData do nothing.
 */
package com.garrora.evrirex.hybrid.webkit._native;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.log.HybridEventHelper;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.webkit.HybridBaseWebView;

public class HybridWebView extends HybridBaseWebView implements IHybridNativeDelegate {

    private WebView mWebView;
    private HybridWebViewClient mHybridWebViewClient;

    public HybridWebView(WebView webView) {
        mWebView = webView;
        mHybridWebViewClient = new HybridWebViewClient(this);
        mWebView.setWebViewClient(mHybridWebViewClient);
        HybridLogManager.d("Bind WebView");
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (mWebView != null) {
            // The caller's client goes to the wrapper instead of the WebView, and the wrapper is
            // set again so it remains the installed client.
            mHybridWebViewClient.updateClient(webViewClient);
            mWebView.setWebViewClient(mHybridWebViewClient);
            HybridLogManager.d("Bind WebViewClient");
            HybridEventHelper.point(TalEventType.WEB_ACCESS, "WebView: " + mWebView.getContext().getClass().getName());
        }
    }

    @Override
    public void detach() {
        if (mWebView != null) {
            mWebView = null;
        }

        if (mHybridWebViewClient != null) {
            // The client's detach runs before the reference is dropped, since nothing can reach it
            // afterwards.
            mHybridWebViewClient.detach();
            mHybridWebViewClient = null;
        }
    }

    @Override
    public void postData(String any) {
        if (mWebView != null) {
            // evaluateJavascript hands back the script's result as a string, "1" when the page
            // callback existed and ran.
            mWebView.evaluateJavascript(generateStJs(any), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    HybridLogManager.d("evaluateJavascript " + (TextUtils.equals(value, "1") ? "js方法存在" : "js方法不存在"));
                }
            });
        }
    }
}
