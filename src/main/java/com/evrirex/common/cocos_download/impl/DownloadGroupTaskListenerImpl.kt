/*
 * Adapts the download library's group task callbacks to a simpler four-method listener, forwarding
 * group progress, completion, failure and cancellation while only logging per-task events. Failure
 * and cancellation each pass through an atomic flag, so the listener hears of them at most once
 * per adapter instance, even when several tasks in the group fail or are cancelled from different
 * threads. Progress can arrive from both onTaskGroupCount and onTaskGroupRunning.
 */
package com.evrirex.common.cocos_download.impl

import com.evrirex.lib.log.XesLog
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskGroupListener
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask
import java.util.concurrent.atomic.AtomicBoolean

class DownloadGroupTaskListenerImpl(private val listener: DownloadGroupTaskListener?) : ITaskGroupListener<TalDownloadTask> {


    /**
     * Shared by both onTaskFail overloads, so the first failure of either kind wins and later ones
     * are only logged.
     */
    private val isFail = AtomicBoolean(false)
    private val isCancel = AtomicBoolean(false)

    override fun onPre(task: TalDownloadTask) {}
    override fun onWait(task: TalDownloadTask?) {
        log("startDownload----> \n 任务排队等待中${task?.url}")
    }

    override fun onTaskStart(task: TalDownloadTask?) {
        log("startDownload----> \n 任务开始${task?.url}")
    }

    override fun onTaskRunning(task: TalDownloadTask, s: String, progress: Long) {}

    override fun onTaskGroupCount(task: TalDownloadTask, countPercent: Double, groupCurrentCount: Int, groupTotalCount: Int, currPercent: Double, currProcess: Long, currTotalSize: Long) {
        log("当前进度 ==> countPercent=" + countPercent
                + "groupCurrentCount=" + groupCurrentCount
                + "groupTotalCount=" + groupTotalCount
                + "currPercent=" + currPercent
                + "currProcess=" + currProcess
                + "currTotalSize=" + currTotalSize)
        listener?.run {
            // 如果是所有的，说明此时的百分比肯定是这一批任务的最后一个
            if (currTotalSize == 0L && currProcess == 0L && currPercent == 0.0) {
                if (groupCurrentCount == groupTotalCount) {
                    downloadLoading(100.0)
                }
            } else {
                // Takes the group percentage back by one task's share and adds the current task's
                // scaled percentage; for 4 tasks, countPercent 50 and currPercent 40 this gives 50
                // - 25 + 10 = 35. abs keeps the result non-negative.
                val percent: Double = Math.abs(countPercent - (100.0 / groupTotalCount) + currPercent / groupTotalCount)
                downloadLoading(percent)
            }
        }
    }

    override fun onTaskGroupRunning(list: List<TalDownloadTask>?, task: TalDownloadTask, percent: Double, process: Long, totalSize: Long) {
        log("onTaskGroupRunning---> percent=$percent")
        listener?.downloadLoading(percent)
    }

    override fun onTaskStop(task: TalDownloadTask) {}

    override fun onTaskGroupComplete(list: List<TalDownloadTask>?) {
        log("startDownload----> \n 组任务下载完毕")
        // Unlike failure and cancel, success has no once-only guard and is forwarded on every
        // group completion.
        listener?.downloadSuccess()
    }


    override fun onTaskComplete(task: TalDownloadTask) {
    }

    override fun onTaskFail(task: TalDownloadTask?, code: Int, s: String) {
        if (listener != null && !isFail.getAndSet(true)) {
            listener.downloadFail()
        }
        log("startDownload----> \n 组任务下载失败${task?.url}\n 失败原因：$s")
    }

    override fun onTaskFail(task: TalDownloadTask?, s: String) {
        if (listener != null && !isFail.getAndSet(true)) {
            listener.downloadFail()
        }
        log("startDownload----> \n 任务下载失败${task?.url}\n 失败原因：$s")
    }

    override fun onTaskCancel(task: TalDownloadTask?) {
        if (listener != null && !isCancel.getAndSet(true)) {
            listener.downloadCancel()
        }
        log("startDownload----> \n 任务下载取消${task?.url}")
    }

    override fun onTaskResume(task: TalDownloadTask?) {
        log("startDownload----> \n 任务重启${task?.url}")
    }


    companion object {

        private val TAG = DownloadGroupTaskListenerImpl::class.java.simpleName
        private fun log(msg: String) {
            XesLog.dt(TAG, msg)
        }
    }

    /**
     * 进度监听
     */
    interface DownloadGroupTaskListener {
        fun downloadSuccess()
        fun downloadCancel()
        fun downloadLoading(percent: Double)
        fun downloadFail()
    }
}
