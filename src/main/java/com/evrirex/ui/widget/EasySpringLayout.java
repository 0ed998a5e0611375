/*
 * Lays out the visible children in one horizontal row so the first starts at the left padding and
 * the last ends at the right padding, with equal gaps between neighbours. Measuring is left to
 * FrameLayout. onLayout first sums the measured widths of the non-GONE children, then derives one
 * gap from the leftover width and places the children left to right, each aligned vertically by
 * its own gravity.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * 布局内所有子布局，平均分配空间
 * 仅仅水平方向
 */
public class EasySpringLayout extends FrameLayout {

    public EasySpringLayout(@NonNull Context context) {
        super(context);
    }

    public EasySpringLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EasySpringLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the horizontal padding is removed here; the height keeps its padding because the
        // vertical cases below subtract it themselves.
        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getMeasuredHeight();
        final int childCount = getChildCount();
        int childWidthSum = 0;
        int visibleChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            childWidthSum += child.getMeasuredWidth();
            visibleChildCount++;
        }
        int gap = 0;
        if (visibleChildCount > 1) {
            // The spare width is split into count-1 gaps: 300 px of inner width and three 60 px
            // children give (300-180)/2 = 60, so the children start at 0, 120 and 240 past the
            // left padding. With one visible child the gap stays 0 and it sits at the left
            // padding. When the children together are wider than the space, the gap is negative
            // and neighbours overlap.
            gap = (width - childWidthSum) / (visibleChildCount - 1);
        }
        int x = getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int gravity = lp.gravity;
            // -1 is FrameLayout's unset gravity. Only the vertical part of the gravity is used;
            // horizontal placement comes from the running x.
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.START;
            }
            final int layoutDirection = ViewCompat.getLayoutDirection(this);
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
            final int verticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int childTop;
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    childTop = (height - getPaddingTop() - getPaddingBottom() - childHeight) / 2
                        + getPaddingTop() + lp.topMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = height - getPaddingBottom() - lp.bottomMargin - childHeight;
                    break;
                case Gravity.TOP:
                default:
                    childTop = getPaddingTop() + lp.topMargin;
                    break;
            }
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
            x += gap + childWidth;
        }
    }
}
