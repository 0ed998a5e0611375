package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity;

/**
 * The request (sent as json) for the chat messages of a playback from startTime (ms) on.
 */
public class GetLiveBackMessageEntity {
    private int bizId;
    private int planId;
    private long startTime;
    private int classId;

    public GetLiveBackMessageEntity(int bizId, int planId, long startTime, int classId) {
        this.bizId = bizId;
        this.planId = planId;
        this.startTime = startTime;
        this.classId = classId;
    }

    public int getBizId() {
        return bizId;
    }

    public int getPlanId() {
        return planId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getClassId() {
        return classId;
    }
}
