/*
 * One no-argument callback for an anthology click; nothing is passed.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommAnthologyClickListener {
    void onConAnthologyClick();
}
