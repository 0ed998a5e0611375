/*
 * Global mutable skin settings: dialog background drawable and optional button style, null until
 * set.
 */
package com.garrora.tiku.utils

import com.garrora.tiku.widget.R

object SkinConfig {
    var dialogBgResourceId: Int = R.drawable.widget_gradient_dialog
    var buttonBean: ButtonBean? = null
}
