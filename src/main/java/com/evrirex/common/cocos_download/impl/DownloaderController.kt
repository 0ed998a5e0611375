/*
 * Minimal handle that lets callers ask whether a download is running and stop it.
 */
package com.evrirex.common.cocos_download.impl

/**
 * 定义一个下载控制器，供外部进行控制或者状态读取
 */
interface DownloaderController {

    fun isRunning(): Boolean

    fun stop()
}
