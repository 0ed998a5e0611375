package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;

/**
 * The speed-adjustable LinearLayoutManager of the app, with orientation and reverse layout given
 * at construction (the live message lists run bottom-up).
 */
public class ScrollSpeedLinearLayoutManger extends com.evrirex.parentsmeeting.modules.quickhandwriting.util.ScrollSpeedLinearLayoutManger {

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context);
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }
}
