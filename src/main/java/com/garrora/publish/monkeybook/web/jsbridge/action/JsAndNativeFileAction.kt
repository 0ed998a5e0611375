/*
 * Forwards file-existence checks and uploads from the page. Each method parses args into its own
 * bean, adds actionId and the handler, and posts it on the default EventBus, so any answer comes
 * from the event's receiver.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.FileExistBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeFileAction : JsAndNativeBaseAction() {

    /**
     * No check runs here; the method only parses and posts.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun isFileExist(args: Any, handler: MonkeyCompletionHandler<String?>?){
        val event = GsonUtil.getInstance().fromJson(args.toString(), FileExistBean::class.java)
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Likewise, this only parses and posts; no upload starts in this method.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun uploadFile(args: Any, handler: MonkeyCompletionHandler<String?>?){
        val event = GsonUtil.getInstance().fromJson(args.toString(), UploadFileBean::class.java)
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }
}
