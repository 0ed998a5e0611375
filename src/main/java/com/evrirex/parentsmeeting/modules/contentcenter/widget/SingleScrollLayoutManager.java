package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that scrolls along its own orientation only, so a horizontal card row
 * never takes a vertical drag from the page around it.
 */
public class SingleScrollLayoutManager extends LinearLayoutManager {

    public SingleScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return getOrientation() == HORIZONTAL && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return getOrientation() == VERTICAL && super.canScrollVertically();
    }
}
