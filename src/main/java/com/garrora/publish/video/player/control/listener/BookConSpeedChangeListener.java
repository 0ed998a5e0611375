package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏倍速按钮点击
 */
public interface BookConSpeedChangeListener {
    void onSpeedChange();
}
