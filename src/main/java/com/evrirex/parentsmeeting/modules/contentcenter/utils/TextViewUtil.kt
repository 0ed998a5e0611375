/*
 * Paints a TextView's text with a left-to-right linear gradient by setting a shader on its paint
 * and invalidating. The shader stays on the paint until it is replaced or cleared.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.widget.TextView

object TextViewUtil {

    /**
     *   设置textView的颜色渐变，由左到右渐变
     */
    fun setTextColorGradient(textView: TextView?, startColor: Int, endColor: Int) {
        if (textView == null || textView.context == null) {
            return
        }

        // The width is estimated as text size times character count, so a 14px size with 5
        // characters gives a 70px gradient; CLAMP holds the end color past that point.
        val width = textView.paint.textSize * textView.text.length
        val textShader: Shader = LinearGradient(
            0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
        textView.invalidate()
    }

    /**
     * @param colors    渐变的颜色，长度可变
     * @param positions 颜色的渐变位置，长度可变
     */
    fun setTextColorGradient(textView: TextView?, colors: IntArray?, positions: FloatArray?) {
        if (textView == null || textView.context == null) {
            return
        }
        val str = textView.text.toString()
        val rect = Rect()
        // The measured bounds of the whole string set the gradient width, and REPEAT restarts the
        // colors past it.
        textView.paint.getTextBounds(str, 0, str.length, rect)

        val width = rect.width()
        var gradient: Shader? = null
        // Null colors leave the shader null, which removes any earlier gradient. Null positions
        // spread the colors evenly.
        if (colors != null) {
            gradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                colors,
                positions,
                Shader.TileMode.REPEAT
            )
        }
        textView.paint.shader = gradient
        textView.invalidate()
    }

    fun clearTextColorGradient(textView: TextView) {
        textView.paint.shader = null
        textView.invalidate()
    }
}
