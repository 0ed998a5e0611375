/*
 * Single no-argument seek-complete callback; BookVpSeekCompleteSetListener adds a lag flag.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpSeekCompleteListener {
    void onSeekComplete();//seek完成拖动
}
