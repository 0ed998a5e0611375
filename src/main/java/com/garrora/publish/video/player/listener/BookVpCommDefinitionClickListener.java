/*
 * One no-argument callback for a definition click; no chosen value is passed.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpCommDefinitionClickListener {
    void onConDefinitionClick();
}
