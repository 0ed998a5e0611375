/*
 * Unzips an archive on a background coroutine, trying the java.util.zip engine first and the zip4j
 * engine only if that one throws. It then deletes the archive and reports the outcome on the main
 * thread. All launches share one companion-level scope on Dispatchers.IO.
 */
package com.garrora.publish.framework.zip

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnZipUtils {
    companion object{
        const val TAG = "UnZipUtils"
        /**
         * With a SupervisorJob, one failing coroutine does not cancel the others in the scope; the
         * job is private and is never cancelled here.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.IO + job)

        private fun unzipInner(zipFilePath: String):Boolean{
            val res = try {
                val result: Boolean = ZipFactory.createUnZipEngine(ZipFactory.EngineType.ANDROID_NATIVE).unzip(zipFilePath)
                BookLogger.i(TAG, "unZip use android_native success: $zipFilePath")
                result
            } catch (e: Exception) {
                BookLogger.e(TAG, "unZip use android_native error: ${e.message}")
                val result: Boolean = try {
                    // This runs only when the native engine threw; a plain false from the native
                    // engine is not retried.
                    ZipFactory.createUnZipEngine(ZipFactory.EngineType.ZIP4J).unzip(zipFilePath)
                } catch (e: Exception) {
                    BookLogger.e(TAG, "unZip use zip4j error: ${e.message}")
                    false
                }
                BookLogger.i(TAG, "unZip use zip4j success: $zipFilePath")
                result
            }
            //解压后删除zip包
            File(zipFilePath).takeIf { it.exists() }?.let { FileUtil.deleteFile(it) }
            return res
        }

        //在IO线程解压，结果回调到主线程
        fun unZip(zipFilePath: String, listener: IOnUnZipListener? = null){
            // Returns at once; extraction and deletion run on an IO thread.
            scope.launch {
                val res = unzipInner(zipFilePath)
                // The callbacks run on the main dispatcher; with a null listener the result is
                // discarded.
                withContext(Dispatchers.Main){
                    if (res) {
                        listener?.onUnzipSuccess()
                    } else {
                        listener?.onUnzipFailed()
                    }
                }
            }
        }

    }

    /**
     * Callback for receiving status updates on Zip operation.
     */
    interface IOnUnZipListener {
        fun onUnzipSuccess()
        fun onUnzipFailed()
    }
}
