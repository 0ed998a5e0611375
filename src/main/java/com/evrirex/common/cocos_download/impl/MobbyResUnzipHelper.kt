/*
 * Unzips a batch of downloaded archives off the main thread and reports one combined result to a
 * listener. A flow emits one boolean per wrapper, and entries that need no unzipping count as
 * success. The results are ANDed together, so one failure fails the whole batch. The outcome is
 * delivered on the main thread; any thrown exception goes to the error handler instead.
 */
package com.evrirex.common.cocos_download.impl

import com.evrirex.common.util.file.unZip
import com.evrirex.lib.log.XesLog
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MobbyResUnzipHelper {
    fun unzipMulti(list: List<MobbyDownloadRawWrapper>, listener: MobbyResUnzipListener?) {
        val coroutineErrorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Catches any exception from the coroutine, including the one reduce throws on an
            // empty flow, so an empty list ends in unzipFail; this path does not switch to the
            // main thread.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                listener?.unzipFail()
            }
        }
        GlobalScope.launch(coroutineErrorHandler + Dispatchers.IO) {
            XesLog.d("unzipRes---- 解压缩开始")
            flow {
                for (mobbyDownloadRawWrapper in list) {
                    if (!DownloadUtils.checkNeedZipFile(mobbyDownloadRawWrapper)) {
                        emit(true)
                        continue
                    }
                    val zipFilePath: String = mobbyDownloadRawWrapper.targetFilePath
                    val zipFile = File(zipFilePath)
                    // Each archive is extracted into its own parent directory.
                    val zipFileDir = File(zipFilePath).parentFile
                    XesLog.d("unzipRes-----> 开始解压缩-----压缩包路径=${zipFile.absolutePath}解压缩路径=${zipFileDir?.absolutePath}")
                    val unzip =
                        zipFileDir?.absolutePath?.let { zipFile.unZip(it) }
                    // A missing parent directory or a null unZip result counts as failure; on
                    // success the sign file is written before the zip is deleted.
                    if (zipFileDir != null && unzip != null) {
                        DownloadUtils.createUnzipSignFile(zipFileDir, mobbyDownloadRawWrapper)
                        DownloadUtils.deleteZipFile(zipFile)
                        emit(true)
                    } else {
                        XesLog.d("unzipRes------> 解压缩失败")
                        emit(false)
                    }
                }
            }.reduce { acc, value ->
                acc && value
            }.let { isSuccess ->
                if (isSuccess) {
                    withContext(Dispatchers.Main) {
                        listener?.unzipSuccess()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        listener?.unzipFail()
                    }
                }
            }
        }
    }
}
