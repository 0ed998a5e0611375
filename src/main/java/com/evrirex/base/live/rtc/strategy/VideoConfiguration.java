package com.evrirex.base.live.rtc.strategy;

import com.midatec.omni.RTCEngine;

/**
 * Encoder settings of the local video: size, frame rate, bitrate (kbps) and orientation.
 */
public class VideoConfiguration {

    private int width;
    private int height;
    private int fps;
    private int bitrate;
    private RTCEngine.RTC_ORIENTATION_MODE orientationMode;

    public VideoConfiguration(int width, int height, int fps, int bitrate, RTCEngine.RTC_ORIENTATION_MODE orientationMode) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public RTCEngine.RTC_ORIENTATION_MODE getOrientationMode() {
        return orientationMode;
    }
}
