/*
 * Bundles the values named planId, psId, bizId and pkId as plain fields. Until they are set, the
 * numbers default to 0 and psId to null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity;

public class RtcTokenParams {
    private int planId;
    private String psId;
    private int bizId;
    /**
     * Kept as a long, matching the type MainClassAction.getPkId returns, while planId and bizId
     * are int.
     */
    private long pkId;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}
