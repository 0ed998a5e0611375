/*
 * Returns the absolute path of a cocos folder under app storage and creates the folder when it is
 * missing. The base is the external files directory, else the external cache directory, else the
 * internal cache directory; a null context falls back to ContextManager.getApplication().
 */
package com.evrirex.common.cocos_download.util

import android.content.Context

import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.log.XesLog

import java.io.File

object CocosCourseUtil {

    /**
     * 获取app文件所在目录
     *
     * @param context 上下文对象
     * @return 路径
     */
    fun getAppFileAbPath(context: Context?): String {
        val applicationContext =
            context ?: ContextManager.getApplication();
       //获取缓存地址路径
        val externalFilesDir = applicationContext.getExternalFilesDir("");
        var targetFileDir: File? = null
        if (externalFilesDir == null) {
            targetFileDir = applicationContext.externalCacheDir
        } else {
            targetFileDir = externalFilesDir
        }
        if (targetFileDir == null) {
            targetFileDir = applicationContext.cacheDir
        }
        val targetFile = File(targetFileDir, "cocos");
        if (!targetFile.exists()) {
            val result =  targetFile.mkdirs();
            // A failed mkdirs is only logged, so the returned path may not exist.
            if (result == false) {
                XesLog.d("MobbyAppUtils---getAppFileAbPath---mkdirs() ------> false")
            }
        }
        return targetFile.absolutePath;
    }

}
