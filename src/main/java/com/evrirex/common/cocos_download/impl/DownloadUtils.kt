/*
 * Decides whether a download item can be skipped by looking for a marker file named after its md5,
 * or its file name when md5 is empty, plus the .sign suffix; it also creates that marker and
 * deletes the raw archive afterwards.
 */
package com.evrirex.common.cocos_download.impl

import android.text.TextUtils
import com.evrirex.lib.log.XesLog
import java.io.File
import java.io.IOException

object DownloadUtils {

    private const val UNZIP_SUFFIX = ".sign"

    /**
     * 判断是否是已经下载过的文件，而不需要下载了的
     */
    fun checkFileDownloaded(wrapper: MobbyDownloadRawWrapper): Boolean {
        return !checkNeedZipFile(wrapper)
    }

    fun checkNeedZipFile(wrapper: MobbyDownloadRawWrapper): Boolean {
        // An item with neither md5 nor file name has no marker name, so it is always treated as
        // needing download.
        return if (TextUtils.isEmpty(wrapper.md5) && TextUtils.isEmpty(wrapper.fileName)) {
            // 文件名称为空这个就是异常的文件
            true
        } else {
            var md5 = wrapper.md5
            if (TextUtils.isEmpty(md5)) {
                md5 = wrapper.fileName
            }
            val rawFile = File(wrapper.targetFilePath)
            val md5Sign = File(rawFile.parentFile, "$md5$UNZIP_SUFFIX")
            // 存在的话，意味着不需要下载，直接跳过
            !md5Sign.exists()
        }
    }

    /**
     * The checker looks for the marker in the target file's parent directory, so targetDir must be
     * that directory for the item to be skipped later.
     */
    fun createUnzipSignFile(targetDir: File?, wrapper: MobbyDownloadRawWrapper) {
        var md5 = wrapper.md5
        if (TextUtils.isEmpty(md5)) {
            md5 = wrapper.fileName
        }
        if (!TextUtils.isEmpty(md5)) {
            val md5Sign = File(targetDir, "$md5$UNZIP_SUFFIX")
            try {
                if (!md5Sign.createNewFile()) {
                    XesLog.e("DownloadUtils -- createUnzipSignFile -- 创建标记文件失败，请注意！！！")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun deleteZipFile(rawFile: File) {
        if (rawFile.exists()) {
            if (!rawFile.delete()) {
                XesLog.e("DownloadUtils -- deleteZipFile -- 压缩文件删除失败，请注意！！！")
            }
        }
    }
}
