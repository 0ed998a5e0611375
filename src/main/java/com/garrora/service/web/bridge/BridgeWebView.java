package com.garrora.service.web.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with the JS bridge: pages call native handlers registered here and native code sends
 * messages to the page.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {
    public static final String toLoadJs = "WebViewJavascriptBridge.js";

    private final BridgeEngine engine = new BridgeEngine(new BridgeEngine.JsRunner() {
        @Override
        public void loadUrl(String url) {
            BridgeWebView.this.loadUrl(url);
        }
    });

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeEngine getBridgeEngine() {
        return engine;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        engine.setDefaultHandler(handler);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        engine.registerHandler(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        engine.unregisterHandler(handlerName);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        engine.callHandler(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        engine.send(data);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        engine.send(data, responseCallback);
    }
}
