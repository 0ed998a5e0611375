package com.garrora.publish.tasks

import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.utils.UserUtils
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

/**
 * 首页前的延后初始化（业务进程与 :remoteweb 进程各一次）：打开当前用户的缓存分区，首页和网页读用户数据时已就绪。
 */
class InitHomeDelayTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitHomeDelayTask  init")
        BookShareDataManager.getInstance().initUserSP(UserUtils.getUserInstance().user_id)
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }
}
