package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏清晰度按钮点击
 */
public interface BookConDefinitionChangeListener {
    void onDefinitionChange();
}
