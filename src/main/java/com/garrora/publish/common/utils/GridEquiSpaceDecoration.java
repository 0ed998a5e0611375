/*
 * Adds spacing to RecyclerView grid items so that every column ends up the same width and every
 * gap between columns equals the column spacing. The column comes from the adapter position modulo
 * the span count; the left and right offsets are split by column, and every row after the first
 * gets a top offset of the row spacing.
 */
package com.garrora.publish.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.framework.logger.BookLogger;

public class GridEquiSpaceDecoration   extends RecyclerView.ItemDecoration{
    private final String TAG = "GridSpaceItemDecoration";

    /**
     * Total horizontal gap between two neighbouring columns, shared between the right offset of
     * one item and the left offset of the next.
     */
    private int mColumnSpacing; //列间距
    private int mRowSpacing; //行间距
    private int mSpanCount; //列数


    public GridEquiSpaceDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    /**
     * Must match the grid's span count, or columns are computed wrongly.
     */
    public void setSpanCount(int mSpanCount) {
        this.mSpanCount = mSpanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This assumes each item spans exactly one column; the span index read below is only
        // logged, not used.
        int column = position % mSpanCount;
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int index = layoutParams.getSpanIndex();
        layoutParams.getSpanSize();

        //按列等分左右间距
        outRect.left = mColumnSpacing * column / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount; //右间距

        BookLogger.d(TAG, "position:" + position
                + "    spanIndex: " + index
                + "    left,right ->" +outRect.left + "," + outRect.right);
        // Only the first span-count positions are skipped, so the first row has no top gap; a
        // removed item's position of -1 also falls here.
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing; //行间距
        }
    }
}
