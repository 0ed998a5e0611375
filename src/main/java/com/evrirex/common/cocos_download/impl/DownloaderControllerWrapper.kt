/*
 * Adds a start step to the controller: it receives parsed download items, a bundle and a listener,
 * and returns a controller for them.
 */
package com.evrirex.common.cocos_download.impl

import android.content.Context
import android.os.Bundle
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener

/**
 * 用于区分包装对象及非包装对象
 * 但是对于外面都是作为控制器
 */
interface DownloaderControllerWrapper : DownloaderController {
    fun start(context: Context?, entity: List<MobbyDownloadRawWrapper>, bundle: Bundle?, listener: MobbyCourseDownloadListener?): DownloaderController
}
