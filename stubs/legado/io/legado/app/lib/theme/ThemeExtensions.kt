// Stand-in for the theme colour lookups of the Legado reader library (io.legado.app.lib.theme): the colours
// of the theme store, and a primary text colour that stays readable on the given background.
package io.legado.app.lib.theme

import android.content.Context
import android.graphics.Color
import io.legado.app.utils.ColorUtils

val Context.primaryColor: Int get() = ThemeStore.primaryColor

val Context.bottomBackground: Int get() = ThemeStore.bottomBackground

val Context.primaryTextColor: Int get() = getPrimaryTextColor(ColorUtils.isColorLight(primaryColor))

/** Dark text for a light background ([dark] true), else white text. */
fun Context.getPrimaryTextColor(dark: Boolean): Int =
    if (dark) Color.parseColor("#DE000000") else Color.WHITE
