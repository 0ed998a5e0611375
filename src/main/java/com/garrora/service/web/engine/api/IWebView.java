/*
 * Engine-neutral contract for a web view wrapper, so callers work the same with whichever
 * implementation WebViewCreatorImpl returns.
 */
package com.garrora.service.web.engine.api;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.bridge.BridgeHandler;

import java.util.Map;

public interface IWebView {

    FragmentActivity getContext();

    void setWebBackground(int color);//设置背景

    void setWebCallback(WebCallback callback);//监听网页加载回调

    void registerHandler(String handlerName, BridgeHandler handler);// 注册桥

    void loadUrl(String url);//普通加载

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);//带参数的加载方式

    void loadData(String data, String mimeType, String encoding);//直接加载html文本

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);//使用baseUrl加载

    void reload();//重载

    void stopLoading();

    boolean canGoBack();//网页是否可以返回

    void goBack();//返回上一页

    /**
     * Hosts must forward activity results here so picks started by the view, such as request codes
     * 5 and 6 in BaseWebView, reach it.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();//销毁时需要调用

    Bitmap snapBitmap(int width, int height);//截图

    /**
     * The script's result arrives later through the callback, not as a return value.
     */
    void evaluateJavascript(String script, ValueProxyCallback<String> callback);

    boolean onBackPress();//返回键

    void reloadCookies();//同步cookies
}
