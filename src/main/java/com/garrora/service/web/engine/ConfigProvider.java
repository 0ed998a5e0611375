/*
 * Holds process-wide web-engine settings in one lazily created instance. The constructor gives the
 * WebView creator and client delegate default implementations after all field initializers have
 * run, and setters can replace them. The class also stores one global ParamCallback plus
 * per-WebView ones, a logging hook, the core choice, debug flags, fixedMode and a user agent.
 * Getters return the last stored value, except getUserAgent and isEnableHybrid, which derive
 * theirs.
 */
package com.garrora.service.web.engine;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.app.AppBuildConfig;
import com.garrora.service.web.engine.config.WebAliLog;
import com.garrora.service.web.engine.config.WebViewClientDelegate;
import com.garrora.service.web.engine.config.WebViewClientDelegateImpl;
import com.garrora.service.web.engine.config.WebViewCreator;
import com.garrora.service.web.engine.config.WebViewCreatorImpl;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.util.JSUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {

    private boolean isEnableTalHybrid = true;

    /**
     * JVM class initialization creates INSTANCE on the first getInstance call, once per class
     * loader.
     */
    public static class SingleHolder {
        private final static ConfigProvider INSTANCE = new ConfigProvider();
    }

    private WebViewCreator webViewCreator;

    private WebViewClientDelegate webViewClientDelegate;

    private ParamCallback paramCallback;

    /**
     * Per-WebView callbacks, keyed by an int that the caller supplies as the WebView hash code.
     */
    private final Map<Integer, ParamCallback> paramCallbackMap = new HashMap<>();

    private ConfigProvider() {
        initDefaultConfig();
    }

    public static ConfigProvider getInstance() {
        return SingleHolder.INSTANCE;
    }


    private void initDefaultConfig() {
        webViewCreator = new WebViewCreatorImpl();
        webViewClientDelegate = new WebViewClientDelegateImpl();

    }

    public WebViewCreator getWebViewCreator() {
        return webViewCreator;
    }

    public void setWebViewCreator(WebViewCreator webViewCreator) {
        this.webViewCreator = webViewCreator;
    }

    public void setWebViewClientDelegate(WebViewClientDelegate webViewClientDelegate) {
        this.webViewClientDelegate = webViewClientDelegate;
    }

    public WebViewClientDelegate getWebViewClientDelegate() {
        return webViewClientDelegate;
    }

    public void setParamCallback(ParamCallback paramCallback) {
        this.paramCallback = paramCallback;
    }

    /**
     * Keeps the first callback for a key and ignores a second add with the same key, so
     * removeParamCallback must run before a callback can be replaced.
     */
    public void addParamCallback(int webHashcode, ParamCallback paramCallback) {
        WebLog.e("TtSy", "addParamCallback webHashcode:" + webHashcode);
        if (!paramCallbackMap.containsKey(webHashcode)) {
            paramCallbackMap.put(webHashcode, paramCallback);
        }
    }

    /**
     * Returns null when nothing was added for the key; it does not fall back to the global
     * paramCallback.
     */
    public ParamCallback getParamCallback(int webHashCode) {
        WebLog.e("TtSy", "getParamCallback webHashcode:" + webHashCode);
        return paramCallbackMap.get(webHashCode);
    }

    public ParamCallback getParamCallback() {
        return paramCallback;
    }

    public void removeParamCallback(int webHashCode) {
        WebLog.e("TtSy", "removeParamCallback webHashcode:" + webHashCode);
        paramCallbackMap.remove(webHashCode);
    }

    private WebAliLog webAliLog;

    public void setWebAliLog(WebAliLog webAliLog) {
        this.webAliLog = webAliLog;
    }

    public WebAliLog getWebAliLog() {
        return webAliLog;
    }

    public void setEnableTalHybrid(boolean enableTalHybrid) {
        isEnableTalHybrid = enableTalHybrid;
    }

    public boolean isEnableTalHybrid() {
        return isEnableTalHybrid;
    }

    /**
     * Defaults to core "x5" in a single process until setWebCore changes both values together.
     */
    private String webCore = "x5";
    private boolean isMultiProcess;

    public void setWebCore(String core,boolean isMultiProcess) {
        this.webCore = core;
        this.isMultiProcess = isMultiProcess;
    }

    public String getWebCore() {
        return webCore;
    }

    public boolean isMultiProcess(){
        return isMultiProcess;
    }

    private final boolean isDebug = AppBuildConfig.isDebug();

    /**
     * Starts equal to isDebug, which must stay declared above it for this initializer to compile;
     * setWebDebug can change it later, while isDebug stays fixed.
     */
    private boolean isWebDebug = isDebug;

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isWebDebug() {
        return isWebDebug;
    }

    public void setWebDebug(boolean webDebug) {
        isWebDebug = webDebug;
    }

    private String userAgent = "";

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private int fixedMode = 0;

    public void setFixedMode(int fixedMode) {
        this.fixedMode = fixedMode;
    }

    public int getFixedMode() {
        return fixedMode;
    }

    /**
     * A non-empty custom agent wins; a null or empty one falls through to JSUtils.getUserAgent
     * with two empty strings.
     */
    public String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        return JSUtils.getUserAgent(context, "", "");
    }


    /**
     * False for a null or empty url whatever the flag says; otherwise the flag alone decides.
     */
    public boolean isEnableHybrid(String url) {
        return !TextUtils.isEmpty(url) && isEnableTalHybrid();
    }

    /**
     * Always false; no setter exists.
     */
    public boolean isDrawLine() {
        return false;
    }

}
