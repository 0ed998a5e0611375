package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于两列选项的间距设置
 */
public class MultiRowOptionDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;

    /**
     * Both gaps are split half to each neighbour, so two items in a row end up hDivide apart and
     * two rows end up vertical apart.
     */
    public MultiRowOptionDecoration(int hDivide, int vertical) {
        this.horizontal = hDivide / 2;
        this.vertical = vertical / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
