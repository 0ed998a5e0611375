package com.evrirex.contentcommon.view.exercise.listener;

/**
 * 练习打开时控制页面上的视频播放
 */
public interface OnVideoPlayerListener {

    boolean isVideoPlaying();

    void startVideoPlayer();

    void pauseVideoPlayer();

    /**
     * @param disable 是否禁用播放器操作
     */
    void disable(boolean disable);
}
