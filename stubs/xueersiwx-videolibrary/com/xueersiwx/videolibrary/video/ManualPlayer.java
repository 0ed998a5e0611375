// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.video;

/** A player that starts only when startPlayer() is called. */
public class ManualPlayer extends VideoPlayerManager {
    ManualPlayer(Builder builder) {
        super(builder);
    }

    public void startPlayer() {
        play();
    }
}
