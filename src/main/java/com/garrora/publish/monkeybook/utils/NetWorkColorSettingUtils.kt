/*
 * Builds a rectangle GradientDrawable with a stroke, rounded corners and a fill color parsed from
 * a string.
 */
package com.garrora.publish.monkeybook.utils

import android.graphics.drawable.GradientDrawable

import com.garrora.publish.framework.utils.ScreenUtil

class NetWorkColorSettingUtils {
    fun setDrawableColor(
        strokeColor: Int,
        storkWidth: Float,
        cornerRadius: Float,
        color: String?,
        defaultColor: String
    ): GradientDrawable {
        val cornerDrawable = GradientDrawable()
        cornerDrawable.shape = GradientDrawable.RECTANGLE //默认的样式
        cornerDrawable.setStroke(ScreenUtil.dip2px(storkWidth), strokeColor) //设置描边的宽带颜色
        cornerDrawable.cornerRadius = ScreenUtil.dip2px(cornerRadius).toFloat()
        // A null color uses defaultColor directly. A blank or unparsable color also falls back to
        // defaultColor through toColor, and then to black.
        if (color != null) {
            cornerDrawable.setColor(color.toColor(defaultColor))
        } else {
            cornerDrawable.setColor(defaultColor.toColor())
        }
        return cornerDrawable
    }


}
