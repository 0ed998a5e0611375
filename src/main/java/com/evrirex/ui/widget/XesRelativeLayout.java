/*
 * A RelativeLayout that can keep a width-to-height ratio read from the viewSelfAspect attribute.
 * When exactly one side is measured EXACTLY, the other side becomes EXACTLY that size scaled by
 * the ratio. A ratio of 0 keeps plain RelativeLayout measuring; 0 is the attribute default and the
 * value the one-argument constructor leaves.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.ui.component.R;

public class XesRelativeLayout extends RelativeLayout {

    public XesRelativeLayout(Context context) {
        super(context);
    }

    /**
     * 比例型约束
     */
    private float viewAspect;

    public XesRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XesRelativeLayout);
        viewAspect = a.getFloat(R.styleable.XesRelativeLayout_viewSelfAspect, 0);
        a.recycle();
    }

    public XesRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XesRelativeLayout);
        viewAspect = a.getFloat(R.styleable.XesRelativeLayout_viewSelfAspect, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按宽高比，由精确的一边计算另一边
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (viewAspect > 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                if (heightMode != MeasureSpec.EXACTLY) {
                    // Height is width divided by the ratio, truncated to an int: with ratio 1.5
                    // and an exact width of 300 px, height becomes exactly 200 px.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / viewAspect), MeasureSpec.EXACTLY);

                }
            } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Width is height times the ratio: with ratio 1.5 and an exact height of 200 px,
                // width becomes 300 px. When both sides are exact, or neither is, the specs pass
                // through unchanged.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * viewAspect), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
