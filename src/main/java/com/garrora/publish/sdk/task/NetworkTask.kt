/*
 * Startup task, run only in the main process and on the main thread, that sets base URLs for the
 * current app mode and then builds the shared OkHttp setup.
 */
package com.garrora.publish.sdk.task

import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.launchTask.task.Task

class NetworkTask : Task() {
    override fun onlyInMainProcess(): Boolean {
        return true
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        UrlConfig.initUrl(AppConfig.MODE)
        OkHttpUtil.initOkHttp()
    }
}
