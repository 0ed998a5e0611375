/*
 * Stores one evenly spaced sample on a stroke's median, plus the indexes of its nearest outline
 * points.
 */
package com.evrirex.ui.widget.chinese.font;

public class FlowPoint {
    public float x;
    public float y;

    public int pathIndex; //最近的路径点下标
    public int bothIndex; //最近的两端点下标

    public FlowPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void zeroBound(float deltaX, float deltaY, float hei) {
        x -= deltaX;
        y -= deltaY;
        // Flips y within hei, so the largest source y ends up at 0.
        y = (hei - y);
    }
}
