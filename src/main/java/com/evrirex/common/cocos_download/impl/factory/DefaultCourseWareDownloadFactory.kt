package com.evrirex.common.cocos_download.impl.factory

import android.content.Context
import android.os.Bundle

import com.evrirex.common.cocos_download.callback.ICourseWareDownloadFactory
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.MobbyDownloadRawWrapper

internal class DefaultCourseWareDownloadFactory : ICourseWareDownloadFactory {
    override fun download(
        context: Context?,
        entity: List<MobbyDownloadRawWrapper>,
        bundle: Bundle?,
        listener: MobbyCourseDownloadListener?
    ) {
        defaultFactory().download(context, entity, bundle, listener)
    }

    override fun stop() {
        defaultFactory().stop()
    }

    override fun isRunning(): Boolean {
        return defaultFactory().isRunning()
    }

    /**
     * Every call builds a new DefaultCourseWareDownload. download, stop and isRunning here each
     * work on their own fresh instance, not on a shared one.
     */
    override fun defaultFactory(): ICourseWareDownloadFactory {
       return DefaultCourseWareDownload()
    }


}
