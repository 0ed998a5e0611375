package com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环倒计时：一圈弧线随时间收起，中间显示剩余秒数，走完一圈回调 {@link OnCountDownFinishListener}。
 * 中途停止（stopCountDown / stopAndResetCountDown）不回调。
 */
public class CircleCountDownView extends View {

    /** 倒计时时长，秒 */
    private int countdownTime = 5;
    /** 已走过的比例 0~1 */
    private float progress;
    private ValueAnimator animator;
    private OnCountDownFinishListener countDownFinishListener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
        invalidate();
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.countDownFinishListener = listener;
    }

    /** 从头开始倒计时 */
    public void startCountDown() {
        cancelAnimator();
        progress = 0;
        if (countdownTime <= 0) {
            progress = 1;
            invalidate();
            if (countDownFinishListener != null) {
                countDownFinishListener.countDownFinished();
            }
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countdownTime * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && countDownFinishListener != null) {
                    countDownFinishListener.countDownFinished();
                }
            }
        });
        animator.start();
    }

    /** 停在当前位置 */
    public void stopCountDown() {
        cancelAnimator();
    }

    /** 停下并回到整圈 */
    public void stopAndResetCountDown() {
        cancelAnimator();
        progress = 0;
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(arcRect, ringPaint);
        canvas.drawArc(arcRect, -90, 360 * (1 - progress), false, arcPaint);
        int remain = (int) Math.ceil(countdownTime * (1 - progress));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(remain + "s", arcRect.centerX(), arcRect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}
