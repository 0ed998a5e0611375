package com.evrirex.contentcommon.comment.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的容器：在子 View 后面画一个圆角矩形阴影，阴影范围为 mShadowLimit，内容向内缩进同样距离
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mShadowLimit;
    private float mCornerRadius;
    private int mShadowColor = Color.parseColor("#2A000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        mCornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置阴影范围，0 表示不画阴影
     */
    public void setmShadowLimit(int shadowLimit) {
        this.mShadowLimit = Math.max(0, shadowLimit);
        setPadding(mShadowLimit, mShadowLimit, mShadowLimit, mShadowLimit);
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
