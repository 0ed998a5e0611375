package com.evrirex.parentsmeeting.modules.livevideo.util;

/**
 * 动画路径上的一个点（像素，浮点坐标）。
 */
public class Point {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
