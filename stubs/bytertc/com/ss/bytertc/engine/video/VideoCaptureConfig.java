// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.video.VideoCaptureConfig): camera capture settings.
package com.ss.bytertc.engine.video;

public class VideoCaptureConfig {
    public int width;
    public int height;
    public int frameRate;
    public CapturePreference capturePreference;

    public VideoCaptureConfig(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public enum CapturePreference {
        AUTO_PERFORMANCE
    }
}
