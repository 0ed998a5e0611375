/*
 * Single no-argument callback for recording a playback stall.
 */
package com.garrora.publish.video.player.listener;

/**
 * 记录卡顿回调
 */
public interface BookVpRecordCatonListen {
    void onRecordCaton();
}
