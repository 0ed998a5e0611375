/*
 * Mutable data holder for a single play-or-pause flag.
 */
package com.garrora.publish.video.exo.player

data class PlayPauseState(
    // 是否播放
    var isPlay: Boolean
)
