/*
 * Single callback passing playing quality info as a JSON-formatted string.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpPlayingInfoListener {
    /**
     * 视频播放中返回的质量信息,输出内容信息为json format
     *
     * @param playingInfo
     */
    void onPlayingInfo(String playingInfo);
}
