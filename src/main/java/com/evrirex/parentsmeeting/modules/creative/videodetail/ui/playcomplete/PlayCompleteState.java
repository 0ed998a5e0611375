package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.view.View;

/**
 * What the player shows when a video ends (horizontal or vertical, with or without
 * recommendations). CompleteStateFactory builds one per state id.
 */
public interface PlayCompleteState {
    int getState();

    View getStateView();

    void notifyStateSetChanged(int state);

    void destroy();
}
