/*
 * Describes one playlist entry: what to play, its cover and text, and a mutable start offset in
 * milliseconds.
 */
package com.garrora.bixin_base_player.listplayer.data

class XXJListPlayerSource(
    val sourceType: XXJListPlayerSourceType, //播放类型
    val source: String, //播放视频id或url
    val foregroundCover: String, //封面
    var startPlayProgress: Long = 0L,//开始播放的毫秒数
    val des: String = "",
    val title: String = ""
)
