package com.renvatec.sdk.nb_tools

import android.graphics.RectF
import android.view.View

/**
 * View helpers of the reader SDK, used as `with(NBViewKt) { view.visible() }` or imported one by
 * one.
 */
object NBViewKt {

    private const val FAST_CLICK_INTERVAL = 500L

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    /** A click listener that ignores clicks coming within [interval] ms of the last handled one. */
    fun View.limitFastClick(interval: Long = FAST_CLICK_INTERVAL, block: (View) -> Unit) {
        var lastClickTime = 0L
        setOnClickListener { view ->
            val now = System.currentTimeMillis()
            if (lastClickTime == 0L || now - lastClickTime >= interval) {
                lastClickTime = now
                block(view)
            }
        }
    }

    /** The view's rectangle on the screen. */
    fun View.getViewRectF(): RectF {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + width).toFloat(), (location[1] + height).toFloat()
        )
    }
}
