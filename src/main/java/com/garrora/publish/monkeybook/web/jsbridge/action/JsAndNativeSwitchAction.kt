/*
 * Takes a controller-activation call from the page's JavaScript and turns its argument into a
 * CocosSwitchBean. The bean is marked as a REGISTER action and given the page's completion
 * handler. It is then posted on the default EventBus, where a subscriber for that bean type can
 * pick it up.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.web.jsbean.CocosSwitchBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

class JsAndNativeSwitchAction : JsAndNativeBaseAction() {

    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun controllerActiveNotify(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e(TAG, "controllerActiveNotify: $args")
        // args is turned into text with toString before parsing, so it must carry JSON; malformed
        // JSON makes Gson throw out of this method.
        val switchBean: CocosSwitchBean = GsonUtil.getInstance().fromJson(args.toString(), CocosSwitchBean::class.java)
        switchBean.action = "REGISTER"
        switchBean.handler = handler
        if (ObjectUtils.isNotEmpty(switchBean)) {
            EventBus.getDefault().post(switchBean)
        }
    }

    companion object {
        val TAG = "JsAndNativeSwitchAction"
    }
}
