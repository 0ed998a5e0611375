package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * The live room's class state: playing while the class is on, i.e. the live stream (or the
 * playback's video) has opened and not stopped, failed, ended or left. Set by the room's video
 * (LiveVideoBll, LiveBackVideoBll, LiveFragmentBase).
 */
public final class LiveStateManager {
    public static final LiveStateManager INSTANCE = new LiveStateManager();
    private volatile boolean playingState;

    private LiveStateManager() {
    }

    public boolean isPlayingState() {
        return playingState;
    }

    public void setPlayingState(boolean playingState) {
        this.playingState = playingState;
    }
}
