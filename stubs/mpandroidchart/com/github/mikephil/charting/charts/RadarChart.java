// Stand-in for MPAndroidChart (com.github.mikephil.charting): draws a radar (spider) chart: a web of spokes and rings, the spoke labels, and each data set as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

public class RadarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private float webLineWidth = 1.5f;
    private float webLineWidthInner = 0.75f;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private int webAlpha = 150;
    private boolean rotationEnabled = true;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public RadarData getData() {
        return data;
    }

    private int spokeCount() {
        int n = 0;
        if (data != null) {
            for (RadarDataSet set : data.getDataSets()) {
                n = Math.max(n, set.getEntries().size());
            }
        }
        return n;
    }

    private float yMax() {
        if (yAxis.getAxisMaximum() > yAxis.getAxisMinimum()) {
            return yAxis.getAxisMaximum();
        }
        float max = 0;
        for (RadarDataSet set : data.getDataSets()) {
            for (RadarEntry e : set.getEntries()) {
                max = Math.max(max, e.getValue());
            }
        }
        return max * (1 + yAxis.getSpaceTop() / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = spokeCount();
        if (n < 3) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float labelSize = xAxis.getTextSize() * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? labelSize * 2.5f : 0);
        if (radius <= 0) {
            return;
        }
        float min = yAxis.getAxisMinimum();
        float range = Math.max(1e-6f, yMax() - min);
        double step = 2 * Math.PI / n;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, step * i), y(cy, radius, step * i), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        int rings = yAxis.getLabelCount() - 1;
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / rings, n, step, null, 0, 1), paint);
        }

        for (RadarDataSet set : data.getDataSets()) {
            Path path = polygon(cx, cy, radius, n, step, set, min, range);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(2.5f * density);
            canvas.drawPath(path, paint);
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                String label = xAxis.getValueFormatter().getFormattedValue(i);
                float lr = radius + labelSize * 1.2f;
                canvas.drawText(label == null ? "" : label, x(cx, lr, step * i),
                        y(cy, lr, step * i) + labelSize / 3f, paint);
            }
        }
    }

    /** Polygon of a data set (or a full ring when set is null). */
    private Path polygon(float cx, float cy, float radius, int n, double step, RadarDataSet set, float min, float range) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float fraction = 1f;
            if (set != null) {
                float value = i < set.getEntries().size() ? set.getEntries().get(i).getValue() : min;
                fraction = Math.max(0f, Math.min(1f, (value - min) / range));
            }
            float px = x(cx, radius * fraction, step * i);
            float py = y(cy, radius * fraction, step * i);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        return path;
    }

    /** Spokes start straight up and go clockwise. */
    private static float x(float cx, float r, double angle) {
        return (float) (cx + r * Math.sin(angle));
    }

    private static float y(float cy, float r, double angle) {
        return (float) (cy - r * Math.cos(angle));
    }
}
