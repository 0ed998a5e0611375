/*
 * Extension shortcuts that set a view's visibility; the Boolean form maps false to GONE, not
 * INVISIBLE.
 */
package com.garrora.publish.common.views.ext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
