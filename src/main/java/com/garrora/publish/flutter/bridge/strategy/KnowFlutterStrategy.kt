/*
 * Keeps Flutter-controlled state for the host: the back-key interception flag and a host-supplied
 * function that answers getColumnInfo. Other method names get notImplemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.framework.logger.BookLogger
import io.flutter.plugin.common.MethodChannel

/**
 * 功能: flutter调用策略模式 开关
 */

class KnowFlutterStrategy : BaseFlutterStrategy() {

    /**
     * 是否拦截返回键
     */
    @JvmField
    var isInterceptBack: Boolean = false

    /**
     * 获取科目
     */
    var getColumnInfoFunction: ((MethodChannel.Result) -> Unit)? = null

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {

        when (method) {
            "isInterceptBack" -> { isInterceptBack(args); result.success(null) }
            "getColumnInfo" -> getColumnInfo(result)

            else -> result.notImplemented()
        }
    }

    fun getColumnInfo(result: MethodChannel.Result) {
        // When no function is set, the Result is never answered.
        getColumnInfoFunction?.invoke(result)
    }


    /**
     * 是否拦截返回键
     * [p]传递参数
     */
    fun isInterceptBack(p: Any?) {
        // A non-Boolean argument leaves the flag as it was, yet execute still replies
        // success(null).
        if (p is Boolean) {
            isInterceptBack = p
            BookLogger.d("Flutter日志", "是否拦截系统返回键：$p")
        }
    }
}
