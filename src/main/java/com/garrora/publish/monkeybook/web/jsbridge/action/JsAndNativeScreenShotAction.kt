package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.ScreenShotBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

class JsAndNativeScreenShotAction : JsAndNativeBaseAction() {


    /**
     * 截屏
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkScreenshot(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        // args may be null. A null is passed to the parser as an empty object,
        // and then actionId and handler are attached as in the other actions.
        GsonUtil.getInstance().fromJson(args?.toString() ?: "{}", ScreenShotBean::class.java).apply {
            actionId = this@JsAndNativeScreenShotAction.actionId
            this.handler = handler
        }.also {
            EventBus.getDefault().post(it)
        }
    }

}
