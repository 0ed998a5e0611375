/*
 * Listener for a state switch, given both states; the old state is null on a manager's first
 * change.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

public interface CompleteStateChanged {
    void onCompleteStateChanged(PlayCompleteState oldState, PlayCompleteState newState);
}
