package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏播放/暂停按钮点击
 */
public interface BookConOnPlayStateClickListener {
    void onPlayStateClick();
}
