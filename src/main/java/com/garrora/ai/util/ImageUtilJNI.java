// Stand-in for com.garrora.ai.util.ImageUtilJNI (native image conversions of the AI SDK, in no file), done in Java.
package com.garrora.ai.util;

public class ImageUtilJNI {

    /**
     * Converts an I420 frame (Y plane, then U and V planes at half size) into RGBA bytes (BT.601).
     * Returns 0, or -1 when a buffer is too small for width x height.
     */
    public static int I420ToRgba(int flags, byte[] src, byte[] dst, int width, int height) {
        int frame = width * height;
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        if (width <= 0 || height <= 0 || src == null || dst == null
                || src.length < frame + 2 * cw * ch || dst.length < frame * 4) {
            return -1;
        }
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (src[j * width + i] & 0xff) - 16;
                int c = (j / 2) * cw + i / 2;
                int u = (src[frame + c] & 0xff) - 128;
                int v = (src[frame + cw * ch + c] & 0xff) - 128;
                int yy = 1192 * Math.max(y, 0);
                int o = (j * width + i) * 4;
                dst[o] = (byte) clamp((yy + 1634 * v) >> 10);
                dst[o + 1] = (byte) clamp((yy - 833 * v - 400 * u) >> 10);
                dst[o + 2] = (byte) clamp((yy + 2066 * u) >> 10);
                dst[o + 3] = (byte) 0xff;
            }
        }
        return 0;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
