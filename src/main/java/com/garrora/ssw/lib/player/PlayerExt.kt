/*
 * Player helpers for list players: toggling seek, fixed title text, classifying intercept types,
 * and reading saved progress and start index from PlayerKvUtils.
 */
package com.garrora.ssw.lib.player

import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.data.PlayerKvUtils
import com.garrora.ssw.lib.player.entity.GenieVideoEntity

import kotlin.ranges.coerceAtMost

/**
 * 是否允许拖动
 */
fun IXXJListPlayer.enableSeek(enable: Boolean, from: String) {
    this.setEnableSeek(enable)
}

fun getPlayerTitle(from: String, searchResult: GenieVideoEntity): String {
    if (searchResult.result.s_type != 2) {
        searchResult.result.s_type
    }
    return "题目讲解"
}

fun isClickType(type: ListPlayerInterceptType): Boolean {
    // Only single and double click intercepts count as clicks.
    return (type == ListPlayerInterceptType.CLICK_SINGLE) || (type == ListPlayerInterceptType.CLICK_TWICE)
}


/**
 * 获取存储的播放进度
 */
fun getPlayProgress(videoId: String): Long {
    return PlayerKvUtils.getVideoPlayedProgress(videoId)
}

/**
 * 获取播放索引
 */
internal fun getPlayIndex(searchResult: GenieVideoEntity, totalSize: Int): Int {
    // Example: a position of -1 falls back to the stored start index, and with totalSize 5 a
    // position of 7 becomes 4; when totalSize is 0 the result is -1.
    val position =
        if (searchResult.result.position >= 0) searchResult.result.position else PlayerKvUtils.getVideoStartIndex(
            searchResult
        )
    return position.coerceAtMost(totalSize - 1)
}

fun getPlayerTitle2(s_type: Int): String {
    return "题目讲解"
}
