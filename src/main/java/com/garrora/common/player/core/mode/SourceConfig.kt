/*
 * Holds the playback source settings; the position timer interval defaults to 1000 ms.
 */
package com.garrora.common.player.core.mode

data class SourceConfig(
    val mPositionTimerIntervalMs: Int = 1000
)
