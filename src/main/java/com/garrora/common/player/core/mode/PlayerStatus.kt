package com.garrora.common.player.core.mode

/**
 * 播放器状态
 */
enum class PlayerStatus {
    //空闲状态
    IDLE,
    //准备中
    PREPARING,
    //已准备状态
    PREPARE,
    //播放中
    PLAY,
    //暂停中
    PAUSE,
    //播放结束
    COMPLETE,
    //系统错误
    ERR
}
