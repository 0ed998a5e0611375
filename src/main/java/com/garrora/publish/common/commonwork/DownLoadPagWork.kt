/*
 * Keeps a local copy of a PAG asset archive in step with the server by comparing ETags.
 * initDownLoadPag gets the server ETag from checkFile inside a coroutine. If the stored ETag
 * differs or the pagFile directory is missing, beginDownLoad fetches each URL in PAG_URLS into
 * that directory. When a download task completes, unZipFile unpacks the archive and records the
 * new ETag only on success. A failed download or unzip therefore leaves the old ETag in place, and
 * the next run tries again.
 */
package com.garrora.publish.common.commonwork

import android.content.Context
import android.net.Uri
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.zip.UnZipUtils
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleGroupTaskListener
import com.garrora.publish.taldownload.target.HttpGroupBuilderTarget
import com.garrora.publish.taldownload.task.AbsTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DownLoadPagWork {
    companion object {
        const val TAG = "DownLoadPagWork"
        private val PAG_URLS = arrayOf("https://assets.example/source/uploads/app/pag/3.12.0pag.zip")
        /**
         * Base directory under the app's external files dir, computed once when the companion is
         * first used; downloads go to its pagFile subdirectory.
         */
        var path = "${ContextManager.getContext().getExternalFilesDir(null)?.absolutePath}${File.separator}"
        const val ETAG_KEY = "ETAG"

        /**
         * Returns the ETag header of the first URL only, or an empty string when the request
         * fails; Last-Modified and the content length are read just for logging.
         */
        internal fun checkFile(): String {
            val connection: HttpURLConnection
            var etag = ""
            try {
                val url = URL(PAG_URLS[0])
                connection = url.openConnection() as HttpURLConnection
                // HEAD fetches headers without the archive body; the request goes out when
                // getHeaderField is first called.
                connection.requestMethod = "HEAD"
                etag = connection.getHeaderField("ETag") ?: ""  // 获取ETag内容
            } catch (e: Exception) {
                e.printStackTrace()
                return etag
            }

            try {
                val modified: String? = connection.getHeaderField("Last-Modified")
                BookLogger.d("etag=${etag},modified=${modified},contentLength=${connection.contentLength}")
                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return etag
        }

        fun initDownLoadPag() {
            try {
                GlobalScope.launch {
                    // The HEAD request must finish before the comparison below, which needs its
                    // result.
                    val etag = async { checkFile() }.await()
                    BookLogger.d(TAG, "etag=${etag}")
                    BookLogger.d(
                        TAG,
                        "local etag=${
                            BookShareDataManager.getInstance().getString(ETAG_KEY, "", 2)
                        }"
                    )

                    val fileDir = File("${path}pagFile")
                    // Both conditions must hold to skip the download: the server ETag equals the
                    // stored one and the extracted directory exists. Deleting pagFile therefore
                    // forces a fresh download even when the ETag is unchanged.
                    if (BookShareDataManager.getInstance().getString(ETAG_KEY, "", 2) == etag
                        && fileDir.exists()
                    ) {
                        return@launch
                    } else {
                        beginDownLoad(etag)
                    }
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "initDownLoadPag error:" + e.message)
            }
        }

        internal fun beginDownLoad(etag: String) {
            BookLogger.e(TAG, "beginDownLoad PAG etag:${etag}")
            Downloader.init(ContextManager.getApplication() as Context)
            val goalRequests = mutableListOf<HttpGroupBuilderTarget.GroupTaskRequest>()
            for (url in PAG_URLS) {
                val goalRequest = HttpGroupBuilderTarget.GroupTaskRequest()
                val uri = Uri.parse(url)
                // The last path segment becomes the file name, so each URL is saved at path +
                // "pagFile/" + that name.
                val fileName = uri.lastPathSegment.toString()
                goalRequest.downUrl = url
                goalRequest.filePath = "${path}pagFile/${fileName}"
                goalRequests.add(goalRequest)
                BookLogger.e(TAG, "FilePath:" + goalRequest.filePath)
            }

            val groupTarget = Downloader.creator(this).loadGroup(goalRequests)
            groupTarget.setListener(object : SimpleGroupTaskListener<AbsTask<AbsEntity>>() {
                override fun onTaskRunning(
                    task: AbsTask<AbsEntity>,
                    key: String,
                    currentProcess: Long
                ) {
                    super.onTaskRunning(task, key, currentProcess)
                }

                override fun onTaskComplete(task: AbsTask<AbsEntity>?) {
                    BookLogger.d("onTaskComplete")
                    // A task without a file path is not unzipped, so the ETag is not updated for
                    // it.
                    task?.filePath?.let {
                        unZipFile(File(it), etag)
                    }
                }

                override fun onTaskFail(
                    task: AbsTask<AbsEntity>,
                    retryCount: Int,
                    exception: String
                ) {
                    super.onTaskFail(task, retryCount, exception)
                    BookLogger.e("onTaskFail")
                }
            })
            groupTarget.start()
        }

        fun unZipFile(srcFile: File, etag: String) {
            val filePath = srcFile.path
            UnZipUtils.unZip(filePath, object : UnZipUtils.IOnUnZipListener {
                override fun onUnzipSuccess() {
                    // The ETag is stored only here, after extraction succeeds, which lets
                    // initDownLoadPag treat a matching ETag as a finished install.
                    BookShareDataManager.getInstance().put(ETAG_KEY, etag, 2)

                }

                override fun onUnzipFailed() {
                    BookLogger.e(TAG, "PAG 解压失败")
                }
            })
        }
    }
}
