/*
 * Bridges interaction-web-view calls from the page to native events. Each method logs its args,
 * parses them into a CocosH5InteractBean, tags the bean with an action, actionId and the handler,
 * and posts it on the default EventBus. The action string is what lets a receiver tell the four
 * calls apart, and replies, if any, go through the attached handler. Here the handler is typed for
 * a non-null String, while the other actions use String?.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.CocosH5InteractBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeCocosH5InteractAction : JsAndNativeBaseAction() {


    /**
     * Action is fixed to "preload" after parsing, overriding anything parsed into it.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun preloadInteractionWebView(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeCocosH5InteractAction", "preloadInteractionWebView:$args")
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosH5InteractBean::class.java)
        event.action = "preload"
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)

    }

    /**
     * Here the action is not fixed: it is copied from the payload's method field, so the page
     * chooses it. For example, {"method":"show"} posts action "show".
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun displayInteractionWebView(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeCocosH5InteractAction", "displayInteractionWebView:$args")
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosH5InteractBean::class.java)
        event.action = event.method
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Action is fixed to "send_message"; the rest of the payload stays in the parsed bean for the
     * receiver.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun sendMessageInteractionWebView(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeCocosH5InteractAction", "sendMessageInteractionWebView:$args")
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosH5InteractBean::class.java)
        event.action = "send_message"
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Action is fixed to "receive"; otherwise identical to sendMessageInteractionWebView.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun receiveMessageInteractionWebView(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeCocosH5InteractAction", "receiveMessageInteractionWebView:$args")
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosH5InteractBean::class.java)
        event.action = "receive"
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

}
