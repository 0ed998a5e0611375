/*
 * A FrameLayout that can fix its own width-to-height ratio. When one side is measured exactly, it
 * computes the other side from that ratio and measures it exactly too. The ratio comes from the
 * viewSelfAspect XML attribute or from setViewSelfAspect. A ratio of 0 or less leaves measuring
 * unchanged. If both sides or neither side are exact, the specs pass through as they are.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrirex.ui.component.R;

/**
 * 可以控制本身比例的FrameLayout
 * xml中需要引入命名空间
 * xmlns:app="http://schemas.android.com/apk/res-auto"
 */
public class XesFrameLayout extends FrameLayout {
    /**
     * Width divided by height; 0, the default, turns the feature off.
     */
    private float viewAspect = 0;

    public XesFrameLayout(Context context) {
        super(context);
    }

    public XesFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XesFrameLayout);
        // A missing attribute reads as 0, so the layout measures like a plain FrameLayout.
        viewAspect = typedArray.getFloat(R.styleable.XesFrameLayout_viewSelfAspect, 0);
        typedArray.recycle();
    }

    public XesFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XesFrameLayout);
        viewAspect = typedArray.getFloat(R.styleable.XesFrameLayout_viewSelfAspect, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (viewAspect > 0) {
            // An exact width drives the height: width 300 with aspect 1.5 gives height 200,
            // truncated to an int.
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                if (heightSpecMode != MeasureSpec.EXACTLY) {
                    int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / viewAspect);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                }
            } else {
                // An exact height drives the width: height 200 with aspect 1.5 gives width 300,
                // truncated to an int.
                if (heightSpecMode == MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.EXACTLY) {
                    int newWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * viewAspect);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                }
            }
        }

        // Children are measured against the adjusted specs, so they see the derived size as exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setViewSelfAspect(float aspect){
        viewAspect = aspect;
        // requestLayout is needed because the ratio only takes effect in the next measure pass.
        requestLayout();
    }
}
