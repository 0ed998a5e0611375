// Stand-in for the colour helpers of the Legado reader library (io.legado.app.utils.ColorUtils).
package io.legado.app.utils

import android.graphics.Color

object ColorUtils {
    /** Whether a colour is light, by its perceived brightness. */
    fun isColorLight(color: Int): Boolean {
        val brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return brightness >= 0.5
    }

    fun darkenColor(color: Int): Int = shiftValue(color, 0.9f)

    fun lightenColor(color: Int): Int = shiftValue(color, 1.1f)

    /** The colour with its alpha set to [alpha] (0..1). */
    fun withAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24)

    /** The colour with its alpha multiplied by [factor]. */
    fun adjustAlpha(color: Int, factor: Float): Int =
        (color and 0x00FFFFFF) or ((Color.alpha(color) * factor).toInt().coerceIn(0, 255) shl 24)

    private fun shiftValue(color: Int, by: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = (hsv[2] * by).coerceAtMost(1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
