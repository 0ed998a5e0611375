/*
 * Exposes a fixed set of JavaScript-callable methods to a web page and funnels every one into the
 * NativeCallBack supplied at construction. Each method logs a name, then forwards the argument and
 * completion handler untouched, together with its own RAZMethodName constant. All parsing,
 * behaviour and replies therefore live in the callback's implementation, which tells the calls
 * apart only by that constant. No method here keeps state or returns a value.
 */
package com.garrora.publish.monkeybook.main.webview

import android.webkit.JavascriptInterface
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.utils.BaseDsJsInterface
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.constant.RAZMethodName

/**
 * Holds no state besides the callback, so every bridged call, whatever its name, arrives at the
 * same callBack object.
 */
class RAZDsInterface(private val callBack: NativeCallBack) : BaseDsJsInterface() {

    companion object {
        private const val TAG = "RAZDsInterface"
    }

    @JavascriptInterface
    fun razAudioAiStart(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "razAudioAiStart")
        // res and handler are passed on exactly as received and either may be null, so the
        // callback has to check both before use.
        callBack.onCallBack(res, handler, RAZMethodName.razAudioAiStart)
    }

    @JavascriptInterface
    fun razAiAudioStop(res: Any?, handler: CompletionHandler<String>?) {
        // The logged text here is xesApp_nativeAbility_stopRecord, not the method name, so log
        // searches for this call must use that string.
        BookLogger.e(TAG, "xesApp_nativeAbility_stopRecord")
        callBack.onCallBack(res, handler, RAZMethodName.razAiAudioStop)
    }

    @JavascriptInterface
    fun razAiAudioCancel(res: Any?, handler: CompletionHandler<String>?) {
        // Likewise this call logs xesApp_nativeAbility_cancelRecord rather than razAiAudioCancel.
        BookLogger.e(TAG, "xesApp_nativeAbility_cancelRecord")
        callBack.onCallBack(res, handler, RAZMethodName.razAiAudioCancel)
    }
    @JavascriptInterface
    fun razAiAudioResultNotify(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "razAiAudioResultNotify")
        callBack.onCallBack(res, handler, RAZMethodName.razAiAudioResultNotify)
    }

    @JavascriptInterface
    fun razNativeAbilityStartAudio(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "razNativeAbilityStartAudio")
        callBack.onCallBack(res, handler, RAZMethodName.razNativeAbilityStartAudio)
    }

    @JavascriptInterface
    fun razNativeAbilityStopAllAudio(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "razNativeAbilityStopAllAudio")
        callBack.onCallBack(res,  handler, RAZMethodName.razNativeAbilityStopAllAudio)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_nativeBackClickAction(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_nativeBackClickAction")
        // Two back-click entries exist (this one and xesApp_nativeAbility_backClickAction); they
        // differ only in the constant passed, so the callback decides how each behaves.
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_nativeBackClickAction)
    }

    @JavascriptInterface
    fun razNativeAbilityGetNativeInfo(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "razNativeAbilityGetNativeInfo")
        callBack.onCallBack(res, handler, RAZMethodName.razNativeAbilityGetNativeInfo)
    }

    @JavascriptInterface
    fun showToast(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "showToast")
        callBack.onCallBack(res, handler, RAZMethodName.showToast)
    }

    @JavascriptInterface
    fun playVideo(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "playVideo")
        callBack.onCallBack(res, handler, RAZMethodName.playVideo)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_deleteFile(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_deleteFile")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_deleteFile)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_vibrateFeedback(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_vibrateFeedback")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_vibrateFeedback)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_backClickAction(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_backClickAction")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_backClickAction)
    }
    @JavascriptInterface
    fun xesApp_nativeAbility_openNativeView(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_openNativeView")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_openNativeView)
    }
    @JavascriptInterface
    fun xesApp_nativeAbility_uploadToAliyun(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_uploadToAliyun")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_uploadToAliyun)
    }
    @JavascriptInterface
    fun xesApp_nativeAbility_screenOrientation(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_screenOrientation")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_screenOrientation)
    }
    @JavascriptInterface
    fun xesApp_nativeAbility_fixAudioConflict(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_fixAudioConflict")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_fixAudioConflict)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_startPicbookVideo(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_nativeAbility_startPicbookVideo")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_startPicbookVideo)
    }

    @JavascriptInterface
    fun xesApp_nativeAbility_refreshTaskList(res: Any?, handler: CompletionHandler<String>?) {
        // The only entry logged at info level; every other method uses BookLogger.e, so an
        // error-level log filter will not show this call.
        BookLogger.i(TAG, "xesApp_nativeAbility_refreshTaskList")
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_nativeAbility_refreshTaskList)
    }

    @JavascriptInterface
    fun xesApp_base_showLoadingView(res: Any?, handler: CompletionHandler<String>?) {
        BookLogger.e(TAG, "xesApp_base_showLoadingView")
        // Adding a new bridged method also needs a matching RAZMethodName constant and handling in
        // the callback implementation, since this class only forwards.
        callBack.onCallBack(res, handler, RAZMethodName.xesApp_base_showLoadingView)
    }
}
