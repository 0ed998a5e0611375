/*
 * Routes Flutter method calls to native strategy objects and sends native calls into Flutter. init
 * must run first: it stores the engine in the companion, registers the single FlutterBridge
 * instance as handler on the "com.flutter.book" channel, and keeps that channel under the module
 * name. Incoming calls reach onMethodCall, which sends names listed in
 * CommonFlutterStrategy.commonList to that object and all other names to flutterStrategy or, when
 * that is null, to every entry of strategyList. fire builds a new channel for each call, and its
 * name ends in the method name.
 */
package com.garrora.publish.flutter.bridge

import com.garrora.publish.flutter.bridge.strategy.BaseFlutterStrategy
import com.garrora.publish.flutter.bridge.strategy.CommonFlutterStrategy
import com.garrora.publish.framework.logger.BookLogger
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.JvmStatic

/**
 * 功能: flutter交互
 *
 */
class FlutterBridge : MethodChannel.MethodCallHandler {
    /**
     * Used only while flutterStrategy is null; each listed strategy receives every non-common
     * call, in list order.
     */
    var strategyList: MutableList<BaseFlutterStrategy> = mutableListOf()

    @JvmField
    var flutterStrategy: BaseFlutterStrategy? = null

    init {
        BookLogger.e(TAG, "init success")

    }

    companion object {

        val TAG = "FlutterBridge"
        /**
         * Set by init and replaced by each later init; fire reads it, so calling fire before init
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var flutterEngine: FlutterEngine

        var STUDY_URL: Int = 1

        @JvmStatic
        fun getInstance(): FlutterBridge = InnerHolder.instance

        @JvmStatic
        fun init(flutterEngine: FlutterEngine, moduleName: String): FlutterBridge {
            this.flutterEngine = flutterEngine
            return getInstance().apply {
                val methodChannel = MethodChannel(flutterEngine.dartExecutor, "com.flutter.book")
                methodChannel.setMethodCallHandler(this)
                // A second init with the same moduleName replaces the stored channel.
                this.methodChannelMap[moduleName] = methodChannel
            }
        }

    }


    var methodChannelMap: MutableMap<String, MethodChannel> = mutableMapOf()

    fun fire(moduleName: String?, method: String, argument: Any?) {
        // moduleName is only logged; for method "share" the channel is "com.flutter.book.share".
        val methodChannel = MethodChannel(flutterEngine.dartExecutor, "com.flutter.book.$method")
        BookLogger.i("Flutter日志", "fire--moduleName:$moduleName,method:$method,arg:$argument---")
        methodChannel.invokeMethod(method, argument)
    }

    fun fire(moduleName: String, method: String, argument: String, callback: MethodChannel.Result?) {
        val methodChannel = MethodChannel(flutterEngine.dartExecutor, "com.flutter.book.$method")
        BookLogger.i("Flutter日志", "fire--moduleName:$moduleName,method:$method,arg:$argument---")
        methodChannel.invokeMethod(method, argument, callback)
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        val args = call.arguments
        if (CommonFlutterStrategy.commonList.contains(method)) {
            CommonFlutterStrategy.execute(method, args, result)
        } else {
            if (flutterStrategy == null) {
                for (baseFlutterStrategy in strategyList) {
                    baseFlutterStrategy.execute(method, args, result)
                }
            } else {
                flutterStrategy!!.execute(method, args, result)
            }
        }
    }


    private object InnerHolder {
        val instance = FlutterBridge()
    }
}
