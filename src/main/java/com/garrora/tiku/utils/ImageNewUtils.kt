/*
 * Writes a Bitmap as a JPEG file in a cache directory and returns that file, or null if writing
 * fails. saveBitmap first tries the directory from FileUtil.getAbleCacheDir and, if that attempt
 * yields null, retries in the app's internal cacheDir with the same arguments. A failed attempt
 * returns before the bitmap is recycled, so the retry still has a usable bitmap. On an exception
 * it checks free space to choose which message to log.
 */
package com.garrora.tiku.utils

import android.content.Context
import android.graphics.Bitmap
import com.socks.library.KLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageNewUtils {
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        fileName: String = "",
        isJpg: Boolean = false,
        needCompress: Boolean = true,
        quality: Int = 100,
        recycle: Boolean = true
    ): File? {
        // The first argument picks the directory: true for FileUtil's cache directory, false for
        // context.cacheDir.
        var file: File? =
            saveExternalBitmap(true, context, fileName, bitmap, isJpg, needCompress, quality, recycle)
        if (file == null) {
            file = saveExternalBitmap(
                false,
                context,
                fileName,
                bitmap,
                isJpg,
                needCompress,
                quality,
                recycle
            )
        }
        return file
    }


    private fun saveExternalBitmap(
        externalCache: Boolean,
        context: Context,
        fileName: String,
        bitmap: Bitmap,
        isJpg: Boolean,
        needCompress: Boolean,
        quality: Int,
        recycle: Boolean
    ): File? {
        var file: File? = null
        val dir = if (externalCache) FileUtil.getAbleCacheDir(context) else context.cacheDir
        // A blank name, including whitespace only, gets a random name ending in "_image.jpg"; a
        // given name is used as is, even without an extension.
        val name = if (fileName.isBlank()) {
            PathUtil.getRandomFileName() + "_image.jpg"
        } else {
            fileName
        }

        file = File(dir, name)
        var compressResult = false
        var outStream: BufferedOutputStream? = null
        try {
            outStream = BufferedOutputStream(FileOutputStream(file))
            // Both branches write JPEG, so isJpg only reaches the log; with needCompress false,
            // quality is ignored and 100 is used.
            compressResult = if (needCompress) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            }
            KLog.i("TtSy", "compressResult:$compressResult isJpg:$isJpg")
            // The stream is flushed and closed before the result is checked, so the file is
            // written out even when compress reports failure.
            outStream.flush()
            outStream.close()
            if (!compressResult) {
                return null
            }
            // Recycling happens only after a successful write, and only if the caller asked for
            // it.
            if (recycle && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                outStream?.close()
            } catch (ignored: Exception) {
            }
            val availableExternalMemorySize = FileSizeUtil.getAvailableExternalMemorySize()
            val availableInternalMemorySize = FileSizeUtil.getAvailableInternalMemorySize()
            //外部存储和内部存储剩余空间都不足时，证明系统空间可能确实不足
            if (availableExternalMemorySize < 1 * 1024 && availableInternalMemorySize < 1 * 1024) {
                // The BuglyException is only built to form the log text; it is never thrown.
                KLog.e(
                    "TtSy",
                    "error:" + BuglyException(
                        "availableExternalMemorySize=$availableExternalMemorySize-availableInternalMemorySize=$availableInternalMemorySize",
                    )
                )
            } else {
                KLog.e("TtSy", "error:$e")
            }
            return null
        }
        return file
    }

}
