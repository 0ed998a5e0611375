/*
 * State for code 3, described in the factory as horizontal with episodes: it reports 3, has no
 * view and ignores notifications, and its destroy only sets the base flag.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.view.View;

public class HorizontalVideoHasDataState extends AbsPlayCompleteState implements PlayCompleteState  {

    @Override
    public int getState() {
        return 3;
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
