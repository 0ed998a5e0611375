package com.cyranor.camera.render;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

/**
 * Hands every drawn texture of a shared context on as video data: RGBA bytes and I420 bytes
 * (Y plane, then U and V planes at half width and height, strides without padding).
 */
public class GLVideoReader extends GLFrameReader {

    public interface VideoReceiveListener {
        /** RGBA bytes, 4 a pixel, top row first. */
        void onImageReceive(byte[] data, int width, int height);

        /** I420 bytes of the same frame. */
        void onImageReceiveYuv(byte[] yuvData, int width, int height);
    }

    private final VideoReceiveListener mListener;
    private byte[] mRgba;
    private byte[] mYuv;

    public GLVideoReader(EGLContext sharedContext, VideoReceiveListener listener) {
        super(sharedContext);
        mListener = listener;
    }

    @Override
    protected void onFrameRead(ByteBuffer rgba, int width, int height) {
        if (mListener == null) {
            return;
        }
        if (mRgba == null || mRgba.length != width * height * 4) {
            mRgba = new byte[width * height * 4];
        }
        rgba.get(mRgba);
        rgba.rewind();
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int yuvLength = width * height + 2 * chromaWidth * chromaHeight;
        if (mYuv == null || mYuv.length != yuvLength) {
            mYuv = new byte[yuvLength];
        }
        rgbaToI420(mRgba, mYuv, width, height);
        mListener.onImageReceive(mRgba, width, height);
        mListener.onImageReceiveYuv(mYuv, width, height);
    }

    /** BT.601 limited range; each U/V sample is taken from the top-left pixel of its 2x2 block. */
    private static void rgbaToI420(byte[] rgba, byte[] yuv, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int uStart = width * height;
        int vStart = uStart + chromaWidth * ((height + 1) / 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int r = rgba[p] & 0xff;
                int g = rgba[p + 1] & 0xff;
                int b = rgba[p + 2] & 0xff;
                yuv[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int c = (y / 2) * chromaWidth + x / 2;
                    yuv[uStart + c] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[vStart + c] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
