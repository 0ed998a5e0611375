package com.renvatec.sdk.bookreader.download

import com.evrirex.common.http.BaseHttp
import com.evrirex.common.http.DownloadCallBack
import com.renvatec.sdk.callback.DownloadCallback
import com.renvatec.sdk.init.manager.PdpSDKManager
import okhttp3.Call
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the running book downloads by book id and hands each one to the app's downloader
 * (BaseHttp.download). A book is saved as a file named by its id in PdpSDKManager.getBookDir().
 * A paused download keeps what it has loaded; a cancelled one also deletes it.
 */
class BookDownloadManager private constructor() {

    private val calls = ConcurrentHashMap<String, Call>()

    private val http by lazy { BaseHttp(PdpSDKManager.application) }

    fun getBookFile(bookId: String): File = File(PdpSDKManager.getBookDir(), bookId)

    fun downloadBook(bookId: String, url: String, callback: DownloadCallback) {
        // A book already on its way is not started twice.
        if (calls.containsKey(bookId)) {
            return
        }
        val file = getBookFile(bookId)
        file.parentFile?.mkdirs()
        val call = http.download(url, file.path, object : DownloadCallBack() {
            override fun onDownloadSuccess() {
                calls.remove(bookId)
                callback.onSuccess(bookId, file)
            }

            override fun onDownloadFailed() {
                calls.remove(bookId)
                callback.onFailure(bookId, null)
            }

            override fun onDownloadFailed(e: Exception?) {
                calls.remove(bookId)
                callback.onFailure(bookId, e)
            }

            override fun onDownloading(progress: Int) {
                callback.onProgress(bookId, progress)
            }
        })
        if (call != null) {
            calls[bookId] = call
        }
    }

    fun pauseDownload(bookId: String) {
        calls.remove(bookId)?.cancel()
    }

    fun cancelDownload(bookId: String) {
        calls.remove(bookId)?.cancel()
        getBookFile(bookId).delete()
    }

    fun cancelAllDownload() {
        for (bookId in calls.keys.toList()) {
            cancelDownload(bookId)
        }
    }

    companion object {
        val instance: BookDownloadManager by lazy { BookDownloadManager() }
    }
}
