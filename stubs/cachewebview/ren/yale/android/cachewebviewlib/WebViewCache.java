// Stand-in for ren.yale.android.cachewebviewlib.WebViewCache (CacheWebView library): the cache strategies a CacheWebView can use.
package ren.yale.android.cachewebviewlib;

public class WebViewCache {

    public enum CacheStrategy {
        NORMAL
    }
}
