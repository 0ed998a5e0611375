/*
 * Turns page calls into events on the default EventBus, grouped by bean class.
 * CocosDisneyRequestBean carries content and section requests, told apart by action "content" or
 * "section". CocosDisneyBackBean carries back-button calls: action "show" with the show flag false
 * or true, or action "click". The enter-courseware and eval-config beans carry no action. All
 * seven methods set actionId and the handler on their event, and none replies directly.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyBackBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEvalAccuracyBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyRequestBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeDisneyAction : JsAndNativeBaseAction() {

    /**
     * 请求绘本内容
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun requestDisneyBookContent(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        // Both request methods parse the same bean class. The action set after parsing, "content"
        // here, is what separates this event from requestDisneySectionContent's.
        BookLogger.e("JsAndNativeDisneyAction", "requestDisneyBookContent:$args")
        val event =
            GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyRequestBean::class.java)
        event.action = "content"
        event.handler = handler
        event.actionId = actionId
        EventBus.getDefault().post(event)
    }

    /**
     * 请求章节信息
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun requestDisneySectionContent(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        // Same bean class as the book request, marked "section".
        BookLogger.e("JsAndNativeDisneyAction", "requestDisneySectionContent:$args")
        val event =
            GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyRequestBean::class.java)
        event.action = "section"
        event.handler = handler
        event.actionId = actionId
        EventBus.getDefault().post(event)
    }


    /**
     * Hide and show share action "show", and their code differs only in the show flag, false here.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hideBackButton(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyBackBean::class.java)
        event.actionId = actionId
        event.action = "show"
        event.show = false
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Mirror of hideBackButton, with show = true.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun showBackButton(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyBackBean::class.java)
        event.actionId = actionId
        event.action = "show"
        event.show = true
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Marked "click". show is not forced, so it keeps whatever was parsed from args.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun backToNative(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        val event = GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyBackBean::class.java)
        event.actionId = actionId
        event.action = "click"
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * 请求进入课程
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkEnterCourseware(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        // No action is set, so the bean class alone identifies this request.
        val event =
            GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyEnterClassBean::class.java)
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Logs the payload, then forwards it the same way as hmkEnterCourseware. The eval settings
     * stay in the parsed bean.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun openEvalConfig(args: Any, handler: MonkeyCompletionHandler<String?>?) {
        BookLogger.e("JsAndNativeDisneyAction","openEvalConfig:$args")
        val event =
            GsonUtil.getInstance().fromJson(args.toString(), CocosDisneyEvalAccuracyBean::class.java)
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

}
