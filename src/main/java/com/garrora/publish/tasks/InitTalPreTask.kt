/*
 * Startup task that pre-initializes TalSDK with the application context, running on the main
 * thread and not limited to the main process.
 */
package com.garrora.publish.tasks

import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.taludc.impl.TalSDK

/**
 * sdk初始化预加载
 */
class InitTalPreTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitTalPreTask  init")
        // The flag passed is true only when the build is neither online nor pre.
        TalSDK.preInitSdk(ContextManager.getApplication(), !AppConfig.isOnline() && !AppConfig.isPre())
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }
}
