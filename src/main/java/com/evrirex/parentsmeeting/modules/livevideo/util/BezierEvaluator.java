package com.evrirex.parentsmeeting.modules.livevideo.util;

/**
 * Moves a point along a quadratic Bezier curve through a control point: livebusiness'
 * BezierEvaluator, under the name the live room's classes import.
 */
public class BezierEvaluator extends com.evrirex.parentsmeeting.modules.livebusiness.util.BezierEvaluator {

    public BezierEvaluator(Point controlPoint) {
        super(controlPoint);
    }
}
