// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder): builds a CPU-memory VideoFrame.
package com.ss.bytertc.engine.video.builder;

import com.ss.bytertc.engine.data.ColorSpace;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;

import java.nio.ByteBuffer;

public class CpuBufferVideoFrameBuilder {
    private static final int MAX_PLANES = 4;

    private final VideoPixelFormat pixelFormat;
    private int width;
    private int height;
    private VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
    private long timeStampUs;
    private ColorSpace colorSpace = ColorSpace.UNKNOWN;
    private ByteBuffer externalDataInfo;
    private final ByteBuffer[] planeData = new ByteBuffer[MAX_PLANES];
    private final int[] planeStride = new int[MAX_PLANES];

    public CpuBufferVideoFrameBuilder(VideoPixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public CpuBufferVideoFrameBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public CpuBufferVideoFrameBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public CpuBufferVideoFrameBuilder setRotation(VideoRotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public CpuBufferVideoFrameBuilder setTimeStampUs(long timeStampUs) {
        this.timeStampUs = timeStampUs;
        return this;
    }

    public CpuBufferVideoFrameBuilder setColorSpace(ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
        return this;
    }

    public CpuBufferVideoFrameBuilder setExternalDataInfo(ByteBuffer externalDataInfo) {
        this.externalDataInfo = externalDataInfo;
        return this;
    }

    public CpuBufferVideoFrameBuilder setPlaneData(int planeIndex, ByteBuffer data) {
        planeData[planeIndex] = data;
        return this;
    }

    public CpuBufferVideoFrameBuilder setPlaneStride(int planeIndex, int stride) {
        planeStride[planeIndex] = stride;
        return this;
    }

    public VideoFrame build() {
        final VideoPixelFormat format = pixelFormat;
        final int w = width;
        final int h = height;
        final VideoRotation r = rotation;
        final long ts = timeStampUs;
        final ColorSpace cs = colorSpace;
        final ByteBuffer extra = externalDataInfo;
        final ByteBuffer[] planes = planeData.clone();
        final int[] strides = planeStride.clone();
        return new VideoFrame() {
            @Override
            public VideoPixelFormat getPixelFormat() {
                return format;
            }

            @Override
            public int getWidth() {
                return w;
            }

            @Override
            public int getHeight() {
                return h;
            }

            @Override
            public VideoRotation getRotation() {
                return r;
            }

            @Override
            public long getTimeStampUs() {
                return ts;
            }

            @Override
            public ColorSpace getColorSpace() {
                return cs;
            }

            @Override
            public ByteBuffer getExternalDataInfo() {
                return extra;
            }

            @Override
            public ByteBuffer getPlaneData(int planeIndex) {
                return planes[planeIndex];
            }

            @Override
            public int getPlaneStride(int planeIndex) {
                return strides[planeIndex];
            }
        };
    }
}
