/*
 * Turns the callbacks of a lazily created CoursewareDownloadWork into LiveData for the classroom
 * ViewModels. startDownloadCourseware builds the worker and its listener on first use. Completion,
 * an error or onDestroy each cancel the worker, detach it and null it, so the next start builds a
 * fresh one. Every update uses postValue, so callbacks may come from any thread.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.CourseDownloadCoursewareBean
import com.garrora.publish.common.commonwork.CoursewareDownloadListener
import com.garrora.publish.common.commonwork.CoursewareDownloadWork
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.taldownload.utils.CourseFileUtil

open class ClassroomBaseViewModel : BaseViewModel() {
    companion object {
        private const val MODEL_TAG = "ClassroomBaseViewModel"
    }

    /**
     * Null before the first download and again after completion, an error or destroy.
     */
    private var coursewareDownloadWork: CoursewareDownloadWork? = null
    val downloadProgressResult = MutableLiveData<Int>()

    //下载最大的进度
    val downloadMaxProgressResult = MutableLiveData<Int>()

    //下载完成
    val downloadCompleteLiveData = MutableLiveData<Boolean>()

    // 是否是内存不足，剩余空间小于100M或存储空间不足时为true
    val downloadErrorLiveData = MutableLiveData<Boolean>()

    // 显示
    val showDownloadViewLiveData = MutableLiveData<Boolean>()

    // 隐藏
    val hideDownloadViewLiveData = MutableLiveData<Int>()

    // 当前播放器类型
    var videoPlayerType = 1

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.w(MODEL_TAG, "控制器：viewmodel onDestroy")
        // Stops a running download so the worker does not outlive the ViewModel.
        cancelPreload()
    }

    fun showLoading(isShowProgressBar:Boolean=true){
        showDownloadViewLiveData.postValue(isShowProgressBar)
    }


    fun hideLoading(ms: Int = 0) {
        // The delay value is posted unchanged for the observer to use; the default is 0.
        hideDownloadViewLiveData.postValue(ms)
    }

    private fun cancelPreload() {
        coursewareDownloadWork?.let {
            it.cancelCoursewareDownload()
            // Clearing the listener detaches this ViewModel's callbacks from the cancelled worker.
            it.setListener(null)
        }
        coursewareDownloadWork = null
    }

    private fun initCoursewareWork() {
        BookLogger.i(MODEL_TAG, "初始化 课件下载器!!")
        coursewareDownloadWork = CoursewareDownloadWork()
        coursewareDownloadWork?.setListener(object : CoursewareDownloadListener {
            override fun onCoursewareDownloadProgress(progress: Int) {
                downloadProgressResult.postValue(progress)
            }

            override fun onCoursewareDownloadComplete(complete: Boolean) {
                downloadCompleteLiveData.postValue(complete)
                // Releasing the worker here means a later startDownloadCourseware call creates a
                // new one.
                cancelPreload()
            }

            override fun onCoursewareDownloadError(exception: String?) {
                // 小于100M，内存不足
                val isMemoryOK =
                    CourseFileUtil.availableMemorySize / 1024 / 1024 < 100L
                // True when the available size divided by 1024 twice is below 100, or when the
                // message contains the storage-shortage text; for example, 50 * 1024 * 1024 gives
                // 50, which is true whatever the message says.
                val errorEnd =
                    isMemoryOK || exception?.contains("存储空间不足") == true
                downloadErrorLiveData.postValue(errorEnd)
                cancelPreload()
            }

            override fun onCoursewareDownloadMaxProgress(maxProgress: Int) {
                downloadMaxProgressResult.postValue(maxProgress)
            }
        })
    }


    protected fun startDownloadCourseware(coursewareBeanList: List<CourseDownloadCoursewareBean>) {
        BookLogger.e(
            MODEL_TAG,
            "开始让下载器下载任务！！：" + GsonUtil.getInstance().objToJson(coursewareBeanList)
        )
        // Repeated calls reuse the existing worker while it is alive instead of creating another.
        if (coursewareDownloadWork == null) {
            initCoursewareWork()
        }
        coursewareDownloadWork?.startCoursewareDownloadTaskWithLock(coursewareBeanList)
    }
}
