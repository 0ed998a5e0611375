package com.evrirex.parentsmeeting.modules.contentcenter.speech.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave of the voice search: a few sine lines across the view whose height follows the last
 * volume given (0 to 100, larger values are clipped); the wave moves on while the view is shown.
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 100;
    private static final int LINE_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume = 1;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF6A3C"));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        float maxAmplitude = centerY * volume / MAX_VOLUME;
        for (int line = 0; line < LINE_COUNT; line++) {
            float amplitude = maxAmplitude * (LINE_COUNT - line) / LINE_COUNT;
            paint.setAlpha(255 * (LINE_COUNT - line) / LINE_COUNT);
            path.reset();
            for (int x = 0; x <= width; x += 2) {
                // The ends stay on the centre line; the wave is highest in the middle.
                double scale = Math.sin(Math.PI * x / width);
                float y = (float) (centerY + amplitude * scale * Math.sin(2 * Math.PI * x / width * 2 + phase + line));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        phase += 0.3f;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
