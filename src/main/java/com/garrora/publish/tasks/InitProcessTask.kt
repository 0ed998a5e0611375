package com.garrora.publish.tasks

import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ProcessUtils

/**
 * 进程初始化：主进程以外的进程（:remoteweb、:ElegantBusHostProcess）给 WebView 数据目录加上进程名后缀，
 * 多个进程不能共用一个 WebView 目录。后缀取 ":" 之后的部分，与 WebViewPreWarmUtil 用的 "remoteweb" 一致。
 */
class InitProcessTask : Task() {
    override fun run() {
        val processName = ProcessUtils.getProcessName()
        BookLogger.e("Task", "InitProcessTask  init $processName")
        if (!mIsMainProcess && processName != null && processName.contains(":")) {
            try {
                BookWebView.setDataDirectorySuffix(processName.substringAfter(":"))
            } catch (e: Exception) {
                BookLogger.printErrStackTrace(TAG, e, "setDataDirectorySuffix error")
            }
        }
    }

    override fun onlyInMainProcess(): Boolean {
        return false
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "InitProcessTask"
    }
}
