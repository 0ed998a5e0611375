/*
 * Holds the progress-callback timer interval, given in milliseconds.
 */
package com.garrora.common.player.core.mode

data class Config(
    val positionTimerIntervalMs: Long //定时回调进度间隔
)
