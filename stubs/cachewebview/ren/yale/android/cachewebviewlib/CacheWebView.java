// Stand-in for ren.yale.android.cachewebviewlib.CacheWebView (CacheWebView library): a web view on the X5 WebView (which hands on to android.webkit.WebView) that keeps its cache strategy; caching is the engine's own HTTP cache.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class CacheWebView extends WebView {

    private WebViewCache.CacheStrategy mCacheStrategy = WebViewCache.CacheStrategy.NORMAL;

    public CacheWebView(Context context) {
        super(context);
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCacheStrategy(WebViewCache.CacheStrategy cacheStrategy) {
        mCacheStrategy = cacheStrategy;
    }

    /** Drops the cached pages and resources, memory and disk. */
    public void clearCache() {
        clearCache(true);
    }
}
