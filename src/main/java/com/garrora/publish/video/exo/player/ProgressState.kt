/*
 * Holds a mutable pair: total playback duration and current progress.
 */
package com.garrora.publish.video.exo.player

data class ProgressState(
    var duration: Long,
    var progress: Long
)
