package com.evrirex.base.live.rtc.data;

/**
 * Json body of the rtc token request.
 */
public class RtcTokenParams {

    private int pkId;
    private int bizId;
    private int planId;
    private String appVersionNumber;
    private String systemName;
    private String psId;
    private int classId;

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
