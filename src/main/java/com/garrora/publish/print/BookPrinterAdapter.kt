/*
 * Passes an existing file to the Android print framework as one document. onLayout reports a
 * document only when the file exists. onWrite then copies the file byte for byte into the
 * framework's destination on the IO dispatcher, returning at once. onStart and onFinish only log.
 */
package com.garrora.publish.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.garrora.publish.framework.logger.BookLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookPrinterAdapter(private val filePath: String) : PrintDocumentAdapter() {


    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        BookLogger.i("onLayout")
        // With no cancellation signal, the method returns without calling the callback, so layout
        // is never reported.
        cancellationSignal ?: return
        if (cancellationSignal.isCanceled) {
            callback?.onLayoutCancelled()
            return
        }
        val myFile: File = File(filePath)
        var pageNum = 0
        // File existence is the only page check: an existing file counts as one page, and a
        // missing file fails layout with the zero-pages message.
        if(myFile.exists()){
            pageNum = 1
        }
        if (pageNum <= 0) {
            callback?.onLayoutFailed("文档页数为0")
            return
        }
        val info = PrintDocumentInfo.Builder("name")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build()
        // Passing true marks the layout as changed, so the framework goes on to request a write.
        callback?.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?

    ) {
        BookLogger.i("onWrite")
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                write(pages, destination, cancellationSignal, callback)
            }
        }
    }

    fun write(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        // A null destination returns before any stream opens and leaves the callback uncalled.
        destination ?: return
        try {
            inputStream = FileInputStream(this.filePath)
            outputStream = FileOutputStream(destination.fileDescriptor)
            val buff = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at end of file, which ends the loop. Each pass writes only the
            // filled bytes, for example 1024, 1024, then 300 for a 2348-byte file.
            while ((inputStream.read(buff).also { bytesRead = it }) > 0) {
                outputStream.write(buff, 0, bytesRead)
            }
            // Reports all pages, because the whole file is passed through regardless of the
            // requested ranges.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: FileNotFoundException) {
            BookLogger.i("FileNotFoundException 22")
            e.printStackTrace()
            callback?.onWriteFailed(e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onWriteFailed(e.message)
        } finally {
            // Each stream closes in its own try, so a failure closing the output still lets the
            // input close.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        BookLogger.i("onStart")
    }

    override fun onFinish() {
        super.onFinish()
        BookLogger.i("onFinish")
    }
}
