package com.evrirex.base.live.framework.playback.bean;

/**
 * A range of the playback timeline: an event begins at beginTime and, when it lasts, ends at
 * endTime (0 for an event that is a point).
 */
public class TimePeriod {

    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
