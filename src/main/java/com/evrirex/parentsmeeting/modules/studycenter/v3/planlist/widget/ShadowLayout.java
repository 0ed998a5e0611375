package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card container of the plan list: draws a rounded shadow behind its children, inset by the
 * shadow's reach, and pads the children by the same amount. {@link #clearPadding()} drops the
 * shadow and the padding, so the children fill the layout.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mShadowLimit;
    private final float mCornerRadius;
    private final int mShadowColor = Color.parseColor("#1A000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerRadius = 12 * density;
        mShadowLimit = Math.round(4 * density);
        setPadding(mShadowLimit, mShadowLimit, mShadowLimit, mShadowLimit);
    }

    /** Drops the shadow and its padding. */
    public void clearPadding() {
        mShadowLimit = 0;
        setPadding(0, 0, 0, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShadowLimit > 0) {
            shadowPaint.setShadowLayer(mShadowLimit / 2f, 0, 0, mShadowColor);
            rect.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
