package com.garrora.publish.monkeybook.web.record.model;

/**
 * 一帧的人脸关键点：x、y 交替排列的裁剪坐标（-1..1）。
 */
public class FaceData {
    private float[] points;

    public FaceData(float[] points) {
        this.points = points;
    }

    public float[] getPoints() {
        return points;
    }
}
