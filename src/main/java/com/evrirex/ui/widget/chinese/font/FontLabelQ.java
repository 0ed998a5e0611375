package com.evrirex.ui.widget.chinese.font;

import android.graphics.Path;

import java.util.List;

/**
 * 二次贝塞尔曲线段：起点 (x0,y0)、控制点 (cx,cy)、终点 (x,y)
 */
public class FontLabelQ extends FontLabel {
    public float x0;
    public float y0;
    public float cx;
    public float cy;
    public float x;
    public float y;

    public FontLabelQ(float x0, float y0, float cx, float cy, float x, float y) {
        this.x0 = x0;
        this.y0 = y0;
        this.cx = cx;
        this.cy = cy;
        this.x = x;
        this.y = y;
    }

    @Override
    public void transform(float deltaX, float deltaY, float hei) {
        x0 -= deltaX;
        y0 = hei - (y0 - deltaY);
        cx -= deltaX;
        cy = hei - (cy - deltaY);
        x -= deltaX;
        y = hei - (y - deltaY);
    }

    @Override
    public void applyPath(Path path, float scaled) {
        path.quadTo(cx * scaled, cy * scaled, x * scaled, y * scaled);
    }

    @Override
    public List<FontPoint> pathPoints() {
        return samplePoints(x0, y0, new Curve() {
            @Override
            public float x(float t) {
                return xAt(t);
            }

            @Override
            public float y(float t) {
                return yAt(t);
            }
        });
    }

    private float xAt(float t) {
        float u = 1 - t;
        return u * u * x0 + 2 * u * t * cx + t * t * x;
    }

    private float yAt(float t) {
        float u = 1 - t;
        return u * u * y0 + 2 * u * t * cy + t * t * y;
    }
}
