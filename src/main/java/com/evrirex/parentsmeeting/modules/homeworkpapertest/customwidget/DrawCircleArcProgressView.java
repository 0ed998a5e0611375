package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上按 progress / max 画出进度弧（从顶部顺时针）
 */
public class DrawCircleArcProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public DrawCircleArcProgressView(Context context) {
        this(context, null);
    }

    public DrawCircleArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawCircleArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF5E50"));
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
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
            float sweep = 360f * Math.min(mProgress, mMax) / mMax;
            canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        }
    }
}
