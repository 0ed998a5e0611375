package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * Told when a phone call begins (true) and when it ends (false) while a video plays.
 */
public interface VideoPhoneState {
    void state(boolean inCall);
}
