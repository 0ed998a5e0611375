// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.VideoFrameInfo): size and rotation of a video frame.
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public int width;
    public int height;
    public VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
