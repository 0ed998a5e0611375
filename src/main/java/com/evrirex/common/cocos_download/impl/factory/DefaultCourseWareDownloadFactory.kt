/*
 * Forwards each download to a fresh DefaultCourseWareDownload from defaultFactory and keeps it in
 * current, so stop and isRunning act on the latest download only; earlier instances are no longer
 * reachable from here. Before the first download, isRunning returns false and stop does nothing.
 */
package com.evrirex.common.cocos_download.impl.factory

import android.content.Context
import android.os.Bundle

import com.evrirex.common.cocos_download.callback.ICourseWareDownloadFactory
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.MobbyDownloadRawWrapper

internal class DefaultCourseWareDownloadFactory : ICourseWareDownloadFactory {
    /**
     * Volatile so that a download started on one thread is visible to stop or isRunning called on
     * another.
     */
    @Volatile
    private var current: ICourseWareDownloadFactory? = null

    override fun download(
        context: Context?,
        entity: List<MobbyDownloadRawWrapper>,
        bundle: Bundle?,
        listener: MobbyCourseDownloadListener?
    ) {
        val factory = defaultFactory()
        current = factory
        factory.download(context, entity, bundle, listener)
    }

    override fun stop() {
        current?.stop()
    }

    override fun isRunning(): Boolean {
        return current?.isRunning() ?: false
    }

    /**
     * Every call builds a new DefaultCourseWareDownload. download keeps the instance it uses, and
     * stop and isRunning here work on that kept instance.
     */
    override fun defaultFactory(): ICourseWareDownloadFactory {
       return DefaultCourseWareDownload()
    }


}
