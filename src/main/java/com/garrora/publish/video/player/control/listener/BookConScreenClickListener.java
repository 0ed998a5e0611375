package com.garrora.publish.video.player.control.listener;

/**
 * 全屏控制栏点击切回小屏；小屏控制栏点击切到全屏
 */
public interface BookConScreenClickListener {
    void onClickToSmall();

    void onClickToBig();
}
