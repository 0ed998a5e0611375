package com.garrora.ssw.lib.search.crop.proxy

import android.graphics.PointF
import android.util.Pair
import android.view.ViewGroup
import com.garrora.ssw.lib.search.take.bean.MultiUploadEntity

/**
 * 裁切页的操作：展示原图、旋转、重拍、完成（压缩裁切图并上传搜题）
 */
interface IHandleCropManager {

    /**
     * 横屏拍照时提示文案的旋转角度与位移，竖屏时为 null
     */
    fun getInitLocation(tipHeight: Float): Pair<Int, PointF>?

    fun renderOriginalImage()

    fun onComplete(container: ViewGroup?)

    fun rotateImage(rotate: Int)

    fun rephotograph()

    fun handleCompressImage(): MultiUploadEntity.UploadEntity?
}
