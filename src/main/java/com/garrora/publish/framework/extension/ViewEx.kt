/*
 * Adds click helpers to views: a throttled click that ignores taps arriving within a set delay
 * after the last accepted one, a double-tap handler driven by a gesture detector, and visibility
 * shortcuts. The last accepted time and the delay are kept as view tags, so each view carries its
 * own throttle state.
 */
package com.garrora.publish.framework.extension

import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.garrora.publish.framework.R

/**
 * Only stores the delay; it takes effect when a click or clickWithTrigger listener checks
 * clickEnable.
 */
fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}

/**
 * Click with single.
 *
 * @param block The click action.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    // With no delay tag set, triggerDelay is -1, so every tap passes.
    setOnClickListener { if (clickEnable) block(it as T) }
}

/**
 * Click with single.
 *
 * @param delay The delay duration.
 * @param block The click action.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener { if (clickEnable) block(it as T) }
}


/**
 * 扩展属性：上一次触发时间
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.trigger_last_time) != null) getTag(R.id.trigger_last_time) as Long else -10000
    set(value) {
        setTag(R.id.trigger_last_time, value)
    }

/**
 * 扩展属性：延迟触发时间
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay) != null) getTag(R.id.trigger_delay) as Long else -1
    set(value) {
        setTag(R.id.trigger_delay, value)
    }

/**
 * 扩展属性：是否可以点击
 */
private val <T : View> T.clickEnable: Boolean
    get() {
        val currentClickTime = SystemClock.elapsedRealtime()
        var flag = false
        // With delay 800 and last accepted at 5000, a tap at 5500 gives 500 and is dropped; one at
        // 5800 passes and becomes the new last time.
        if (currentClickTime - triggerLastTime >= triggerDelay) {
            triggerLastTime = currentClickTime
            flag = true
        }
        return flag
    }

fun <T : View> T.doubleClick(block: (T) -> Unit) {
    val gesture = GestureDetectorCompat(this.context,
        object : GestureDetector.SimpleOnGestureListener() {
            // This fires only after the double-tap timeout, so single clicks run slightly late but
            // never on a double tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                this@doubleClick.performClick()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                block(this@doubleClick)
                return true
            }
        })
    // Returning true consumes every touch, so ordinary click handling runs only through
    // performClick.
    this.setOnTouchListener { v, event ->
        gesture.onTouchEvent(event)
        true
    }
}

/**
 * Click with single.
 *
 * @param delay The delay duration.
 * @param block The click action.
 */
fun <T : SurfaceView> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener { if (clickEnable) block(it as T) }
}

fun <T : SurfaceView> T.doubleClick(block: (T) -> Unit) {
    val gesture = GestureDetectorCompat(this.context,
        object : GestureDetector.SimpleOnGestureListener() {
            // Unlike the View version, this fires at once on each tap, including the first tap of
            // a double tap.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                this@doubleClick.performClick()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                block(this@doubleClick)
                return true
            }
        })
    this.setOnTouchListener { v, event ->
        gesture.onTouchEvent(event)
        true
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike gone.
 */
fun View.inVisible() {
    visibility = View.INVISIBLE
}
