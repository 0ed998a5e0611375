package com.evrirex.base.live.framework.http.param;

/**
 * Json body of the playback metadata (events) request.
 */
public class EventDataParam {

    private int bizId;
    private int planId;
    /**
     * Which playback video the events are for.
     */
    private int playbackStatus;

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlaybackStatus(int playbackStatus) {
        this.playbackStatus = playbackStatus;
    }
}
