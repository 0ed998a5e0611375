/*
 * Downloads a batch of courseware entries as one Downloader group task, then unzips them, and
 * reports the outcome to a MobbyCourseDownloadListener. download stores the entries in
 * courseRawWrappers and lets MobbyCourseRawParser filter that list. It turns what remains into
 * GroupTaskRequests and starts the group; its callbacks are posted to AppMainHandler, and group
 * success leads to unzipRes over the same shared list. isRunning is set false on empty input, an
 * empty filtered list, download failure, either unzip result and stop, but not on cancel. stop
 * reuses the context saved by download.
 */
package com.evrirex.common.cocos_download.impl.factory

import android.content.Context
import android.os.Bundle

import com.evrirex.common.cocos_download.callback.ICourseWareDownloadFactory
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.DownloadGroupTaskListenerImpl
import com.evrirex.common.cocos_download.impl.MobbyCourseRawParser
import com.evrirex.common.cocos_download.impl.MobbyDownloadRawWrapper
import com.evrirex.common.cocos_download.impl.MobbyResUnzipHelper
import com.evrirex.common.cocos_download.impl.MobbyResUnzipListener
import com.evrirex.common.util.GsonUtils
import com.evrirex.lib.log.XesLog
import com.evrirex.parentsmeeting.taldownload.Downloader
import com.evrirex.parentsmeeting.taldownload.target.HttpGroupBuilderTarget.GroupTaskRequest
import com.evrirex.lib.framework.utils.AppMainHandler

import java.util.Collections

internal class DefaultCourseWareDownload : ICourseWareDownloadFactory {
    private var context: Context? = null

    /**
     * Entries from every download call are appended here and never removed by this class; the
     * parser, stop and unzipRes all read this same list.
     */
    var courseRawWrappers: MutableList<MobbyDownloadRawWrapper> = Collections.synchronizedList(mutableListOf())
    /**
     * Starts true, so isRunning reports true before download has been called.
     */
    private var isRunning: Boolean = true

    /**
     * 课件下载
     */
    override fun download(
        context: Context?,
        entity: List<MobbyDownloadRawWrapper>,
        bundle: Bundle?,
        listener: MobbyCourseDownloadListener?
    ) {
        this.context = context
        // Empty input counts as a failure, whereas a list the parser leaves empty below counts as
        // success without any download or unzip.
        if (entity.isEmpty()) {
            listener?.downloadFail()
            isRunning = false
            return
        }
        courseRawWrappers.addAll(entity);
        XesLog.d("startDownload----> \n context ==" + context + "\n listener = " + listener);
        //1、筛选完整下载的下载数据
        MobbyCourseRawParser.fitterDownloadedCourseRawWrapper(courseRawWrappers)
        //1.1、如果此时课件列表数据为空,直接回调
        if (courseRawWrappers.size == 0) {
            listener?.downloadSuccess()
            isRunning = false
            return
        }
        //2、创建请求任务实体
        val createGroupTaskRequests = createGroupTaskRequests(courseRawWrappers)
        XesLog.d("startDownload----> \n 2、创建任务entity=" + GsonUtils.toJson(createGroupTaskRequests))
        // Every group callback is posted to AppMainHandler, so the listener is called through that
        // handler rather than on the thread that reports the event.
        Downloader.creator(context)
            .loadGroup(createGroupTaskRequests)
            .setListener(DownloadGroupTaskListenerImpl(object : DownloadGroupTaskListenerImpl.DownloadGroupTaskListener {
                override fun downloadFail() {
                    AppMainHandler.post {
                        listener?.downloadFail()
                        isRunning = false
                    }
                }

                override fun downloadSuccess() {
                    AppMainHandler.post {
                        //下载解压
                        unzipRes(courseRawWrappers, listener);
                    }
                }

                override fun downloadLoading(percent: Double) {
                    if (listener != null) {
                        AppMainHandler.post {
                            listener.downloadLoading(percent)
                        }
                    }
                }

                // Cancel is forwarded to the listener but leaves isRunning unchanged.
                override fun downloadCancel() {
                    if (listener != null) {
                        AppMainHandler.post {
                            listener.downloadCancel()

                        }
                    }
                }
            }))
            .start()
    }


    override fun isRunning(): Boolean {
        return isRunning
    }

    override fun stop() {
        //停止下载队列中的任务
        for (courseRawWrapper in courseRawWrappers) {
            // Tasks are stopped by netPath, the same value used as downUrl when the requests are
            // built.
            Downloader.creator(context).stopTask(courseRawWrapper.netPath)
        }
        isRunning = false
    }


    /**
     * 创建任务实体
     **/
    private fun createGroupTaskRequests(courseRawWrappers: List<MobbyDownloadRawWrapper>): List<GroupTaskRequest> {
        //创建groupTask请求
        val entity: MutableSet<GroupTaskRequest> = HashSet()
        // Requests go into a HashSet, so whether duplicate entries collapse depends on
        // GroupTaskRequest's equals and hashCode, and the returned list follows the set's
        // iteration order rather than the input order.
        for (courseRawWrapper in courseRawWrappers) {
            val groupTaskRequest = GroupTaskRequest()
            //请求地址
            groupTaskRequest.downUrl = courseRawWrapper.netPath
            //文件 md5
            groupTaskRequest.fileMD5 = courseRawWrapper.md5
            //文件 路径
            groupTaskRequest.filePath = courseRawWrapper.targetFilePath
            //文件 优先级
            groupTaskRequest.priority = 1
            //文件大小未知
            groupTaskRequest.unknownSize = true
            entity.add(groupTaskRequest)
        }
        return java.util.ArrayList(entity)
    }

    /**
     * 课件下载完成后解压
     */
    fun unzipRes(courseRawWrappers: List<MobbyDownloadRawWrapper>, listener: MobbyCourseDownloadListener?) {
        MobbyResUnzipHelper.unzipMulti(courseRawWrappers,
            object : MobbyResUnzipListener {
                // Success is delivered on whatever thread unzipMulti calls back on, while failure
                // below is posted to AppMainHandler.
                override fun unzipSuccess() {
                    isRunning = false
                    listener?.downloadSuccess()
                }

                override fun unzipFail() {
                    AppMainHandler.post {
                        isRunning = false
                        listener?.downloadFail()
                    }
                }
            }
        )

    }

}
