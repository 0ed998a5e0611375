package com.evrirex.parentsmeeting.modules.livevideo.goldmicrophone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Microphone volume ripples: each added circle grows from the centre and fades out; louder levels
 * (0-3) grow further. Ripples move only while the view is started (setStart(true)).
 */
public class SoundWaveView extends View {
    /** Radius growth per frame, in pixels. */
    private static final float STEP = 3f;

    public static class Circle {
        /** Current radius in pixels. */
        public float radius;
        /** Volume level 0-3: how far the ripple spreads. */
        public int level;

        public Circle(float radius, int level) {
            this.radius = radius;
            this.level = level;
        }
    }

    private final List<Circle> ripples = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean start;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public synchronized void addRipple(Circle circle) {
        if (start && circle != null) {
            ripples.add(circle);
            postInvalidate();
        }
    }

    public synchronized List<Circle> getRipples() {
        return new ArrayList<>(ripples);
    }

    public void setStart(boolean start) {
        this.start = start;
        if (!start) {
            clear();
        }
    }

    public synchronized void clear() {
        ripples.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        boolean more;
        synchronized (this) {
            Iterator<Circle> iterator = ripples.iterator();
            while (iterator.hasNext()) {
                Circle circle = iterator.next();
                float limit = maxRadius * (circle.level + 1) / 4f;
                if (circle.radius >= limit) {
                    iterator.remove();
                    continue;
                }
                paint.setAlpha((int) (255 * (1 - circle.radius / limit)));
                canvas.drawCircle(cx, cy, circle.radius, paint);
                circle.radius += STEP;
            }
            more = start && !ripples.isEmpty();
        }
        if (more) {
            postInvalidateOnAnimation();
        }
    }
}
