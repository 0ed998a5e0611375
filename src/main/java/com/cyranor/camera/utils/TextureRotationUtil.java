package com.cyranor.camera.utils;

/**
 * Texture coordinates of the full-screen quad (bottom-left, bottom-right, top-left, top-right)
 * for a frame turned by a multiple of 90 degrees and mirrored.
 */
public class TextureRotationUtil {

    private static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
    };

    private static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    private static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };

    /**
     * Coordinates for a frame turned by degrees (taken modulo 360, to the nearest 90) and
     * mirrored on the frame's own axes, before the turn: flipHorizontal left-right, flipVertical
     * top-bottom.
     */
    public static float[] getRotation(int degrees, boolean flipHorizontal, boolean flipVertical) {
        return flip(rotated(degrees), flipHorizontal, flipVertical);
    }

    /**
     * As getRotation, for landscape: the mirroring is on the frame's own axes, that is, done
     * before the turn, so the coordinates are getRotation's.
     */
    public static float[] getRotationLand(int degrees, boolean flipHorizontal, boolean flipVertical) {
        float[] mirrored = flip(TEXTURE_NO_ROTATION, flipHorizontal, flipVertical);
        float[] turn = rotated(degrees);
        float[] result = new float[8];
        // Each corner takes the mirrored coordinate of the corner that the turn maps it to.
        for (int i = 0; i < 4; i++) {
            int corner = cornerOf(turn[i * 2], turn[i * 2 + 1]);
            result[i * 2] = mirrored[corner * 2];
            result[i * 2 + 1] = mirrored[corner * 2 + 1];
        }
        return result;
    }

    /** Coordinates for a recorded video frame turned by degrees; mirrored as in getRotation. */
    public static float[] getVideoRotation(int degrees, boolean flipHorizontal, boolean flipVertical) {
        return getRotation(degrees, flipHorizontal, flipVertical);
    }

    private static float[] rotated(int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        int quarter = Math.round(d / 90f) % 4;
        switch (quarter) {
            case 1:
                return TEXTURE_ROTATED_90;
            case 2:
                return TEXTURE_ROTATED_180;
            case 3:
                return TEXTURE_ROTATED_270;
            default:
                return TEXTURE_NO_ROTATION;
        }
    }

    private static int cornerOf(float x, float y) {
        return (y == 0.0f ? 0 : 2) + (x == 0.0f ? 0 : 1);
    }

    private static float[] flip(float[] coords, boolean flipHorizontal, boolean flipVertical) {
        float[] result = coords.clone();
        for (int i = 0; i < result.length; i += 2) {
            if (flipHorizontal) {
                result[i] = 1.0f - result[i];
            }
            if (flipVertical) {
                result[i + 1] = 1.0f - result[i + 1];
            }
        }
        return result;
    }
}
