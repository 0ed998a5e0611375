package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity;

/**
 * Body of the vote commit.
 */
public class VoteCommitEntity {
    private Integer planId;
    private int bizId;
    private Integer classId;
    private int isplayback;
    private String option;
    private String stuIRCId;
    private String interactionId;

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public int getIsplayback() {
        return isplayback;
    }

    public void setIsplayback(int isplayback) {
        this.isplayback = isplayback;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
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
