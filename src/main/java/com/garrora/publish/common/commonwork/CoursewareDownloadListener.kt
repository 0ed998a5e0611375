/*
 * Callbacks through which a courseware batch download reports its maximum and current progress,
 * errors and completion.
 */
package com.garrora.publish.common.commonwork

interface CoursewareDownloadListener {

    //下载完成
    fun onCoursewareDownloadComplete(complete: Boolean)
    //下载进度
    fun onCoursewareDownloadProgress(progress: Int)
    //下载异常
    fun onCoursewareDownloadError(exception :String?)

    fun onCoursewareDownloadMaxProgress(maxProgress: Int)

}
