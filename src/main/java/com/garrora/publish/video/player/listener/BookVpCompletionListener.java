/*
 * Completion callback with acId, duration, and dropped and decoded frame counts.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCompletionListener {
    void onCompletion(long acId, long duration, int dropFrames, int decodeFrames);// 播放完成
}
