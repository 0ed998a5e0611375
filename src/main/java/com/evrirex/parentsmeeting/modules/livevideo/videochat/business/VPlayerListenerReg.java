package com.evrirex.parentsmeeting.modules.livevideo.videochat.business;

import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

/**
 * The live room's player as other parts reach it (through ProxUtil): adds listeners of the
 * player, and stops or restarts the video while something else plays.
 */
public interface VPlayerListenerReg {
    void addVPlayerListener(VPlayerCallBack.VPlayerListener vPlayerListener);

    /** stops the video and hides its view */
    void releaseWithViewGone();

    /** shows the video's view and plays it again */
    void playVideoWithViewVisible();
}
