package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（录制按钮外圈、上传进度）：底环上按 progress / max 从顶部顺时针画出进度弧，max 默认 100
 */
public class CircleArcProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private float mProgress;

    public CircleArcProgressView(Context context) {
        this(context, null);
    }

    public CircleArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FFD24D"));
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        if (mMax > 0 && mProgress > 0) {
            canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mMax) / mMax, false, mProgressPaint);
        }
    }
}
