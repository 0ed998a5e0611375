/*
 * Request body asking for read material, with ids and businessType as plain fields serialised by
 * their own names. businessType is an int here, while AIReadSpeechFacade takes a String.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

public class ReadMaterialRequestEntry {
    private int bizId;

    private int stuId;

    private int planId;

    private int previewPlanId;

    /**
     * A String, matching the type of cubeId in ReadMaterialEntry.TaskBanDuReadingReply.
     */
    private String cubeId;

    private int businessType;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPreviewPlanId() {
        return previewPlanId;
    }

    public void setPreviewPlanId(int previewPlanId) {
        this.previewPlanId = previewPlanId;
    }

    public String getCubeId() {
        return cubeId;
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
