/*
 * Holds the sub-plan details nested inside a plan row, read by Gson from snake_case JSON keys.
 * Every value is kept as a String, including the start, end and unlock times.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

import com.google.gson.annotations.SerializedName;

public class SubPlanInfoEntity {

    /**
     * Like the others here, the annotation ties this camel-case field to a snake_case key, so
     * renaming the field does not change what Gson reads.
     */
    @SerializedName("etime")
    private String eTime;
    /**
     * Has no annotation, so Gson fills it only from a key spelled "isInVisit" exactly. It stays
     * false when that key is absent.
     */
    private boolean isInVisit;
    @SerializedName("stime")
    private String sTime;
    @SerializedName("sub_plan_id")
    private String subPlanId;
    @SerializedName("sub_plan_pattern")
    private String subPlanPattern;
    /**
     * Stored as a String, unlike the parent row's long unLockTime, so callers comparing the two
     * must convert one of them.
     */
    @SerializedName("unlock_time")
    private String unLockTime;

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public boolean isInVisit() {
        return isInVisit;
    }

    public void setInVisit(boolean inVisit) {
        isInVisit = inVisit;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String getSubPlanId() {
        return subPlanId;
    }

    public void setSubPlanId(String subPlanId) {
        this.subPlanId = subPlanId;
    }

    public String getSubPlanPattern() {
        return subPlanPattern;
    }

    public void setSubPlanPattern(String subPlanPattern) {
        this.subPlanPattern = subPlanPattern;
    }

    public String getUnLockTime() {
        return unLockTime;
    }

    public void setUnLockTime(String unLockTime) {
        this.unLockTime = unLockTime;
    }
}
