package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放控制条底部栏：进度、播放状态、各按钮的显隐，以及控制条显示/隐藏时的处理。
 */
public interface ControllerBottomInter {
    /** 播放状态变化（加载、出错等）及提示文字 */
    void setVideoStatus(int code, int status, String values);

    /** 总时长与当前位置（毫秒） */
    void setProgress(long duration, long position);

    void setAutoOrientation(boolean autoOrientation);

    void setPlayNextVisable(boolean playNextVisable);

    void setSetSpeedVisable(boolean setSpeedVisable);

    void updatePausePlay(boolean isPlaying);

    void onShow();

    void onHide();
}
