package com.renvatec.sdk.callback

import java.io.File

/**
 * Tells how the download of one book goes (DownloadBookService.downloadBook). Every call comes on
 * the main thread.
 */
interface DownloadCallback {
    /** progress is the percent of the book's package loaded so far, 0 to 100. */
    fun onProgress(bookId: String, progress: Int)

    fun onSuccess(bookId: String, file: File)

    fun onFailure(bookId: String, error: Exception?)
}
