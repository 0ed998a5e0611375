package com.evrirex.parentsmeeting.modules.livebusiness.framework.entity;

/**
 * The request (sent as json) for the events data of a playback: the class (bizId) and the plan.
 */
public class BackEventsDataParams {
    private int bizId;
    private int planId;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
