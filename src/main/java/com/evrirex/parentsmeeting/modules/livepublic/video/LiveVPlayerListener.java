package com.evrirex.parentsmeeting.modules.livepublic.video;

import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

/**
 * Player events of a live room: the player's own events, and the end of the wait for a buffer
 * that took too long.
 */
public interface LiveVPlayerListener extends VPlayerCallBack.VPlayerListener {
    void onBufferTimeOutRun();
}
