/*
 * Turns photos into files and requests for photo search. One path compresses a bitmap to JPEG,
 * Base64-encodes it and posts it with the search session id. Another saves a camera bitmap to a
 * file on the IO dispatcher. For album files, it reads the image bounds and file size; over the
 * limits it decodes through a URI with subsampling, an optional second scale and EXIF rotation,
 * then re-saves and checks the saved file. Each path returns a PsResult carrying sizes, the JPEG
 * flag and the saved file: a failed save gives a null file, while decode and URI-path save
 * failures throw TppPsException.
 */
package com.garrora.ssw.lib.search.take.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Pair
import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.http.BaseRepository
import com.garrora.http.RetrofitHelp
import com.garrora.http.entity.ResultEntity
import com.garrora.log.TLog
import com.garrora.psearch.bean.FingerSearchEntity
import com.garrora.ssw.lib.ext.aliLogs
import com.garrora.ssw.lib.search.exception.TppPsException
import com.garrora.ssw.lib.search.take.bean.PsResult
import com.garrora.ssw.lib.search.utils.CameraDataUtil
import com.garrora.ssw.lib.search.utils.ImageUtils
import com.garrora.ssw.lib.search.utils.PhotoLogUtil
import com.garrora.ssw.lib.search.utils.PhotoSearchUtil
import com.garrora.ssw.lib.search.utils.SearchUtils
import com.garrora.ssw.lib.utils.SswFileUtil
import com.garrora.tiku.utils.FileUtil
import com.garrora.tiku.utils.PathUtil
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoRepository : BaseRepository() {

    /**
     * The bitmap is encoded on the calling thread before executeHttp runs, and
     * SearchUtils.sessionId is sent as client_trace_id so the request matches the current search
     * session.
     */
    suspend fun getCorrectSearch(source: Bitmap): ResultEntity<FingerSearchEntity> {
        val toBase64 = source.toBase64()
        return executeHttp {
            RetrofitHelp.getService(PhotoSearchApi::class.java)
                .getCorrectSearch(mapOf("image" to toBase64, "client_trace_id" to SearchUtils.sessionId))
        }
    }

    /**
     * JPEG at quality 80 drops any alpha channel, and NO_WRAP keeps the Base64 text on one line so
     * it can sit inside a single map value.
     */
    private fun Bitmap.toBase64(): String = ByteArrayOutputStream().apply { compress(Bitmap.CompressFormat.JPEG, 80, this)
    }.let {
            Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The source dimensions become the dest size before saving; a null or zero-length file is
     * logged and stored as a null save file, so callers must check saveFile instead of catching an
     * exception.
     */
    suspend fun loadTakePhotoBitmap(source: Bitmap): PsResult {
        val psResult = PsResult.create().setDestSize(source.width, source.height).apply {
            val isJpg = true
            setIsJpg(isJpg)
        }
        val time = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            val saveFile = CameraDataUtil.saveBitmap(AppBuildConfig.getContext(), source, psResult.isJpg, false, 100, true)
            if (saveFile == null || saveFile.length() <= 0) {
                aliLogs("${tag}_loadTakePhotoBitmap_error", "reason" to if (saveFile == null) "file is null" else "file length is 0")
                psResult.setSaveFile(null)
            } else {
                psResult.setSaveFile(saveFile)
            }
        }
        return psResult
    }

    /**
     * 判断后的图片文件是否处于压缩临界值范围
     */
    suspend fun checkNeedCompress(filePath: String, maxSize: Int): PsResult {
        // Returns a fresh PsResult when no URI can be made for the path; exceptions thrown while
        // decoding or saving reach the caller.
        PhotoLogUtil.albumFilePath(filePath)
        var psResult = PsResult.create()
        withContext(Dispatchers.IO) {
            //获取原图片宽、高
            val options = BitmapFactory.Options()
            // Bounds-only decoding reads the header without allocating pixels; if the file can't
            // be decoded, outWidth and outHeight are left at -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val originWidth = options.outWidth
            val originHeight = options.outHeight
            options.inJustDecodeBounds = false
            val size: Float = FileUtil.getFileSize(filePath)
            KLog.d(tag, "###### max:${Math.max(originWidth, originHeight)} size:$size")
            // With maxSize 1920, a 4000x3000 photo is compressed because 4000 > 1920; a 1200x900
            // photo is compressed only when its size also exceeds 1024*1024.
            if (Math.max(originWidth, originHeight) > maxSize || size > 1024 * 1024) {
                getBitmapFromUri(filePath)?.apply {
                    val result = singleBitmapToFile(this.first, this.second)
                    psResult = result
                    //保存后的非法文件，直接删除并返回null
                    val saveOptions = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    // Re-reads only the bounds of the saved file; a width or height of zero or
                    // less means it can't be decoded, so it is deleted and null is returned.
                    BitmapFactory.decodeFile(result.saveFile.absolutePath, saveOptions)
                    if (saveOptions.outWidth <= 0 || saveOptions.outHeight <= 0) {
                        FileUtil.deleteFile(result.saveFile.absolutePath)
                        KLog.i(tag, "bitmap save image  error----isFromAlum:true, file:${result.saveFile.absolutePath}")
                        psResult.setSaveFile(null)
                    } else {
                        psResult.setSaveFile(result.saveFile)
                    }
                }
            } else {
                // Small images are used as they are, so origin and dest sizes are equal and the
                // original file is the save file.
                psResult.setOriginSize(originWidth, originHeight).setDestSize(originWidth, originHeight).setSaveFile(File(filePath))
            }
        }
        return psResult
    }

    /**
     * 根据File提取Bitmap
     */
    suspend fun getBitmapFromFile(file: File): Bitmap? {
        var bitmap: Bitmap? = null
        withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            // Full decode with default options; the result is null when the file can't be decoded.
            bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        }
        return bitmap
    }

    //    bitmap压缩方式
    private fun getBitmapFromUri(path: String): Pair<Bitmap, PsResult>? {
        // Null is returned only when no URI can be made; every later failure throws
        // TppPsException.
        val uri = handlePathToUri(path) ?: run {
            PhotoLogUtil.albumFilePathUriNull()
            return null
        }
        val time = System.currentTimeMillis()
        val inputA = ImageUtils.getInputStreamFromUri(uri) ?: run {
            aliLogs("${tag}_getBitmapFromUri_error", "reason" to "inputStream is null")
            throw TppPsException(
                "album image to inputStream fail uri:${uri.path}")
        }
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            // RGB_565 uses half the memory of ARGB_8888 and discards alpha.
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        //将原图保存到内存
        val inputSave = ImageUtils.toByteArray(inputA)
        var simpleSize: Pair<Int, Boolean>? = null
        var originWidth = 0
        var originHeight = 0
        //通过inJustDecodeBounds获取原图尺寸
        val toBitmap1: Bitmap? = try {
            BitmapFactory.decodeByteArray(inputSave, 0, inputSave.size, options)
            // The first value becomes inSampleSize; the second decides whether the bitmap is
            // rescaled further below.
            val fullSimpleSize = PhotoSearchUtil.getFullSimpleSize(options)
            simpleSize = fullSimpleSize
            originWidth = options.outWidth
            originHeight = options.outHeight
            options.inSampleSize = fullSimpleSize.first
            options.inJustDecodeBounds = false
            BitmapFactory.decodeByteArray(inputSave, 0, inputSave.size, options)
        } catch (e: OutOfMemoryError) {
            // Retries once with double the sample size (2 becomes 4, a quarter of the pixels); a
            // second OutOfMemoryError is not caught here.
            options.inSampleSize *= 2
            options.inJustDecodeBounds = false
            BitmapFactory.decodeByteArray(inputSave, 0, inputSave.size, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                // The source stream is closed on every path, and errors from closing are ignored.
                inputA.close()
            } catch (e: Exception) {
            }
        }
        var bitmap: Bitmap = toBitmap1 ?: run {
            aliLogs("${tag}_getBitmapFromUri_error", "reason" to "isToBitmap1 is null")
            throw TppPsException(
                "inputStream to bitmap failed")
        }
        if (simpleSize?.second == true) {
            val scale = PhotoSearchUtil.getFullScale(bitmap.width, bitmap.height)
            // The scale is applied only strictly between 0 and 1, so this step can only shrink the
            // bitmap.
            if (scale > 0f && scale < 1f) {
                //执行二次压缩
                bitmap = ImageUtils.scale(bitmap, scale, scale, true) ?: run {
                    aliLogs("${tag}_getBitmapFromUri_error", "reason" to "isToBitmap2 is null")
                    throw TppPsException(
                        "bitmap second compress failed isFullPage:")
                }
            }
        }
        // Non-JPEG data skips EXIF rotation and is flagged as non-JPEG, and singleBitmapToFile
        // passes that flag on to saveBitmap.
        if (!ImageUtils.isJPG(inputSave)) {
            return Pair(bitmap, PsResult.create().setOriginSize(originWidth, originHeight).setDestSize(bitmap.width, bitmap.height).setIsJpg(false))
        }
        //图片文件exif信息的旋转角度值
        val orientation = ImageUtils.getOrientation(inputSave)
        // The dest size is read after rotation, so a 90-degree turn of a 3000x4000 bitmap reports
        // 4000x3000.
        if (orientation != 0) {
            bitmap = ImageUtils.rotate(bitmap, orientation, true) ?: run {
                aliLogs("${tag}_getBitmapFromUri_error", "reason" to "isToBitmap3 is null")
                throw TppPsException(
                    "bitmap rotate failed isFullPage:")
            }
        }
        return Pair(bitmap, PsResult.create().setOriginSize(originWidth, originHeight).setDestSize(bitmap.width, bitmap.height).setIsJpg(true))
    }

    private fun handlePathToUri(filePath: String?): Uri? {
        // When no URI comes from the path, the file is copied to PathUtil.getImagePath and
        // resolved again; the URI can still be null, and a null path throws at the non-null
        // assertion.
        var uri = SswFileUtil.getUriFromPath(AppBuildConfig.getContext(), filePath)
        if (uri == null) {
            val srcFile = File(filePath!!)
            val destFile = File(PathUtil.getImagePath(AppBuildConfig.getContext()))
            FileUtil.copyFile(srcFile, destFile)
            uri = SswFileUtil.getUriFromPath(AppBuildConfig.getContext(), destFile.path)
            TLog.getInstance().logInfo("handlePathToUri", "content",
                    "-uri is null, start copy file to sandbox-src path:" + filePath + "-copy and translate success,dest path:" + destFile.path)
        }
        return uri
    }

    private fun singleBitmapToFile(bitmap: Bitmap?, psResult: PsResult): PsResult {
        val time = System.currentTimeMillis()
        // Saves at quality 100 with the JPEG flag from psResult; unlike loadTakePhotoBitmap, a
        // failed save throws, and the same psResult is updated and returned.
        val saveFile = CameraDataUtil.saveBitmap(AppBuildConfig.getContext(), bitmap, psResult.isJpg, false, 100, true)
        if (saveFile == null || saveFile.length() <= 0) {
            aliLogs("${tag}_singleBitmapToFile_error", "reason" to if (saveFile == null) "file is null" else "file length is 0")
            throw TppPsException("compress bitmap save to file failed isFromAlbum:true")
        } else {
            psResult.setSaveFile(saveFile)
            return psResult
        }
    }
}
