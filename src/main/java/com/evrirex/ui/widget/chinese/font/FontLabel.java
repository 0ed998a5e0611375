package com.evrirex.ui.widget.chinese.font;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 字形轮廓里的一段（直线 L、二次曲线 Q、三次曲线 C），起点是上一段的终点
 */
public abstract class FontLabel {

    /** 沿线段取点时相邻两点的最小距离 */
    protected static final float POLY_LEN = 2;
    /** 沿线段均分的步数 */
    protected static final int STEPS = 50;

    /**
     * 平移 (deltaX, deltaY) 后按高度 hei 上下翻转
     */
    public abstract void transform(float deltaX, float deltaY, float hei);

    /**
     * 把这一段按 scaled 缩放后接到 path 上；path 当前点应在本段起点
     */
    public abstract void applyPath(Path path, float scaled);

    /**
     * 沿这一段取的点，不含起点
     */
    public abstract List<FontPoint> pathPoints();

    protected float getLength(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 按参数 t 均分取点，相邻保留点距离至少 POLY_LEN
     */
    protected List<FontPoint> samplePoints(float startX, float startY, Curve curve) {
        List<FontPoint> ps = new ArrayList<FontPoint>();
        float bx = startX;
        float by = startY;
        for (int i = 0; i < STEPS; i++) {
            float t = (float) (i + 1) / STEPS;
            float x = curve.x(t);
            float y = curve.y(t);
            if (getLength(bx, by, x, y) >= POLY_LEN) {
                ps.add(new FontPoint(x, y));
                bx = x;
                by = y;
            }
        }
        return ps;
    }

    /**
     * 曲线在参数 t（0 到 1）处的坐标
     */
    protected interface Curve {
        float x(float t);

        float y(float t);
    }
}
