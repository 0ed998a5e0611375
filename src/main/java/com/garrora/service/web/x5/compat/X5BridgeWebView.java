package com.garrora.service.web.x5.compat;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.service.web.bridge.BridgeEngine;
import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.bridge.WebViewJavascriptBridge;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 core's web view with the same JS bridge as
 * {@link com.garrora.service.web.bridge.BridgeWebView}.
 */
public class X5BridgeWebView extends WebView implements WebViewJavascriptBridge {
    public static final String toLoadJs = "WebViewJavascriptBridge.js";

    private final BridgeEngine engine = new BridgeEngine(new BridgeEngine.JsRunner() {
        @Override
        public void loadUrl(String url) {
            X5BridgeWebView.this.loadUrl(url);
        }
    });

    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new X5BridgeWebViewClient(this));
    }

    public BridgeEngine getBridgeEngine() {
        return engine;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        engine.registerHandler(handlerName, handler);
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
