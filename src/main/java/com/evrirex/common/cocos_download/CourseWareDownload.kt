/*
 * Turns a course entity into a list of download items and hands them to a download factory,
 * returning that factory's controller. The raw parser builds the list against the target
 * directory, the result is logged as JSON, and a default factory is created when the caller passes
 * none.
 */
package com.evrirex.common.cocos_download

import android.content.Context
import android.os.Bundle
import com.evrirex.common.cocos_download.callback.ICourseWareDownloadFactory
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.cocos_download.impl.DownloaderController
import com.evrirex.common.cocos_download.impl.MobbyCourseRawParser
import com.evrirex.common.cocos_download.impl.factory.DefaultCourseWareDownloadFactory
import com.evrirex.common.entity.CocosDramaEntity
import com.evrirex.common.util.GsonUtils
import com.evrirex.lib.log.XesLog

class CourseWareDownload {
    /**
     * 开启一个课件打包下载器
     *
     * @param context 上下文实例
     * @param targetDir 课件解析完成后的本地路径
     * @param entity 课件实体信息
     * @param bundle 外部需要的一些参数
     * @param listener 课件下载状态监听
     *
     * @return 返回一个下载控制器[DownloaderController]已供外部停止或状态判断
     */
    fun startDownload(context: Context?,
                      targetDir: String,
                      entity: CocosDramaEntity?,
                      bundle: Bundle?,
                      listener: MobbyCourseDownloadListener?,
                      factory: ICourseWareDownloadFactory? = null): DownloaderController? {
        return download(context, targetDir, factory, entity, bundle, listener)
    }

    private fun download(context: Context?, targetDir: String,
                         factory: ICourseWareDownloadFactory?,
                         entity: CocosDramaEntity?,
                         bundle: Bundle?,
                         listener: MobbyCourseDownloadListener?): DownloaderController? {
        // 校验参数
        if (entity != null) {
            // Each wrapper's paths are derived from targetDir, and the listener goes to the parser
            // as well as to the factory.
            val list = MobbyCourseRawParser.parseMobbyCourseEntityPath(entity, targetDir, listener)
            XesLog.d("startDownload----> \n 1、解析结果=${GsonUtils.toJson(list)}")
            // 使用默认的课件下载工厂
            val factoryWrapper = factory ?: DefaultCourseWareDownloadFactory()
            return factoryWrapper.start(context, list, bundle, listener)
        } else {
            // A null entity gives one immediate failure callback and a null controller, so callers
            // must handle both with no download running.
            listener?.downloadFail()
        }
        return null
    }
}
