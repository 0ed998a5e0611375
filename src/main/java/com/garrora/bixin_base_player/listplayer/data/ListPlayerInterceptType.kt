package com.garrora.bixin_base_player.listplayer.data

/**
 * Tells onInterceptPlayer which automatic or user action is asking to change playback.
 */
enum class ListPlayerInterceptType {
    AUTO, //自动播放结束
    CLICK_SINGLE, //单击播放器
    CLICK_TWICE, //双击播放器
    DRAG_SEEKBAR, //拖动底部进度条
    DRAG_GESTURE //手势拖动位置
}
