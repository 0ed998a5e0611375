package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * A live UI part whose layout changes, with listeners for the change.
 */
public interface LiveUIStateReg {
    void addLiveUIStateListener(LiveUIStateListener listener);
}
