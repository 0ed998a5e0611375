/*
 * Entry point the host calls once to start the SDK: it runs the channel initialization built by
 * BookHostFactory and logs how long that took.
 */
package com.garrora.publish.lib.hostadapter

import android.content.Context
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.init.BookHostFactory

object BookSdkHostAdapter {

    /**
     * SDK 初始化
     */
    @JvmStatic
    fun init(context: Context) {
        // The start time is taken before init, so the logged time covers only the channel
        // initialization.
        val startTime = System.currentTimeMillis()
        BookHostFactory.createSdkChannelInitialization().init(context)
        BookLogger.i("BookSdkHostAdapter", "BookSdkHostAdapter init coast time: ${System.currentTimeMillis() - startTime}ms")
    }
}
