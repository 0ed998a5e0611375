/*
 * String extensions that parse numbers and colors without throwing. Any failure yields 0, 0f, 0L
 * or a fallback color, so "12a".str2Int() and "3.5".str2Int() both return 0.
 */
package com.garrora.publish.monkeybook.utils

import android.graphics.Color

fun String.str2Int(): Int {
    return try {
        toInt()
    } catch (e: Exception) {
        0
    }
}

fun String.str2Float(): Float {
    return try {
        java.lang.Float.parseFloat(this)
    } catch (e: Exception) {
        0f
    }
}

fun String.str2Long(): Long {
    return try {
        java.lang.Long.parseLong(this)
    } catch (e: Exception) {
        0L
    }
}

/**
 * @param defaultColor String#toColor 为空或解析失败后会从默认颜色里获取，
 * 所以外层如果给了默认颜色，优先使用默认颜色，没有再使用黑色
 */
fun String.toColor(defaultColor: String? = null): Int {
    // Blank or unparsable input retries with defaultColor, which has no default of its own, so a
    // bad default ends in black: "xyz".toColor("bad") gives black.
    try {
        val copyColor = trim().toString()
        if (copyColor.length == 0) {
            return if (defaultColor != null) {
                defaultColor.toColor()
            } else {
                Color.parseColor("#000000")
            }
        }
        return Color.parseColor(copyColor)
    } catch (e: Exception) {
        return if (defaultColor != null) {
            defaultColor.toColor()
        } else {
            Color.parseColor("#000000")
        }
    }
}
