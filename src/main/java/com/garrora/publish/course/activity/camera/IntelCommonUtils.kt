/*
 * Helpers that turn an image into a compressed file and upload it to object storage.
 * uploadImageFile wraps the callback-based BookOss upload in a suspend call that yields the
 * returned URL, or an empty string on failure, so callers check for emptiness rather than catch
 * exceptions. The two getCompressResultFile overloads write JPEGs under an app-internal clearable
 * "intelligence" folder named by the current time, and return null when the input cannot be saved
 * or found.
 */
package com.garrora.publish.course.activity.camera

import android.graphics.Bitmap
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class IntelCommonUtils {

    companion object {

        suspend fun uploadImageFile(filePath: String): String {
            // The coroutine is resumed once, from either onSuccess or onFailed, and onProgress is
            // ignored; the storage key is the bare file name without its directory.
            return suspendCancellableCoroutine { continuation ->
                val imageFile = File(filePath)
                val config: UploadOssConfig = UploadOssConfig.Builder()
                        .setOssCallback(object : BookOssCallBack {
                            override fun onSuccess(url: String?) {
                                // A successful upload that reports a null URL gives the same ""
                                // that a failure gives, so callers cannot tell the two apart.
                                continuation.resume(url ?: "")
                            }

                            override fun onFailed(failCode: String?) {
                                // 上传失败时返回空地址
                                continuation.resume("")
                            }

                            override fun onProgress(currentSize: Long, totalSize: Long) {}
                        })
                        .setFilePath(filePath)
                        .setKey(imageFile.name)
                        .setBucketType("PHOTO")
                        .build()
                BookOss.getInstance.uploadFile(config, 0)
            }
        }

        /**
         * 根据bitmap获取压缩后的文件
         */
        fun getCompressResultFile(croppedImage: Bitmap): File? {
            // Each path reads System.currentTimeMillis() separately, so the full-quality cut file
            // and the compressed copy in the "dest" subfolder may carry different timestamps.
            val saveCutPath = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "intelligence") + File.separator + System.currentTimeMillis() + ".jpg"
            val saveCompressPath = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "intelligence") + File.separator + "dest" + File.separator + System.currentTimeMillis() + ".jpg"
            var file: File? = null
            // The bitmap is saved as a quality-100 JPEG first; only if that save succeeds is it
            // passed to compressImage, otherwise null is returned.
            if (BitmapUtils.save(croppedImage, File(saveCutPath), Bitmap.CompressFormat.JPEG, 100, true)) {
                file = ZpImageUtils.compressImage(saveCutPath, saveCompressPath, 1080, 1080, 100)
            }
            return file
        }

        /**
         * 根据文件路径获取压缩后的文件
         * @param filePath String
         */
        fun getCompressResultFile(filePath: String?): File? {
            val saveCompressPath = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "intelligence") + File.separator + "dest" + File.separator + System.currentTimeMillis() + ".jpg"
            var file: File? = null
            // A null, empty or missing path skips compression and returns null; the destination
            // path is still built but nothing is written to it.
            if (filePath != null && filePath.isNotEmpty() && FileUtil.fileExits(File(filePath))) {
                file = ZpImageUtils.compressImage(filePath, saveCompressPath, 1080, 1080, 100)
            }
            return file
        }
    }
}
