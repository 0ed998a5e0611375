/*
 * Single no-argument callback for when rendering of the video starts.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：视频开始播放
 */
public interface BookVpRenderingStartListener {
    void onRenderingStart();
}
