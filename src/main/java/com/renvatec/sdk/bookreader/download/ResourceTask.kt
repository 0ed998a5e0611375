package com.renvatec.sdk.bookreader.download

/**
 * 组件名称: ResourceTask
 * 功能描述: 资源下载任务数据类
 * 使用场景: 在下载过程中保存资源的下载状态以及对应的信息
 * 关键属性: url-任务对应url，path-任务对应的保存路径，fileSize-任务对应的资源大小，status-任务对应的下载状态
 */
data class ResourceTask(
    val url: String = "",
    val path: String,//对应文件保存的路径
    val fileSize: Long = 0L,//对应文件的大小
    var status: DownloadStatus = DownloadStatus.PENDING,//任务对应的下载状态
    ) {
    //是否相等
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only path, so tasks with the same path are equal whatever
        // their url, size or status.
        return if (other !is ResourceTask) false
        else path == other.path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
}
