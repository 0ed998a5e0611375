package com.garrora.publish.print

import android.content.Context
import android.graphics.pdf.PdfRenderer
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
import java.io.FileOutputStream

/**
 * 打印 pdf 文件：布局时用 PdfRenderer 读出真实页数，写出时把 pdf 原样交给打印服务。
 */
class MyPrintAdapter(private val context: Context, private val filePath: String) : PrintDocumentAdapter() {

    private var pageCount = 0

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }
        val file = File(filePath)
        pageCount = try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { it.pageCount }
            }
        } catch (e: Exception) {
            BookLogger.e("MyPrintAdapter", "read pdf error:${e.message}")
            0
        }
        if (pageCount <= 0) {
            callback?.onLayoutFailed("文档页数为0")
            return
        }
        val info = PrintDocumentInfo.Builder(file.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(pageCount)
            .build()
        callback?.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        destination ?: return
        try {
            FileInputStream(filePath).use { input ->
                FileOutputStream(destination.fileDescriptor).use { output ->
                    val buff = ByteArray(1024)
                    var bytesRead: Int
                    while (input.read(buff).also { bytesRead = it } > 0) {
                        if (cancellationSignal?.isCanceled == true) {
                            callback?.onWriteCancelled()
                            return
                        }
                        output.write(buff, 0, bytesRead)
                    }
                }
            }
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            BookLogger.e("MyPrintAdapter", "write pdf error:${e.message}")
            callback?.onWriteFailed(e.message)
        }
    }
}
