/*
 * Single callback taking the fid of the player about to be released.
 */
package com.garrora.publish.video.player.listener;

/**
 * @desc : 播放器释放前回调
 */
public interface BookVpBeforeReleaseListener {
    void beforePlayerRelease(String fid);
}
