package com.evrirex.parentsmeeting.module.examquestion.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.evrirex.ui.widget.CircleImageView;

/**
 * 角色扮演中自己的头像：朗读时在头像外圈画倒计时，已过去的部分用 finish 颜色，剩余的部分用 unFinish 颜色，
 * 每过一秒把剩余秒数回调给 countDownTimeImpl。
 */
public class ExamCountDownHeadImageView extends CircleImageView {

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mFinishBorderColor = Color.parseColor("#C8E7D4");
    private int mUnFinishBorderColor = Color.parseColor("#36BC9B");
    /** 倒计时外圈的宽度（px） */
    private int mArcWidth;
    private long mTotalTime;
    private long mRemainTime;
    private boolean mBeginCountdownTime;
    private CountDownTimer mTimer;

    public ExamCountDownHeadImageView(Context context) {
        this(context, null);
    }

    public ExamCountDownHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamCountDownHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcWidth = (int) (3 * context.getResources().getDisplayMetrics().density);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
    }

    public void setFinishBorderColor(int finishBorderColor) {
        mFinishBorderColor = finishBorderColor;
        invalidate();
    }

    public void setUnFinishBorderColor(int unFinishBorderColor) {
        mUnFinishBorderColor = unFinishBorderColor;
        invalidate();
    }

    /** 是否画倒计时外圈；false 时停止计时，只显示头像 */
    public void setBeginCountdownTime(boolean beginCountdownTime) {
        mBeginCountdownTime = beginCountdownTime;
        if (!beginCountdownTime) {
            cancelTimer();
        }
        invalidate();
    }

    /**
     * 开始倒计时
     *
     * @param totalTime  总时长（毫秒）
     * @param remainTime 剩余时长（毫秒），不在 (0, totalTime] 内时从总时长开始
     * @param impl       每秒回调剩余秒数，到 0 为止
     */
    public void startCountDown(long totalTime, long remainTime, final countDownTimeImpl impl) {
        cancelTimer();
        mTotalTime = totalTime;
        mRemainTime = (remainTime > 0 && remainTime <= totalTime) ? remainTime : totalTime;
        mBeginCountdownTime = true;
        invalidate();
        mTimer = new CountDownTimer(mRemainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRemainTime = millisUntilFinished;
                invalidate();
                if (impl != null) {
                    impl.countTime((millisUntilFinished + 999) / 1000);
                }
            }

            @Override
            public void onFinish() {
                mRemainTime = 0;
                invalidate();
                if (impl != null) {
                    impl.countTime(0);
                }
            }
        };
        mTimer.start();
    }

    /** 停止倒计时并回到只显示头像的状态 */
    public void restore() {
        cancelTimer();
        mBeginCountdownTime = false;
        mTotalTime = 0;
        mRemainTime = 0;
        invalidate();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mBeginCountdownTime || mTotalTime <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f - mArcWidth / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float passed = 360f * (mTotalTime - mRemainTime) / mTotalTime;
        mArcPaint.setColor(mFinishBorderColor);
        canvas.drawArc(mArcRect, -90, passed, false, mArcPaint);
        mArcPaint.setColor(mUnFinishBorderColor);
        canvas.drawArc(mArcRect, -90 + passed, 360 - passed, false, mArcPaint);
    }

    /** 倒计时回调，countTime 为剩余秒数 */
    public interface countDownTimeImpl {
        void countTime(long countTime);
    }
}
