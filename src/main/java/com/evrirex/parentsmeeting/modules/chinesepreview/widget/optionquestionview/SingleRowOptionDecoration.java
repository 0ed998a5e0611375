/*
 * Gives every item in a RecyclerView equal left and right spacing and half the vertical gap above
 * and below it. The first adapter item gets one and a half times the top spacing, so the list
 * starts with a larger gap.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于单行选项的间距设置
 */
public class SingleRowOptionDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SingleRowOptionDecoration(int hDivide, int vertical) {
        this.left = hDivide;
        // Example: vertical 20 gives top and bottom of 10, so two adjacent items are 20 apart; an
        // odd value such as 15 gives 7 on each side.
        this.top = vertical / 2;
        this.right = hDivide;
        this.bottom = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // With top 10 the first item gets 15 above it; the cast truncates any fraction.
            outRect.set(left, (int) (top * 1.5), right, bottom);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }
}
