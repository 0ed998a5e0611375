package com.garrora.publish.video.player.listener;

/**
 * 类说明：播放过程中监听播放进度
 */

public interface BookCurrProgressForTimeListener {
    /**
     * 监听播放进度
     * @param progress
     */
    void currProgressListener(long progress);
}
