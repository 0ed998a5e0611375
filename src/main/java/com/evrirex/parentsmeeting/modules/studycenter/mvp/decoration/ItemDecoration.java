/*
 * Sets the gaps around each item of a RecyclerView grid with a given column count. Items in the
 * first row get only side gaps, and every later row also gets a 16 dp top gap. The column, found
 * as position modulo column count, picks the sides: the first column gets an 8 dp right gap, the
 * last column an 8 dp left gap, and middle columns both.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    final int vSpace = 8;
    final int hSpace = 16;
    int columnCount = 3;

    /**
     * column must be above zero: with 0, any position from 1 up reaches the modulo and throws
     * ArithmeticException.
     */
    public ItemDecoration(int column) {
        columnCount = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // Example with 3 columns: position 1 is below 3 and 1 % 3 = 1 is neither 0 nor 2, so it
        // gets 8 dp on both sides; position 5 is not below 3, so it also gets a top gap, and 5 % 3
        // = 2 equals 3 - 1, so it is a last-column item with an 8 dp left gap and a 16 dp top gap.
        if (position < columnCount) {
            if (position == 0) {
                outRect.set(0, 0, XesDensityUtils.dp2px(vSpace), 0);
            } else if (position % columnCount == 0) {
                outRect.set(0, 0, XesDensityUtils.dp2px(vSpace), 0);
            } else if (position % columnCount - (columnCount - 1) == 0) {
                outRect.set(XesDensityUtils.dp2px(vSpace), 0, 0, 0);
            } else {
                outRect.set(XesDensityUtils.dp2px(vSpace), 0, XesDensityUtils.dp2px(vSpace), 0);
            }
        } else {
            if (position == 0) {
                outRect.set(0, XesDensityUtils.dp2px(hSpace), XesDensityUtils.dp2px(vSpace), 0);
            } else if (position % columnCount == 0) {
                outRect.set(0, XesDensityUtils.dp2px(hSpace), XesDensityUtils.dp2px(vSpace), 0);
            } else if (position % columnCount - (columnCount - 1) == 0) {
                outRect.set(XesDensityUtils.dp2px(vSpace), XesDensityUtils.dp2px(hSpace), 0, 0);
            } else {
                outRect.set(XesDensityUtils.dp2px(vSpace), XesDensityUtils.dp2px(hSpace), XesDensityUtils.dp2px(vSpace), 0);
            }
        }


    }
}
