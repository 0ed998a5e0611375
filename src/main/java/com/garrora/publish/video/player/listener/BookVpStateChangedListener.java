/*
 * Single callback reporting a play state as an int action code.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpStateChangedListener {
    //播放状态
    void onStateChanged(int action);
}
