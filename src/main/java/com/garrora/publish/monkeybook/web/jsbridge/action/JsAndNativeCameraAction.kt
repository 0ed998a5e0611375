/*
 * Lets the page open or close the camera. Both calls post an OpenCameraBean carrying actionId, the
 * handler and an action of "open" or "close", leaving any reply to the event's receiver. Each call
 * logs at error level first.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.OpenCameraBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeCameraAction : JsAndNativeBaseAction() {

    /**
     * Camera options come from the parsed args. action is assigned after parsing, so "open" wins
     * over any parsed value.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun openCamera(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        BookLogger.e("JsCamera", "JsAndNativeCameraAction -- openCamera")
        val event = GsonUtil.getInstance().fromJson(args.toString(), OpenCameraBean::class.java)
        event.actionId = actionId
        event.action = "open"
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * args are ignored. A default bean is built, and only action "close" separates it from an open
     * request.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun closeCamera(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        BookLogger.e("JsCamera", "JsAndNativeCameraAction -- closeCamera")
        val event = OpenCameraBean()
        event.actionId = actionId
        event.action = "close"
        event.handler = handler
        EventBus.getDefault().post(event)
    }
}
