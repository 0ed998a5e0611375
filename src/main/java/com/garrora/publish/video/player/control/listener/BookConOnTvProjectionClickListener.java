package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏投屏按钮点击
 */
public interface BookConOnTvProjectionClickListener {
    void onClick();
}
