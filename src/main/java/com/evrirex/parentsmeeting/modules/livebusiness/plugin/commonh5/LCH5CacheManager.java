package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * 插件里用的 H5 本地资源拦截：直播的 {@link com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.LCH5CacheManager}
 * 加一个开关，只有 setEnablePreload(true) 后才从预下载目录取资源，否则一律走网络。
 */
public class LCH5CacheManager extends com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.LCH5CacheManager {

    private boolean enablePreload = false;

    public LCH5CacheManager(Context context) {
        super(context);
    }

    public void setEnablePreload(boolean enablePreload) {
        this.enablePreload = enablePreload;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (!enablePreload) {
            return null;
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
