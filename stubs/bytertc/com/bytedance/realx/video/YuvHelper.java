// Stand-in for the RTC SDK's YUV helper (com.bytedance.realx.video.YuvHelper): plain Java I420 copy and rotation.
package com.bytedance.realx.video;

import java.nio.ByteBuffer;

public class YuvHelper {
    private YuvHelper() {
    }

    /** Copies three strided I420 planes into dst as one tightly packed I420 image (Y, then U, then V). */
    public static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int offset = dst.position();
        offset = copyPlane(srcY, srcStrideY, dst, offset, width, height);
        offset = copyPlane(srcU, srcStrideU, dst, offset, chromaWidth, chromaHeight);
        copyPlane(srcV, srcStrideV, dst, offset, chromaWidth, chromaHeight);
    }

    /**
     * Rotates a strided I420 image clockwise by 0, 90, 180 or 270 degrees into dst, tightly packed.
     * For 90 and 270 the output is height wide and width high.
     */
    public static void I420Rotate(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                  ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height,
                                  int rotationMode) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int offset = dst.position();
        offset = rotatePlane(srcY, srcStrideY, dst, offset, width, height, rotationMode);
        offset = rotatePlane(srcU, srcStrideU, dst, offset, chromaWidth, chromaHeight, rotationMode);
        rotatePlane(srcV, srcStrideV, dst, offset, chromaWidth, chromaHeight, rotationMode);
    }

    private static int copyPlane(ByteBuffer src, int stride, ByteBuffer dst, int offset, int width, int height) {
        int base = src.position();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(offset++, src.get(base + row * stride + col));
            }
        }
        return offset;
    }

    private static int rotatePlane(ByteBuffer src, int stride, ByteBuffer dst, int offset, int width, int height,
                                   int rotation) {
        int base = src.position();
        int degrees = ((rotation % 360) + 360) % 360;
        boolean swap = degrees == 90 || degrees == 270;
        int outWidth = swap ? height : width;
        int outHeight = swap ? width : height;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                int srcX;
                int srcY;
                switch (degrees) {
                    case 90:
                        srcX = y;
                        srcY = height - 1 - x;
                        break;
                    case 180:
                        srcX = width - 1 - x;
                        srcY = height - 1 - y;
                        break;
                    case 270:
                        srcX = width - 1 - y;
                        srcY = x;
                        break;
                    default:
                        srcX = x;
                        srcY = y;
                        break;
                }
                dst.put(offset++, src.get(base + srcY * stride + srcX));
            }
        }
        return offset;
    }
}
