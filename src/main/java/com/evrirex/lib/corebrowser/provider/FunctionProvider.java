/*
 * Exposes native operations to page JavaScript. BrowserManager registers instances with
 * addJavascriptInterface, and each @JavascriptInterface method forwards its arguments unchanged to
 * the ProviderListener given to the constructor. The class keeps no state besides that listener
 * and does no work of its own. Each method checks the listener for null and, if it is absent, does
 * nothing or returns the listener base class's default ("", false or 0). Callback-name strings are
 * passed through untouched, so what a callback receives is decided entirely by the listener, while
 * methods with a return type hand their value back to the page synchronously.
 */
package com.evrirex.lib.corebrowser.provider;

import android.webkit.JavascriptInterface;

import com.evrirex.lib.corebrowser.listener.ProviderListener;

public class FunctionProvider {
    /**
     * Set only by the constructor and never reassigned in this class. It may be null, which turns
     * every exposed method into a no-op.
     */
    private ProviderListener mProviderListener;

    /**
     * A null listener is accepted without complaint.
     */
    public FunctionProvider(ProviderListener providerListener) {
        this.mProviderListener = providerListener;
    }

    @JavascriptInterface
    public void start(final String name) {
        if (mProviderListener != null) {
            mProviderListener.start(name);
        }
    }

    /**
     * The three start overloads differ only in how many strings they take (one, two or three),
     * which is what lets the bridge tell them apart when a page calls start.
     */
    @JavascriptInterface
    public void start(final String name, final String callback) {
        if (mProviderListener != null) {
            mProviderListener.start(name, callback);
        }
    }

    @JavascriptInterface
    public void start(final String name, final String param, final String callback) {
        if (mProviderListener != null) {
            mProviderListener.start(name, param, callback);
        }
    }

    @JavascriptInterface
    public void startForResult(final String name, final int requestCode) {
        // requestCode here, and requestCode and startCode in startModule, are forwarded as the
        // page sent them; this class gives them no meaning.
        if (mProviderListener != null) {
            mProviderListener.startForResult(name, requestCode);
        }
    }

    @JavascriptInterface
    public void startForResult(final String name, final String param, final int requestCode) {
        if (mProviderListener != null) {
            mProviderListener.startForResult(name, param, requestCode);
        }
    }

    @JavascriptInterface
    public void startModule(final String name, final String param, final String callback, int requestCode, int startCode) {
        if (mProviderListener != null) {
            mProviderListener.startModule(name, param, callback, requestCode, startCode);
        }
    }

    /**
     * One of the few methods that return a value: the page gets the listener's string as the
     * call's result, or "" without a listener, and callback is passed along as well.
     */
    @JavascriptInterface
    public String getInfo(final String callback) {
        if (mProviderListener != null) {
            return mProviderListener.getInfo(callback);
        }
        return "";
    }

    @JavascriptInterface
    public void xesLogin(String callback) {
        if (mProviderListener != null) {
            mProviderListener.xesLogin(callback);
        }
    }

    @JavascriptInterface
    public void xesLoginReload(String json) {
        if (mProviderListener != null) {
            mProviderListener.xesLoginReload(json);
        }
    }

    @JavascriptInterface
    public void requestAuth(String userid, final String callback) {
        if (mProviderListener != null) {
            mProviderListener.requestAuth(userid, callback);
        }
    }

    @JavascriptInterface
    public void putCache(String key, String value) {
        if (mProviderListener != null) {
            mProviderListener.putCache(key, value);
        }
    }

    /**
     * getCache returns nothing to the page, so a cached value can only reach it through what the
     * listener does with callback. putCache, removeCache and removeAllCache likewise forward with
     * no result.
     */
    @JavascriptInterface
    public void getCache(final String key, final String callback) {
        if (mProviderListener != null) {
            mProviderListener.getCache(key, callback);
        }
    }

    @JavascriptInterface
    public void removeCache(String key) {
        if (mProviderListener != null) {
            mProviderListener.removeCache(key);
        }
    }

    @JavascriptInterface
    public void removeAllCache() {
        if (mProviderListener != null) {
            mProviderListener.removeAllCache();
        }
    }

    @JavascriptInterface
    public void alert(final String text) {
        if (mProviderListener != null) {
            mProviderListener.alert(text);
        }
    }

    @JavascriptInterface
    public void showDialog(final String json) {
        if (mProviderListener != null) {
            mProviderListener.showDialog(json);
        }
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        if (mProviderListener != null) {
            mProviderListener.setTitle(title);
        }
    }

    @JavascriptInterface
    public void setTitleColor(final String color) {
        if (mProviderListener != null) {
            mProviderListener.setTitleColor(color);
        }
    }

    /**
     * visible, and titleMenu below, are raw ints from the page; this class does not check their
     * range.
     */
    @JavascriptInterface
    public void setTitleVisible(final int visible) {
        if (mProviderListener != null) {
            mProviderListener.setTitleVisible(visible);
        }
    }

    @JavascriptInterface
    public void setTitleMenu(final int titleMenu) {
        if (mProviderListener != null) {
            mProviderListener.setTitleMenu(titleMenu);
        }
    }

    @JavascriptInterface
    public void onScreenShot(final String callBackMethd) {
        if (mProviderListener != null) {
            mProviderListener.onScreenShot(callBackMethd);
        }
    }

    @JavascriptInterface
    public void onScreenShotShare(final String name, final String callBack) {
        if (mProviderListener != null) {
            mProviderListener.onScreenShotShare(name, callBack);
        }
    }

    @JavascriptInterface
    public void close() {
        if (mProviderListener != null) {
            mProviderListener.close();
        }
    }

    @JavascriptInterface
    public void setGoBackListener(String listener) {
        if (mProviderListener != null) {
            mProviderListener.setGoBackListener(listener);
        }
    }

    @JavascriptInterface
    public void goBack() {
        if (mProviderListener != null) {
            mProviderListener.goBack();
        }
    }

    @JavascriptInterface
    public void setSureBtnListener(String listener) {
        if (mProviderListener != null) {
            mProviderListener.setSureBtnListener(listener);
        }
    }

    /**
     * Without a listener this returns false, the same as an un-overridden listener, so the page
     * sees false in both cases.
     */
    @JavascriptInterface
    public boolean isInstallWx() {
        if (mProviderListener != null) {
            return mProviderListener.isInstallWx();
        }
        return false;
    }

    /**
     * Without a listener this returns 0, so a page cannot tell a missing listener from a listener
     * that itself reports 0.
     */
    @JavascriptInterface
    public int getNetWorkStatus() {
        if (mProviderListener != null) {
            return mProviderListener.getNetWorkStatus();
        }
        return 0;
    }

    @JavascriptInterface
    public String deviceInfo() {
        if (mProviderListener != null) {
            return mProviderListener.deviceInfo();
        }
        return "";
    }

    @JavascriptInterface
    public String obtainGPSInfo() {
        if (mProviderListener != null) {
            return mProviderListener.obtainGPSInfo();
        }
        return "";
    }

    @JavascriptInterface
    public void xesLaunchMiniProgram(String userName, String path, int type) {
        if (mProviderListener != null) {
            mProviderListener.xesLaunchMiniProgram(userName, path, type);
        }
    }

    /**
     * This one-argument checkPermission returns the listener's int to the page; the two-argument
     * form further down returns nothing.
     */
    @JavascriptInterface
    public int checkPermission(int permissionType) {
        if (mProviderListener != null) {
            return mProviderListener.checkPermission(permissionType);
        }
        return 0;
    }

    @JavascriptInterface
    public void webSize(String object) {
        if (mProviderListener != null) {
            mProviderListener.webSize(object);
        }
    }

    @JavascriptInterface
    public void showImages(String imgPaths) {
        if (mProviderListener != null) {
            mProviderListener.showImages(imgPaths);
        }
    }

    @JavascriptInterface
    public void webAudioStatus(int status) {
        if (mProviderListener != null) {
            mProviderListener.webAudioStatus(status);
        }
    }

    @JavascriptInterface
    public void wxScanQRCode() {
        if (mProviderListener != null) {
            mProviderListener.wxScanQRCode();
        }
    }

    /**
     * imgData is forwarded exactly as the page sent it; this class neither decodes nor checks it.
     */
    @JavascriptInterface
    public void saveImageWithBase64(String imgData, String picName, String callBack) {
        if (mProviderListener != null) {
            mProviderListener.saveImageWithBase64(imgData, picName, callBack);
        }
    }

    @JavascriptInterface
    public void initApp(String imgPaths) {
        if (mProviderListener != null) {
            mProviderListener.initApp(imgPaths);
        }
    }

    @JavascriptInterface
    public void keyboard(String imgPaths) {
        if (mProviderListener != null) {
            mProviderListener.keyboard(imgPaths);
        }
    }

    @JavascriptInterface
    public void collectVoice() {
        if (mProviderListener != null) {
            mProviderListener.collectVoice();
        }
    }

    @JavascriptInterface
    public void notice(String json) {
        if (mProviderListener != null) {
            mProviderListener.notice(json);
        }
    }

    @JavascriptInterface
    public void jump(String json) {
        if (mProviderListener != null) {
            mProviderListener.jump(json);
        }
    }

    @JavascriptInterface
    public void getDataByCallBack(String method, String callBack) {
        if (mProviderListener != null) {
            mProviderListener.getDataByCallBack(method, callBack);
        }
    }

    /**
     * Returns the listener's int unchanged, or 0 without a listener; no unit conversion happens
     * here.
     */
    @JavascriptInterface
    public int getStatusBarHeight(){
        if (mProviderListener != null) {
            return mProviderListener.getStatusBarHeight();
        }
        return 0;
    }

    @JavascriptInterface
    public void getMemoryInfo(String callback){
        if (mProviderListener != null){
            mProviderListener.getMemoryInfo(callback);
        }
    }

    @JavascriptInterface
    public void startRecord(String jsonParam,final String callBack){
        if (mProviderListener != null){
            mProviderListener.startRecord(jsonParam,callBack);
        }
    }

    @JavascriptInterface
    public void stopRecord(){
        if (mProviderListener != null){
            mProviderListener.stopRecord();
        }
    }

    @JavascriptInterface
    public void scrollBarEnabled(final String jsonParam){
        if (mProviderListener != null){
            mProviderListener.scrollBarEnabled(jsonParam);
        }
    }

    @JavascriptInterface
    public void registerDownloadProcess(String url,final String md5,String packageName,final String processCallback){
        if (mProviderListener != null){
            mProviderListener.registerDownloadProcess(url, md5,packageName, processCallback);
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, final String md5, int fileSize, int status, final String processCallback) {
        if (mProviderListener != null) {
            mProviderListener.downloadFile(url, md5, fileSize, status, processCallback);
        }
    }

    @JavascriptInterface
    public void jumpToSettingList(){
        if (mProviderListener != null){
            mProviderListener.jumpToSettingList();
        }
    }

    /**
     * Only the String forms of postMessage are exposed. The listener's
     * postMessage(TalJsNativeParam), like every other TalJsNativeParam overload, is never reached
     * from this class.
     */
    @JavascriptInterface
    public void postMessage(String jsonStr) {
        if (mProviderListener != null) {
            mProviderListener.postMessage(jsonStr);
        }
    }

    @JavascriptInterface
    public void postMessage(String coursewareToNative, String jsonStr) {
        if (mProviderListener != null) {
            mProviderListener.postMessage(coursewareToNative, jsonStr);
        }
    }

    @JavascriptInterface
    public void applyPermission(final int permissionType, final String callMethod) {
        if (mProviderListener != null) {
            mProviderListener.applyPermission(permissionType, callMethod);
        }
    }

    /**
     * Declared void although the listener's overload returns int, so the value is dropped here and
     * the page's call yields undefined. Whatever the page learns must come from what the listener
     * does with callMethod.
     */
    @JavascriptInterface
    public void checkPermission(int permissionType, final String callMethod) {
        if (mProviderListener != null) {
            mProviderListener.checkPermission(permissionType, callMethod);
        }
    }

    @JavascriptInterface
    public void playVoice(String url) {
        if (mProviderListener != null) {
            mProviderListener.playVoice(url);
        }
    }

    @JavascriptInterface
    public void pauseVoice(String url) {
        if (mProviderListener != null) {
            mProviderListener.pauseVoice(url);
        }
    }

    @JavascriptInterface
    public void stopVoice(String url) {
        if (mProviderListener != null) {
            mProviderListener.stopVoice(url);
        }
    }

    /**
     * The five- and four-argument translateVoice forms each call the listener overload of the same
     * arity and return its string synchronously. Neither falls back to the other, so a listener
     * must override both for both to return anything but "".
     */
    @JavascriptInterface
    public String translateVoice(String source, int sourceType, boolean isOnline, String voiceName,int isNotInfiniteTime) {
        if (mProviderListener != null) {
            return mProviderListener.translateVoice(source, sourceType, isOnline, voiceName,isNotInfiniteTime);
        }
        return "";
    }

    @JavascriptInterface
    public String translateVoice(String source, int sourceType, boolean isOnline, String voiceName) {
        if (mProviderListener != null) {
            return mProviderListener.translateVoice(source, sourceType, isOnline, voiceName);
        }
        return "";
    }

    /**
     * stopTranslateVoice and reTranslateVoice take no arguments and reach only the listener's
     * no-argument forms, not its TalJsNativeParam ones.
     */
    @JavascriptInterface
    public void stopTranslateVoice() {
        if (mProviderListener != null) {
            mProviderListener.stopTranslateVoice();
        }
    }

    @JavascriptInterface
    public void reTranslateVoice() {
        if (mProviderListener != null) {
            mProviderListener.reTranslateVoice();
        }
    }

    /**
     * getAppVersionJs and getInteractiveUrl return the listener's string directly to the page, or
     * "" without a listener.
     */
    @JavascriptInterface
    public String getAppVersionJs(){
        if (mProviderListener != null){
            return mProviderListener.getAppVersionJs();
        }
        return "";
    }

    @JavascriptInterface
    public String getInteractiveUrl(){
        if (mProviderListener != null){
            return mProviderListener.getInteractiveUrl();
        }
        return "";
    }

    /**
     * The last exposed method forwards callback as given, with the same no-op as every other
     * method when no listener is set.
     */
    @JavascriptInterface
    public void addMessageListener(String callback){
        if (mProviderListener != null){
            mProviderListener.addMessageListener(callback);
        }
    }

}
