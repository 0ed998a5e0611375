/*
 * Position callback with current position, total duration and the playing fid.
 */
package com.garrora.publish.video.player.listener;

/***
 * @类说明：实时监听播放进度
 */
public interface BookVpReceiveCurrentPositionListener {
    void onReceiveCurrentPosition(long pos/* 当前位置*/, long duration, String fid);
}
