/*
 * Fallback state for code 0 and any unknown code: it reports 0, has no view and ignores
 * notifications, and its destroy only sets the base flag.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.view.View;

public class DefaultPlayCompleteState extends AbsPlayCompleteState implements PlayCompleteState {
    @Override
    public int getState() {
        return 0;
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
