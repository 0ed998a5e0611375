package com.evrirex.parentsmeeting.modules.publiclive.entity;

import com.evrirex.common.http.BaseHttpBodyParam;

/**
 * JSON body of the request that enters a big-class live playback: plan, business and student
 * course ids.
 */
public class BigLivePlayBackParam extends BaseHttpBodyParam {
    private int planId;
    private int bizId;
    private int stuCouId;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }
}
