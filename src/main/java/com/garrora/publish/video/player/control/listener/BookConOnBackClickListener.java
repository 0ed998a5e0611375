package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏返回按钮点击
 */
public interface BookConOnBackClickListener {
    void onClick();
}
