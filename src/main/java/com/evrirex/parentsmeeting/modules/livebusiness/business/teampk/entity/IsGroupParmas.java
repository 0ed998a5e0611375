package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

/**
 * Body of the "is grouped" request of the team pk.
 */
public class IsGroupParmas {
    private Integer planId;
    private Integer stuId;
    private int bizId;

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getStuId() {
        return stuId;
    }

    public void setStuId(Integer stuId) {
        this.stuId = stuId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

}
