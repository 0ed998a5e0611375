package com.garrora.publish.video.player.listener;

/**
 * @类说明：上次播放气泡提示相关监听
 */
public interface BookVideoLastPositionListener {
    /**
     * 展示上次播放的气泡
     *
     * @param x
     * @param y
     */
    void showLastPositionTip(float x, float y);
}
