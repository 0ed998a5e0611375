package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏选集按钮点击
 */
public interface BookConVideoAnthologyListener {
    void onClick();
}
