/*
 * Wraps an X5 WebView for the hybrid layer: the X5 client installed at construction gets this
 * object as its page-state listener, a caller's client is kept as that client's inner one, and
 * postData runs the base script in the page. Detach clears both references, after which
 * setWebViewClient and postData do nothing.
 */
package com.garrora.evrirex.hybrid.webkit.x5;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.log.HybridEventHelper;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.webkit.HybridBaseWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HybridX5WebView extends HybridBaseWebView implements IHybridX5Delegate {
    private WebView mWebView;
    private HybridX5WebViewClient mWebViewClient;

    public HybridX5WebView(WebView webView) {
        mWebView = webView;
        mWebViewClient = new HybridX5WebViewClient(this);
        mWebView.setWebViewClient(mWebViewClient);

        HybridLogManager.i("Bind X5WebView");
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (mWebViewClient != null) {
            // Only the inner client is swapped; the wrapper set in the constructor stays the
            // WebView's client, so it is not set again.
            mWebViewClient.updateClient(webViewClient);
            HybridLogManager.i("Bind X5WebViewClient");
            // mWebView is non-null here because detach clears it together with mWebViewClient.
            HybridEventHelper.point(TalEventType.WEB_ACCESS, "X5WebView: " + mWebView.getContext().getClass().getName());
        }
    }

    @Override
    public void detach() {
        if (mWebView != null) {
            mWebView = null;
        }

        if (mWebViewClient != null) {
            mWebViewClient.detach();
            mWebViewClient = null;
        }
    }

    @Override
    public void postData(String any) {
        if (mWebView != null) {
            mWebView.evaluateJavascript(generateStJs(any), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The value "1" means the page defined the callback and it was called.
                    HybridLogManager.i("evaluateJavascript " + (TextUtils.equals(value, "1") ? "js方法存在" : "js方法不存在"));
                }
            });
        }
    }
}
