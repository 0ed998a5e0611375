/*
 * Gives one screen-width figure for layouts, asking XesDeviceInfoUtils whether the device is a pad
 * and reading sizes from XesScreenUtils.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.utils

import android.content.Context
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils

object ScreenUtil {

    /**
     * 平板上返回长边宽度，否则返回屏幕宽度
     */
    fun getCurrentScreenWidth(context: Context): Int {
        return if (XesDeviceInfoUtils.isPad(context)) {
            // A pad at 1200x1920 in portrait returns 1920, the same as in landscape.
            if (XesScreenUtils.getScreenWidth() > XesScreenUtils.getScreenHeight()) {
                XesScreenUtils.getScreenWidth()
            } else {
                XesScreenUtils.getScreenHeight()
            }
        } else {
            // On other devices the width follows the current orientation.
            XesScreenUtils.getScreenWidth()
        }
    }

}
