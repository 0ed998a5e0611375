/*
 * Single callback reporting each player state change as a plain int code.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：状态，播放未开始，未暂停，播放中,全屏状态等回调监听
 */

public interface BookVideoStateChangedListener {
    void onStateChanged(int state);
}
