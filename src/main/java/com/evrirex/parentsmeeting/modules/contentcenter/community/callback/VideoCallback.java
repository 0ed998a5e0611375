package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

/**
 * Lets the video controller's mute button act on the player.
 */
public interface VideoCallback {
    void setVideoMute(boolean isMute);
}
