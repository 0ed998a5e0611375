/*
 * A page transform that scales views vertically by a tenth of the scroll fraction. A right scroll
 * at fraction 0.5 gives scaleY 0.95; a left scroll gives 1.05.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.view.View;

public class ZoomBothTransform extends TransformAdapter {
    @Override
    public void onRightScorlling(View view, float fraction) {
        view.setScaleY(1.0f - fraction / (10f));
    }

    @Override
    public void onLeftScorlling(View view, float fraction) {

        view.setScaleY(1.0f + fraction / (10f));
    }
}
