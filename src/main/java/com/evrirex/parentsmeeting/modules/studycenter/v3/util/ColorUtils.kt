/*
 * Dims an ImageView for refunded items only where XesDeviceInfoUtils.isPad reports true. On those
 * devices a non-refunded image is reset to fully opaque 255. Elsewhere, imageAlpha is left
 * unchanged.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.widget.ImageView

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.framework.are.ContextManager

object ColorUtils {
    fun setImageGray(image: ImageView, isRefund: Boolean) {
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            if (isRefund) {
                image.imageAlpha = 179
            } else {
                image.imageAlpha = 255
            }
        }
    }
}
