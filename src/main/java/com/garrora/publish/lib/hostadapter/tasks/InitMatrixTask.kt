/*
 * Starts the Matrix performance monitor at launch, but only after the user has agreed to the
 * protocol and the cloud switch "apm_android_new" is on. The launch activity class given to
 * MatrixUtils depends on whether the channel is external. Each report from Matrix goes to the SLS
 * client as an APM entry.
 */
package com.garrora.publish.lib.hostadapter.tasks

import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.matrix.MatrixUtils

class InitMatrixTask : Task() {

    /**
     * Returning false means the task is not limited to the main process.
     */
    override fun onlyInMainProcess(): Boolean {
        return false
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        // Short-circuit order means the cloud config is only checked after the protocol has been
        // agreed.
        if (CommonAppUtils.isHasAgreeProtocol() && CloudConfigUtil.needOpenConfig("apm_android_new", "", "")) {
            BookLogger.e("InitMatrixTask", "initMatrix")
            // External channels launch from a different module, so Matrix must be told that
            // channel's launch activity class.
            var className = if (BookStageHelper.isChannelExternal()) {
                "com.evrirex.parentsmeeting.module.home.LaunchActivity"
            } else {
                "com.garrora.publish.book.activity.LaunchActivity"
            }
            MatrixUtils.initMatrix(ContextManager.getApplication(), className, false, object : MatrixUtils.IMatrixReport {
                // Only tag, content and level are forwarded; the list Matrix passes in is replaced
                // by an empty list.
                override fun report(tag: String, content: String, logLevel: String, list: List<Any>) {
                    // The remaining log fields keep their default values
                    SLSUtils.getInstance().writeCommonLog(
                        IPBStageSls.SLSClientType.APM,
                        tag,
                        msg = content,
                        typeStr = logLevel,
                        list = emptyList()
                    )
                }

            })
        }
    }


}
