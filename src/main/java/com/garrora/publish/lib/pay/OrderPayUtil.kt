/*
 * Dispatches a payment by type code to WeChat app pay, Alipay or a WeChat mini program, and
 * initializes the WeChat SDK with the app-wide context on construction. Only the Alipay path uses
 * the constructor's listener and context.
 */
package com.garrora.publish.lib.pay

import android.content.Context
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.GsonUtil

class OrderPayUtil(val context :Context,val iOnAlipayResult :IOnAlipayResult){
    companion object{
        const val WechatPay= 1
        const val AliPay = 2
        const val MiniProgram = 3
    }

    var payMethod = 0
    var payRecordNo: String? = ""
    var getPayResultEvent :Boolean = false

        init{
            WeChatSDKUtil.init(ContextManager.getContext())
        }



    fun toPay(type: Int, orderInfo: String = "", userName: String = "", path: String = "", mpType: Int = 0){
        // Recorded before dispatch, so an unknown type is still stored even though nothing runs.
        payMethod = type
        // 支付类型:1微信支付，2支付宝支付，3微信小程序支付
       when(type){
           WechatPay->{
               // Strips escape backslashes so that {\"appId\":\"x\"} parses as {"appId":"x"};
               // backslashes inside values are removed as well.
               val s = orderInfo.replace("\\", "")
               val model = GsonUtil.getInstance()
                   .fromJson(
                       s,
                       WeChatPayModel::class.java
                   )
               WeChatSDKUtil.payForWeChat(model)
           }
           AliPay->{
               AliPayUtil.payForAli(context,orderInfo, iOnAlipayResult )
           }
           MiniProgram->{
               WeChatSDKUtil.openWeMiniProgram(userName,path,mpType)
           }
       }
    }
    interface IOnAlipayResult{
        fun onAliPayResult()
    }

}
