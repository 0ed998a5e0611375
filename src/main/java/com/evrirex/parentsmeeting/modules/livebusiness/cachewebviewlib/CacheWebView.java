package com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cache web view the live pages use: the CacheWebView library's view (an X5 web view that
 * keeps its cache strategy) under the package the live code names.
 */
public class CacheWebView extends ren.yale.android.cachewebviewlib.CacheWebView {

    public CacheWebView(Context context) {
        super(context);
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
