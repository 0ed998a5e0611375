/*
 * Text view that can paint a filled red dot near its top-right corner. Size and margins come from
 * XML attributes, and setTipVisibility toggles the dot at runtime and forces a redraw.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * <pre>
 *     @desc  : 带红点的TextView
 * </pre>
 */
public class RedTipTextView extends AppCompatTextView {
    /**
     * With no attributes every field keeps its zero default, so tipRadius is 0.
     */
    private boolean tipVisibility = false;
    private float tipRadius;
    private int tipMarginRight;
    private int tipMarginTop;

    public RedTipTextView(Context context) {
        super(context);
        init(null);

    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Radius defaults to 3dp when the attribute is absent, and margins default to 0 px; a null
     * attrs leaves every field untouched.
     */
    public void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RedTipTextView);
            tipVisibility = ta.getBoolean(R.styleable.RedTipTextView_redTipsVisibility, false);
            tipRadius = ta.getDimension(R.styleable
                    .RedTipTextView_redTipRadius, SizeUtils.Dp2Px(getContext(), 3));
            tipMarginRight = ta.getDimensionPixelOffset(R.styleable.RedTipTextView_redTipMarginRight, 0);
            tipMarginTop = ta.getDimensionPixelOffset(R.styleable.RedTipTextView_redTipMarginTop, 0);
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility) {
            int width = getWidth();
            getPaddingRight();
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);/*防抖动*/
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);/*设置实心*/
            // Radius is capped at half the smaller side using integer division; e.g. a 100x21 view
            // with tipRadius 15 draws radius 10.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            if (tipRadius < radius) {
                radius = tipRadius;
            }
            // The center sits so the dot's right edge is tipMarginRight from the right side and
            // its top edge is tipMarginTop from the top; e.g. width 100, margin 4 and radius 6
            // give x = 90.
            canvas.drawCircle((width - tipMarginRight - radius), tipMarginTop + radius, radius,
                    mPaint);
        }
    }

    public void setTipVisibility(boolean tipVisibility) {
        this.tipVisibility = tipVisibility;
        invalidate();
    }

    public boolean getTipVisibility() {
        return tipVisibility;
    }
}
