/*
 * Handles only toSearchPage: a String argument opens /search/BookSearchActivity through ARouter
 * with it as the keyWord extra, and other names get notImplemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.alibaba.android.arouter.launcher.ARouter
import io.flutter.plugin.common.MethodChannel

/**
 * 功能: 类目
 */

class ClassifyFlutterStrategy : BaseFlutterStrategy() {
    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {

        when (method) {
            "toSearchPage" -> toSearchPage(args)
            else -> result.notImplemented()
        }
    }

    fun toSearchPage(p: Any?) {
        // Non-String arguments do nothing.
        if (p is String) {
            ARouter.getInstance().build("/search/BookSearchActivity").withString("keyWord", p).navigation()

        }
    }
}
