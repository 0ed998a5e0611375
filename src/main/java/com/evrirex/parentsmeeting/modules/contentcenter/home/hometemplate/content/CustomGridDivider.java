/*
 * Adds spacing around items of a vertical grid RecyclerView so every column keeps the same width:
 * the gap between neighbouring columns is split in half, and includeEdge adds the full gap on the
 * outer sides, the first row's top and every bottom. Without includeEdge only rows after the first
 * get a top gap.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomGridDivider extends RecyclerView.ItemDecoration {

    private boolean includeEdge;
    private int spanCount;
    private int decoration;

    public CustomGridDivider(int spanCount, int decoration, boolean includeEdge) {
        this.spanCount = spanCount;
        this.decoration = decoration;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获得view的位置
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 2, decoration 14 and includeEdge false, position 0 gets left 0 and right
        // 7 and position 1 gets left 7 and right 0, so 14 pixels separate them and both items lose
        // 7. Integer division makes an odd decoration leave a gap one pixel short.
        int column = position % spanCount;


        //让每一个view的宽度保持一致，即间距之和一样
        if (column % spanCount == 0) {
            //第一列
            if (includeEdge) {
                outRect.left = decoration;
            } else {
                outRect.left = 0;
            }
            outRect.right = decoration / 2;
        } else if ((column + 1) % spanCount == 0) {
            //最后一列
            outRect.left = decoration / 2;
            if (includeEdge) {
                outRect.right = decoration;
            } else {
                outRect.right = 0;
            }
        } else {
            outRect.left = decoration / 2;
            outRect.right = decoration / 2;
        }

        //上下间距
        if (includeEdge) {
            // With includeEdge, only the first row gets a top gap and every item a bottom gap, so
            // gaps between rows equal decoration.
            if (position < spanCount) {
                outRect.top = decoration;
            }
            outRect.bottom = decoration;
        } else {
            if (position >= spanCount) {
                outRect.top = decoration;
            }
        }
    }

}
