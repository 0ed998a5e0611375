package com.garrora.publish.common.utils

import com.garrora.publish.common.event.PayResultEvent
import com.garrora.publish.lib.pay.OrderPayUtil
import org.greenrobot.eventbus.EventBus

/**
 * 支付宝支付流程结束：通知页面（PayResultEvent）按支付单号向服务端查询支付结果
 */
class AlipayResultImpl : OrderPayUtil.IOnAlipayResult {
    override fun onAliPayResult() {
        EventBus.getDefault().post(PayResultEvent())
    }
}
