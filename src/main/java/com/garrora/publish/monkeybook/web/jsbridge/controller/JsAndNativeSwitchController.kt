/*
 * Stores the page's switch handler from the latest CocosSwitchBean event and pushes switch
 * notifications to it. notifyControllerActive does nothing until registerSwitch has stored a
 * handler. A later registration replaces the earlier handler, and a null bean clears it.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.CocosSwitchBean
import com.garrora.publish.monkeybook.web.jsbean.SwitchCallBack
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsAndNativeSwitchController : JsAndNativeBaseController() {

    companion object {
        private const val TAG = "JsAndNativeSwitchController"
    }

    var handler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerSwitch(switchBean: CocosSwitchBean?) {
        BookLogger.d(TAG, "registerSwitch: ${GsonUtil.getInstance().objToJson(switchBean)}")
        // A null bean or a bean without a handler sets handler to null, which silences later
        // notifications.
        handler = switchBean?.handler
    }

    /**
     * Each call sends code "0" with the given show value as SwitchCallBack JSON to the stored
     * handler.
     */
    fun notifyControllerActive(show: String) {
        if (null != handler) {
            val switchCallBack: SwitchCallBack = SwitchCallBack()
            switchCallBack.code = "0"
            switchCallBack.msg = "活页切换"
            switchCallBack.show = show
            val json = GsonUtil.getInstance().objToJson(switchCallBack)
            handler?.complete(json, false)
            
            BookLogger.d(TAG, "SwitchCallBack: ${GsonUtil.getInstance().objToJson(switchCallBack)}")
        }
    }
}
