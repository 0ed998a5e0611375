/*
 * Startup task that reads the app id from manifest metadata, hands it to Constants as config
 * params, then initializes BookAssessUtil and its logging, running on the main thread and not
 * limited to the main process.
 */
package com.garrora.publish.tasks

import com.garrora.imonkey.mkai.Constants
import com.garrora.publish.assess.BookAssessUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.MetaDataUtils

/**
 *
 * @ClassName:      InitAssessTask
 */
class InitAssessTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitAssessTask  init")
        val params: MutableMap<String, String> = HashMap()
        params["appId"] = MetaDataUtils.getMetaDataInApp("AI_AUDIO_APPID")
        // Config params are pushed into Constants before the assess utility is initialized, and
        // its log setup comes last.
        Constants.initParamsConfig(params)
        BookAssessUtil.init(ContextManager.getApplication())
        BookAssessUtil.initAssessLog()
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }
}
