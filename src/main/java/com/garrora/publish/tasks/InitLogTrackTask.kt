package com.garrora.publish.tasks

import com.garrora.publish.common.track.CommonTrackMapper
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

/**
 * 数据打点模块初始化：填好接口路径到打点名的对照表（CommonTrackMapper），各进程都要。
 */
class InitLogTrackTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitLogTrackTask  init")
        CommonTrackMapper.init()
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }
}
