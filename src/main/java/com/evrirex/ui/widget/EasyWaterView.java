/*
 * Draws concentric ring outlines at the view's centre that repeatedly grow from a start diameter
 * to a stop diameter while fading. The inner ProgressComputer turns elapsed animation time into a
 * 0 to 1 progress for each ring, with each ring delayed by a fixed step. computeScroll, which View
 * calls while drawing, refreshes that elapsed time and posts another invalidate. That keeps onDraw
 * running frame after frame for as long as the view is drawn.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.ui.component.R;

public class EasyWaterView extends View {

    private Paint circlePaint;
    private RectF circleRectF;
    private int strokeWidth;
    private int waveNumbers;
    private ProgressComputer waveComputer = new ProgressComputer();
    private int fromDiameter;
    private int stopDiameter;

    public EasyWaterView(Context context) {
        this(context, null);
    }

    public EasyWaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyWaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A diameter of 0 px sends onDraw to its fallbacks; the stroke defaults to 10 px and the
        // ring count to 3.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyWaterView);
        fromDiameter = ta.getDimensionPixelSize(R.styleable.EasyWaterView_waterFromDiameter, 0);
        stopDiameter = ta.getDimensionPixelSize(R.styleable.EasyWaterView_waterStopDiameter, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.EasyWaterView_waterStrokeWidth, 10);
        waveNumbers = ta.getInt(R.styleable.EasyWaterView_waterWaveNumbers, 3);
        ta.recycle();

        circleRectF = new RectF();
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#27bee4"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no stop diameter set, the rings grow to the smaller of width and height so the
        // largest one fits the view.
        int diameterStop = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (stopDiameter > 0) {
            diameterStop = stopDiameter;
        }
        diameterStop = Math.min(diameterStop, diameterStop);
        int diameterFrom = fromDiameter;
        // A start at or above the stop is reset to 0 so that the rings grow outward from a point.
        if (diameterFrom >= diameterStop) {
            diameterFrom = 0;
        }

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        for (int i = 0; i < waveNumbers; i++) {
            float progess = waveComputer.getProgess(i);
            // Interpolates the diameter and halves it: from 0, stop 200 and progress 0.5 give
            // radius 50.
            float radius = (diameterFrom + (diameterStop - diameterFrom) * progess) / 2f;

            circleRectF.left = centerX - radius;
            circleRectF.right = centerX + radius;
            circleRectF.top = centerY - radius;
            circleRectF.bottom = centerY + radius;

            // Alpha falls from 96 at progress 0 to 24 at progress 1, so rings fade as they grow; a
            // resting ring is drawn at the start diameter with alpha 96.
            int alpha = (int) (96 + progess * (-72));
            circlePaint.setAlpha(alpha);

            // A corner radius equal to half the square's side turns the round rect into a circle.
            canvas.drawRoundRect(circleRectF, radius, radius, circlePaint);
        }
    }

    @Override
    public void computeScroll() {
        // The time is updated before posting so the coming frame reads fresh progress; the posted
        // redraw calls computeScroll again.
        waveComputer.compute();
        postInvalidate();
    }

    private class ProgressComputer {
        private long animationFrom;
        private long animationPass;
        private int durationMillis;
        private int intervalMillis;
        private int sleepDuration;

        public ProgressComputer() {
            animationFrom = AnimationUtils.currentAnimationTimeMillis();
            durationMillis = 1000;
            intervalMillis = 300;
            sleepDuration = 2000;
        }

        public void compute() {
            animationPass = AnimationUtils.currentAnimationTimeMillis() - animationFrom;
        }

        /**
         * Ring n starts n times intervalMillis later, then loops every durationMillis plus
         * sleepDuration, which is 3000 ms. At 3500 ms elapsed, ring 0 is at 500, giving 0.5. Ring
         * 1 is at 3200 % 3000 = 200, giving 0.2. Ring 2 is at 2900, which is past the 1000 ms grow
         * phase, so it gives 0.
         */
        public float getProgess(int position) {
            long animationCurrent = animationPass - position * intervalMillis;
            if (animationCurrent > 0) {
                animationCurrent = animationCurrent % (durationMillis + sleepDuration);
                if (animationCurrent < durationMillis) {
                    return animationCurrent / (float) durationMillis;
                }
            }
            return 0f;
        }

    }
}
