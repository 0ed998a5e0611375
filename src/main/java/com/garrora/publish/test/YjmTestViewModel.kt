/*
 * Runs a manual download-and-print test. download saves a PDF to a timestamped file under a pdf
 * directory chosen by online state, and the print actions hand that file, or a picture, to the
 * print utility on the IO dispatcher. The shared fileName links the steps, so download must run
 * before PDF printing.
 */
package com.garrora.publish.test

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.print.BookPrintUtil
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YjmTestViewModel: BaseViewModel() {
    /**
     * Holds the path built by the latest download call; each call overwrites it, and onPrintPdf
     * reads it.
     */
    private var fileName = ""
    private fun getRootPath(): String {
        // Online builds use the inner clearable path, others the external one, both with the /pdf
        // suffix.
        return if (AppConfig.isOnline()) {
            FileManager.getInnerClearAbleFilePath(ContextManager.getApplication(), "/pdf")
        } else {
            FileManager.getExternalClearAbleFilePath(ContextManager.getApplication(), "/pdf")
        }
    }

    /**
     * 下载测试 PDF 到 pdf 目录
     */
    fun download() {
        // Initialises the downloader with the application context on every call, before a task is
        // created.
        Downloader.init(ContextManager.getApplication())
        // The millisecond timestamp gives each download its own name, e.g. root +
        // "/1700000000000.pdf".
        fileName = getRootPath() + "/" + System.currentTimeMillis() + ".pdf"
        Downloader.creator()
            .load("https://ebook-bucket.example/source%2Fuploads%2Febook%2F20220818%2Fat_32bb0d527942ad66e01f900010fd0ea0.pdf?Expires=43201678157122&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE")
            .setFilePath(fileName)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                // The listener only logs the outcome; nothing else is notified when the task ends.
                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    super.onTaskComplete(task)
                    BookLogger.i("下载成功")

                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String) {
                    super.onTaskFail(task, exception)
                    BookLogger.i("下载失败")
                }
            })
            .start()
    }


    fun onPrintPdf(context: Context) {
        // Launched in viewModelScope so the work stops when the ViewModel is cleared; withContext
        // keeps the print call off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The path is assigned when download starts, not when the file finishes, so
                // printing right after download may read an incomplete file.
                BookPrintUtil.printPdf(context, fileName)
            }
        }
    }

    fun onPrintPicture(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                BookPrintUtil.printPicture(context)
            }
        }
    }

}
