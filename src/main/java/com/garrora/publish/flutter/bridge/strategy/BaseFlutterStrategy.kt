package com.garrora.publish.flutter.bridge.strategy

import io.flutter.plugin.common.MethodChannel

/**
 * 功能: flutter调用策略模式 基类
 */

abstract class BaseFlutterStrategy {
    /**
     * [method] 方法名称
     * [args] 传递参数
     * [result] 异步回调返回值
     */
    abstract fun execute(method: String, args: Any?, result: MethodChannel.Result)

    /**
     * args is non-null here, unlike in execute, so this hook cannot take a call without arguments.
     */
    var methodCallBack: ((method: String, args: Any, result: MethodChannel.Result) -> Unit)? = null

}
