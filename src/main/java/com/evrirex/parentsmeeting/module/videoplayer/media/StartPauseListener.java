package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * Told when the player view starts playing and when it pauses.
 */
public interface StartPauseListener {
    void start();

    void pause();
}
