/*
 * Builds and tears down XesWebView instances set up for two-way calls between page scripts and
 * native code. The create overloads construct a new view from a Context, while the build overloads
 * configure one the caller already made. Both end in initWebView, which installs the chrome and
 * page clients, applies XesWebSettings and exposes the optional bridge and provider objects to
 * JavaScript. release takes a view apart for good and is meant to be the last call made on it.
 */
package com.evrirex.lib.corebrowser.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge;
import com.evrirex.lib.corebrowser.provider.FunctionProvider;
import com.evrirex.lib.corebrowser.provider.XesJsBridgeApi;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebSettings;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.log.XesLog;

import java.util.Map;
import java.util.Set;

public class BrowserManager {

    public static XesWebView create(Context mContext) {
        return create(mContext, null, null);
    }

    /**
     * 作为h5通信的jsBridge
     */
    public static XesWebView create(Context mContext, XesJsBridgeApi jsBridgeApi) {
        return create(mContext, jsBridgeApi, null);
    }

    /**
     * 作为h5通信的js方法
     */
    public static XesWebView create(Context mContext, Map<String,FunctionProvider> providers) {
        return create(mContext, null, providers);
    }

    /**
     * @param mContext    上下文
     * @param jsBridgeApi 作为H5调用原生的方法
     * @param providers   原生方法（h5调用）
     * @return 返回配置好的webview
     */
    public static XesWebView create(Context mContext, XesJsBridgeApi jsBridgeApi, Map<String,FunctionProvider> providers) {
        return initWebView(new XesWebView(mContext), jsBridgeApi, providers);
    }

    /**
     * 自己new XesWebView 添加相关配置 重要
     */

    public static XesWebView build(XesWebView xesWebView) {
        return build(xesWebView, null, null);
    }

    /**
     * 作为h5通信的jsBridge
     */
    public static XesWebView build(XesWebView xesWebView, XesJsBridgeApi jsBridgeApi) {
        return build(xesWebView, jsBridgeApi, null);
    }

    /**
     * 作为h5通信的js方法
     */
    public static XesWebView build(XesWebView xesWebView, Map<String,FunctionProvider> providers) {
        return build(xesWebView, null, providers);
    }

    /**
     * @param xesWebView  自行创建的webview
     * @param jsBridgeApi 作为H5调用原生的方法
     * @param providers   原生方法（h5调用）
     */
    public static XesWebView build(XesWebView xesWebView, XesJsBridgeApi jsBridgeApi, Map<String,FunctionProvider> providers) {
        return initWebView(xesWebView, jsBridgeApi, providers);
    }

    /***********************       公共方法        ***********************/

    /**
     * 公共初始化部分 WebView
     */
    private static XesWebView initWebView(XesWebView xesWebView, XesJsBridgeApi jsBridgeApi, Map<String,FunctionProvider> providers) {
        // Clients and settings are applied first and unconditionally, so even a view built with no
        // bridge and no providers comes back configured.
        xesWebView.setWebChromeClient(new XesWebChromeClient());
        xesWebView.setWebViewClient(new XesWebViewClient());
        XesWebSettings.getSettings(xesWebView);
        // 初始化 jsBridge
        if (jsBridgeApi != null) {
            TalJsBridge jsBridgeHolder = TalJsBridge.createHolder(xesWebView);
            jsBridgeHolder.inject(jsBridgeApi, "WXJsBridge");
        }
        // A null or empty map skips registration. Each provider is exposed under its map key, and
        // a null or empty key falls back to "xesApp". For example, {"": a, "native": b} gives the
        // page window.xesApp backed by a and window.native backed by b. Objects added this way
        // only become visible to JavaScript after the next page load, so initWebView has to run
        // before the first URL is loaded.
        if(providers!=null&&providers.size()>0){
            Set<Map.Entry<String,FunctionProvider>> entrySet = providers.entrySet();
            for (Map.Entry<String,FunctionProvider> provider:entrySet){
                xesWebView.addJavascriptInterface(provider.getValue(), TextUtils.isEmpty(provider.getKey())?"xesApp":provider.getKey());
            }
        }
        return xesWebView;
    }

    /**
     * 释放WebView
     */
    public static void release(XesWebView webView) {
        // A null view is ignored.
        if (webView != null) {
            try {
                webView.stopLoading();
                // The view is removed from its parent before destroy runs, since WebView.destroy
                // is meant for a view already taken out of the view hierarchy.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
                webView.onPause();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.release();
            } catch (Exception e) {
                XesLog.e("releaseWebView", e);
            } finally {
                webView.destroy();
            }
        }
    }
}
