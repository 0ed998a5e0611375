/*
 * State for code 4, described in the factory as horizontal without episodes: it reports 4, has no
 * view and ignores notifications, and its destroy only sets the base flag.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.view.View;

public class HorizontalVideoNoDataState extends AbsPlayCompleteState implements PlayCompleteState {

    @Override
    public int getState() {
        return 4;
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void notifyStateSetChanged(int state) {

    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
