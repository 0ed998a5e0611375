/*
 * Seek-start callback taking one long value; BookVpSeekStartSetListener takes two.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpSeekStartListener {
    void onSeekStart(long l);//seek开始拖动
}
