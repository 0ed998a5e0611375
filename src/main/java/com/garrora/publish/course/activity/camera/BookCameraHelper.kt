/*
 * Opens an image picker from a FragmentActivity. It first makes sure the shared public pictures
 * directory exists and records an album-shown tracking event, then configures Matisse to show
 * images only with numbered selection, no in-picker camera, an original-image option and Glide
 * thumbnails. The chosen images come back to the activity as a result tagged with request code
 * 10014, which the caller has to match.
 */
package com.garrora.publish.course.activity.camera

import android.content.pm.ActivityInfo
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.garrora.book.matisse.Matisse
import com.garrora.book.matisse.MimeType
import com.garrora.book.matisse.internal.entity.CaptureStrategy
import com.garrora.publish.common.R
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.Glide4Engine

class BookCameraHelper {
    /**
     * 打开相册选择页面
     * @param activity Activity
     * @param maxSize Int 选择的图片最多数量
     */
    fun openAlbum(activity: FragmentActivity, maxSize: Int) {
        // A failed mkdirs only returns false, and any exception is printed and swallowed, so the
        // picker opens whether or not the directory could be created.
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!directory.exists()) {
            try {
                directory.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        CommonAioTrackUtil.openAlbumShow()
        // capture(false) turns off the in-picker camera, so the capture strategy and its provider
        // authority are configured here but not used by this picker.
        Matisse.from(activity)
            .choose(MimeType.ofImage())//选择图片
            .countable(true)
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.garrora.publish.common.provider.ZhiHuFileProvider"))
            .showSingleMediaType(true)//筛选文件类型
            .maxSelectable(maxSize)
            .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.size_90dp))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.55f)
            .originalEnable(true)
            .maxOriginalSize(2)//原图大小限制
            .imageEngine(Glide4Engine())
            .forResult(10014) // 相册选择结果的请求码
    }

    companion object {
        const val composition_string = "artical"
    }

}
