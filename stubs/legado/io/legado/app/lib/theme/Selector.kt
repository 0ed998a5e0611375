// Stand-in for the selector builder of the Legado reader library (io.legado.app.lib.theme.Selector): a
// colour state list with a pressed colour and a default colour.
package io.legado.app.lib.theme

import android.content.res.ColorStateList

object Selector {
    fun colorBuild(): ColorSelector = ColorSelector()

    class ColorSelector {
        private var defaultColor = 0
        private var pressedColor = 0

        fun setDefaultColor(color: Int): ColorSelector = apply { defaultColor = color }

        fun setPressedColor(color: Int): ColorSelector = apply { pressedColor = color }

        fun create(): ColorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressedColor, defaultColor)
        )
    }
}
