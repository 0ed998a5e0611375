/*
 * Renders an HTML string bound to a WebView's render attribute.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.binding.viewadapter.webview;

import androidx.databinding.BindingAdapter;
import android.text.TextUtils;
import android.webkit.WebView;

public class CtViewAdapter {


    /**
     * 加载html
     * @param webView webview
     * @param html  html
     */
    @BindingAdapter("render")
    public static void loadHtml(WebView webView,String html) {
        // Null or empty html skips loading, so the WebView keeps whatever it showed before.
        if(!TextUtils.isEmpty(html)){
            webView.loadDataWithBaseURL(null, html, "text/html","UTF-8", null);
        }
    }
}
