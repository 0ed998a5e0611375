/*
 * Collects string constants naming web view JavaScript methods; interface fields are implicitly
 * public static final, so every user shares them as compile-time constants.
 */
package com.garrora.publish.common.web;

public interface WebViewJSMethodConfig {

    String web_login = "login";
    /**
     * Values can differ from field names: web_getDeviceInfo is "deviceInfo", so match on the
     * value, not the name.
     */
    String web_getDeviceInfo = "deviceInfo";

    String web_setStatusBar = "setStatusBar";
    String web_wxshare = "wxShare";

    String web_doJump = "doJump";

    String web_getData = "getData";


    String web_deleteAccount = "deleteAccount";

    String web_deleteAccountResult = "deleteAccountResult";

    String web_nativeToast = "nativeToast";
    String web_nativeConfirm = "nativeConfirm";

    /**
     * Likewise web_clickQuestion holds "changeQuestion" and web_wrong_record_change holds
     * "changeWrongNum".
     */
    String web_clickQuestion ="changeQuestion";

    String web_changeVideo = "changeVideo";

    String web_wrong_record_change = "changeWrongNum";

    String web_playVideo = "playVideo";

    //重拍
    String web_reTakePhoto = "reTakePhoto";

    //刷新答题状态
    String web_refreshQuestionStatus = "refreshQuestionStatus";

    String uploadResourceCallBack = "uploadResourceCallBack";

    String takeResourcesCallback = "takeResourcesCallback";

    String handlePayResSync = "handlePayResSync";

    String shareInAio = "shareInAio"; //分享
    String updateToken = "updateToken";//更新token
    /**
     * updateAddress holds "setAddress", not "updateAddress".
     */
    String updateAddress = "setAddress";//更新地址

    String noSubmitClose = "noSubmitClose";

    String correctImages = "correctImages";

    String sendDownloadProgress = "sendDownloadProgress";

    /**
     * Constants with the razbook. prefix carry a dotted name, unlike the plain names above.
     */
    String razApplicationNotify = "razbook.razApplicationNotify";

    String sendPrintFileResult = "printFileResult";

    //取消录音
    String xesApp_webAbility_cancelRecord = "razbook.xesApp_webAbility_cancelRecord";

    //处理Native返回键
    String handleNativeBack = "razbook.xesApp_webAbility_handleNativeBack";

    String razWebVideoPlayFinish = "razbook.razWebVideoPlayFinish";

    String onBackPress = "onBackPress";


    String sendVideoDotInteractData = "sendVideoDotInteractData";

    String onPlayVideoEnd = "onPlayVideoEnd";

    String sendVideoDotPosition = "sendVideoDotPosition";
    String onActivityHideOrShow = "onActivityHideOrShow";
    String playPagEndOrCancel = "playPagEndOrCancel";

    String web_showActiveAlert = "showActiveAlert";

    String getPreBuyedProductInfo = "getPreBuyedProductInfo";

}
