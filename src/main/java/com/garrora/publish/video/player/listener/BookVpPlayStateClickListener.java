/*
 * Four no-argument click callbacks, one per play state: start, pause, unknown and prepare.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：播放状态相关监听
 */

public interface BookVpPlayStateClickListener {
    void onPlayerClickVideoStart();

    void onPlayerClickVideoPause();

    void onPlayerClickVideoUnknown();

    void onPlayerClickVideoPrepare();
}
