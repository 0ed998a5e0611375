/*
 * Defines the default receiver for calls that web pages make into native code. Every method has an
 * empty body, and those with a result return a fixed default: "" for strings, false for booleans
 * and 0 for ints. FunctionProvider holds one instance and forwards its JavaScript-exposed methods
 * here. A subclass overrides only the operations its screen supports, and the rest silently do
 * nothing. Overloads taking TalJsNativeParam sit beside the plain String and int forms, but
 * FunctionProvider forwards none of the TalJsNativeParam ones.
 */
package com.evrirex.lib.corebrowser.listener;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated directly, yet a
 * subclass compiles without overriding anything; each override replaces one of the defaults below.
 */
public abstract class ProviderListener {

    public void start(String name) {

    }

    public void start(String name, String callback) {

    }

    public void start(String name, String param, String callback) {

    }

    /**
     * requestCode, like startCode in startModule, is forwarded from the page unchanged; any
     * meaning it has is given by the overriding subclass.
     */
    public void startForResult(String name, int requestCode) {

    }

    public void startForResult(String name, String param, int requestCode) {

    }

    public void startModule(String name, String param, String callback, int requestCode, int startCode) {

    }

    /**
     * FunctionProvider also returns "" when it has no listener, so a page calling getInfo cannot
     * tell a missing listener from one that leaves this default in place.
     */
    public String getInfo(String callback) {
        return "";
    }

    public void xesLogin(String callback) {

    }

    public void xesLoginReload(String json) {

    }

    public void requestAuth(String userid, String callback) {

    }

    public void putCache(String key, String value) {

    }

    public void getCache(String key, String callback) {

    }

    public void removeCache(String key) {

    }

    public void removeAllCache() {

    }

    public void alert(String text) {

    }

    public void showDialog(String json) {

    }

    public void setTitle(String title) {

    }

    public void setTitleColor(String color) {

    }

    public void setTitleVisible(int visible) {

    }

    public void setTitleMenu(int titleMenu) {

    }

    public void onScreenShot(final String callBackMethd) {

    }

    public void onScreenShotShare(String name, String callBack) {

    }

    public void close() {

    }

    public void setGoBackListener(String listener) {

    }

    public void goBack() {

    }

    public void setSureBtnListener(String listener) {

    }

    public boolean isInstallWx(){
        return false;
    }

    public int getNetWorkStatus() {
        return 0;
    }

    public String deviceInfo() {
        return "";
    }

    public String obtainGPSInfo() {
        return "";
    }

    public void xesLaunchMiniProgram(String userName, String path, int type) {
    }

    /**
     * The one-argument form's int reaches the page as the direct result of
     * FunctionProvider.checkPermission(int); without an override the page always sees 0.
     */
    public int checkPermission(int permissionType) {
        return 0;
    }

    public void webSize(String object) {
    }

    public void showImages(String imgPaths) {

    }

    public void webAudioStatus(int status) {

    }

    public void wxScanQRCode() {

    }

    public void saveImageWithBase64(String imgData, String picName, String callBack) {

    }

    public void initApp(String imgPaths) {

    }

    public void keyboard(String imgPaths) {

    }

    public void collectVoice() {

    }

    public void notice(String json) {

    }

    public void jump(String json) {

    }

    public void getDataByCallBack(String method, String callBack) {

    }

    public int getStatusBarHeight() {
        return 0;
    }

    public void getMemoryInfo(String callback) {

    }

    public void startRecord(String jsonParam, final String callBack) {

    }

    public void stopRecord() {

    }

    public void scrollBarEnabled(String jsonParam) {

    }

    public void registerDownloadProcess(String url, String md5, String packageName, String processCallback) {
    }

    public void downloadFile(String url, String md5, int fileSize, int status, String processCallback) {
    }

    public void jumpToSettingList() {

    }

    /**
     * The TalJsNativeParam overloads from here on are not called by FunctionProvider. Pages reach
     * postMessage only through postMessage(String) and postMessage(String, String).
     */
    public void postMessage(TalJsNativeParam param) {
    }

    public void postMessage(String jsonStr) {

    }

    public void postMessage(String coursewareToNative, String jsonStr) {
    }

    public void applyPermission(int permissionType, String callMethod) {
    }

    /**
     * This returns an int like the one-argument form, but FunctionProvider.checkPermission(int,
     * String) discards it and returns nothing. The value returned here therefore never reaches the
     * page through that path.
     */
    public int checkPermission(int permissionType, final String callMethod) {
        return 0;
    }

    public void openWechatApplet(TalJsNativeParam param) {
    }

    public void openSystemSettingsPage(TalJsNativeParam param) {
    }

    public void setNavigationBar(TalJsNativeParam param) {
    }

    public void deviceAuthorization(TalJsNativeParam param) {
    }

    public void openNativeScheme(TalJsNativeParam param) {
    }

    public void share(TalJsNativeParam param) {
    }

    public void openLoginPage(TalJsNativeParam param) {
    }

    public void openPaymentPage(TalJsNativeParam param) {
    }

    public void openRecordPage(TalJsNativeParam param) {
    }

    public void userInformation(TalJsNativeParam param) {
    }

    public void wechatHasInstall(TalJsNativeParam param) {
    }

    public void openWechatScanCodePage(TalJsNativeParam param) {
    }

    public void playVoice(TalJsNativeParam param) {
    }

    public void playVoice(String url) {
    }

    public void pauseVoice(TalJsNativeParam param) {
    }

    public void pauseVoice(String url) {
    }

    /**
     * FunctionProvider forwards each plain translateVoice form, four and five arguments, to the
     * overload of the same arity and returns its string to the page. Overriding only the
     * four-argument form leaves five-argument calls returning "".
     */
    public String translateVoice(String source, int sourceType, boolean isOnline, String voiceName) {
        return "";
    }

    public String translateVoice(String source, int sourceType, boolean isOnline, String voiceName, int isNotInfiniteTime) {
        return "";
    }

    public void translateVoice(TalJsNativeParam param) {
    }

    public void stopVoice(String url) {
    }

    public void stopTranslateVoice(TalJsNativeParam param) {
    }

    public void stopTranslateVoice() {
    }

    public void reTranslateVoice() {
    }

    public void saveImage(TalJsNativeParam param) {
    }

    public void previewImage(TalJsNativeParam param) {
    }

    public void startRecord(TalJsNativeParam param) {
    }

    public void stopRecord(TalJsNativeParam param) {
    }

    public void screenShot(TalJsNativeParam param) {
    }

    public void alert(TalJsNativeParam param) {
    }

    public void alertBySystemWithItems(TalJsNativeParam param) {
    }

    public void closeWebView(TalJsNativeParam param) {
    }

    public void goBack(TalJsNativeParam param) {
    }

    public void webViewHistoryList(TalJsNativeParam param) {
    }

    public void latitudeAndLongitude(TalJsNativeParam param) {
    }

    public void deviceInformation(TalJsNativeParam param) {
    }

    public void navigationBarInfo(TalJsNativeParam param) {
    }

    public void netWorkStatus(TalJsNativeParam param) {
    }

    /**
     * getAppVersionJs and getInteractiveUrl return strings that reach the page synchronously
     * through FunctionProvider, with "" when not overridden.
     */
    public String getAppVersionJs() {
        return "";
    }

    public String getInteractiveUrl() {
        return "";
    }

    public void playAdvertVideo(TalJsNativeParam param) {
    }

    /**
     * FunctionProvider passes the page's callback string here unchanged; by default nothing is
     * recorded.
     */
    public void addMessageListener(String callback) {

    }
}
