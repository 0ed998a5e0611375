/*
 * A LinearLayout that can fix its own width-to-height ratio from the viewSelfAspect attribute.
 * When exactly one side is measured exactly, the other side is derived from the ratio and forced
 * to an exact size before LinearLayout measures its children. A ratio of 0 or less, or specs where
 * both or neither side are exact, leave measuring unchanged. Unlike XesFrameLayout, the ratio can
 * only be set from XML.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrirex.ui.component.R;

/**
 * 可以控制本身比例的LinearLayout
 */
public class XesLinearLayout extends LinearLayout {
    /**
     * Width divided by height; 0 or less turns the feature off.
     */
    private float viewAspect = 0;

    public XesLinearLayout(Context context) {
        super(context);
    }

    public XesLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XesLinearLayout);
        viewAspect = typedArray.getFloat(R.styleable.XesLinearLayout_viewSelfAspect, 0);
        typedArray.recycle();
    }

    public XesLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XesLinearLayout, defStyleAttr, 0);
        viewAspect = typedArray.getFloat(R.styleable.XesLinearLayout_viewSelfAspect, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (viewAspect > 0) {
            // Width 360 with aspect 2 gives an exact height of 180; fractions are truncated.
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                if (heightSpecMode != MeasureSpec.EXACTLY) {
                    int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / viewAspect);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                }
            } else {
                // Height 100 with aspect 0.75 gives an exact width of 75.
                if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                    int newWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * viewAspect);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                }
            }
        }

        // LinearLayout then measures and weights its children inside the derived exact size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
