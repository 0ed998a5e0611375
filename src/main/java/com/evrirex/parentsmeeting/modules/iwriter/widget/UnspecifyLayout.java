/*
 * Linear layout that measures each visible child with an unbounded height, so children can report
 * their full content height, while the layout itself takes exactly the sizes its parent offers.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class UnspecifyLayout extends LinearLayout {
    public UnspecifyLayout(@NonNull Context context) {
        super(context);
    }

    public UnspecifyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnspecifyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Shifting right by 2 keeps the size within the bits MeasureSpec reserves for size; the
        // UNSPECIFIED mode leaves the child uncapped.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.UNSPECIFIED);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, childHeightMeasureSpec, 0);
        }
        // Child heights are not summed, so the layout never grows with its content and taller
        // children overflow it.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
