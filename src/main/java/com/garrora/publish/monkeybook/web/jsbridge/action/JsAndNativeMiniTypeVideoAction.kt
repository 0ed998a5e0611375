/*
 * Forwards JavaScript control of a mini-type video to native code as MiniTypeVideoBean events on
 * the default EventBus. Every method logs its raw argument and parses it as JSON. It then tags the
 * bean with an action word (create, play, move or destroy), the inherited actionId and the
 * caller's handler, and posts it. No method completes the handler itself, so a subscriber must
 * switch on action and reply through it.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.MiniTypeVideoBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus

class JsAndNativeMiniTypeVideoAction: JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun createMiniTypeVideo(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeMiniTypeVideoAction", "createMiniTypeVideo:${args}")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), MiniTypeVideoBean::class.java)
        // The action word is set after parsing, so it overrides any action field sent in the JSON;
        // subscribers tell the four calls apart only by this string.
        bean.action = "create"
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun playMiniTypeVideo(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeMiniTypeVideoAction", "playMiniTypeVideo:${args}")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), MiniTypeVideoBean::class.java)
        bean.action = "play"
        // actionId comes from the inherited base action and is copied unchanged into every bean
        // this class posts.
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun moveMiniTypeVideo(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeMiniTypeVideoAction", "moveMiniTypeVideo:${args}")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), MiniTypeVideoBean::class.java)
        bean.action = "move"
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun destroyMiniTypeVideo(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsAndNativeMiniTypeVideoAction", "destroyMiniTypeVideo:${args}")
        val bean = GsonUtil.getInstance().fromJson(args.toString(), MiniTypeVideoBean::class.java)
        bean.action = "destroy"
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }
}
