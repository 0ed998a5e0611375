/*
 * Routes an upload request to one BookOss operation, chosen by which input the config carries, in
 * this priority order: a non-empty file list, then non-empty streams, then a non-empty single file
 * path. A null config, or one with none of these inputs, does nothing. Any exception thrown during
 * the call is caught and logged, not rethrown.
 */
package com.garrora.publish.third

import android.text.TextUtils

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.OssCallback
import com.garrora.publish.third.oss.UploadOssConfig

object UploadUtils {
    private val TAG = javaClass.simpleName

    /**
     * 发起上传
     *
     * @param ossConfig     参数
     * @param ossCallback   执行回调
     */
    fun uploadFile(ossConfig: UploadOssConfig?, ossCallback: OssCallback? = null) {
        try {
            if (ossConfig == null) return
            if (!ossConfig.files.isNullOrEmpty()) {         // 批量上传
                BookOss.getInstance.sendLogs(ossConfig.files, ossConfig.bucketType, ossCallback)
            } else if (ossConfig.streams != null && ossConfig.streams!!.isNotEmpty()) {             // 上传流拿 URL
                BookOss.getInstance.getOssUrl(
                    ossConfig.streams,
                    ossConfig.module,
                    ossConfig.bucketType,
                    ossCallback
                )
            } else if (ossConfig.filePath != null && ossConfig.filePath!!.isNotEmpty()) {           // 上传单个文件
                // The callback is not passed on this branch; BookOss receives only the config and
                // its module.
                BookOss.getInstance.uploadFile(ossConfig, ossConfig.module)
            }
        } catch (e: Exception) {
            if (!TextUtils.isEmpty(e.toString())) {
                BookLogger.e(TAG, e.toString())
            }
        }
    }
}
