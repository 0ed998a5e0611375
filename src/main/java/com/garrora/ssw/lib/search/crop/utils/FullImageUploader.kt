/*
 * Uploads a full-size bitmap in the background and returns its final CDN URL straight away. The
 * URL is built first from the OSS entity's scene path and a generated name, then stored in fullImg
 * and returned. The save-then-upload chain runs asynchronously, and its outcome is only logged.
 * getFullUrl later returns the last URL built, or an empty string if none has been built yet.
 */
package com.garrora.ssw.lib.search.crop.utils

import android.graphics.Bitmap
import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.http.exception.ApiException
import com.garrora.http.exception.NetThrowable
import com.garrora.http.observer.ResultObserver
import com.garrora.http.util.RxSchedulers
import com.garrora.tiku.oss.OssEntity
import com.garrora.tiku.oss.OssHelper
import com.garrora.tiku.utils.ImageNewUtils
import com.garrora.tiku.utils.PathUtil
import io.reactivex.Observable
import java.io.File

object FullImageUploader {
    /**
     * Shared process-wide; each uploadFullImage call overwrites it, even if that call's upload
     * later fails.
     */
    private var fullImg: String? = null

    @JvmStatic
    fun uploadFullImage(originBitmap: Bitmap, entity: OssEntity, scene: String): String {
        //上传大图
        var path = "default/errors/"
        try {
            val produceBean = entity.files[scene]
            val producePath = produceBean?.path
            if (producePath != null) {
                path = producePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val imageName = "full_" + PathUtil.getImageName()
        // The path is joined to the name with no separator. For example, cdn_host "h" and path
        // "a/" give "h/a/full_<name>".
        val fullUrl = entity.cdn_host + "/" + path + imageName
        fullImg = fullUrl
        Observable.just(originBitmap)
            .map {
                if (originBitmap.isRecycled) {
                    throw ApiException("文件保存失败", -1)
                }
                // Saves at quality 70. recycle = false leaves the caller's bitmap usable.
                ImageNewUtils.saveBitmap(AppBuildConfig.getContext(), it, imageName, quality = 70, recycle = false)!!
            }
            .flatMap { file: File ->
                if (file.length() == 0L) {
                    throw ApiException("文件保存失败", -1)
                }
                OssHelper.uploadFileNoInit(AppBuildConfig.getContext(),
                    scene,
                    file.absolutePath,
                    file.name,
                    scene,
                    true
                )
                    .retry(1)
            }
            .compose(RxSchedulers.compose())
            .subscribeWith(object : ResultObserver<String>() {
                override fun onHandleSuccess(data: String?) {
                    KLog.d("TtSy", "上传全图成功 data:$data")
                }

                // Errors from saving or uploading end here and are only logged.
                override fun onHandleError(e: NetThrowable?) {
                    KLog.w("TtSy", "上传全图失败")
                }
            })

        // Returned before the upload finishes, so this URL may never resolve.
        return fullUrl
    }

    @JvmStatic
    fun getFullUrl(): String {
        return fullImg ?: ""
    }
}
