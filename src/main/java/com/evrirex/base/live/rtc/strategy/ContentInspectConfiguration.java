package com.evrirex.base.live.rtc.strategy;

/**
 * Content inspection of the local video (screen recording and AI check): on or off, and the
 * capture interval in seconds.
 */
public class ContentInspectConfiguration {

    private final boolean enable;
    private final int timeInterval;

    public ContentInspectConfiguration(boolean enable, int timeInterval) {
        this.enable = enable;
        this.timeInterval = timeInterval;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getTimeInterval() {
        return timeInterval;
    }
}
