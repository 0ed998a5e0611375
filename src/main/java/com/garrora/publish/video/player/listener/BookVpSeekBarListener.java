/*
 * Seek bar callbacks passing an int progress at drag start and at drag end.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpSeekBarListener {
    void onSeekStart(int progress);

    void onSeekEnd(int progress);
}
