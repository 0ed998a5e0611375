/*
 * Gives JavaScript four synchronous logging calls under the LogManager global. Each writes the
 * argument's text through BookLogger.e with a tag naming its level, so every level is logged at
 * error priority, and then returns the constant "0".
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation

class JsAndNativeLogAction : JsAndNativeBaseAction() {
    @JavascriptInterface
    @JsMethodBridgeAnnotation(globalVariable = "LogManager", isSyn = true)
    fun log(args: Any): String {
        BookLogger.e("log-课件log：", "" + args)
        // The synchronous caller always gets "0"; nothing about the log write is reported back.
        return "0"
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(globalVariable = "LogManager", isSyn = true)
    fun debug(args: Any): String {
        BookLogger.e("debug-课件log：", "" + args)
        return "0"
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(globalVariable = "LogManager", isSyn = true)
    fun info(args: Any): String {
        BookLogger.e("info-课件log：", "" + args)
        return "0"
    }

    @JavascriptInterface
    @JsMethodBridgeAnnotation(globalVariable = "LogManager", isSyn = true)
    fun warn(args: Any): String {
        BookLogger.e("warn-课件log：", "" + args)
        return "0"
    }
}
