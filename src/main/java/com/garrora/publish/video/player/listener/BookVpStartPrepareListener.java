/*
 * Single no-argument callback for when preparing the play resource starts.
 */
package com.garrora.publish.video.player.listener;

/**
 * 开始准备播放资源
 */
public interface BookVpStartPrepareListener {
    void onStartPrepare();
}
