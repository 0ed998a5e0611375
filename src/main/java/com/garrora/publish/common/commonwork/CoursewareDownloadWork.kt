/*
 * Downloads a batch of courseware zip files as one group, unzips each finished file and reports
 * summed progress to one listener. startCoursewareDownloadTask resets the earlier batch, builds
 * one request per distinct URL and passes them to startDownload, whose task callbacks feed
 * updateProgress and gotoUnZip. Completion is reported once unzips reach the size of duplicateUrl,
 * and a null listener makes late callbacks skip unzip and record keeping.
 */
package com.garrora.publish.common.commonwork

import android.text.TextUtils

import com.garrora.publish.common.bean.CourseDownloadCoursewareBean
import com.garrora.publish.common.bean.removeCoursewareRecordFromJson
import com.garrora.publish.common.bean.saveCoursewareRecordFromJson
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.zip.UnZipUtils
import com.garrora.publish.taldownload.DownloadConfig
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleGroupTaskListener
import com.garrora.publish.taldownload.target.HttpGroupBuilderTarget
import com.garrora.publish.taldownload.task.AbsTask
import com.garrora.publish.taldownload.utils.CourseFileUtil

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

class CoursewareDownloadWork {

    companion object {
        const val TAG = "CoursewareDownloadWork"
    }

    /**
     * Set to twice the request count, because each file adds up to 1.0 for download and 1.0 more
     * after unzip.
     */
    private var downloadTotalNum = 0.0f
    private var downLoadNum = 0
    /**
     * Scales float progress into ints, so a batch of 3 files has a maximum of 3 × 2.0 × 1000 =
     * 6000.
     */
    private val KPorgressMutiple = 1000.0f
    /**
     * Copied into DownloadConfig.getInstance().maxTaskNum at each startDownload, so a change
     * applies from the next batch.
     */
    private var maxTaskMaxSize = 2   //课件同时工作的最大数量

    private var holdHttpGroupBuilderTarget: HttpGroupBuilderTarget? = null

    /**
     * URLs of the current batch; they are checked to skip repeats, read by isWorking and used as
     * the count of unzips needed.
     */
    private val duplicateUrl = mutableListOf<String>()
    /**
     * Progress fractions from 0 to 1, keyed by download URL during download and by local file path
     * after unzip.
     */
    private val progressDic = ConcurrentHashMap<String, Float>()

    private var coursewarelistener: CoursewareDownloadListener? = null

    /**
     * The lock is reentrant, so resetDownload can lock again while
     * startCoursewareDownloadTaskWithLock already holds it.
     */
    private val lock = ReentrantLock()

    fun isWorking(): Boolean {
        // Stays true after the batch finishes, since duplicateUrl is cleared only by
        // resetDownload.
        return duplicateUrl.size > 0
    }

    fun setListener(listenerInterface: CoursewareDownloadListener?) {
        coursewarelistener = listenerInterface
    }

    fun setMaxTaskSize(num:Int){
        maxTaskMaxSize = num
    }

    fun cancelCoursewareDownload() {
        if (duplicateUrl.size > 0) {
            BookLogger.w(TAG, "取消下载的课件列表：" + GsonUtil.getInstance().objToJson(duplicateUrl))
        }

        resetDownload()

    }

    fun startCoursewareDownloadTaskWithLock(
        coursewareBeanList: List<CourseDownloadCoursewareBean>,
        onlyWifi:Boolean = false
    ) {
        // Holds the lock across the whole start, so two starts cannot interleave their reset and
        // request building.
        try {
            lock.lock()
            startCoursewareDownloadTask(coursewareBeanList, onlyWifi)
        } finally {
            lock.unlock()
        }
    }

    fun startCoursewareDownloadTask(
        coursewareBeanList: List<CourseDownloadCoursewareBean>,
        onlyWifi:Boolean = false
    ) {
        BookLogger.w(TAG, "需要下载的课件列表：" + GsonUtil.getInstance().objToJson(coursewareBeanList))
        // resetDownload may clear the listener, so it is saved here and put back afterwards for
        // the new batch.
        val currentListener = coursewarelistener
        resetDownload()
        coursewarelistener = currentListener
        val iterator = ArrayList<HttpGroupBuilderTarget.GroupTaskRequest>()

        coursewareBeanList.forEach {
            // Beans with an empty URL are skipped and count toward neither the maximum nor the
            // completions.
            val downloadUrl = CourseFileUtil.getDownloadZipUrl(it.host, it.router, it.name)
            if (!TextUtils.isEmpty(downloadUrl)) {
                val localPath = CourseFileUtil.getDownloadZipResPath(it.router, it.name)
                // The whole bean as JSON travels as the task type, and gotoUnZip reads it back to
                // save or remove the courseware record.
                val downloadTag = GsonUtil.getInstance().objToJson(it)

                BookLogger.d(TAG, "获取远端下载地址:$downloadUrl\n本地存放下载地址:$localPath\n")
                BookLogger.d(
                    TAG, "下载标记 " +
                            "downloadTag:${downloadTag}"
                )
                // The first bean per URL wins, so two beans sharing one URL give one request and a
                // maximum of 2000.
                if (duplicateUrl.contains(downloadUrl)) {
                    BookLogger.e(TAG, "下载地址重复！！！ : $downloadUrl")
                } else {
                    duplicateUrl.add(downloadUrl)
                    iterator.add(
                        HttpGroupBuilderTarget.GroupTaskRequest().apply {
                            downUrl = downloadUrl
                            filePath = localPath
                            taskType = downloadTag
                            wifiDownload = onlyWifi
                        }
                    )
                }
            }
        }
        startDownload(iterator)
    }

    /**
     * Cancels the old group and detaches its callbacks before the counters and maps are cleared
     * for the next batch.
     */
    private fun resetDownload() {
        try {
            lock.lock()
            holdHttpGroupBuilderTarget?.apply {
                cancelAllTask()
                setListener(null)
                coursewarelistener = null
            }
            holdHttpGroupBuilderTarget = null
            downloadTotalNum = 0.0f
            downLoadNum = 0
            duplicateUrl.clear()
            progressDic.clear()
        } finally {
            lock.unlock()
        }

    }

    private fun startDownload(groupTaskRequests: List<HttpGroupBuilderTarget.GroupTaskRequest>) {

        downloadTotalNum = groupTaskRequests.size * 2.0f
        coursewarelistener?.apply {
            onCoursewareDownloadMaxProgress((downloadTotalNum * KPorgressMutiple).toInt())
        }

        DownloadConfig.getInstance().maxTaskNum = maxTaskMaxSize
        val groupTarget = Downloader.creator(this).loadGroup(groupTaskRequests)
        groupTarget.setListener(object : SimpleGroupTaskListener<AbsTask<AbsEntity>>() {
            override fun onTaskRunning(
                task: AbsTask<AbsEntity>?,
                key: String?,
                currentProcess: Long
            ) {
                super.onTaskRunning(task, key, currentProcess)
                // Fraction of this file downloaded, stored under the task URL; for example, 50 of
                // 200 bytes gives 0.25.
                val absProgress = currentProcess * 1.0f / (task?.fileSize ?: 100L) * 1.0f
                task?.url?.apply {
                    updateProgress(this, absProgress)
                }
            }

            override fun onTaskComplete(task: AbsTask<AbsEntity>?) {
                super.onTaskComplete(task)
                BookLogger.i(
                    TAG,
                    "onTaskComplete: 下载 已完成第 ${downLoadNum + 1} 个，共 ${duplicateUrl.size} 个," +
                            "下载地址: ${task?.url} 本地地址:${task?.filePath}"
                )
                task?.url?.apply {
                    updateProgress(this, 1.0f)
                }
                gotoUnZip(task)


            }

            override fun onTaskFail(
                task: AbsTask<AbsEntity>?,
                retryCount: Int,
                exception: String?
            ) {
                super.onTaskFail(task, retryCount, exception)
                BookLogger.i(TAG, "onTaskFail2:下载出错 重试:$retryCount 原因: $exception")

                // The failure is only reported; progress and the completion count are left
                // unchanged.
                coursewarelistener?.apply {
                    onCoursewareDownloadError(exception)
                }
            }
        })
        groupTarget.start()
        holdHttpGroupBuilderTarget = groupTarget
    }


    fun updateProgress(key: String, pro: Float) {
        // Stored before the listener check, so later sums still include it.
        progressDic[key] = pro
        if (coursewarelistener == null) {
            return
        }
        var allProgress = 0.0f
        // Sums both shares of every file. With 2 files, one unzipped (1.0 + 1.0) and one half
        // downloaded (0.5), the total is 2.5, reported as 2500 of 4000.
        progressDic.forEach {
            allProgress += it.value
        }

        val totalProgress = allProgress * KPorgressMutiple

        BookLogger.d(TAG, "当前下载进度:$key - 当前任务进度:$pro 总当前进度:$allProgress 总任务进度" + downloadTotalNum.toString() + " ")

        coursewarelistener?.apply {
            onCoursewareDownloadProgress(totalProgress.toInt())
        }

    }

    fun isAlive(): Boolean {
        // A null listener doubles as the cancelled flag, checked before and after unzip.
        return coursewarelistener != null
    }

    private fun gotoUnZip(absTask: AbsTask<AbsEntity>?) {
        if (!isAlive()) {
            BookLogger.e(TAG, "任务下载完成 但是被取消 不需要解压: ${absTask?.url}")
            return
        } else {
            BookLogger.i(TAG, "任务 开始 解压: ${absTask?.url}")
        }

        if (absTask == null) {
            return
        }
        val absTaskFilePath: String = absTask.filePath
        UnZipUtils.unZip(absTaskFilePath, object : UnZipUtils.IOnUnZipListener {

            override fun onUnzipSuccess() {
                val absTaskFilePath: String = absTask.filePath
                val taskType = absTask.entity.taskType
                BookLogger.i(
                    TAG,
                    "解压完成 taskTag: ${taskType} currentThread:  ${Thread.currentThread().name}"
                )
                // Checked again because the batch may be reset while the unzip runs, in which case
                // no record is saved.
                if (!isAlive()) {
                    BookLogger.e(TAG, "解压完成 但是被取消 不需要标记 $absTaskFilePath")
                    return
                }

                //保存下载记录
                saveCoursewareRecordFromJson(taskType)
                // Adds this file's second 1.0 under the file path, a key distinct from the URL
                // used during download.
                updateProgress(absTaskFilePath, 1.0f)
                unZipFileSuccess(absTaskFilePath)
            }

            override fun onUnzipFailed() {
                val taskType = absTask.entity.taskType
                BookLogger.e(TAG, "解压失败 判断删除旧数据 taskTag: $taskType")
                // Removes the record named in the task type, reports an error and leaves
                // downLoadNum unchanged.
                removeCoursewareRecordFromJson(taskType)
                unZipFileFailed()
            }
        })
    }

    /**
     * 下载解压成功
     */
    fun unZipFileSuccess(path: String) {
        BookLogger.e(TAG, "解压完成 第 ${downLoadNum + 1} 个，共 ${duplicateUrl.size} 个,下载地址: $path")
        // Completion is reported once finished unzips reach the number of distinct URLs in the
        // batch.
        downLoadNum++
        if (downLoadNum >= duplicateUrl.size) {
            BookLogger.e(TAG, "全部下载并解压完成 ")
            setUntrueProgress()
        }
    }

    fun unZipFileFailed() {
        BookLogger.e(TAG, "解压失败")
        coursewarelistener?.apply {
            onCoursewareDownloadError("解压失败")
        }
    }


    /**
     * Only reports completion; no final progress value is sent.
     */
    private fun setUntrueProgress() {
        coursewarelistener?.apply {
            onCoursewareDownloadComplete(true)
        }
    }


}
