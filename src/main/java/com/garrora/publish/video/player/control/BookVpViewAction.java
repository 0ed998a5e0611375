package com.garrora.publish.video.player.control;

/**
 * 播放器控制栏的显示动作：重置、显示、按原因隐藏
 */
public interface BookVpViewAction {

    /**
     * 隐藏原因：Normal 为普通隐藏（超时、点击），End 为播放结束时隐藏
     */
    enum HideType {
        Normal,
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);
}
