package com.renvatec.sdk.init.service

import com.renvatec.sdk.callback.DownloadCallback

/**
 * Downloads book packages for the reader SDK; downloads are named by the book's id.
 */
interface DownloadBookService {
    fun downloadBook(bookId: String, url: String, callback: DownloadCallback)

    fun pauseDownloadBook(bookId: String)

    fun cancelDownloadBook(bookId: String)

    fun cancelAllDownload()
}
