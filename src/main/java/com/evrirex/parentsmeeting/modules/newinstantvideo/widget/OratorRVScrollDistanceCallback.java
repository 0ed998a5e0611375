/*
 * Adds each vertical scroll delta to a running offset and passes the total to onDistanceChange,
 * which subclasses override; the default does nothing.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import androidx.recyclerview.widget.RecyclerView;

public class OratorRVScrollDistanceCallback extends RecyclerView.OnScrollListener {

    private static final String TAG = "DistanceCallback";
    private int scrollDistance = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollDistance += dy;
        onDistanceChange(scrollDistance);
    }

    public void onDistanceChange(int distance) {

    }
}
