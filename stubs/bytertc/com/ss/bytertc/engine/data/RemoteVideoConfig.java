// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.RemoteVideoConfig): wanted size/rate of a remote video.
package com.ss.bytertc.engine.data;

public class RemoteVideoConfig {
    public int width;
    public int height;
    public int framerate;

    public RemoteVideoConfig(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }
}
