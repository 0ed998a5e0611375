/*
 * Mutable progress record for one video: its total length, cached amount and partial-completion
 * progress.
 */
package com.garrora.ssw.lib.player.data

data class VideoTimeInfo(
    /**
     * 视频总时间
     */
    var totalDuration: Long,

    /**
     * 缓存进度
     */
    var cacheProgress: Long,

    /**
     * 视频部分算完成
     */
    var partComplete: Boolean = false,

    /**
     * 视频部分已完成的进度
     */
    var hasPlayedProgress: Long = 0
)
