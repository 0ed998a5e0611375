/*
 * Seek-complete callback for a set progress, with a boolean lag flag.
 */
package com.garrora.publish.video.player.listener;

/***
 * 设置进度完成监听
 */
public interface BookVpSeekCompleteSetListener {
    void onSeekComplete(boolean lag);//seek完成拖动
}
