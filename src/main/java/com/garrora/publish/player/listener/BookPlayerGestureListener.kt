/*
 * Gesture callbacks for a player view, covering progress drags, volume, brightness, taps, scroll
 * end and touch down. Every member has an empty or null-returning default except getCurrent and
 * getDuration, which an implementer must supply.
 */
package com.garrora.publish.player.listener

import android.view.Window

/**
 * 接口
 */
interface BookPlayerGestureListener {
    fun onGestureProgress(progress: Int, duration: Int) {

    }

    fun onGestureProgressUp(progress: Int, duration: Int) {

    }

    fun onGestureVolume(volume: Int, maxVolume: Int) {

    }

    fun onGestureBrightness(brightness: Float) {

    }

    fun onGestureSingleTap() {

    }

    fun onGestureDoubleTap() {

    }

    fun onScrollGestureEnd() {

    }

    /**
     * 用于需要窗口亮度值得时候获取
     */
    fun getActivityWindow(): Window? {
        return null
    }

    /**
     * down事件
     */
    fun onDown() {}

    /**
     * 获取当前播放的位置
     */
    fun getCurrent(): Int

    fun getDuration(): Int
}
