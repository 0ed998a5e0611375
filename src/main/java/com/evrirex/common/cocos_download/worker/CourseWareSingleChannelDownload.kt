/*
 * Singleton entry point that routes each download by the bundle's isPre flag and keeps one
 * controller for pre-downloads and one for normal downloads, both from defaultFactory. A
 * pre-download is refused with downloadCancel while either controller reports running, and
 * otherwise runs with no listener. A normal download stops both controllers, then replaces the
 * normal one. stop stops both; isRunning always returns true, whatever the controllers report.
 */
package com.evrirex.common.cocos_download.worker

import android.content.Context
import android.os.Bundle

import com.evrirex.common.cocos_download.callback.ICourseWareDownloadFactory
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.MobbyDownloadRawWrapper

/**
 * 单一通道，只经过一个通道下载
 */
object CourseWareSingleChannelDownload : ICourseWareDownloadFactory {
    const val IS_PRE_KEY = "isPre"
    private var preDownloaderController: ICourseWareDownloadFactory? = null
    private var downloaderController: ICourseWareDownloadFactory? = null

    /**
     * 开启课件下载
     */
    override fun download(
        context: Context?,
        entity: List<MobbyDownloadRawWrapper>,
        bundle: Bundle?,
        listener: MobbyCourseDownloadListener?
    ) {
        // A null bundle or a missing key reads as false and takes the normal path.
        if (bundle?.getBoolean(IS_PRE_KEY) == true) {
            startPreDownload(context, bundle, entity, listener)
        } else {
            startDownload(context, entity, bundle, listener)
        }
    }

    override fun isRunning(): Boolean {
        return true;
    }

    override fun stop() {
        downloaderController?.stop()
        preDownloaderController?.stop()

    }


    /**
     * 启动预下载加载任务
     */
    private fun startPreDownload(
        context: Context?,
        bundle: Bundle?,
        entity: List<MobbyDownloadRawWrapper>,
        listener: MobbyCourseDownloadListener?
    ) {
        if (downloaderController?.isRunning() == true || preDownloaderController?.isRunning() == true) {
            //如果正在下载
            listener?.downloadCancel();
            return
        }
        // The previous pre-download controller is replaced without a stop call; it has just passed
        // the running check above.
        preDownloaderController = defaultFactory();

        //忽略预下载的回调
        preDownloaderController?.download(context, entity, bundle, null)


    }

    /**
     * 启动正式课程下载
     */
    private fun startDownload(
        context: Context?,
        entity: List<MobbyDownloadRawWrapper>,
        bundle: Bundle?,
        listener: MobbyCourseDownloadListener?
    ) {
        //停止进行中的下载
        preDownloaderController?.stop();
        // Both controllers get a stop call before the new one is created, so any earlier download
        // is told to stop before this one starts.
        downloaderController?.stop();

        downloaderController = defaultFactory()
        downloaderController?.download(context, entity, bundle, listener)
    }

}
