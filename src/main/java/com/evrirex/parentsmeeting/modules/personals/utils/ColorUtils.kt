/*
 * Turns colour strings into colour ints and falls back to #333333 when the input is null, empty or
 * rejected by Color.parseColor.
 */
package com.evrirex.parentsmeeting.modules.personals.utils

import android.graphics.Color

/**
 * 颜色工具类
 */
object ColorUtils {

    private const val DEFAULT_COLOR = "#333333"

    /**
     * 安全地将颜色字符串转换为整数颜色值
     * @param colorStr 颜色字符串，如 "#FF5722"
     * @return 解析后的颜色值，失败时返回默认颜色
     */
    fun parseColor(colorStr: String?): Int {
        if (colorStr.isNullOrEmpty()) {
            return Color.parseColor(DEFAULT_COLOR)
        }
        return try {
            Color.parseColor(colorStr)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(DEFAULT_COLOR)
        }
    }
}
