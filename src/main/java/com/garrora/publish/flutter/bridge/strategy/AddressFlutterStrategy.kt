/*
 * Answers Flutter's address calls: a selected address string is posted as FlutterAddressEvent on
 * both WebScopeBus and the default EventBus, and the edit and pre-address flags are returned from
 * H5WebConfig. Any other method name gets notImplemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.FlutterAddressEvent
import com.garrora.publish.common.web.cody.WebScopeBus
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus

/**
 * 功能: 地址设置
 */

class AddressFlutterStrategy : BaseFlutterStrategy() {

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        // onSelectAddress replies success(null) even when the argument is not a String and nothing
        // was posted.
        when (method) {
            "onSelectAddress" -> { onSelectAddress(args); result.success(null) }
            "allowEdit" -> allowEdit(result)
            "preAddress" -> preAddress(result)
            else -> result.notImplemented()
        }
    }

    private fun onSelectAddress(p: Any?) {
        if (p is String) {
            WebScopeBus.flutterAddressEvent().post(FlutterAddressEvent(p))
            EventBus.getDefault().post(FlutterAddressEvent(p))
        }
    }

    fun allowEdit(result: MethodChannel.Result) {
        result.success(H5WebConfig.MAIN_SHOP_EDIT)
    }

    fun preAddress(result: MethodChannel.Result) {
        result.success(H5WebConfig.MAIN_SHOP_ADDRESS)
    }
}
