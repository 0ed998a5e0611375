/*
 * Mutable holder of a button's background drawable, text colour, text size and background colour,
 * with widget resources as defaults.
 */
package com.garrora.tiku.utils

import com.garrora.tiku.widget.R

data class ButtonBean(
    var backgroundResourceId: Int = R.drawable.widget_shape_button,
    var textColorId: Int = R.color.app_btn_text_color,
    var textSize: Int = 16,
    var backgroundColorId: Int = 0
)
