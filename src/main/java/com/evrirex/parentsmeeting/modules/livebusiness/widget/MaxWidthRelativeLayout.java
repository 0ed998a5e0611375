/*
 * A RelativeLayout that caps its width at the maxWidth attribute read by the attribute
 * constructors. When mMaxWidth is non-zero, onMeasure replaces the parent's width spec with an
 * AT_MOST spec of that size, and a zero or unset value leaves measuring unchanged.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebasics.R;

public class MaxWidthRelativeLayout extends RelativeLayout {

    /**
     * Pixel size; 0 means no cap, and it stays 0 when the view is built with only a Context.
     */
    int mMaxWidth;

    public MaxWidthRelativeLayout(Context context) {
        super(context);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getTypedArray(context, attrs, R.styleable.MaxWidthRelativeLayout);
        mMaxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_maxWidth, 0);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getTypedArray(context, attrs, R.styleable.MaxWidthRelativeLayout);
        mMaxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_maxWidth, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 != mMaxWidth) {
            // The parent's spec is discarded, not combined: with maxWidth 300, a parent offering
            // EXACTLY 500 and one offering AT_MOST 200 both become AT_MOST 300.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxWidth, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        // Default style attribute and resource are both 0, so only the XML attributes and the
        // theme can supply maxWidth, even in the three-argument constructor.
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }
}
