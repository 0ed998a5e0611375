package com.garrora.publish.monkeybook.web.record.core.listener;

/**
 * 录制画面尺寸变化的回调。
 */
public interface IVideoChange {
    void onVideoSizeChange(int width, int height);
}
