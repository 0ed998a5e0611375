/*
 * Startup task, restricted to the main process and run on the main thread, that configures URLs
 * for AppConfig.MODE and then sets up the OkHttp client.
 */
package com.garrora.publish.tasks

import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

class NetworkTask : Task() {
    override fun run() {
        BookLogger.e("Task", "NetworkTask  init")

        // URLs are configured before OkHttp is initialized, in that order.
        UrlConfig.initUrl(AppConfig.MODE)
        OkHttpUtil.initOkHttp()
    }

    override fun onlyInMainProcess(): Boolean {
        return true
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

}
