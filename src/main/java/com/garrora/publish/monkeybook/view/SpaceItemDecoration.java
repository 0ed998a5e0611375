/*
 * Adds fixed per-side spacing around each RecyclerView item and, when the divider height is
 * positive, paints a bar of that height under each attached child except the last. getItemOffsets
 * sets only the sides whose value is positive. onDraw spans the bar across the parent's width
 * inside its padding.
 */
package com.garrora.publish.monkeybook.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    private int left;
    private int top;
    private int right;
    private int bottom;

    private int dividerHeight;//分割线的高度
    private Paint dividerPaint;//画笔


    /**
     * @param dividerHeight 分割线高度
     * @param dividerColor  分割线颜色
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom, int dividerHeight, int dividerColor) {

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // The paint is created only for a positive height, and onDraw checks the same condition,
        // so it never draws with a null paint.
        if (dividerHeight > 0) {
            this.dividerHeight = dividerHeight;
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Sides with a zero or negative value keep whatever the superclass set.
        if (bottom > 0) {
            outRect.bottom = bottom;
        }

        if (top > 0) {
            outRect.top = top;
        }

        if (right > 0) {
            outRect.right = right;
        }

        if (left > 0) {
            outRect.left = left;
        }

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if (dividerHeight > 0) {
            final int childSize = parent.getChildCount();//childView的个数
            final int parentLeft = parent.getPaddingLeft();
            final int parentRight = parent.getWidth() - parent.getPaddingRight();
            // With zero or one attached child, nothing is drawn. The last attached view is skipped
            // even if more adapter items lie below it.
            for (int i = 0; i < childSize - 1; i++) {//最后一个childView下面不用画分割线
                final View child = parent.getChildAt(i);
                // onDraw paints before the children, so the bar is visible only where the offsets
                // leave a gap at least dividerHeight tall below the child.
                c.drawRect(parentLeft, child.getBottom(), parentRight, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
