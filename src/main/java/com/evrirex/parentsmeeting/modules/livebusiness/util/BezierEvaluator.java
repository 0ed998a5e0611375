/*
 * Lets a ValueAnimator move a Point along a quadratic Bézier curve whose start and end come from
 * the animator and whose single control point is fixed at construction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.animation.TypeEvaluator;

import com.evrirex.parentsmeeting.modules.livevideo.util.Point;

/**
 * 贝塞尔的估值器（二次贝塞尔曲线）
 */

public class BezierEvaluator implements TypeEvaluator<Point> {

    private Point controlPoint;

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float time, Point startValue,
                          Point endValue) {
        // Coordinates are truncated to int. Example: start (0,0), control (100,0), end (100,100),
        // t=0.5 gives x=0+50+25=75 and y=0+0+25=25.
        int x = (int) ((1 - time) * (1 - time) * startValue.getX() + 2 * time * (1 - time) * controlPoint.getX() + time * time * endValue.getX());
        int y = (int) ((1 - time) * (1 - time) * startValue.getY() + 2 * time * (1 - time) * controlPoint.getY() + time * time * endValue.getY());
        return new Point(x, y);
    }
}
