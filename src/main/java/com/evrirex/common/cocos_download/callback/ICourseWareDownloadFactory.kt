/*
 * Lets a factory act as its own download controller: the default start runs download and then
 * returns the factory itself, so implementers supply download as well as isRunning and stop.
 */
package com.evrirex.common.cocos_download.callback

import android.content.Context
import android.os.Bundle
import com.evrirex.common.cocos_download.impl.DownloaderController
import com.evrirex.common.cocos_download.impl.DownloaderControllerWrapper
import com.evrirex.common.cocos_download.impl.MobbyDownloadRawWrapper
import com.evrirex.common.cocos_download.impl.factory.DefaultCourseWareDownloadFactory

interface ICourseWareDownloadFactory : DownloaderControllerWrapper {

    /**
     * Delegates to a freshly created default factory's own defaultFactory result.
     */
    fun defaultFactory(): ICourseWareDownloadFactory = DefaultCourseWareDownloadFactory().defaultFactory()

    fun download(context: Context?, entity: List<MobbyDownloadRawWrapper>, bundle: Bundle?, listener: MobbyCourseDownloadListener?)

    override fun start(context: Context?, entity: List<MobbyDownloadRawWrapper>, bundle: Bundle?, listener: MobbyCourseDownloadListener?): DownloaderController {
        download(context, entity, bundle, listener)
        return this
    }

}
