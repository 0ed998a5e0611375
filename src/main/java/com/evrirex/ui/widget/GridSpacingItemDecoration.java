/*
 * Adds grid spacing to RecyclerView items by splitting each gap between neighbouring columns so
 * every column keeps an equal cell width. It takes each item's column from its adapter position,
 * which assumes one span per item.
 */
package com.evrirex.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//列数
    private int horSpacing;//水平的间距，像素单位
    private int verSpacing;//垂直方向的间距
    private boolean includeEdge;//是否包含边距

    /**
     * Uses one spacing for both directions.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int horSpacing, int verSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horSpacing = horSpacing;
        this.verSpacing = verSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            //水平方向的间距
            outRect.left = horSpacing - column * horSpacing / spanCount;
            outRect.right = (column + 1) * horSpacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = verSpacing;
            }
            outRect.bottom = verSpacing; // item bottom
        } else {
            // Without edges the same case gives 0 and 20, 10 and 10, 20 and 0, so there is no
            // outer margin.
            outRect.left = column * horSpacing / spanCount;
            outRect.right = horSpacing - (column + 1) * horSpacing / spanCount;
            // Only rows after the first get a top gap, so none appears above the grid.
            if (position >= spanCount) {
                outRect.top = verSpacing; // item top
            }
        }
    }
}
