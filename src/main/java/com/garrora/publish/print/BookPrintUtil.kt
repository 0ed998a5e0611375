/*
 * Starts system print jobs. printPdf and doPrint both pass a file path to the private print
 * routine and differ only in the PrintDocumentAdapter they supply, while printPicture prints the
 * launcher bitmap through PrintHelper. The private routine gets PrintManager, asks for monochrome
 * output and turns failures into a log entry and a toast.
 */
package com.garrora.publish.print

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.BitmapFactory
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import androidx.print.PrintHelper
import com.garrora.publish.common.R
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils

object BookPrintUtil {
    private const val TAG = "BookPrintUtil"

    /**
     * 打印文件接口
     * @param filePath 文件路径
     * @param mPrintDocumentAdapter 打印适配器
     */
    private fun print(context: Context, filePath: String, mPrintDocumentAdapter: PrintDocumentAdapter) {
        // If the service is null, no job starts and no toast appears, and the only trace is the
        // file path log line.
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager?
        val builder = PrintAttributes.Builder()
        builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
        BookLogger.i("filePath:$filePath")
        try {
            if (printManager != null) {
                printManager.print("test pdf print", mPrintDocumentAdapter, builder.build())
            }
        } catch (e: ActivityNotFoundException) {
            BookLogger.e(TAG, "print_error_找不到打印机:${e.message}")
            ToastUtils.show("找不到打印机")
        } catch (exception: Exception) {
            BookLogger.e(TAG, "print_error_打印失败:${exception.message}")
            ToastUtils.show("打印失败")
        }
    }

    /**
     * 打印图片
     */
    fun printPicture(context: Context) {
        val photoPrinter = PrintHelper(context).apply {
            // SCALE_MODE_FIT scales the whole bitmap to fit inside the page, so none of it is
            // cropped.
            scaleMode = PrintHelper.SCALE_MODE_FIT
        }
        // Create a print job with name and bitmap
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launch
        )
        photoPrinter.printBitmap("droids.jpg - test print", bitmap)
    }


    /**
     * 打印 pdf 文件
     * @param filePath 文件路径
     */
    fun printPdf(
        context: Context,
        filePath: String
    ) {
        // This adapter copies the file bytes unchanged into the print output.
        print(context, filePath, BookPrinterAdapter(filePath))
    }


    /**
     * 打印 pdf 文件
     * @param filePath 文件路径
     */
    fun doPrint(
        context: Context,
        filePath: String
    ) {
        print(context, filePath, MyPrintAdapter(context, filePath))
    }


}
