package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏切换老师按钮点击
 */
public interface BookConVideoSwitchTeacherListener {
    void onClick();
}
