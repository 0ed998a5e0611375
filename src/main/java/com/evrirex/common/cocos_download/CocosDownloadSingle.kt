/*
 * Process-wide entry point for courseware downloads: a lazily built singleton whose init creates
 * the downloaders, and which starts or stops a background global download and a plan download
 * whose progress goes to one registered listener. Callers must set entity before startGlobalTask,
 * and call setMListener before startPlanTask to see its results. Both tasks keep the controllers
 * they get back so the stop methods can reach them.
 */
package com.evrirex.common.cocos_download

import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.DownloaderController
import com.evrirex.common.cocos_download.util.CocosCourseUtil
import com.evrirex.common.entity.CocosDramaEntity
import com.evrirex.lib.framework.are.ContextManager

class CocosDownloadSingle private constructor() {
    companion object {
        /**
         * The SYNCHRONIZED lazy delegate builds and initialises the instance once even under
         * concurrent first access, so init never runs twice.
         */
        val instance: CocosDownloadSingle by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CocosDownloadSingle().apply { init() }
        }
    }


    private var courseWareDownloadGlobal: CourseWareDownload? = null
    private var courseWareDownloadPlan: CourseWareDownload? = null
    private var globalDownController: DownloaderController? = null
    private var planDownController: DownloaderController? = null
    var entity: CocosDramaEntity?=null
    /**
     * Set on the first startGlobalTask call and cleared only by stopGlobalTask, so repeat starts
     * are ignored in between, even when entity was null and no controller came back.
     */
    private var isGlobalDownloading: Boolean = false
    private var mListener: MobbyCourseDownloadListener? = null


    internal fun init() {
        courseWareDownloadGlobal = CourseWareDownload()
        courseWareDownloadPlan = CourseWareDownload()
    }

    /**
     * 下载全局的
     */
    fun startGlobalTask() {
        if (isGlobalDownloading) {//已经下载中，不反复下载
            return
        }
        isGlobalDownloading = true
        globalDownController = courseWareDownloadGlobal?.startDownload(ContextManager.getContext(), CocosCourseUtil.getAppFileAbPath(
                ContextManager.getContext()), entity, null, null)
    }


    /**
     * 下载计划的
     *
     * @param entity
     */
    fun startPlanTask(entity: CocosDramaEntity) {
        // Progress, success and failure are forwarded to whatever listener is registered when the
        // callback fires, so a later setMListener redirects them; cancel is swallowed here.
        planDownController = courseWareDownloadGlobal?.startDownload(ContextManager.getContext(), CocosCourseUtil.getAppFileAbPath(
                ContextManager.getContext()), entity, null, object : MobbyCourseDownloadListener {
            override fun downloadCancel() {
            }

            override fun downloadSuccess() {
                mListener?.downloadSuccess()
            }

            override fun downloadLoading(percent: Double) {
                mListener?.downloadLoading(percent)
            }

            override fun downloadFail() {
                mListener?.downloadFail()
            }
        })
    }

    /**
     * 关闭正在下载的全局下载
     */
    fun stopGlobalTask() {
        isGlobalDownloading = false
        if (globalDownController != null && globalDownController != null) {
            globalDownController!!.stop()
        }
    }

    /**
     * 关闭正在下载的计划下载
     */
    fun stopPlanTask() {
        if (planDownController != null && planDownController != null) {
            planDownController!!.stop()
        }
    }

    fun setMListener(listener: MobbyCourseDownloadListener?) {
         mListener = listener
    }
}
