package com.garrora.publish.video.exo.listener;

/**
 * 音频播放管理器执行控制操作后通知页面：播放/暂停、上一首、下一首、快进、快退、循环
 */
public interface BookAuFunctionControlListener {

    /** isPlay 为操作后是否在播放 */
    void viewPlayPauseClick(boolean isPlay);

    void viewSeekToPrevious();

    void viewSeekToNext();

    void viewSeekForward();

    void viewSeekBack();

    void viewRepeatClick();
}
