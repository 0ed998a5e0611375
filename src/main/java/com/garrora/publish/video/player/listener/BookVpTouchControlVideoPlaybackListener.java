/*
 * Single no-argument callback for a touch on the video toggling play and pause.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：点击视频实现播放暂停监听
 */

public interface BookVpTouchControlVideoPlaybackListener {
    void onTouchControl();
}
