/*
 * Turns JavaScript bridge calls for network requests into RequestBean events on the default
 * EventBus. Each method parses the argument's text as JSON, stamps the bean with the inherited
 * actionId and the caller's completion handler, and posts it. The reply reaches JavaScript only
 * when a subscriber completes that handler.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.RequestBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeHttpAction : JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun request(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), RequestBean::class.java)
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun requestWithHeader(args: Any, handler: MonkeyCompletionHandler<String>?) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), RequestBean::class.java)
        bean.actionId = actionId
        bean.handler = handler
        // This is the only difference from request, which leaves this field as parsed from the
        // JSON or at its default.
        bean.isRequestWithHeader = true
        EventBus.getDefault().post(bean)
    }
}
