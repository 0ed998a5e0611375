/*
 * Declares the basic playback commands of a list player: play, pause, replay and release.
 */
package com.garrora.bixin_base_player.listplayer.inter

/**
 * 视频播放器状态控制接口，对数据状态进行控制，定义播放器基础功能
 */
interface IXXJListPlayerControl {
    /**
     * 播放
     */
    fun play()

    /**
     * 暂停
     */
    fun pause()

    /**
     * 重播
     */
    fun rePlay()

    fun release()
}
