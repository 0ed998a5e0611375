/*
 * Draws a circular countdown: a filled background disc, a full white ring, and a red arc that
 * sweeps clockwise from the top as mProgress climbs from 0 to 100. startProgress drives mProgress
 * with a linear ValueAnimator over the given number of seconds and calls the listener when it
 * ends. reset cancels the animator without calling the listener and clears the arc. onMeasure
 * computes the circle geometry that onDraw reads.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CountDownCircleLoadingView extends View {

    public interface OnTimeUpListener {
        void onTimeUp();
    }

    private static final int DEF_BACK_COLOR = 0xFFFFFFFF;
    /**
     * These pixel widths are computed once, when the class loads, from the system display metrics.
     */
    private static final int DEF_BACK_WIDTH = dp2px(5);
    private static final int DEF_PROGRESS_WIDTH = dp2px(3);

    private static final int DEF_BG_COLOR = Color.parseColor("#FFFBEC");
    private static final int DEF_PROGRESS_COLOR = Color.parseColor("#F93834");


    /**
     * Bounds the disc and the base ring; mProgressRectF is the same square grown so that the
     * thinner progress stroke lines up with the ring's outer edge.
     */
    private final RectF mRectF = new RectF();
    private final RectF mProgressRectF = new RectF();
    private Paint mBGPaint;
    private Paint mBackPaint;
    private Paint mProgressPaint;

    /**
     * Percent complete, 0 to 100; onDraw turns it into degrees of sweep.
     */
    private float mProgress = 0;
    private ValueAnimator mProgressAnimator;
    private OnTimeUpListener onTimeUpListener;
    private int mRadius;

    public CountDownCircleLoadingView(Context context) {
        this(context, null);
    }

    public CountDownCircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //背景
        mBGPaint = new Paint();
        mBGPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBGPaint.setStrokeCap(Paint.Cap.ROUND);
        mBGPaint.setAntiAlias(true);
        mBGPaint.setDither(true);
        mBGPaint.setColor(DEF_BG_COLOR);

        //底色画笔
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(DEF_BACK_WIDTH);
        mBackPaint.setColor(DEF_BACK_COLOR);

        //进度条画笔
        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStrokeWidth(DEF_PROGRESS_WIDTH);
        mProgressPaint.setColor(DEF_PROGRESS_COLOR);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int paddingW = getPaddingLeft() + getPaddingRight();
        final int paddingH = getPaddingTop() + getPaddingBottom();

        //算出宽高
        final int mWidth = getMeasuredWidth() - paddingW;
        final int mHeight = getMeasuredHeight() - paddingH;
        // Shrinks the circle by the wider stroke, because strokes straddle their path and would
        // otherwise spill past the padding. For example, a 100x100 view with a 10 px ring and a 6
        // px arc gives size 90, left 5 and radius 45.
        int size = (int) (Math.min(mWidth, mHeight) - Math.max(mBackPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth()));

        int left = getPaddingLeft() + (mWidth - size) / 2;
        int top = getPaddingTop() + (mHeight - size) / 2;
        mRadius = size / 2;
        mRectF.set(left, top, left + size, top + size);

        // dis is half the stroke difference. With 10 and 6 px it is 2, giving a progress rect of 3
        // to 97 whose 6 px arc spans 0 to 6 px in from the edge, matching the ring's outer edge at
        // 0.
        int dis = (int) ((mBackPaint.getStrokeWidth() - mProgressPaint.getStrokeWidth()) / 2);
        mProgressRectF.set(left - dis, top - dis, left + size + dis, top + size + dis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景
        canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mRadius, mBGPaint);
        //底部圈
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //进度
        canvas.drawArc(mProgressRectF, 270, mProgress * 360 / 100, false, mProgressPaint);
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * 开始倒计时进度动画
     *
     * @param time 时长（秒）
     */
    public void startProgress(long time, OnTimeUpListener listener) {
        // Non-positive durations are clamped to one second.
        if (time <= 0) {
            time = 1;
        }
        // Cancels any running countdown and drops its listener before installing the new one.
        resetAnimator();
        onTimeUpListener = listener;
        mProgressAnimator = ValueAnimator.ofFloat(0, 100);
        mProgressAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onTimeUpListener != null) {
                    onTimeUpListener.onTimeUp();
                }
            }
        });
        mProgressAnimator.setInterpolator(new LinearInterpolator());
        // Seconds are converted to milliseconds, so 15 becomes 15000.
        mProgressAnimator.setDuration(time * 1000);
        mProgressAnimator.start();
    }

    public void reset() {
        resetAnimator();
        invalidate();
    }

    private void resetAnimator() {
        // The listener is cleared before cancel because ValueAnimator.cancel still delivers
        // onAnimationEnd to the attached adapter, which would otherwise report time up for an
        // aborted countdown.
        if (onTimeUpListener != null) {
            onTimeUpListener = null;
        }

        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
            mProgressAnimator.removeAllListeners();
            mProgressAnimator.removeAllUpdateListeners();
            mProgressAnimator = null;
        }
        mProgress = 0;
    }

    public void setBackWidth(int size) {
        mBackPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setBackColor(int color) {
        mBackPaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        mBGPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int size) {
        mProgressPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        // Clears any shader so that the plain colour is what gets drawn.
        mProgressPaint.setShader(null);
        invalidate();
    }

    /**
     * Uses the system display metrics rather than the view's context, and the cast truncates the
     * result toward zero.
     */
    public static int dp2px(float dipValue) {
        return (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, Resources.getSystem().getDisplayMetrics());
    }

}
