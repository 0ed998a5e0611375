/*
 * Mutable playback snapshot of a duration, a current index and a completion flag, starting at 0
 * and false.
 */
package com.garrora.publish.player.bean

class VideoPlayingInfo(
    var duration: Long = 0L,
    var currentIndex: Long = 0L,
    var isComplete: Boolean = false
)
