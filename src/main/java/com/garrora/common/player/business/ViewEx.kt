/*
 * Adds click helpers to views. Throttled clicks drop taps that arrive within a delay of the last
 * accepted tap, and double taps are handled through a gesture detector. The throttle keeps its
 * delay and last-accepted time in view tags, so every throttled listener on the same view shares
 * them. withTrigger only sets the delay, while click and clickWithTrigger install the listener
 * that checks it.
 */
package com.garrora.common.player.business

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.garrora.common.R

fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}

/**
 * Without a prior withTrigger or clickWithTrigger, the delay reads -1, so every click passes the
 * throttle check.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun <T : View> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }

}

/**
 * Unset reads as 0, so a view's first click passes for any delay shorter than the current epoch
 * time.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.trigger_last_time)
                    != null) getTag(R.id.trigger_last_time) as Long else 0
    set(value) {
        setTag(R.id.trigger_last_time, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay) != null) getTag(R.id.trigger_delay) as Long else -1
    set(value) {
        setTag(R.id.trigger_delay, value)
    }

private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // Example: with delay 800 and the last tap accepted at 10,000 ms, a tap at 10,500 fails and
    // leaves the time unchanged. A tap at 10,800 passes and becomes the new last time.
    if (currentClickTime - triggerLastTime >= triggerDelay) {
        flag = true
        triggerLastTime = currentClickTime
    }
    return flag
}

fun <T : View> T.doubleClick(block: (T) -> Unit) {
    val gestureDetector = GestureDetectorCompat(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Forwards single taps to performClick, so an OnClickListener set on the view
                    // still fires.
                    performClick()
                    return true
                }

                override
                fun onDoubleTap(e: MotionEvent): Boolean {
                    block.invoke(this@doubleClick)
                    return true
                }

            })

    // Returning true consumes every touch, so the view's own click handling never sees it and
    // clicks arrive only through onSingleTapUp.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        true
    }
}

fun <T : SurfaceView> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }

}

fun <T : SurfaceView> T.doubleClick(block: (T) -> Unit) {
    val gestureDetector = GestureDetectorCompat(context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    performClick()
                    return true
                }

                override
                fun onDoubleTap(e: MotionEvent): Boolean {
                    block.invoke(this@doubleClick)
                    return true
                }

            })

    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        true
    }
}
