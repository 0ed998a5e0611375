/*
 * Exposes script-callable methods, each of which logs and forwards the raw payload and completion
 * handler to the injected DsNativeCallBack with the matching DsRAZMethodName. No method here
 * parses the payload, replies, or catches exceptions; whether and when the handler completes is
 * entirely up to the callback. Page script reaches these methods by their names, so renaming one
 * changes what scripts must call. Every forwarded value must exist in DsRAZMethodName.
 */
package com.garrora.publish.common.web.utils

import android.webkit.JavascriptInterface

import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.framework.logger.BookLogger

/**
 * js交互：接收h5发过来的消息，交给 [DsNativeCallBack] 处理。
 */
class DsRAZInterface(private val callBack: DsNativeCallBack) :BaseDsJsInterface(){
    companion object{
        /**
         * The log tag is RAZDsInterface, not the class name, so search logs by that string.
         */
        private const val TAG = "RAZDsInterface"
    }

    /**
     * Most entries log at error level just to trace the call; the payload itself is not logged.
     */
    @JavascriptInterface
    fun razAudioAiStart(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "razAudioAiStart")
        callBack.onCallBack(res, handler, DsRAZMethodName.razAudioAiStart)
    }

    //录音
    @JavascriptInterface
    fun razAiAudioStop(res: Any?, handler: CompletionHandler<String?>?) {
        // The log text is xesApp_nativeAbility_stopRecord, not this method's name, although
        // razAiAudioStop is what gets forwarded.
        BookLogger.e(TAG, "xesApp_nativeAbility_stopRecord")
        callBack.onCallBack(res, handler, DsRAZMethodName.razAiAudioStop)
    }

    @JavascriptInterface
    fun razAiAudioCancel(res: Any?, handler: CompletionHandler<String?>?) {
        // The log reads xesApp_nativeAbility_cancelRecord, while the value forwarded is
        // razAiAudioCancel.
        BookLogger.e(TAG, "xesApp_nativeAbility_cancelRecord")
        callBack.onCallBack(res, handler, DsRAZMethodName.razAiAudioCancel)
    }

    @JavascriptInterface
    fun razAiAudioResultNotify(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "razAiAudioResultNotify")
        callBack.onCallBack(res, handler, DsRAZMethodName.razAiAudioResultNotify)
    }
    @JavascriptInterface
    fun razNativeAbilityStartAudio(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "razNativeAbilityStartAudio")
        callBack.onCallBack(res, handler, DsRAZMethodName.razNativeAbilityStartAudio)
    }
    @JavascriptInterface
    fun razNativeAbilityStopAllAudio(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "razNativeAbilityStopAllAudio")
        callBack.onCallBack(res, handler, DsRAZMethodName.razNativeAbilityStopAllAudio)
    }
    @JavascriptInterface
    fun xesApp_nativeAbility_nativeBackClickAction(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_nativeBackClickAction")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_nativeBackClickAction)
    }
    @JavascriptInterface
    fun razNativeAbilityGetNativeInfo(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "razNativeAbilityGetNativeInfo")
        callBack.onCallBack(res, handler, DsRAZMethodName.razNativeAbilityGetNativeInfo)
    }

    @JavascriptInterface
    fun showToast(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "showToast")
        callBack.onCallBack(res, handler, DsRAZMethodName.showToast)
    }

    @JavascriptInterface
    fun playVideo(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "playVideo")
        callBack.onCallBack(res, handler, DsRAZMethodName.playVideo)
    }


	@JavascriptInterface
    fun xesApp_nativeAbility_deleteFile(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_deleteFile")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_deleteFile)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_vibrateFeedback(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_vibrateFeedback")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_vibrateFeedback)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_backClickAction(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_backClickAction")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_backClickAction)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_openNativeView(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_openNativeView")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_openNativeView)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_uploadToAliyun(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_uploadToAliyun")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_uploadToAliyun)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_screenOrientation(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_screenOrientation")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_screenOrientation)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_fixAudioConflict(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_fixAudioConflict")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_fixAudioConflict)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_startPicbookVideo(res: Any?, handler: CompletionHandler<String?>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_startPicbookVideo")
        // Same forwarding as the other entries, only wrapped across lines.
        callBack.onCallBack(
            res,
            handler,
            DsRAZMethodName.xesApp_nativeAbility_startPicbookVideo
        )
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_refreshTaskList(res: Any?, handler: CompletionHandler<String?>?) {
        // The only entry that logs at info level instead of error level.
        BookLogger.i(TAG, "xesApp_nativeAbility_refreshTaskList")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_nativeAbility_refreshTaskList)
    }

    @JavascriptInterface
    fun xesApp_base_showLoadingView(res: Any?, handler: CompletionHandler<String?>?) {
        // Showing the loading view is left entirely to the callback.
        BookLogger.e(TAG, "xesApp_base_showLoadingView")
        callBack.onCallBack(res, handler, DsRAZMethodName.xesApp_base_showLoadingView)
    }
}
