// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.NV21Buffer: an NV21 image (Y plane, then
// interleaved V/U) that converts itself to I420.
package org.webrtc;

import java.nio.ByteBuffer;

public class NV21Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        JavaI420Buffer out = JavaI420Buffer.allocate(width, height);
        ByteBuffer y = out.getDataY();
        ByteBuffer u = out.getDataU();
        ByteBuffer v = out.getDataV();
        y.put(data, 0, width * height);
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int vuStart = width * height;
        int vuStride = chromaWidth * 2;
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                int index = vuStart + row * vuStride + col * 2;
                v.put(data[index]);
                u.put(data[index + 1]);
            }
        }
        return out;
    }

    @Override
    public synchronized void release() {
        if (refCount > 0 && --refCount == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
