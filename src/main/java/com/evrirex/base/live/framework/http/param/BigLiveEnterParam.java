package com.evrirex.base.live.framework.http.param;

/**
 * Json body of the enter request of a live or playback room.
 */
public class BigLiveEnterParam {

    private int bizId;
    private int planId;
    private int stuCouId;
    private int acceptPlanVersion;
    private int userType;

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public void setAcceptPlanVersion(int acceptPlanVersion) {
        this.acceptPlanVersion = acceptPlanVersion;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
