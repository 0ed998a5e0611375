package com.garrora.publish.video.player.control.bean;

/**
 * 控制栏的播放按钮状态：Playing 显示为选中（播放中），NotPlaying 为未选中
 */
public enum PlayState {
    /**
     * 播放中的状态
     */
    Playing,

    /**
     * 非播放状态
     */
    NotPlaying
}
