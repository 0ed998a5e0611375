/*
 * Receives download lifecycle callbacks: start, progress out of max, the finished APK file, an
 * error, or a cancel.
 */
package com.garrora.publish.update.listener

import java.io.File

interface UpdateDownloadListener {
    fun start()

    fun downloading(max: Long, progress: Long)

    fun downloadSuccess(apkFile: File)

    fun error(exception: Throwable)

    fun cancel()
}
