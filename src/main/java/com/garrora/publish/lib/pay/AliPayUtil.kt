/*
 * Runs an Alipay payment on a pool thread and signals its end through a Handler. The listener and
 * Activity sit in shared singleton fields, so a second call before the first ends replaces the
 * first call's listener.
 */
package com.garrora.publish.lib.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil
import java.lang.ref.WeakReference

object AliPayUtil {
    const val SDK_PAY_FLAG = 1

    private var TAG = "AliPayUtil"
    fun getTAG(): String {
        return TAG
    }
    fun setTAG(TAG: String) {
        this.TAG = TAG
    }

    private var mContextRef : WeakReference<Activity>? = null
    private var iOnAliPayResult :OrderPayUtil .IOnAlipayResult?= null
    /**
     * Created with no Looper argument, so it handles messages on the thread that initializes this
     * object.
     */
    private val mHandler: Handler= AliPayHandler()
    private class AliPayHandler internal constructor() : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
         SDK_PAY_FLAG->{
                  // The payV2 result carried in msg.obj is not passed on; the listener only learns
                  // that the flow ended.
                  iOnAliPayResult?.onAliPayResult()
             }
            }
        }
    }


    fun payForAli(mContext: Context,orderInfo : String,iOnAliPayResult :OrderPayUtil.IOnAlipayResult){
        var mContext1 : Activity? = null
        // A non-Activity context leaves the weak reference empty, so no payment runs and no
        // message is sent.
        if (mContext is Activity){
            mContext1 = mContext
        }
        mContextRef = WeakReference(mContext1)
        this.iOnAliPayResult = iOnAliPayResult
        ThreadPoolExecutorUtil.getWeightThreadPoolExecutor().execute {
            mContextRef?.get()?.let {mContext->
                val alipay =
                    PayTask(mContext)
                val result = alipay.payV2(orderInfo,true)
                BookLogger.i(TAG, result.toString())
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
        }
    }
}
