package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：几条相位不同的正弦曲线随时间移动，振幅随 setWaveAmplitude 变化
 */
public class WaveView extends View {

    private static final int WAVE_COUNT = 3;
    /** 每帧相位前进量 */
    private static final float PHASE_STEP = 0.15f;
    /** 没有声音时的最小振幅比例 */
    private static final float MIN_AMPLITUDE = 0.05f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude = MIN_AMPLITUDE;
    private float phase;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * 恢复初始画笔、振幅和相位
     */
    public void initialize() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#F13232"));
        amplitude = MIN_AMPLITUDE;
        phase = 0;
        invalidate();
    }

    /**
     * @param amplitude 0 到 1 的音量
     */
    public void setWaveAmplitude(float amplitude) {
        this.amplitude = Math.max(MIN_AMPLITUDE, Math.min(1f, amplitude));
    }

    public void start() {
        if (!running) {
            running = true;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        running = false;
        amplitude = MIN_AMPLITUDE;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float mid = height / 2f;
        for (int w = 0; w < WAVE_COUNT; w++) {
            float scale = 1f - w * 0.3f;
            paint.setAlpha((int) (255 * scale));
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                float ratio = (float) x / width;
                // 两端收拢的包络，中间振幅最大
                float envelope = (float) Math.sin(Math.PI * ratio);
                float y = mid + (float) Math.sin(2 * Math.PI * 1.5 * ratio + phase + w) * mid * amplitude * scale * envelope;
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (running) {
            phase += PHASE_STEP;
            postInvalidateOnAnimation();
        }
    }
}
