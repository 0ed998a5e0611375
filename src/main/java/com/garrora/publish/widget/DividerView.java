package com.garrora.publish.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dashed divider of the publish layouts: the same view as the main app's
 * {@link com.evrirex.parentsmeeting.modules.xesmall.widget.DividerView} (one dashed line through the centre,
 * horizontal for divider_orientation 0, vertical otherwise), under the name the publish layouts use.
 */
public class DividerView extends com.evrirex.parentsmeeting.modules.xesmall.widget.DividerView {

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
