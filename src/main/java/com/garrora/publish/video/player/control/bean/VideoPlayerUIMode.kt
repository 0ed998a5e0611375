/*
 * Holds the two UI mode int constants, retained at runtime.
 */
package com.garrora.publish.video.player.control.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class VideoPlayerUIMode  {
    companion object {
        const val DEFAULT = 0//默认
        const val LITE = 1//简洁
    }
}
