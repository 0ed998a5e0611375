/*
 * Makes a view's icon square: 32dp on pads and 28dp otherwise, converted to pixels and written
 * back to its layout params.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.view.View
import android.view.ViewGroup
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil

object PhonePadUtils {

    fun setLeftIcon(view : View) {

        val iconLength = if (XesDeviceInfoUtils.isPad(ContextUtil.getContext())) 32F else 28F

        val px = XesDensityUtils.dp2px(iconLength)

        // The view must already have layout params, since they are changed in place.
        val navigateParams: ViewGroup.LayoutParams = view.layoutParams
        navigateParams.width = px
        navigateParams.height = px
        view.layoutParams = navigateParams
    }

}
