// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.VideoFrame): one video frame in CPU memory.
package com.ss.bytertc.engine.video;

import com.ss.bytertc.engine.data.ColorSpace;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;

import java.nio.ByteBuffer;

public abstract class VideoFrame {
    public abstract VideoPixelFormat getPixelFormat();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract VideoRotation getRotation();

    public abstract long getTimeStampUs();

    public abstract ColorSpace getColorSpace();

    public abstract ByteBuffer getExternalDataInfo();

    public abstract ByteBuffer getPlaneData(int planeIndex);

    public abstract int getPlaneStride(int planeIndex);
}
