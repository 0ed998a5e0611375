/*
 * Detection-type flags, where DET_FACE is 1 and DET_FACE_POINT is 2; both checks compare by
 * equality, so a combined 3 matches neither.
 */
package com.garrora.facedetecion.entity;

public class TalFaceType {
    /**
     * 人脸检测
     */
    public static final int DET_FACE = 1;

    /**
     * 人脸关键点检测
     */
    public static final int DET_FACE_POINT = 1 << 1;


    public static boolean isFaceType(int type) {
        return type == DET_FACE;
    }

    public static boolean isFacePointType(int type) {
        return type == DET_FACE_POINT;
    }
}
