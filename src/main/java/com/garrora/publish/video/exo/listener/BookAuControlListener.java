package com.garrora.publish.video.exo.listener;

/**
 * 音频控制栏向播放器的回调：按钮点击、进度拖动，以及控制栏刷新时查询的播放状态
 */
public interface BookAuControlListener {

    /** 是否已同意移动网络播放 */
    boolean isAgree4G();

    /** 当前是否为移动网络 */
    boolean is4GConnected();

    boolean isFirstMediaItem();

    boolean isLastMediaItem();

    void viewSeekToPrevious();

    void viewSeekToNext();

    void viewPlayPauseClick();

    void viewSeekFirst();

    void viewSeekLast();

    void viewSeekForward();

    void viewSeekBack();

    void viewSeekProgressStart(int progress);

    void viewSeekProgressChanged(int progress);

    void viewSeekProgressEnd(int progress);

    void viewRepeatClick();
}
