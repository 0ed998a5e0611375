package com.cyranor.filter.glfilter.utils;

/**
 * Vertex and texture coordinates of a full-screen quad, as a triangle strip: bottom-left,
 * bottom-right, top-left, top-right.
 */
public class TextureRotationUtils {

    public static final float[] CubeVertices = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TextureVertices = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** TextureVertices mirrored left-right. */
    public static final float[] TextureVertices_flipx = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    /** TextureVertices upside down. */
    public static final float[] TextureVertices_flipy = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };
}
