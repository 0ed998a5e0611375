package com.evrirex.parentsmeeting.modules.livevideo.fragment;

/**
 * The live room's video player as other parts reach it (through ProxUtil): its volume, stopping
 * it and playing again.
 */
public interface LivePlayAction {
    /** sets the player's left and right volume */
    void setVolume(float left, float right);

    void stopPlayer();

    /** plays the live again (isChange: on another stream) */
    void rePlay(boolean isChange);
}
