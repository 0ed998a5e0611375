/*
 * Adds click helpers to views: a gesture-based double-tap handler, and click listeners that drop
 * taps arriving too soon after the last accepted one. Debounce state lives in two view tags, the
 * delay and the time of the last accepted click, so each view keeps its own window.
 */
package com.garrora.publish.monkeybook.leap.ext

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.garrora.publish.monkeybook.R

//双击事件
fun <T : View> T.doubleClick(block: (T) -> Unit) {
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            block(this@doubleClick)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    }
    val gestureDetectorCompat = GestureDetectorCompat(context, gestureListener)
    // Returning true consumes every touch, so the view's own click handling never runs. Taps reach
    // click listeners only through performClick in onSingleTapUp, which also fires on the first
    // tap of a double tap.
    setOnTouchListener { _, event ->
        gestureDetectorCompat.onTouchEvent(event)
        true
    }
}


/**
 * SurfaceView receivers resolve to these overloads because their receiver type is more specific,
 * but they behave like the View versions.
 */
fun <T : SurfaceView> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    this.setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun <T : SurfaceView> T.doubleClick( block: (T) -> Unit) {
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            block(this@doubleClick)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    }
    val gestureDetectorCompat = GestureDetectorCompat(context, gestureListener)
    setOnTouchListener { _, event ->
        gestureDetectorCompat.onTouchEvent(event)
        true
    }
}

/**
 * With no delay set, the stored delay reads as -1, so every click passes clickEnable.
 */
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener {
    if (clickEnable()) {
        block(it as T)
    }
}

fun <T : View> T.clickWithTrigger(delay: Long = 800, block: (T) -> Unit) {
    triggerDelay = delay
    this.setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

/**
 * Only stores the delay and returns the view, so view.withTrigger(500).click { } debounces.
 */
fun <T : View> T.withTrigger(delay: Long = 800): T {
    triggerDelay = delay
    return this
}


private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.trigger_last_time) != null) getTag(R.id.trigger_last_time) as Long else 0
    set(value) {
        setTag(R.id.trigger_last_time, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay) != null) getTag(R.id.trigger_delay) as Long else -1
    set(value) {
        setTag(R.id.trigger_delay, value)
    }

//T指代当前点击的view
private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
//得到当前时间与上一次点击时间的间隔
    val currentClickTime = System.currentTimeMillis()
    // With a delay of 800 and the last accepted click at 1000, a click at 1500 gives 500 and is
    // dropped without moving the window. A click at 1900 gives 900, is accepted and becomes the
    // new last time.
    val lastTiem = currentClickTime - triggerLastTime
//如果当前时间和 记录的时间比超过了设置消抖的时间，定时有效
    if (lastTiem >= triggerDelay) {
        flag = true
//并且将当前的时间换为记录时间
        triggerLastTime = currentClickTime
    }
    return flag
}
