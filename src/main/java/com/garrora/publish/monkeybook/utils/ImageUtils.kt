package com.garrora.publish.monkeybook.utils

import android.graphics.Bitmap
import android.util.Base64
import com.garrora.publish.framework.logger.BookLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers of the classroom: encode to bytes / base64, save to a file.
 */
object ImageUtils {

    private const val TAG = "ImageUtils"

    /**
     * Encodes the bitmap in the given format at full quality.
     */
    @JvmStatic
    fun bitmap2Bytes(bitmap: Bitmap, format: Bitmap.CompressFormat): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(format, 100, out)
        return out.toByteArray()
    }

    /**
     * Base64 text of the bytes, on one line (as JS reads it).
     */
    @JvmStatic
    fun bitmapBytesToBase64(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Writes the bitmap to dirPath/fileName (the folder is made if missing); the format follows
     * the file's extension (png, webp, else jpeg). Returns whether the file was written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, dirPath: String, fileName: String): Boolean {
        val dir = File(dirPath)
        if (!dir.exists() && !dir.mkdirs()) {
            BookLogger.e(TAG, "saveBitmap mkdirs failed: $dirPath")
            return false
        }
        val lower = fileName.lowercase()
        val format = when {
            lower.endsWith(".png") -> Bitmap.CompressFormat.PNG
            lower.endsWith(".webp") -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        return try {
            FileOutputStream(File(dir, fileName)).use { out ->
                bitmap.compress(format, 100, out).also { out.flush() }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "saveBitmap failed: $e")
            false
        }
    }

    /**
     * Writes the bitmap to filePath in the given format at full quality (the parent folder is
     * made if missing); recycle frees the bitmap afterwards. Returns whether the file was written.
     */
    @JvmStatic
    fun save(bitmap: Bitmap?, filePath: String?, format: Bitmap.CompressFormat, recycle: Boolean): Boolean {
        if (bitmap == null || bitmap.isRecycled || filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            BookLogger.e(TAG, "save mkdirs failed: $filePath")
            return false
        }
        return try {
            FileOutputStream(file).use { out ->
                bitmap.compress(format, 100, out).also { out.flush() }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "save failed: $e")
            false
        } finally {
            if (recycle && !bitmap.isRecycled) bitmap.recycle()
        }
    }
}
