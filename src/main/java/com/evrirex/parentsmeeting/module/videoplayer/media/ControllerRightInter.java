package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放控制条右侧栏：控制条显示/隐藏时的处理。
 */
public interface ControllerRightInter {
    void onShow();

    void onHide();
}
