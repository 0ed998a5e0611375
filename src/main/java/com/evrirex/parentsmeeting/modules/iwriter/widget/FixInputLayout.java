/*
 * Measures like a FrameLayout whose fixed-height children keep the tallest height the layout has
 * ever been offered. fullHeight only grows: each onMeasure takes the max of it and the current
 * height spec size. Children whose LayoutParams have isFixHeight, true by default, are measured at
 * exactly that height, while other children get the parent's own spec. The layout itself reports
 * the current spec size, so fixed children can be taller than it after it shrinks. The
 * LayoutParams overrides make every child carry this class's params.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.iwriter.R;

/**
 * 子View可按出现过的最大高度测量的布局
 */

public class FixInputLayout extends FrameLayout {

    /**
     * Largest height spec size seen so far; it starts at 0 and never decreases while the view
     * lives.
     */
    private int fullHeight = 0;

    public FixInputLayout(@NonNull Context context) {
        super(context);
    }

    public FixInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int crtWidth = MeasureSpec.getSize(widthMeasureSpec);
        int crtHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Specs of 1800 and then 1000 keep fullHeight at 1800, so fixed children stay 1800 tall
        // while this layout reports 1000.
        fullHeight = Math.max(crtHeight,fullHeight);

        int fh = MeasureSpec.makeMeasureSpec(fullHeight,MeasureSpec.EXACTLY);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.isFixHeight) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, fh, 0);
                } else {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
            }
        }

        setMeasuredDimension(crtWidth,crtHeight);
    }

    /**
     * isFixHeight is true unless the XML attribute says otherwise; the copy constructors do not
     * read it from the source, so converted params also get true.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean isFixHeight = true;
        public LayoutParams(int width, int height) {
            super(width, height);
            isFixHeight = true;
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
            isFixHeight = true;
        }

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
            // Reads isFixHeight from the child's XML layout attributes, with true when the
            // attribute is absent.
            TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.FixInputLayout_Layout);
            isFixHeight = ta.getBoolean(R.styleable.FixInputLayout_Layout_isFixHeight,true);
            ta.recycle();
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull MarginLayoutParams source) {
            super(source);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            // Copying through the margin-params constructor drops gravity, so gravity is set back
            // by hand.
            LayoutParams lp = new LayoutParams((MarginLayoutParams) p);
            lp.gravity = ((FrameLayout.LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }
}
