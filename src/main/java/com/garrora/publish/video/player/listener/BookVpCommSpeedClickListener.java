/*
 * One no-argument callback for a speed click; no speed value is passed.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommSpeedClickListener {
    void onConSpeedClick();
}
