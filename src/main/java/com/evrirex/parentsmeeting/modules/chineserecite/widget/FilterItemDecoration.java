/*
 * Spaces items in a three-column grid by their adapter position. Column 0 gets two thirds of
 * leftRight on its right, column 1 one third on each side, and column 2 two thirds on its left.
 * Every item then loses the same width, and each gap between neighbours is leftRight: with 30, the
 * gaps are 20+10 and 10+20. Every row after the first gets topBottom above it.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FilterItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int leftRight;
    private int topBottom;

    public FilterItemDecoration(int leftRight, int topBottom){
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();// 获得 layoutManager
        if(parent.getChildAdapterPosition(view)%3 == 0){
            outRect.right = leftRight * 2 / 3;
        } else if (parent.getChildAdapterPosition(view)%3 == 1){
            outRect.right = leftRight / 3;
            outRect.left = leftRight / 3;
        } else if (parent.getChildAdapterPosition(view)%3 == 2){
            outRect.left = leftRight * 2 / 3;
        }
        // Position / 3 is the row index, so only row 0 has no top space.
        if(parent.getChildAdapterPosition(view)/3>0)
            outRect.top = topBottom;

    }
}
