package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏切换音轨按钮点击
 */
public interface BookConChangeAudioTrackListener {
    void onClick();
}
