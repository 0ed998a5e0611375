/*
 * Parses the page's JSON argument into a PlayVideoBean, stamps it with this action's actionId and
 * the page's completion handler, and posts it on the default EventBus. A subscriber then receives
 * both the parsed request and the handler it can use to answer the page.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.PlayVideoBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

/**
 * 处理h5和原生交互播放视频相关的类
 */
class JsAndNativePlayVideoAction : JsAndNativeBaseAction() {


    /**
     * 打开视频播放器。
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun openVideoPlayer(args: Any, handler: MonkeyCompletionHandler<String>?) {
        GsonUtil.getInstance().fromJson(args.toString(), PlayVideoBean::class.java).apply {
            actionId = this@JsAndNativePlayVideoAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }

}
