/*
 * Forwards the WebView's JavaScript console output to the app log with its line number and skips
 * heartbeat messages. Progress changes are passed straight to the base client.
 */
package com.garrora.publish.monkeybook.main.frg

import com.garrora.publish.framework.logger.BookLogger
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

internal class ClassroomCocosWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message: String? = consoleMessage.message()

        // Null and empty messages are dropped without logging.
        if (!message.isNullOrEmpty()) {
            // 心跳日志过于频繁，不打印
            if (!message.contains("heartCount")) {
                BookLogger.d(
                    "【自营】 【Cocos】 courseConsoleLog",
                    "Line:${consoleMessage.lineNumber()} Message:$message"
                )
            }
        }

        // The base result is returned unchanged, so logging never affects how the console message
        // is handled.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(mWebView: WebView, newProgress: Int) {
        super.onProgressChanged(mWebView, newProgress)
    }
}
