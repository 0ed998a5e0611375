package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏护眼模式按钮点击
 */
public interface BookConOnEyeProtectionClickListener {
    void onClick();
}
