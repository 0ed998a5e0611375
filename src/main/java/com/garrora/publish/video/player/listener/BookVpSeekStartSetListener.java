/*
 * Seek-start callback for a set progress, taking current duration and end time.
 */
package com.garrora.publish.video.player.listener;

/***
 * 设置进度开始监听
 */
public interface BookVpSeekStartSetListener {
    void onSeekStart(long currentDuration, long endTime);
}
