package com.evrirex.ui.widget.chinese.font;

import android.graphics.Path;

import java.util.List;

/**
 * 三次贝塞尔曲线段：起点 (x0,y0)、控制点 (cx1,cy1)(cx2,cy2)、终点 (x,y)
 */
public class FontLabelC extends FontLabel {
    public float x0;
    public float y0;
    public float cx1;
    public float cy1;
    public float cx2;
    public float cy2;
    public float x;
    public float y;

    public FontLabelC(float x0, float y0, float cx1, float cy1, float cx2, float cy2, float x, float y) {
        this.x0 = x0;
        this.y0 = y0;
        this.cx1 = cx1;
        this.cy1 = cy1;
        this.cx2 = cx2;
        this.cy2 = cy2;
        this.x = x;
        this.y = y;
    }

    @Override
    public void transform(float deltaX, float deltaY, float hei) {
        x0 -= deltaX;
        y0 = hei - (y0 - deltaY);
        cx1 -= deltaX;
        cy1 = hei - (cy1 - deltaY);
        cx2 -= deltaX;
        cy2 = hei - (cy2 - deltaY);
        x -= deltaX;
        y = hei - (y - deltaY);
    }

    @Override
    public void applyPath(Path path, float scaled) {
        path.cubicTo(cx1 * scaled, cy1 * scaled, cx2 * scaled, cy2 * scaled, x * scaled, y * scaled);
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
        return u * u * u * x0 + 3 * u * u * t * cx1 + 3 * u * t * t * cx2 + t * t * t * x;
    }

    private float yAt(float t) {
        float u = 1 - t;
        return u * u * u * y0 + 3 * u * u * t * cy1 + 3 * u * t * t * cy2 + t * t * t * y;
    }
}
