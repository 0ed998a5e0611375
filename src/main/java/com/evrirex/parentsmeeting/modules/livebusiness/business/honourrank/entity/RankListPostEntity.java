package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity;

/**
 * Body of the honour rank list request.
 */
public class RankListPostEntity {
    private int bizId;
    private int planId;
    private int classId;
    private int stuId;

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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

}
