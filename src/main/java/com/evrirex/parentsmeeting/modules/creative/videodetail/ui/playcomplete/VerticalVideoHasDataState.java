/*
 * State reporting code 0 with no view and ignored notifications. Its destroy does not call the
 * base method, so isDestroy stays false.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.view.View;

public class VerticalVideoHasDataState extends AbsPlayCompleteState implements PlayCompleteState {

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

    }
}
