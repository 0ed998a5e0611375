/*
 * Implements DownloadBookService by forwarding each download, pause, cancel and cancel-all request
 * to the shared BookDownloadManager.instance, passing bookId, url and callback through unchanged.
 */
package com.renvatec.sdk.bookreader.service.impl

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.download.BookDownloadManager
import com.renvatec.sdk.callback.DownloadCallback
import com.renvatec.sdk.init.service.DownloadBookService

class DownloadBookServiceImpl : DownloadBookService {
    override fun downloadBook(
        bookId: String,
        url: String,
        callback: DownloadCallback
    ) {
        // Returns nothing itself; any outcome is left to BookDownloadManager and the given
        // callback.
        BookDownloadManager.instance.downloadBook(bookId, url, callback)
    }

    override fun pauseDownloadBook(bookId: String) {
        BookDownloadManager.instance.pauseDownload(bookId)
    }

    override fun cancelDownloadBook(bookId: String) {
        BookDownloadManager.instance.cancelDownload(bookId)
    }

    override fun cancelAllDownload() {
        BookDownloadManager.instance.cancelAllDownload()
    }

    init {
        JniLib1747814368.cV(this, 584)
    }
}
