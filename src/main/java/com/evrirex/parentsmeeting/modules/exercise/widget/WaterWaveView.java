/*
 * Animates expanding rings centered in the view. ProgressComputer turns elapsed time into a 0–1
 * progress for each ring, each ring lagging intervalMillis behind the previous one. onDraw maps
 * that progress to a diameter between the start and final sizes and to an alpha that fades as the
 * ring grows. computeScroll, run by the framework during drawing, updates the elapsed time and
 * posts another invalidate, so the animation keeps looping while the view is drawn.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.parentsmeeting.modules.exercise.R;

public class WaterWaveView extends View {

    private ProgressComputer waveComputer = new ProgressComputer();
    /**
     * Starting diameter in pixels; used only when smaller than the final diameter, otherwise rings
     * start from 0.
     */
    private int fromDiameter;
    /**
     * Final diameter in pixels; 0 means the smaller side of the view.
     */
    private int stopDiameter;
    private int strokeWidth;
    private int waveNumbers;
    private RectF circleRectF;
    private Paint circlePaint;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaterWaveView);
        fromDiameter = ta.getDimensionPixelSize(R.styleable.WaterWaveView_from_diameter, 0);
        stopDiameter = ta.getDimensionPixelSize(R.styleable.WaterWaveView_stop_diameter, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.WaterWaveView_stroke_width, 10);
        waveNumbers = ta.getInt(R.styleable.WaterWaveView_wave_numbers, 3);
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

        int diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (stopDiameter > 0) {
            diameter = stopDiameter;
        }
        int maxDiameter = diameter;
        maxDiameter = Math.min(maxDiameter, diameter);
        // Example: fromDiameter 20 and final diameter 200 give, at progress 0.5, a diameter of 20
        // + 180 * 0.5 = 110 and a radius of 55.
        int minDiameter = fromDiameter < maxDiameter ? fromDiameter: 0;

        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;

        // Rings at rest or not yet started have progress 0, so they are still drawn at minDiameter
        // with the strongest alpha, 96.
        for (int i = 0; i < waveNumbers; i++) {
            float f = waveComputer.getProgess(i);
            float diffMax = minDiameter + (diameter - minDiameter) * f;
            float radius = diffMax / 2.0f;
            circleRectF.left = cx - radius;
            circleRectF.right = cx + radius;
            circleRectF.top = cy - radius;
            circleRectF.bottom = cy + radius;
            // fades from 96 down to 24 as the wave grows
            float alpha = 96 - 72 * f;
            circlePaint.setAlpha((int) alpha);
            // A corner radius of half the side turns the square into a circle.
            canvas.drawRoundRect(circleRectF, radius, radius, circlePaint);
        }
    }

    @Override
    public void computeScroll() {
        waveComputer.compute();
        // Each draw pass calls computeScroll again, which schedules the next frame.
        postInvalidate();
    }

    private class ProgressComputer {
        /**
         * The time origin is when the view creates this object; animationPass stays 0 until
         * compute first runs.
         */
        private long animationFrom = AnimationUtils.currentAnimationTimeMillis();
        private long animationPass;

        private int durationMillis = 1000;
        private int intervalMillis = 300;

        /**
         * Pause after each growth phase, making one cycle 1000 + 2000 = 3000 ms.
         */
        private int sleepDuration = 2000;

        public void compute() {
            this.animationPass = AnimationUtils.currentAnimationTimeMillis() - animationFrom;
        }

        /**
         * Gives ring waveIndex's phase: the ring lags by waveIndex * intervalMillis, grows
         * linearly for durationMillis, then stays at 0 for sleepDuration. At 650 ms elapsed, rings
         * 0, 1 and 2 get 0.65, 0.35 and 0.05; at 1450 ms ring 0 is at 1450 % 3000 ≥ 1000, so 0.
         */
        public float getProgess(int waveIndex) {
            float f = 0;
            long pt = animationPass - waveIndex * intervalMillis;
            if (pt > 0) {
                long mt = pt % (durationMillis + sleepDuration);
                if (mt < durationMillis) {
                    f = (float) mt / durationMillis;
                }
            }
            return f;
        }
    }
}
