/*
 * Builds an inline tag for text: a one-character SpannableString whose character is covered by an
 * image span wrapping a rounded, padded GradientTextDrawable with the given label and colours.
 * getTag parses both colour strings through parseColorSafely, passes them to createTagDrawable,
 * then attaches the span from GradientTextDrawable.getImageSpan, returning the bare space string
 * if anything throws.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.util.FontCache
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.ui.widget.GradientTextDrawable

/**
 * 标签工具类，用于创建带背景和文字颜色的标签
 */
object TagUtils {
    // 常量定义
    private const val HORIZONTAL_PADDING_DP = 3f
    private const val VERTICAL_PADDING_DP = 3f
    private const val CORNER_RADIUS_DP = 4f
    private const val DEFAULT_TEXT_SIZE_SP = 11f
    private const val TEXT_ANGLE = 75

    private const val TAG_FONT_PATH = "YuanHeiTi.ttf"

    /**
     * 创建带有文字和背景的标签
     * @param title 标签文字内容
     * @param textColor 文字颜色
     * @param bgColor 背景颜色
     * @return SpannableString 处理后的标签字符串
     */
    @JvmStatic
    fun getTag(
        title: String,
        textColor: String,
        bgColor: String,
    ): SpannableString {
        // The single space is the placeholder the image span covers, so the tag takes one
        // character position when joined into other text.
        val spannableString = SpannableString(" ")

        try {
            val drawable = createTagDrawable(title, parseColorSafely(textColor), parseColorSafely(bgColor))

            if (spannableString.isNotEmpty()) {
                GradientTextDrawable.getImageSpan(drawable)?.let { imageSpan ->
                    spannableString.setSpan(imageSpan, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            // Failures are only printed, so callers still get a non-null string.
            e.printStackTrace()
        }

        return spannableString
    }

    /**
     * 创建带格式化文字和背景的GradientTextDrawable
     * @param title 标题文字
     * @param titleColor 文字颜色
     * @param bgColor 背景颜色
     * @return 配置好的GradientTextDrawable实例
     */
    private fun createTagDrawable(
        title: String,
        titleColor: Int,
        bgColor: Int,
    ): GradientTextDrawable {
        // If the font cannot be loaded, Typeface.DEFAULT is used below instead.
        val typeface = FontCache.getTypeface(BaseApplication.getContext(), TAG_FONT_PATH)
        return GradientTextDrawable.Creator()
            .textColors(intArrayOf(titleColor, titleColor))
            .text(title)
            .textAngle(TEXT_ANGLE)
            .textSize(XesDensityUtils.sp2px(DEFAULT_TEXT_SIZE_SP).toFloat())
            .verticalPadding(XesDensityUtils.dp2px(VERTICAL_PADDING_DP))
            .horizontalPadding(XesDensityUtils.dp2px(HORIZONTAL_PADDING_DP))
            .backgroundColors(intArrayOf(bgColor, bgColor))
            .cornerRadius(XesDensityUtils.dp2px(CORNER_RADIUS_DP).toFloat())
            .backgroundOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .typeface(typeface ?: Typeface.DEFAULT)
            .create()
    }

    /**
     * 安全地解析颜色字符串
     * @param colorString 颜色字符串
     * @return 解析后的颜色值，若解析失败则返回黑色
     */
    private fun parseColorSafely(colorString: String): Int {
        // For example "#FF0000" parses to opaque red, while "FF0000" without the hash or an empty
        // string both give Color.BLACK.
        return if (colorString.isNotEmpty()) {
            try {
                Color.parseColor(colorString)
            } catch (e: Exception) {
                Color.BLACK
            }
        } else {
            Color.BLACK
        }
    }
}
