package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The guide's list-in-a-LinearLayout: the content centre's view, one child per adapter item.
 */
public class LinearLayoutForListView extends com.evrirex.parentsmeeting.modules.contentcenter.widget.LinearLayoutForListView {
    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
