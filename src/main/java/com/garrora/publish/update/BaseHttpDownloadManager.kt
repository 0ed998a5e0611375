package com.garrora.publish.update

import kotlinx.coroutines.flow.Flow

/**
 * Download progress and outcome come back as a Flow of DownloadStatus values.
 */
abstract class BaseHttpDownloadManager {

    /**
     * 下载数据的方法
     * @param apkUrl  下载的url地址
     * @param apkName apk文件名
     */
    abstract fun download(apkUrl: String, apkName: String): Flow<DownloadStatus>


    /**
     *  取消下载
     */
    abstract fun cancel()

    /**
     *  释放资源
     */
    abstract fun release()
}
