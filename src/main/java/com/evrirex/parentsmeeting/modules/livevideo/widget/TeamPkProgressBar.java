package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Energy bar of the team PK: the left part (my team's share of both teams' energy) and the right
 * part (the opponent's), split at progress / maxProgress.
 */
public class TeamPkProgressBar extends View {

    private static final long SMOOTH_DURATION_PER_STEP = 20;
    private int maxProgress = 100;
    private int progress;
    private final Paint myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator smoothAnimator;

    public TeamPkProgressBar(Context context) {
        this(context, null);
    }

    public TeamPkProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamPkProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myPaint.setColor(Color.parseColor("#FF6B3C"));
        otherPaint.setColor(Color.parseColor("#3C8CFF"));
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /** A maximum below 1 is taken as 1; the progress is clamped to the new maximum. */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress at once (clamped to 0..maxProgress), stopping a running smooth add. */
    public void setProgress(int progress) {
        if (smoothAnimator != null) {
            smoothAnimator.cancel();
            smoothAnimator = null;
        }
        applyProgress(progress);
    }

    /** Moves the progress by delta step by step, ending clamped to 0..maxProgress. */
    public void smoothAddProgress(int delta) {
        if (smoothAnimator != null) {
            smoothAnimator.cancel();
        }
        int from = progress;
        int to = Math.max(0, Math.min(maxProgress, from + delta));
        if (to == from) {
            return;
        }
        smoothAnimator = ValueAnimator.ofInt(from, to);
        smoothAnimator.setDuration(Math.abs(to - from) * SMOOTH_DURATION_PER_STEP);
        smoothAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Integer) animation.getAnimatedValue());
            }
        });
        smoothAnimator.start();
    }

    private void applyProgress(int value) {
        progress = Math.max(0, Math.min(maxProgress, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float split = getPaddingLeft() + width * progress / maxProgress;
        rect.set(getPaddingLeft(), top, split, bottom);
        canvas.drawRect(rect, myPaint);
        rect.set(split, top, getPaddingLeft() + width, bottom);
        canvas.drawRect(rect, otherPaint);
    }
}
