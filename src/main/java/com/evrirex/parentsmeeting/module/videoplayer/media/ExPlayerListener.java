package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * PlayerListener 加上缓冲进度与播放进度（毫秒）的回报。
 */
public interface ExPlayerListener extends PlayerListener {
    /** 缓冲进度（百分比） */
    void onBufferProgress(float progress);

    /** 当前播放位置与总时长（毫秒） */
    void setProgress(long position, long duration);
}
