package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Panel of the bottom bar that offers the other stream lines. The bar closes it when it hides.
 */
public class SwitchFlowView extends FrameLayout {

    public SwitchFlowView(Context context) {
        super(context);
    }

    /** Shows or closes the line-switch panel. */
    public void setSwitchFlowPopWindowVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
