package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity;

/**
 * Request body of the gift list and send-gift requests; unset numbers stay 0 and are not sent.
 */
public class GiftPostEntity {
    private int bizId;
    private String subjectIds;
    private String gradeIds;
    private int classId;
    private int planId;
    private int giftId;
    private String stuIRCId;
    private String interactionId;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public String getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getStuIRCId() {
        return stuIRCId;
    }

    public void setStuIRCId(String stuIRCId) {
        this.stuIRCId = stuIRCId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }
}
