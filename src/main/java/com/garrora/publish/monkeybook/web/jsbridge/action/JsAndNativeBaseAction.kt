/*
 * Shared base for the bridge actions: an actionId that subclasses copy onto the events they post,
 * plus an immediate fixed reply.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

open class JsAndNativeBaseAction {
    var actionId = ""
    /**
     * Serializes a JsCallBackBean with code "0" and completes with flag true. A null handler means
     * no reply is sent.
     */
    fun seedCallBack(handler: MonkeyCompletionHandler<in String>?) {
        val callBackBean = JsCallBackBean()
        callBackBean.code = "0"
        handler?.complete(GsonUtil.getInstance().objToJson(callBackBean), true)
    }
}
