// Stand-in for the navigation bar helpers of the Legado reader library (io.legado.app.utils): its height,
// and the side it stands on, which follows the screen's rotation.
package io.legado.app.utils

import android.app.Activity
import android.view.Gravity
import android.view.Surface

val Activity.navigationBarHeight: Int
    get() {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

@Suppress("DEPRECATION")
val Activity.navigationBarGravity: Int
    get() = when (windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> Gravity.RIGHT
        Surface.ROTATION_270 -> Gravity.LEFT
        else -> Gravity.BOTTOM
    }
