package com.evrirex.base.live.framework.liveLog;

/**
 * One live APM log record, written as json by LiveLog.
 */
public class LiveLogEntity {

    private String liveId;
    private String event;
    private long time;

    public LiveLogEntity(String liveId, String event, long time) {
        this.liveId = liveId;
        this.event = event;
        this.time = time;
    }
}
