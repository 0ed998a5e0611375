/*
 * Adds grid spacing around RecyclerView items, taking each item's column from its adapter position
 * modulo spanCount.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class ServiceCustomGridDivider extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int decoration;
    private boolean includeEdge;

    public ServiceCustomGridDivider(int spanCount, int decoration, boolean includeEdge) {
        super();
        this.spanCount = spanCount;
        this.decoration = decoration;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, the outer sides get the full gap and each inner gap is split so the two
            // neighbours sum to it, using integer maths. Example with 3 columns and 30px:
            // left/right are 30/10, 20/20 and 10/30.
            outRect.left = decoration - column * decoration / spanCount;
            outRect.right = (column + 1) * decoration / spanCount;
            if (position < spanCount) {
                outRect.top = decoration;
            }
            outRect.bottom = decoration;
        } else {
            // Without edges, the outer sides get 0: with 3 columns and 30px, left/right are 0/20,
            // 10/10 and 20/0. Rows after the first get a fixed 8dp top.
            outRect.left = column * decoration / spanCount;
            outRect.right = decoration - (column + 1) * decoration / spanCount;
            if (position >= spanCount) {
                outRect.top = XesDensityUtils.dp2px(8);
            }
        }
    }
}
